/*
 * Turns the labels of custom-field entries into an ExtendedAttributeDefinition's alias, value
 * descriptions and values. Entries are first filtered by a type code; applyDescriptions and
 * applyValues share a one-element flag so that whichever runs first creates the value list, sized
 * to its own filtered count, and both then fill it by position. Values are reformatted by the
 * definition's field type: currency labels lose their symbol, one type drops leading non-digits,
 * and durations are rebuilt from their digits using project settings.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.collections.ItemList;

class FieldValueHelper {
    private static String formatCurrency(Project project, String value) {
        // Positions 0 and 2 keep the text after the symbol; 1 and 3 keep the text before it; any
        // other position leaves the value unchanged.
        switch (project.get(Prj.CURRENCY_SYMBOL_POSITION.Clone()).intValue()) {
            case 0:
            case 2:
                return extractCurrencySuffix(project, value);
            case 1:
            case 3:
                return extractCurrencyPrefix(project, value);
            default:
                return value;
        }
    }

    private static String extractCurrencyPrefix(Project project, String value) {
        int i;
        // Copies the characters before the first match of the symbol; e.g. "12.50$" with symbol
        // "$" gives "12.50".
        int valueSize = StringUtil.indexOf(value, project.get(Prj.CURRENCY_SYMBOL.Clone()), (short) 4);
        TextBuilder sb = new TextBuilder();
        for (i = 0; i < valueSize; i++) {
            sb.append(value.charAt(i));
        }
        return sb.toString();
    }

    private static String extractCurrencySuffix(Project project, String value) {
        int i;
        // Starts after the symbol, skipping one extra character when the position is 2; e.g. "$
        // 12.50" with position 2 gives start 0 + 1 + 1 = 2 and returns "12.50".
        int valueSize = StringUtil.indexOf(value, project.get(Prj.CURRENCY_SYMBOL.Clone()), (short) 4) + (project.get(Prj.CURRENCY_SYMBOL.Clone()).length() + (project.get(Prj.CURRENCY_SYMBOL_POSITION.Clone()).intValue() == 2 ? 1 : 0));
        TextBuilder sb = new TextBuilder();
        for (i = valueSize; i < value.length(); i++) {
            sb.append(value.charAt(i));
        }
        return sb.toString();
    }

    private static String stripLeadingNonNumeric(String value) {
        int i = 0;
        // Skips characters until the first digit; e.g. "abc42" gives "42".
        while (!CharUtil.isDigit(value.charAt(i))) {
            i++;
        }
        return StringUtil.substring(value, i);
    }

    private static String formatDuration(Project project, String value) {
        // The duration is rebuilt from its digits alone, so "1.5h" is read as 15.
        int size = countDigits(value);
        String str2;
        // Formats 0 and 2 scale by 10 and 600; 4, 6, 8 and 25 scale by 600 times the project's
        // per-day, per-week, per-month or per-year hours; any other format returns the label
        // unchanged. E.g. format 2 with "3" gives 1800.
        switch (project.get(Prj.DURATION_FORMAT.Clone()).byteValue()) {
            case 0:
                str2 = StringDecoder.decode(new byte[]{});
                Object[] objArr = new Object[1];
                objArr[0] = Integer.valueOf(10 * size);
                return StringUtil.format(str2, objArr);
            case 2:
                str2 = StringDecoder.decode(new byte[]{});
                Object[] objArr2 = new Object[1];
                objArr2[0] = Integer.valueOf(600 * size);
                return StringUtil.format(str2, objArr2);
            case 4:
                str2 = StringDecoder.decode(new byte[]{});
                Object[] objArr3 = new Object[1];
                objArr3[0] = Double.valueOf(project.getMinutesPerDayHours() * 600.0 * size);
                return StringUtil.format(str2, objArr3);
            case 6:
                str2 = StringDecoder.decode(new byte[]{});
                Object[] objArr4 = new Object[1];
                objArr4[0] = Double.valueOf(project.getMinutesPerWeekHours() * 600.0 * size);
                return StringUtil.format(str2, objArr4);
            case 8:
                str2 = StringDecoder.decode(new byte[]{});
                Object[] objArr5 = new Object[1];
                objArr5[0] = Double.valueOf(project.getDaysPerMonthHours() * 600.0 * size);
                return StringUtil.format(str2, objArr5);
            case 25:
                str2 = StringDecoder.decode(new byte[]{});
                Object[] objArr8 = new Object[1];
                objArr8[0] = Double.valueOf(project.getWeeksPerYearHours() * 600.0 * size);
                return StringUtil.format(str2, objArr8);
            default:
                return value;
        }
    }

    private static String formatByType(Project project, int valueType, String value) {
        // Type 1 is currency, 2 strips leading non-digits and 3 is duration; others pass through.
        switch (valueType) {
            case 1:
                return formatCurrency(project, value);
            case 2:
                return stripLeadingNonNumeric(value);
            case 3:
                return formatDuration(project, value);
            default:
                return value;
        }
    }

    private static void initValues(ExtendedAttributeDefinition extendedDef, int count) {
        // Replaces the definition's value list with count new Value objects.
        ItemList<Value> items = new ItemList();
        for (int i = 0; i < count; i++) {
            items.addItem(new Value());
        }
        extendedDef.setValues(items);
    }

    private static ItemList<ValueHolder3> filterByType(ItemList<ValueHolder3> entries, int type) {
        ItemList<ValueHolder3> filtered = new ItemList();
        for (int i = 0; i < entries.size(); i++) {
            // Keeps entries whose getSize equals the type, in their original order.
            if (entries.get(i).getSize() == type) {
                filtered.addItem(entries.get(i));
            }
        }
        return filtered;
    }

    // Collects the digits of the value and parses them as an integer.
    private static int countDigits(String value) {
        int i = 0;
        TextBuilder sb = new TextBuilder();
        int i2 = 0;
        // Non-digit characters are dropped rather than ending the scan, so "1,234 d" yields 1234.
        while (i2 < value.length()) {
            if (CharUtil.isDigit(value.charAt(i2))) {
                sb.append(value.charAt(i2));
            }
            i2++;
        }
        int[] tmpIntValue = new int[]{0};
        IntParser.tryParse(sb.toString(), tmpIntValue);
        return tmpIntValue[0];
    }

    static void applyAlias(ItemList<ValueHolder3> entries, ExtendedAttributeDefinition extendedDef, int type) {
        ItemList<ValueHolder3> filtered = filterByType(entries, type);
        // With no matching entry the alias is left unchanged.
        if (filtered.size() > 0) {
            extendedDef.setAlias(((ValueHolder3) filtered.get(0)).getLabel());
        }
    }

    static void applyDescriptions(ItemList<ValueHolder3> entries, ExtendedAttributeDefinition extendedDef, int type, boolean[] tmpIf) {
        ItemList<ValueHolder3> filtered = filterByType(entries, type);
        // The flag is shared with the other apply call, so only the first of them sizes the list;
        // the later one writes into the same slots by index.
        if (!tmpIf[0]) {
            tmpIf[0] = true;
            initValues(extendedDef, filtered.size());
        }
        for (int i = 0; i < filtered.size(); i++) {
            ((Value) extendedDef.getValues().get(i)).setDescription(((ValueHolder3) filtered.get(i)).getLabel());
        }
    }

    static void applyValues(Project project, ItemList<ValueHolder3> entries, ExtendedAttributeDefinition extendedDef, int type, boolean[] tmpIf) {
        ItemList<ValueHolder3> filtered = filterByType(entries, type);
        if (!tmpIf[0]) {
            tmpIf[0] = true;
            initValues(extendedDef, filtered.size());
        }
        for (int i = 0; i < filtered.size(); i++) {
            ((Value) extendedDef.getValues().get(i)).setVal(formatByType(project, extendedDef.getCfType(), ((ValueHolder3) filtered.get(i)).getLabel()));
        }
    }
}
