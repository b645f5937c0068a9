/*
 * Builds display text for project data: durations, lags, predecessor links, rates, WBS masks,
 * calendars, dates and extended attribute values, plus tag and name/value snippets written into a
 * TextBuilder. Some methods append to a caller-supplied TextBuilder; the rest build their own and
 * return a string. Duration and lag values are divided by 10, then by a per-unit minute count
 * taken from the owning Project, chosen by a format code, and writeOffset appends the count with a
 * singular or plural suffix. formatExtendedAttribute finds an attribute by field name, and
 * formatAttributeValue uses fieldIndexMap to pick a formatter from the index band that name falls
 * in. Every method that walks a collection disposes a ClosableIterator in a finally block.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Holds only static helpers. The only static field is the name table, and the shown code only
 * reads it through indexOf, so the methods keep no state between calls and can be called in any
 * order.
 */
class ProjectFieldFormatter {
    // Maps extended attribute field names to the indices used by formatAttributeValue.
    private static final com.aspose.tasks.private_.util.NameTable fieldIndexMap = new com.aspose.tasks.private_.util.NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /**
     * Writes one tag line per list entry through writeTag, using a decoded tag name. A null or
     * empty entry is replaced by a decoded fallback text, so every entry still produces a line. An
     * empty list writes nothing.
     */
    static void writeStringList(TextBuilder builder, com.aspose.tasks.private_.collection.AssignmentList<String> list) {
        Iterator iterator = list.iterator();
        try {
            while (iterator.hasNext()) {
                String item = (String) iterator.next();
                writeTag(builder, StringDecoder.decode(new byte[]{}), !StringUtil.isNullOrEmpty(item) ? item : StringDecoder.decode(new byte[]{}));
            }
        } finally {
            // The iterator is disposed only if it implements ClosableIterator. Because this is in
            // finally, it still runs when the String cast on the item throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Appends the count, then a suffix chosen by count == 1. Only exactly 1 takes the singular
     * literal, so 0 and -1 both get the plural one. Format codes 0, 2, 4, 6 and 8 each have their
     * own suffix pair. Odd codes and unknown codes append nothing at all, not even the number.
     * Example: count 3 with format 2 appends "3" followed by the plural suffix for that format.
     */
    private static void writeOffset(int count, byte format, TextBuilder builder) {
        switch(format) {
            case 0:
                builder.append(com.aspose.tasks.private_.Exceptions.NumericParser.toText(Integer.valueOf(count)));
                builder.append(count == 1 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
                return;
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
            default:
                return;
            case 2:
                builder.append(com.aspose.tasks.private_.Exceptions.NumericParser.toText(Integer.valueOf(count)));
                builder.append(count == 1 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
                return;
            case 4:
                builder.append(com.aspose.tasks.private_.Exceptions.NumericParser.toText(Integer.valueOf(count)));
                builder.append(count == 1 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
                return;
            case 6:
                // Codes 6 and 8 append the int directly, while codes 0, 2 and 4 render it through
                // NumericParser.toText.
                builder.append(count);
                builder.append(count == 1 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
                return;
            case 8:
                builder.append(count);
                builder.append(count == 1 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Appends the name, a decoded separator, the value and a decoded terminator, in that order.
     * The value is written as given.
     */
    static void writePair(TextBuilder builder, String name, String value) {
        builder.append(name);
        builder.append(StringDecoder.decode(new byte[]{}));
        builder.append(value);
        builder.append(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Does the same as writeStringList, but passes each entry to writeTag unchanged, so null or
     * empty entries are not replaced by a fallback.
     */
    static void writeElements(TextBuilder builder, com.aspose.tasks.private_.collection.AssignmentList<String> list) {
        Iterator iterator = list.iterator();
        try {
            while(iterator.hasNext()) {
                String item = (String)iterator.next();
                writeTag(builder, StringDecoder.decode(new byte[]{}), item);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Appends two decoded literals, each followed by a line break.
     */
    static void writeEnd(TextBuilder builder) {
        builder.appendLine(StringDecoder.decode(new byte[]{}));
        builder.appendLine(StringDecoder.decode(new byte[]{}));
    }

    /**
     * The order of appends fixes the output text: an opening literal, a fixed decoded pair, the
     * pair that carries the name, the literals from writeTagPair, a literal before the value, the
     * value, and then two closing lines. Reordering these calls changes the produced markup.
     */
    static void writeElement(TextBuilder builder, String name, String value) {
        builder.append(StringDecoder.decode(new byte[]{}));
        writePair(builder, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        writePair(builder, StringDecoder.decode(new byte[]{}), name);
        writeTagPair(builder);
        builder.append(StringDecoder.decode(new byte[]{}));
        builder.append(value);
        builder.appendLine(StringDecoder.decode(new byte[]{}));
        builder.appendLine(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Appends one decoded literal and a second one followed by a line break. It is used only by
     * writeElement.
     */
    private static void writeTagPair(TextBuilder builder) {
        builder.append(StringDecoder.decode(new byte[]{}));
        builder.appendLine(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Writes '<' tag '>' text, then a closing sequence made of a decoded literal, the tag and '>',
     * and ends with a line break. The tag and text are appended as given.
     */
    private static void writeTag(TextBuilder builder, String tag, String text) {
        builder.append('<');
        builder.append(tag);
        builder.append('>');
        builder.append(text);
        builder.append(StringDecoder.decode(new byte[]{}));
        builder.append(tag);
        builder.append('>');
        builder.appendLine();
    }

    /**
     * Calls getValue on the NullableBool and returns one of two decoded literals, so the result
     * depends only on the current boolean value.
     */
    static String formatNullableBool(NullableBool value) {
        return value.getValue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
    }

    /**
     * Produces exactly seven entries, one for each day type 1 through 7, and puts ';' after each,
     * including the last. The 28 passed to the builder is only its starting capacity. Each
     * formatDayWorking call walks the collection again from the start.
     */
    static String formatWeekDays(WeekDayCollection weekdays) {
        TextBuilder sb = new TextBuilder(28);
        sb.append(formatDayWorking(weekdays, 1));
        sb.append(';');
        sb.append(formatDayWorking(weekdays, 2));
        sb.append(';');
        sb.append(formatDayWorking(weekdays, 3));
        sb.append(';');
        sb.append(formatDayWorking(weekdays, 4));
        sb.append(';');
        sb.append(formatDayWorking(weekdays, 5));
        sb.append(';');
        sb.append(formatDayWorking(weekdays, 6));
        sb.append(';');
        sb.append(formatDayWorking(weekdays, 7));
        sb.append(';');
        return sb.toString();
    }

    /**
     * Returns one of two decoded literals chosen by the flag.
     */
    static String formatBoolean(boolean value) {
        return value ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
    }

    /**
     * The result has the form currency, then the cost rendered in the current culture, then '/',
     * then the RateFormatType constant name for format. The currency is placed before the amount
     * with no space between them.
     */
    static String formatRate(com.aspose.tasks.private_.runtime.CostValue cost, int format, String currency) {
        TextBuilder sb = new TextBuilder();
        sb.append(currency);
        sb.append(cost.toString(CultureInfo.getCurrentCulture()));
        sb.append('/');
        sb.append(com.aspose.tasks.private_.Exceptions.EnumHelper.getName(RateFormatType.class, format));
        return sb.toString();
    }

    /**
     * Joins the WBSSequence constant name for the mask's sequence, the mask length and the
     * separator with ';' between them, and adds no trailing ';'.
     */
    static String formatWbsCodeMask(WBSCodeMask mask) {
        TextBuilder sb = new TextBuilder();
        sb.append(com.aspose.tasks.private_.Exceptions.EnumHelper.getName(WBSSequence.class, mask.getSequence()));
        sb.append(';');
        sb.append(mask.getLength());
        sb.append(';');
        sb.append(mask.getSeparator());
        return sb.toString();
    }

    /**
     * Works like formatRate, but takes a double amount rendered by NumericParser.toText in the
     * current culture instead of a CostValue.
     */
    static String formatRateAmount(double amount, int format, String currency) {
        TextBuilder sb = new TextBuilder();
        sb.append(currency);
        sb.append(com.aspose.tasks.private_.Exceptions.NumericParser.toText(Double.valueOf(amount), CultureInfo.getCurrentCulture()));
        sb.append('/');
        sb.append(com.aspose.tasks.private_.Exceptions.EnumHelper.getName(RateFormatType.class, format));
        return sb.toString();
    }

    /**
     * Formats the value with a decoded pattern in the current culture, then adds one space and the
     * unit text.
     */
    static String formatNumberWithUnit(double value, String units) {
        return StringUtil.concat(new Object[]{DoubleUtils.format(value, StringDecoder.decode(new byte[]{}),
                CultureInfo.getCurrentCulture()), Character.valueOf(' '), units});
    }

    /**
     * Reads the predecessor task's ID, the lag, the lag format and the link type from each link,
     * and concatenates one piece per link with no extra separator. The owner project is needed
     * only to convert lags. An empty collection gives an empty string.
     */
    static String formatTaskLinks(com.aspose.tasks.private_.collection.AssignmentList<TaskLink> predessors, Project owner) {
        TextBuilder sb = new TextBuilder();
        Iterator iterator = predessors.iterator();
        try {
            while(iterator.hasNext()) {
                TaskLink link = (TaskLink) iterator.next();
                int id = link.getPredTask().get(Tsk.ID.Clone()).intValue();
                int lag = link.getLinkLag();
                byte format = link.getLagFormat();
                int type = link.getLinkType();
                // A zero lag takes the short form, which is the ID, the type suffix and ';'. Any
                // other lag, positive or negative, goes through formatLink so the signed lag is
                // included.
                String text = lag != 0 ? formatLink(type, format, lag, id, owner) : formatPredecessorLink(id, type);
                sb.append(text);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return sb.toString();
    }

    /**
     * Builds the ID text, the link-type suffix from formatLagUnit and a closing ';'.
     */
    static String formatPredecessorLink(int id, int type) {
        TextBuilder sb = new TextBuilder();
        sb.append(com.aspose.tasks.private_.Exceptions.NumericParser.toText(Integer.valueOf(id)));
        sb.append(formatLagUnit(type));
        sb.append(';');
        return sb.toString();
    }

    /**
     * Puts the signed lag from formatLag between the type suffix and a decoded terminator literal.
     * If formatLag returns empty for an unsupported format, the piece is just the ID, the suffix
     * and the terminator.
     */
    static String formatLink(int linkType, byte format, int lag, int id, Project owner) {
        TextBuilder sb = new TextBuilder();
        sb.append(com.aspose.tasks.private_.Exceptions.NumericParser.toText(Integer.valueOf(id)));
        sb.append(formatLagUnit(linkType));
        sb.append(formatLag(lag, format, owner));
        sb.append(StringDecoder.decode(new byte[]{}));
        return sb.toString();
    }

    /**
     * Converts a stored lag into a whole-unit count and renders it with writeOffset using the same
     * format code. Integer division truncates toward zero, so a lag smaller than one unit shows as
     * 0. The '+' prefix is written only for results above zero in formats 0, 2, 4 and 6, and for
     * values above zero in format 10. Negative counts keep the minus sign from their own text. Odd
     * codes and unknown codes return an empty string.
     */
    static String formatLag(int value, byte format, Project owner) {
        TextBuilder sb = new TextBuilder();
        int res;
        switch(format) {
            case 0:
                res = value / 10;
                if(res > 0) {
                    sb.append('+');
                }

                writeOffset(res, (byte)0, sb);
                break;
            case 1:
            case 3:
            case 5:
            case 7:
            case 9:
            default:
                return StringUtil.EMPTY;
            case 2:
                // Example: value 1200 gives 1200 / 60 = 20 and 20 / 10 = 2, so the output is "+2"
                // followed by the plural suffix for format 2.
                res = value / 60 / 10;
                if(res > 0) {
                    sb.append('+');
                }

                writeOffset(res, (byte)2, sb);
                break;
            case 4:
                // The divisor is the owner's minutes-per-day value, converted to int, times 60. If
                // that int is 8, the divisor is 480, and value 9600 gives 9600 / 480 = 20, then 20
                // / 10 = 2. A converted value of 0 makes this an integer division by zero.
                res = value / (TypeUtil.toInt(Double.valueOf(owner.getMinutesPerDayHours()), 14) * 60) / 10;
                if(res > 0) {
                    sb.append('+');
                }

                writeOffset(res, (byte)4, sb);
                break;
            case 6:
                res = value / (TypeUtil.toInt(Double.valueOf(owner.getMinutesPerWeekHours()), 14) * 60) / 10;
                if(res > 0) {
                    sb.append('+');
                }

                writeOffset(res, (byte)6, sb);
                break;
            case 8:
                writeOffset(value / (TypeUtil.toInt(Double.valueOf(owner.getDaysPerMonthHours()), 14) * 60) / 10, (byte)8, sb);
                break;
            // Format 10 is not divided at all. The raw value is written followed by '%', so 25
            // becomes "+25%".
            case 10:
                if(value > 0) {
                    sb.append('+');
                }

                sb.append(com.aspose.tasks.private_.Exceptions.NumericParser.toText(Integer.valueOf(value)));
                sb.append('%');
        }

        return sb.toString();
    }

    /**
     * Maps link types 0 to 3 to their own decoded suffix. Any other type gives an empty string, so
     * the ID stands alone.
     */
    static String formatLagUnit(int type) {
        switch(type) {
            case 0:
                return StringDecoder.decode(new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{});
            case 2:
                return StringDecoder.decode(new byte[]{});
            case 3:
                return StringDecoder.decode(new byte[]{});
            default:
                return StringUtil.EMPTY;
        }
    }

    /**
     * Divides the duration by 10 once, then picks the unit from the project's DURATION_FORMAT
     * byte. Example with format 4 and a minutes-per-day value that converts to 8: duration 48000
     * gives val 4800, divided by 480 gives 10, so the output is "10" plus the plural suffix.
     * Formats other than 0, 2, 4, 6 and 8 leave the builder empty and return "".
     */
    static String formatDuration(int duration, Project owner) {
        TextBuilder sb = new TextBuilder();
        int val = duration / 10;

        switch(owner.get(Prj.DURATION_FORMAT.Clone()).byteValue()) {
            case 0:
                writeOffset(val, (byte)0, sb);
                break;
            case 2:
                writeOffset(val / 60, (byte)2, sb);
                break;
            case 4:
                // Double.MIN_VALUE is the smallest positive double, so this test is in effect "the
                // value is non-zero". When the value is zero, a fixed divisor of 480, which is 8 ×
                // 60, is used instead, so format 4 never divides by zero.
                writeOffset(val / (MathHelper.abs(owner.getMinutesPerDayHours()) > Double.MIN_VALUE
                        ? TypeUtil.toInt(Double.valueOf(owner.getMinutesPerDayHours()), 14) * 60 : 480), (byte)4, sb);
                break;
            case 6:
                writeOffset(val / (TypeUtil.toInt(Double.valueOf(owner.getMinutesPerWeekHours()), 14) * 60), (byte)6, sb);
                break;
            case 8:
                writeOffset(val / (TypeUtil.toInt(Double.valueOf(owner.getDaysPerMonthHours()), 14) * 60), (byte)8, sb);
                break;
            default:
                break;
        }

        return sb.toString();
    }

    /**
     * Casts each element to int and appends it followed by ';'. An empty collection gives an empty
     * string.
     */
    static String formatDayTypes(DayTypeCollection collection) {
        TextBuilder sb = new TextBuilder();
        Iterator iterator = collection.iterator();
        try {
            while(iterator.hasNext()) {
                sb.append(TypeUtil.cast(iterator.next(), int.class).intValue());
                sb.append(';');
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return sb.toString();
    }

    /**
     * DateTimeValue.MIN_VALUE means no time is set and gives an empty string. Any other value is
     * rendered with a decoded pattern in the current culture.
     */
    static String formatNullableTime(com.aspose.tasks.private_.runtime.DateTimeValue value) {
        return com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(value, com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE) ? StringUtil.EMPTY
                : value.toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture());
    }

    /**
     * Renders the cost with a decoded pattern in the current culture, then adds one space and the
     * unit text.
     */
    static String formatText(com.aspose.tasks.private_.runtime.CostValue cost, String units) {
        return StringUtil.concat(new Object[]{cost.toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()),
                Character.valueOf(' '), units});
    }

    /**
     * Searches the attributes in order and formats the first one whose definition field name
     * equals attributeName, so later attributes with the same name are ignored. If none matches,
     * it returns an empty string. Both returns run inside try, so the iterator is disposed in
     * either case.
     */
    static String formatExtendedAttribute(ExtendedAttributeCollection attributes, String attributeName, Project owner) {
        Iterator iterator = attributes.iterator();
        try {
            ExtendedAttribute attr;
            do {
                if(!iterator.hasNext()) {
                    return StringUtil.EMPTY;
                }

                attr = (ExtendedAttribute)iterator.next();
            } while(!StringUtil.areEqual(attr.getAttributeDefinition().getFieldName(), attributeName));

            return formatAttributeValue(attr, owner);
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Passes cost.copy() on to formatText. formatAttributeValue also calls copy before calling
     * here.
     */
    static String formatValueText(com.aspose.tasks.private_.runtime.CostValue cost, String units) {
        return formatText(cost.copy(), units);
    }

    /**
     * Returns empty for null or empty input, or when a decoded marker is not found. Otherwise it
     * keeps the text before the first 'T', splits it on '-', and needs exactly three parts read as
     * year-month-day. It then writes them as day/month/year, so an input of the form Y-M-DTtime
     * becomes D/M/Y.
     */
    static String formatDate(String date) {
        TextBuilder sb = new TextBuilder();
        if(StringUtil.isNullOrEmpty(date)) {
            return StringUtil.EMPTY;
        } else if(StringUtil.indexOf(date, StringDecoder.decode(new byte[]{}), (short)4) == -1) {
            return StringUtil.EMPTY;
        } else {
            String[] dateParts = StringUtil.split(StringUtil.split(date, 'T')[0], '-');
            // If the split does not give exactly three parts, or all three parts equal their
            // decoded defaults, the result is empty instead of a partial date.
            if(dateParts.length == 3 && hasNonDefault(dateParts[2], dateParts[1], dateParts[0])) {
                sb.append(dateParts[2]);
                sb.append('/');
                sb.append(dateParts[1]);
                sb.append('/');
                sb.append(dateParts[0]);
                return sb.toString();
            } else {
                return StringUtil.EMPTY;
            }
        }
    }

    /**
     * Returns true when at least one part differs from its decoded default literal. Only an input
     * where all three parts match their defaults is treated as having no date.
     */
    private static boolean hasNonDefault(String day, String month, String year) {
        return !StringDecoder.decode(new byte[]{}).equals(day) || !StringDecoder.decode(new byte[]{}).equals(month)
                || !StringDecoder.decode(new byte[]{}).equals(year);
    }

    /**
     * Takes a whole number of hours from the text between two decoded markers, then chooses the
     * output unit from the project's DURATION_FORMAT. Formats 4, 6 and 8 divide the hours by an
     * integer converted from an owner getter, so the result is truncated. For a zero converted
     * value this is an integer division by zero. Unknown formats and null or empty input return an
     * empty string.
     */
    static String formatDurationText(String duration, Project owner) {
        if(StringUtil.isNullOrEmpty(duration)) {
            return StringUtil.EMPTY;
        }
        int hours = indexOfBetween(duration, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        int nhours;
        switch(owner.get(Prj.DURATION_FORMAT.Clone()).byteValue()) {
            case 0:
                // A second extracted number is added to hours × 60. Example: hours 2 and a second
                // number of 30 give 150, then a decoded suffix is added.
                nhours = hours * 60 + indexOfBetween(duration, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                return StringUtil.concat(new String[]{com.aspose.tasks.private_.Exceptions.NumericParser.toText(Integer.valueOf(nhours)),
                        StringDecoder.decode(new byte[]{})});
            case 2:
                return StringUtil.concat(new String[]{com.aspose.tasks.private_.Exceptions.NumericParser.toText(Integer.valueOf(hours)),
                        StringDecoder.decode(new byte[]{})});
            case 4:
                nhours = hours / TypeUtil.toInt(Double.valueOf(owner.getMinutesPerDayHours()), 14);
                return StringUtil.concat(new String[]{com.aspose.tasks.private_.Exceptions.NumericParser.toText(Integer.valueOf(nhours)),
                        StringDecoder.decode(new byte[]{})});
            case 6:
                nhours = hours / TypeUtil.toInt(Double.valueOf(owner.getMinutesPerWeekHours()), 14);
                return StringUtil.concat(new String[]{com.aspose.tasks.private_.Exceptions.NumericParser.toText(Integer.valueOf(nhours)),
                        StringDecoder.decode(new byte[]{})});
            case 8:
                nhours = hours / TypeUtil.toInt(Double.valueOf(owner.getDaysPerMonthHours()), 14);
                return StringUtil.concat(new String[]{com.aspose.tasks.private_.Exceptions.NumericParser.toText(Integer.valueOf(nhours)),
                        StringDecoder.decode(new byte[]{})});
            default:
                return StringUtil.EMPTY;
        }
    }

    /**
     * equals is called on the decoded literal, so a null value simply takes the second branch and
     * does not throw.
     */
    static String formatFlag(String value) {
        return StringDecoder.decode(new byte[]{}).equals(value) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
    }

    /**
     * Looks up the attribute's field name in fieldIndexMap and picks a formatter by index band.
     * Indexes 0–9 return the text as is, 10–19 go to formatDurationText, 20–29 format the numeric
     * store with the project currency symbol, 30–49 go to formatFlag, 50–69 return the text as is,
     * and 70–99 go to formatDate. Any other index returns an empty string, so a name outside the
     * table renders blank.
     */
    private static String formatAttributeValue(ExtendedAttribute attr, Project owner) {
        String att = attr.getAttributeDefinition().getFieldName();
        switch(fieldIndexMap.indexOf(att)) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                return toStringValue(attr.getTextValue());
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                return formatDurationText(attr.getTextValue(), owner);
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
                // The numeric store is copied here, and formatValueText calls copy again before
                // formatting. The project's CURRENCY_SYMBOL value is passed in as the unit text.
                return formatValueText(attr.getNumericStore().copy(), owner.get(Prj.CURRENCY_SYMBOL.Clone()));
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
                return formatFlag(attr.getTextValue());
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
                return copyString(attr.getTextValue());
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
            case 80:
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
            case 97:
            case 98:
            case 99:
                return formatDate(attr.getTextValue());
            default:
                return StringUtil.EMPTY;
        }
    }

    /**
     * Returns the first WeekDay whose getDayType equals type, or null if none matches. Callers
     * must handle null, and formatWorkingTimes does.
     */
    static WeekDay findWeekDay(com.aspose.tasks.private_.collection.AssignmentList<WeekDay> weekdays, int type) {
        Iterator iterator = weekdays.iterator();
        try {
            WeekDay weekDay;
            do {
                if(!iterator.hasNext()) {
                    return null;
                }

                weekDay = (WeekDay)iterator.next();
            } while(weekDay.getDayType() != type);

            return weekDay;
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Wraps the collection in an ItemList so findWeekDay can walk it. Only day types 1 to 7 are
     * looked up, and any other type returns an empty string. The ItemList is built before the
     * switch, even for the default case.
     */
    static String formatWeekDay(WeekDayCollection weekdays, int dayType) {
        com.aspose.tasks.private_.collections.ItemList<WeekDay> days = new com.aspose.tasks.private_.collections.ItemList<>(weekdays);
        switch(dayType) {
            default:
                return StringUtil.EMPTY;
            case 1:
                return formatWorkingTimes(findWeekDay(days, 1));
            case 2:
                return formatWorkingTimes(findWeekDay(days, 2));
            case 3:
                return formatWorkingTimes(findWeekDay(days, 3));
            case 4:
                return formatWorkingTimes(findWeekDay(days, 4));
            case 5:
                return formatWorkingTimes(findWeekDay(days, 5));
            case 6:
                return formatWorkingTimes(findWeekDay(days, 6));
            case 7:
                return formatWorkingTimes(findWeekDay(days, 7));
        }
    }

    /**
     * A missing day gives an empty string instead of a NullPointerException.
     */
    static String formatWorkingTimes(WeekDay weekDay) {
        return weekDay != null ? formatWorkingTimeList(weekDay.getWorkingTimes()) : StringUtil.EMPTY;
    }

    /**
     * Writes each working time as start '-' end ';', with both times in a decoded pattern and the
     * current culture. An empty collection writes a decoded placeholder instead, so the result is
     * never empty for a non-null collection.
     */
    static String formatWorkingTimeList(WorkingTimeCollection workingTimes) {
        TextBuilder sb = new TextBuilder();
        if(workingTimes.size() > 0) {
            Iterator iterator = workingTimes.iterator();
            try {
                while(iterator.hasNext()) {
                    WorkingTime workingTime = (WorkingTime)iterator.next();
                    sb.append(workingTime.getStart().toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()));
                    sb.append('-');
                    sb.append(workingTime.getEnd().toString(StringDecoder.decode(new byte[]{}), CultureInfo.getCurrentCulture()));
                    sb.append(';');
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        } else {
            sb.append(StringDecoder.decode(new byte[]{}));
        }

        return sb.toString();
    }

    /**
     * Finds the end marker and the start marker, skips the one character at the start marker's
     * index, and copies characters up to the end index, excluding it. Example: a start index of 1
     * and an end index of 4 copy the characters at 2 and 3. If the start marker is missing,
     * indexOf gives -1 and copying begins at 0. The copied text is then parsed as an int.
     */
    static int indexOfBetween(String str, String stringStart, String stringEnd) {
        TextBuilder sb = new TextBuilder();
        int end = StringUtil.indexOf(str, stringEnd, (short)4);
        int start = StringUtil.indexOf(str, stringStart, (short)4);
        start++;
        for(; start != end; start++) {
            sb.append(str.charAt(start));
        }

        int res = 0;
        // parsed[0] starts at 0, and that 0 is returned whenever tryParse leaves it unchanged.
        int[] parsed = {0};
        IntParser.tryParse(sb.toString(), parsed);
        return parsed[0];
    }

    /**
     * Returns a decoded literal when no WeekDay has this day type. Otherwise it returns one of two
     * literals chosen by getDayWorking on the first match.
     */
    private static String formatDayWorking(WeekDayCollection weekdays, int dayType) {
        Iterator iterator = weekdays.iterator();
        try {
            WeekDay weekDay;
            do {
                if(!iterator.hasNext()) {
                    return StringDecoder.decode(new byte[]{});
                }

                weekDay = (WeekDay)iterator.next();
            } while(weekDay.getDayType() != dayType);

            return weekDay.getDayWorking() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Returns its argument as is. formatAttributeValue uses it for indexes 50–69.
     */
    static String copyString(String value) {
        return value;
    }

    /**
     * Returns its argument as is. formatAttributeValue uses it for indexes 0–9.
     */
    static String toStringValue(String value) {
        return value;
    }
}
