/*
 * Maps a numeric field id to one resource attribute and renders it as text, handing the formatting
 * to TaskFormatter helpers chosen by the attribute's type. Text attributes go through
 * null-to-empty or null-if-blank helpers and durations through formatDurationOrEmpty. Costs and
 * rates go through helpers that receive the caller's delimiter. Numbers, enums and flags use
 * integer, double, enum-name or booleanToInt formatting. Unknown ids yield null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;

/**
 * Formats resource field values as display text.
 */
class ResourceFieldFormatter {
    /**
     *  Returns the display text of the resource field with the given id.
     */
    public static String formatField(Resource resource, int id, String delimiter) {
        // Ids fall into groups: 1 to 11 text, 20 to 26 work, 30 to 34 cost, and 40 to 49 numbers,
        // rates and flags. Any other id, such as 12, reaches default and returns null rather than
        // empty text, so callers must handle null.
        switch (id) {
            case 1:
                // Name uses nullIfBlank, unlike the neighbouring text fields, which use
                // nullToEmptyValue.
                return TaskFormatter.nullIfBlank(resource.getTypedAttribute(String.class, Rsc.NAME.Clone()));
            case 2:
                return TaskFormatter.nullToEmptyValue(resource.getTypedAttribute(String.class, Rsc.INITIALS.Clone()));
            case 3:
                return TaskFormatter.nullToEmptyValue(resource.getTypedAttribute(String.class, Rsc.GROUP.Clone()));
            case 4:
                return TaskFormatter.nullToEmptyValue(resource.getTypedAttribute(String.class, Rsc.CODE.Clone()));
            case 5:
                // Ids 5 to 9 look up a named attribute through getResourceAttributeValue, passing
                // the delimiter on.
                return TaskFormatter.getResourceAttributeValue(resource, StringDecoder.decode(new byte[]{}), delimiter);
            case 6:
                return TaskFormatter.getResourceAttributeValue(resource, StringDecoder.decode(new byte[]{}), delimiter);
            case 7:
                return TaskFormatter.getResourceAttributeValue(resource, StringDecoder.decode(new byte[]{}), delimiter);
            case 8:
                return TaskFormatter.getResourceAttributeValue(resource, StringDecoder.decode(new byte[]{}), delimiter);
            case 9:
                return TaskFormatter.getResourceAttributeValue(resource, StringDecoder.decode(new byte[]{}), delimiter);
            case 10:
                // Id 10 returns a fixed decoded string without reading the resource.
                return StringDecoder.decode(new byte[]{});
            case 11:
                String v = TaskFormatter.nullToEmptyValue(resource.getTypedAttribute(String.class, Rsc.E_MAIL_ADDRESS.Clone()));
                return v;
            case 20:
            case 21:
                return TaskFormatter.formatDurationOrEmpty(resource.getTypedAttribute(Duration.class, Rsc.WORK.Clone()).Clone());
            case 22:
                return TaskFormatter.formatDurationOrEmpty(resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone()).Clone());
            case 23:
                return TaskFormatter.formatDurationOrEmpty(resource.getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone()).Clone());
            case 24:
                return TaskFormatter.formatDurationOrEmpty(resource.getTypedAttribute(Duration.class, Rsc.OVERTIME_WORK.Clone()).Clone());
            case 25:
                // Work variance is formatted with the current culture, so its output depends on
                // that culture setting.
                return DoubleUtils.format(resource.getTypedAttribute(Double.class, Rsc.WORK_VARIANCE.Clone()), CultureInfo.getCurrentCulture());
            case 26:
                // Percent work complete goes through formatNonZeroInt, while ID and UID use
                // formatInt.
                return TaskFormatter.formatNonZeroInt(resource.getTypedAttribute(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone()));
            case 30:
            // Ids 30 and 31 both show total cost, with the delimiter forwarded to joinWith.
            case 31:
                return TaskFormatter.joinWith(resource.getTypedAttribute(CostValue.class, Rsc.COST.Clone()).copy(), delimiter);
            case 32:
                return TaskFormatter.joinWith(resource.getTypedAttribute(CostValue.class, Rsc.ACTUAL_COST.Clone()).copy(), delimiter);
            case 33:
                return TaskFormatter.joinWith(resource.getTypedAttribute(CostValue.class, Rsc.REMAINING_COST.Clone()).copy(), delimiter);
            case 34:
                // Cost variance is read as a Double, not a CostValue, so it uses joinDoubleWith.
                return TaskFormatter.joinDoubleWith(resource.getTypedAttribute(Double.class, Rsc.COST_VARIANCE.Clone()), delimiter);
            case 40:
                return TaskFormatter.formatInt(resource.getTypedAttribute(Integer.class, Rsc.ID.Clone()));
            case 41:
                return TaskFormatter.formatDouble(resource.getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone()));
            case 42:
                // Standard and overtime rates use formatNamedValue, while cost per use goes
                // through joinWith like the other costs.
                return TaskFormatter.formatNamedValue(resource.getTypedAttribute(CostValue.class, Rsc.STANDARD_RATE.Clone()).copy(), delimiter);
            case 43:
                return TaskFormatter.formatNamedValue(resource.getTypedAttribute(CostValue.class, Rsc.OVERTIME_RATE.Clone()).copy(), delimiter);
            case 44:
                return TaskFormatter.joinWith(resource.getTypedAttribute(CostValue.class, Rsc.COST_PER_USE.Clone()).copy(), delimiter);
            case 45:
                // Accrue-at is stored as an Integer and shown as the matching CostAccrualType
                // constant name.
                return EnumHelper.getName(CostAccrualType.class, resource.getTypedAttribute(Integer.class, Rsc.ACCRUE_AT.Clone()));
            case 46:
                // The nullable overallocation flag is turned into a Boolean, then an int, then
                // text.
                return IntParser.format(TaskFormatter.booleanToInt(NullableBool.to_Boolean(resource.getTypedAttribute(NullableBool.class, Rsc.OVERALLOCATED.Clone()))));
            case 47:
                return TaskFormatter.formatDouble(resource.getTypedAttribute(Double.class, Rsc.PEAK_UNITS.Clone()));
            case 48:
                // When IS_NULL is set, the calendar is not read and the result is the text of
                // booleanToInt(false). Otherwise the result reports whether the resource calendar
                // is a base calendar.
                return ((NullableBool) resource.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone())).getValue()
                        ? IntParser.format(TaskFormatter.booleanToInt(false))
                        : IntParser.format(TaskFormatter.booleanToInt(resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()).isBaseCalendar()));
            case 49:
                return TaskFormatter.formatInt(resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()));
            default:
                return null;
        }
    }
}
