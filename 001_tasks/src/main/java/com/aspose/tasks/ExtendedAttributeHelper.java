/*
 * Fills an extended attribute definition from a list of coded, named entries; each public method
 * first keeps only the entries whose code equals the requested type. applyAlias takes the first
 * match's name as the alias. applyDescriptions and applyValues write the matches into the
 * definition's value list by position, and applyValues also reformats each name according to the
 * definition's cf type. The caller's one-element boolean array records whether the value list was
 * already created, so whichever of those two runs first sizes the list and the other reuses it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.ItemList;

class ExtendedAttributeHelper {
    /**
     * Chooses by currency symbol position: 0 and 2 keep the text after the symbol, 1 and 3 keep
     * the text before it, and any other position returns the value unchanged.
     */
    private static String applyCurrencySymbol(Project project, String val) {
        switch (project.get(Prj.CURRENCY_SYMBOL_POSITION.Clone()).intValue()) {
            case 0:
            case 2:
                return extractSymbolSuffix(project, val);
            case 1:
            case 3:
                return extractSymbolPrefix(project, val);
            default:
                return val;
        }
    }

    /**
     * Copies the characters that come before the first occurrence of the currency symbol; for
     * "12$" with symbol "$" this gives "12".
     */
    private static String extractSymbolPrefix(Project project, String val) {
        int pos = StringUtil.indexOf(val, project.get(Prj.CURRENCY_SYMBOL.Clone()), (short) 4);
        TextBuilder sb = new TextBuilder();
        for (int i = 0; i < pos; i++) {
            sb.append(val.charAt(i));
        }

        return sb.toString();
    }

    private static String extractSymbolSuffix(Project project, String val) {
        // The start index skips the symbol and, for position 2, one more character; for "$ 12"
        // with symbol "$" and position 2 it is 0 + 1 + 1 = 2, giving "12".
        int pos = StringUtil.indexOf(val, project.get(Prj.CURRENCY_SYMBOL.Clone()), (short) 4)
                + (project.get(Prj.CURRENCY_SYMBOL.Clone()).length() + (project.get(Prj.CURRENCY_SYMBOL_POSITION.Clone()).intValue() == 2 ? 1 : 0));
        TextBuilder sb = new TextBuilder();
        for (int i = pos; i < val.length(); i++) {
            sb.append(val.charAt(i));
        }

        return sb.toString();
    }

    /**
     * Drops every character before the first numeric one, so "abc42" becomes "42".
     */
    private static String stripLeadingText(String val) {
        int pos = 0;
        while (!CharUtil.isNumeric(val.charAt(pos))) {
            pos++;
        }

        return StringUtil.substring(val, pos);
    }

    /**
     * Multiplies the digits-only number by a factor set by the project's duration format: 10 for
     * format 0, 600 for format 2, and for formats 4, 6, 8 and 25, 600 times the project's
     * minutes-per-day, minutes-per-week, days-per-month or weeks-per-year figure. Any other format
     * returns the input unchanged. For format 2 and "3d", num is 3 and the formatted number is
     * 1800.
     */
    private static String formatDuration(Project project, String val) {
        int num = parseNumber(val);
        switch (project.get(Prj.DURATION_FORMAT.Clone()).byteValue()) {
            case 0:
                return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(10 * num)});
            case 2:
                return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(600 * num)});
            case 4:
                return StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Double.valueOf(project.getMinutesPerDayHours() * 600.0 * num)});
            case 6:
                return StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Double.valueOf(project.getMinutesPerWeekHours() * 600.0 * num)});
            case 8:
                return StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Double.valueOf(project.getDaysPerMonthHours() * 600.0 * num)});
            case 25:
                return StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Double.valueOf(project.getWeeksPerYearHours() * 600.0 * num)});
            default:
                return val;
        }
    }

    /**
     * Type 1 is treated as currency, 2 has its leading text stripped, 3 is treated as a duration,
     * and any other type passes through.
     */
    private static String formatValueByType(Project project, int type, String val) {
        switch (type) {
            case 1:
                return applyCurrencySymbol(project, val);
            case 2:
                return stripLeadingText(val);
            case 3:
                return formatDuration(project, val);
            default:
                return val;
        }
    }

    /**
     * Replaces the definition's value list with size new Value objects, so later writes can
     * address it by index.
     */
    private static void initValues(ExtendedAttributeDefinition extDef, int size) {
        ItemList<Value> values = new ItemList<Value>();
        for (int i = 0; i < size; i++) {
            values.addItem(new Value());
        }

        extDef.setValues(values);
    }

    /**
     * Matches keep their original order, and that order decides which Value each name is written
     * to.
     */
    private static ItemList<NamedIndex> filterByType(ItemList<NamedIndex> attributes, int type) {
        ItemList<NamedIndex> result = new ItemList<NamedIndex>();
        for (int i = 0; i < attributes.size(); i++) {
            if (attributes.get(i).getCode() == type) {
                result.addItem(attributes.get(i));
            }
        }

        return result;
    }

    // parses the digits of the value, ignoring every other character
    private static int parseNumber(String val) {
        int num = 0;
        TextBuilder sb = new TextBuilder();
        for (int i = 0; i < val.length(); i++) {
            if (CharUtil.isNumeric(val.charAt(i))) {
                sb.append(val.charAt(i));
            }
        }

        // Seeded with 0 and passed to tryParse as its out slot; whatever the slot holds after the
        // call is returned.
        int[] parsed = {num};
        IntParser.tryParse(sb.toString(), parsed);
        return parsed[0];
    }

    static void applyAlias(ItemList<NamedIndex> attributes, ExtendedAttributeDefinition extDef, int type) {
        ItemList<NamedIndex> result = filterByType(attributes, type);
        // With no match the alias is left as it was.
        if (result.size() > 0) {
            extDef.setAlias(result.get(0).getName());
        }
    }

    static void applyDescriptions(ItemList<NamedIndex> attributes, ExtendedAttributeDefinition extDef, int type, boolean[] descriptionsApplied) {
        ItemList<NamedIndex> result = filterByType(attributes, type);
        // Only the first of applyDescriptions and applyValues for a definition creates the list,
        // sized by its own match count, so the other call relies on having no more matches than
        // that.
        if (!descriptionsApplied[0]) {
            descriptionsApplied[0] = true;
            initValues(extDef, result.size());
        }

        for (int i = 0; i < result.size(); i++) {
            Value value = extDef.getValues().get(i);
            value.setDescription(result.get(i).getName());
        }
    }

    static void applyValues(Project project, ItemList<NamedIndex> attributes, ExtendedAttributeDefinition extDef, int type, boolean[] descriptionsApplied) {
        ItemList<NamedIndex> result = filterByType(attributes, type);
        if (!descriptionsApplied[0]) {
            descriptionsApplied[0] = true;
            initValues(extDef, result.size());
        }

        for (int i = 0; i < result.size(); i++) {
            Value value = extDef.getValues().get(i);
            // Formatting uses the definition's cf type, not the type parameter that was used for
            // filtering.
            value.setVal(formatValueByType(project, extDef.getCfType(), result.get(i).getName()));
        }
    }
}
