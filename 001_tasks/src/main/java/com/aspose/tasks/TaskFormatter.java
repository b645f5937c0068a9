/*
 * Static helpers that turn task and resource data into text and small integer codes. They format
 * numbers and costs with commas changed to dots, scale durations by their time unit, find
 * extended-attribute values by field name, and build predecessor or successor lists. The attribute
 * lookups share one pattern: walk the owner's extended attributes, match the definition's field
 * name, act on the first match, and dispose the iterator when it is closable. The list builders
 * reuse formatTaskId and linkTypeName for each link. Most formatting reads the current culture.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class TaskFormatter {

    public static final String DEFAULT_TEXT = StringDecoder.decode(new byte[]{});

    /**
     * Four names whose positions 0 to 3 lookupIndex passes through as its result.
     */
    private static final NameTable LOOKUP = new NameTable(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     * Zero gives empty text, while any other value, negative ones included, gives its integer text
     * followed by a fixed suffix.
     */
    public static String formatNonZeroInt(int value) {
        return value != 0 ? StringUtil.concat(new String[]{IntParser.format(value), StringDecoder.decode(new byte[]{})}) : StringUtil.EMPTY;
    }

    public static String formatNumber(int value) {
        return LabelTable.getLabel(value);
    }

    /**
     * The text comes first and the cost, through formatDecimal, comes after it, so a cost the
     * culture renders as 12,5 appears as 12.5 after the text.
     */
    public static String joinWith(com.aspose.tasks.private_.runtime.CostValue costValue, String text) {
        String v = formatDecimal(costValue.copy());

        return StringUtil.concat(new String[]{text, v});
    }

    public static String joinDoubleWith(double value, String text) {
        String v = formatDouble(value);

        return StringUtil.concat(new String[]{text, v});
    }

    /**
     * Unlike joinWith, this keeps the culture's own decimal separator, because no comma-to-dot
     * step is applied.
     */
    private static String formatValueWith(com.aspose.tasks.private_.runtime.CostValue costValue, String text) {

        return StringUtil.concat(new String[]{text, costValue.toString(CultureInfo.getCurrentCulture())});
    }

    /**
     * Uses a fixed format string and, unlike formatTextValue, passes no culture.
     */
    private static String formatText(com.aspose.tasks.private_.runtime.DateTimeValue dateValue) {
        return dateValue.toString(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Formats the date with a fixed pattern in the current culture and keeps the part before the
     * first space. It returns empty text when that part equals a fixed string.
     */
    public static String formatTextValue(com.aspose.tasks.private_.runtime.DateTimeValue dateValue) {
        CultureInfo provider = CultureInfo.getCurrentCulture();

        String v = firstToken(dateValue.toString(StringDecoder.decode(new byte[]{}), provider));

        return StringDecoder.decode(new byte[]{}).equals(v) ? StringUtil.EMPTY : v;
    }

    /**
     * Every comma becomes a dot, whether the culture uses it for decimals or for grouping, e.g.
     * 3,75 becomes 3.75.
     */
    private static String formatDecimal(com.aspose.tasks.private_.runtime.CostValue costValue) {
        String v = costValue.toString(CultureInfo.getCurrentCulture());

        if (StringUtil.indexOf(v, ',') != -1) {
            v = StringUtil.replace(v, ',', '.');
        }

        return v;
    }

    public static String formatDouble(double value) {
        String v = DoubleUtils.format(value, CultureInfo.getCurrentCulture());

        if (StringUtil.indexOf(v, ',') != -1) {
            v = StringUtil.replace(v, ',', '.');
        }

        return v;
    }

    /**
     * Total hours are divided by 8, e.g. 20 hours gives 2.5, then formatted with a fixed pattern
     * and given a fixed suffix. The duration's own time unit is ignored here.
     */
    private static String formatDurationDays(Duration duration) {
        double v = duration.getTimeSpanValue().getTotalHours() / 8.0;

        return StringUtil.concat(new String[]{DoubleUtils.format(v, StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()), StringDecoder.decode(new byte[]{})});
    }

    /**
     * A zero time span gives empty text; any other span is formatted from a clone according to its
     * time unit.
     */
    public static String formatDuration(Duration duration) {
        return ValueAccumulator.notEqual(duration.getTimeSpanValue(), ValueAccumulator.ZERO) ? formatDurationUnits(duration.Clone()) : StringUtil.EMPTY;
    }

    private static String formatDurationUnits(Duration duration) {

        // Unit codes 0 and 1 use total minutes and 2 and 3 use total hours. Codes 4, 8 and 25
        // divide hours by 8, codes 5 and 9 by 24, code 6 by 40 and code 7 by 168. For example, a
        // 48-hour span gives 6 under code 4, 2 under code 5 and about 0.29 under code 7.
        switch (duration.getTimeUnit()) {
            case 0:
                return StringUtil.concat(new String[]{DoubleUtils.format(duration.getTimeSpanValue().getTotalMinutes(), StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()), StringDecoder.decode(new byte[]{})});

            case 1:
                return StringUtil.concat(new String[]{DoubleUtils.format(duration.getTimeSpanValue().getTotalMinutes(), StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()), StringDecoder.decode(new byte[]{})});

            case 2:
                return StringUtil.concat(new String[]{DoubleUtils.format(duration.getTimeSpanValue().getTotalHours(), StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()), StringDecoder.decode(new byte[]{})});

            case 3:
                return StringUtil.concat(new String[]{DoubleUtils.format(duration.getTimeSpanValue().getTotalHours(), StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()), StringDecoder.decode(new byte[]{})});

            case 4:
            case 8:
            case 25:
                return StringUtil.concat(new String[]{DoubleUtils.format(duration.getTimeSpanValue().getTotalHours() / 8.0, StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()), StringDecoder.decode(new byte[]{})});

            case 5:
            case 9:
                return StringUtil.concat(new String[]{DoubleUtils.format(duration.getTimeSpanValue().getTotalHours() / 24.0, StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()), StringDecoder.decode(new byte[]{})});

            case 6:
                return StringUtil.concat(new String[]{DoubleUtils.format(duration.getTimeSpanValue().getTotalHours() / 40.0, StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()), StringDecoder.decode(new byte[]{})});

            case 7:
                return StringUtil.concat(new String[]{DoubleUtils.format(duration.getTimeSpanValue().getTotalHours() / 168.0, StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()), StringDecoder.decode(new byte[]{})});

            // Any other unit code falls back to the duration's own culture formatting, with every
            // occurrence of a fixed text removed.
            default:
                return StringUtil.replace(duration.format(CultureInfo.getCurrentCulture()), StringDecoder.decode(new byte[]{}), StringUtil.EMPTY);
        }
    }

    /**
     * The branch is chosen by the definition's custom field type code. Only code 1 uses text, as a
     * prefix before the culture-formatted number. Codes 2, 4 and 7 share one date format, and
     * unknown codes give empty text.
     */
    private static String formatAttributeValue(ExtendedAttribute attribute, String text) {
        switch (attribute.getAttributeDefinition().getCfType()) {
            case 1:
                return formatValueWith(attribute.getNumericStore().copy(), text);

            case 2:
            case 4:
            case 7:
                return formatText(attribute.getDateStore());

            case 3:
                return formatDurationDays(attribute.getDurationValue().Clone());

            case 5:
                // A flag gives one of two fixed strings, chosen by its value.
                return attribute.getFlagValue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});

            case 6:
                // The same number as code 1, but with no prefix and with the culture's separator
                // kept.
                return attribute.getNumericStore().toString(CultureInfo.getCurrentCulture());

            case 8:
                return replaceDoubleQuotes(attribute.getTextValue());


            default:
                return StringUtil.EMPTY;
        }
    }

    public static int booleanToInt(boolean flag) {
        return flag ? 1 : 0;
    }

    /**
     * An inverted mapping: true gives 0 and false gives 1, the opposite of nullableToInt; only
     * getValue decides the result.
     */
    public static int invertedBit(NullableBool value) {
        return value.getValue() ? 0 : 1;
    }

    /**
     * Codes 1 to 7 pass through unchanged, and every other value, 0 and negatives included,
     * becomes 1, so the result always lies in 1 to 7.
     */
    public static int normalizeType(int type) {
        switch (type) {
            case 1:
                return 1;

            case 2:
                return 2;

            case 3:
                return 3;

            case 4:
                return 4;

            case 5:
                return 5;

            case 6:
                return 6;

            case 7:
                return 7;

            default:
                return 1;
        }
    }

    /**
     * Returns the formatted value of the first extended attribute whose definition has this field
     * name, skipping attributes that have no definition. A null collection or no match gives empty
     * text. format reaches formatAttributeValue as its text argument, so it only prefixes type-1
     * numbers.
     */
    public static String getTaskAttributeValue(Task task, String fieldName, String format) {
        if (task.getExtendedAttributes() == null) {
            return StringUtil.EMPTY;
        }

        String value = StringUtil.EMPTY;
        Iterator iterator = task.getExtendedAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttribute attribute = (ExtendedAttribute) iterator.next();
                ExtendedAttributeDefinition attributeDefinition = attribute.getAttributeDefinition();
                if (attributeDefinition != null && StringUtil.areEqual(attributeDefinition.getFieldName(), fieldName)) {
                    value = formatAttributeValue(attribute, format);
                    break;
                }
            }
        } finally {
            // Runs whether the loop ends normally, breaks on a match or throws, so a closable
            // iterator is always disposed.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) ((ClosableIterator) iterator).dispose();
        }

        return value;
    }

    /**
     * The resource counterpart of getTaskAttributeValue, with the same first-match rule.
     * cultureName reaches formatAttributeValue as its text argument, so it only prefixes type-1
     * numbers.
     */
    public static String getResourceAttributeValue(Resource resource, String fieldName, String cultureName) {
        ExtendedAttributeCollection extendedAttributeCollection = resource.getExtendedAttributes();

        String v = StringUtil.EMPTY;

        if (extendedAttributeCollection == null) {
            return v;
        }

        Iterator it = extendedAttributeCollection.iterator();
        try {
            while (it.hasNext()) {
                ExtendedAttribute ea = (ExtendedAttribute) it.next();

                ExtendedAttributeDefinition definition = ea.getAttributeDefinition();

                if (definition != null && StringUtil.areEqual(definition.getFieldName(), fieldName)) {
                    v = formatAttributeValue(ea, cultureName);
                    break;
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) ((ClosableIterator) it).dispose();
        }

        return v;
    }

    /**
     * Link type codes 0 to 3 map to four fixed strings. Any other code throws
     * ArgumentOutOfRangeException, which the list builders do not catch.
     */
    private static String linkTypeName(int linkType) {
        switch (linkType) {
            case 0:
                return StringDecoder.decode(new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{});
            case 2:
                return StringDecoder.decode(new byte[]{});
            case 3:
                return StringDecoder.decode(new byte[]{});
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), Integer.valueOf(linkType), null);
        }
    }

    /**
     * Shifts 0 to 11 up by one, e.g. 4 gives 5. Every other input, 12 and negatives included,
     * gives 1, so results stay in 1 to 12.
     */
    public static int toOneBased(int value) {
        switch (value) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            case 9:
                return 10;
            case 10:
                return 11;
            case 11:
                return 12;
            default:
                return 1;
        }
    }

    /**
     * Keeps LOOKUP's index when it is 0 to 3 and turns any other index into 1.
     */
    public static int lookupIndex(String name) {
        switch (LOOKUP.indexOf(name)) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 1;
        }
    }

    /**
     * Kind 1 gives the task's ID and kind 2 its UID, as plain integer text; any other kind throws
     * ArgumentOutOfRangeException.
     */
    private static String formatTaskId(Task task, int kind) {
        switch (kind) {
            case 1:
                return IntParser.format(task.get(Tsk.ID.Clone()).intValue());
            case 2:
                return IntParser.format(task.get(Tsk.UID.Clone()).intValue());
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
    }

    public static int nullableToInt(NullableBool value) {
        return value.getValue() ? 1 : 0;
    }

    public static String formatInt(int value) {
        return IntParser.format(value);
    }

    /**
     * Zero gives empty text and 7 gives 7, unlike formatInt, which always writes the number.
     */
    public static String formatIntOrBlank(int value) {
        return value == 0 ? StringUtil.EMPTY : IntParser.format(value);
    }

    /**
     * Stops at the first attribute whose definition matches fieldName. Attributes with no
     * definition never match, and a null collection gives false.
     */
    public static boolean hasExtendedAttribute(Task task, String fieldName) {
        ExtendedAttributeCollection col = task.getExtendedAttributes();

        if (col == null) {
            return false;
        }

        Iterator it = col.iterator();

        try {
            while (it.hasNext()) {
                ExtendedAttribute attr = (ExtendedAttribute) it.next();

                ExtendedAttributeDefinition attrDef = attr.getAttributeDefinition();

                if (attrDef != null && StringUtil.areEqual(attrDef.getFieldName(), fieldName)) {
                    return true;
                }

            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) ((ClosableIterator) it).dispose();
        }

        return false;
    }

    public static boolean hasExtendedAttribute(Resource resource, String fieldName) {
        ExtendedAttributeCollection col = resource.getExtendedAttributes();

        if (col == null) {
            return false;
        }

        Iterator it = col.iterator();

        try {
            while (it.hasNext()) {
                ExtendedAttribute attr = (ExtendedAttribute) it.next();

                ExtendedAttributeDefinition attrDef = attr.getAttributeDefinition();

                if (attrDef != null && StringUtil.areEqual(attrDef.getFieldName(), fieldName)) {
                    return true;
                }

            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) ((ClosableIterator) it).dispose();
        }

        return false;
    }

    /**
     * Returns element 0 of splitting on spaces, e.g. a b c gives a.
     */
    private static String firstToken(String text) {
        return StringUtil.split(text, ' ')[0];
    }

    /**
     * Null becomes empty text; every other string, blank ones included, is returned unchanged.
     */
    public static String nullToEmpty(String text) {
        String s = text;

        if (s == null) {
            s = StringUtil.EMPTY;
        }

        return s;
    }

    /**
     * Kind 1 lists predecessors by ID; formatPredecessorsUid passes 2 to list them by UID.
     */
    public static String formatPredecessors(Task task) {
        return buildPredecessorList(task, 1);
    }

    /**
     * No predecessors gives empty text, and one link gives its task number plus link type text
     * with no quotes. Two or more links give such entries separated by commas inside one pair of
     * double quotes, in the order ListUtils.toNodeList returns.
     */
    private static String buildPredecessorList(Task task, int kind) {

        if (!task.hasPredecessors()) {
            return StringUtil.EMPTY;
        }

        TextBuilder sb = new TextBuilder();

        int i;
        i = 1;

        ItemList taskList = ListUtils.toNodeList(task.getPredecessorLinks());


        if (taskList.size() == 1) {
            TaskLink lnk = (TaskLink) taskList.get(0);
            return StringUtil.concat(new String[]{formatTaskId(lnk.getPredTask(), kind), linkTypeName(lnk.getLinkType())});
        }

        sb.append('\"');

        Iterator it = taskList.iterator();

        try {
            while (it.hasNext()) {
                TaskLink lnk = (TaskLink) it.next();

                sb.append(StringUtil.concat(new String[]{formatTaskId(lnk.getPredTask(), kind), linkTypeName(lnk.getLinkType())}));

                // i counts the entries written so far, so a comma follows every entry but the
                // last. With 3 links, commas come after entries 1 and 2 while i climbs to 3.
                if (taskList.size() != i) {
                    sb.append(',');
                    i++;
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) ((ClosableIterator) it).dispose();
        }

        sb.append('\"');

        return sb.toString();
    }

    public static String formatPredecessorsUid(Task task) {
        return buildPredecessorList(task, 2);
    }

    /**
     * Passes name first and costValue.copy() second to a fixed format string in the current
     * culture, so the placeholders in that string set their order and number style.
     */
    public static String formatNamedValue(com.aspose.tasks.private_.runtime.CostValue costValue, String name) {
        return StringUtil.format(CultureInfo.getCurrentCulture(), StringDecoder.decode(new byte[]{}),
                new Object[]{name,
                costValue.copy()});
    }

    /**
     * Like joinDoubleWith, with a fixed suffix after the number.
     */
    public static String formatDoubleWithUnit(double value, String text) {
        String v = formatDouble(value);

        return StringUtil.concat(new String[]{text, v, StringDecoder.decode(new byte[]{})});
    }

    /**
     * Like formatTextValue, but the first token is returned even when it equals the fixed string
     * checked there.
     */
    public static String formatTextSafe(com.aspose.tasks.private_.runtime.DateTimeValue dateValue) {
        CultureInfo provider = CultureInfo.getCurrentCulture();

        return firstToken(dateValue.toString(StringDecoder.decode(new byte[]{}), provider));
    }

    /**
     * Null or empty text becomes a fixed string; whitespace-only text is not empty, so it is
     * returned unchanged.
     */
    public static String nullIfBlank(String text) {
        return StringUtil.isNullOrEmpty(text) ? StringDecoder.decode(new byte[]{}) : text;
    }

    /**
     * Reads indexes 6 down to 0, so it returns the first seven characters reversed, e.g. abcdefg
     * gives gfedcba. Text shorter than seven characters makes charAt throw.
     */
    private static String reverseLeadingChars(String text) {
        TextBuilder bld = new TextBuilder();
        int i = 6;

        while (i >= 0) {
            bld.append(text.charAt(i));
            i--;
        }

        return bld.toString();
    }

    public static String nullToEmptyValue(String text) {
        String s = text;

        if (s == null) {
            s = StringUtil.EMPTY;
        }

        return s;
    }

    public static String formatSuccessors(Task task) {
        return buildSuccessorList(task, 1);
    }

    /**
     * Same layout as buildPredecessorList, but each entry uses the link's successor task. One link
     * is unquoted, and several are comma-separated inside double quotes.
     */
    private static String buildSuccessorList(Task task, int kind) {
        if (!task.hasSuccessors()) {
            return StringUtil.EMPTY;
        }

        TextBuilder sb = new TextBuilder();

        int i = 1;

        ItemList taskList = ListUtils.toNodeList(task.getSuccessorLinks());

        if (taskList.size() == 1) {
            TaskLink lnk = (TaskLink) taskList.get(0);

            return StringUtil.concat(new String[]{formatTaskId(lnk.getSuccTask(), kind), linkTypeName(((TaskLink) taskList.get(0)).getLinkType())});
        }

        sb.append('\"');

        Iterator it = taskList.iterator();
        try {
            while (it.hasNext()) {
                TaskLink lnk = (TaskLink) it.next();

                sb.append(StringUtil.concat(new String[]{formatTaskId(lnk.getSuccTask(), kind), linkTypeName(lnk.getLinkType())}));

                if (i != taskList.size()) {
                    sb.append(',');
                    i++;
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) ((ClosableIterator) it).dispose();
        }

        sb.append('\"');

        return sb.toString();
    }

    public static String formatSuccessorsUid(Task task) {
        return buildSuccessorList(task, 2);
    }

    /**
     * Every double quote becomes a single quote, e.g. say "hi" becomes say 'hi'; text with no
     * double quote is returned unchanged.
     */
    private static String replaceDoubleQuotes(String oldValue) {
        if (StringUtil.indexOf(oldValue, '\"') != -1) {
            oldValue = StringUtil.replace(oldValue, '\"', '\'');
        }

        return oldValue;
    }

    /**
     * The binary digits of value end the combined text, so the reversed tail starts with value's
     * lowest bit, e.g. for 6 (binary 110) the result begins 0, 1, 1. The combined text needs at
     * least seven characters for the substring and reverseLeadingChars.
     */
    public static String formatBinaryCode(int value) {
        TextBuilder sb = new TextBuilder();

        sb.append(StringDecoder.decode(new byte[]{}));
        sb.append(NumericParser.toText(value, 2));
        // last seven characters of the binary text, in reverse order
        String sub = StringUtil.substring(sb.toString(), sb.getLength() - 7);

        return reverseLeadingChars(sub);
    }

    /**
     * Identical to formatDuration: zero gives empty text, and any other span gets the unit-based
     * formatting.
     */
    public static String formatDurationOrEmpty(Duration duration) {
        return ValueAccumulator.notEqual(duration.getTimeSpanValue(), ValueAccumulator.ZERO) ? formatDurationUnits(duration.Clone()) : StringUtil.EMPTY;
    }
}
