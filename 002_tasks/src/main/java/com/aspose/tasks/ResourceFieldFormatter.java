/*
 * Produces display text for one resource field chosen by an int id. It reads the value from the
 * Resource and hands it to a formatter helper on TaskFieldFormatter, IntParser, DoubleUtils or
 * EnumHelper. customFieldValuesDelimiter is only forwarded, to the extended-attribute, cost, rate
 * and cost-variance helpers.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.CostValue;

class ResourceFieldFormatter
{
    /**
     * Formats the resource field with the given id as text; returns null for unknown ids.
     */
    public static String formatField(Resource r, int fieldId, String customFieldValuesDelimiter)
    {
        // Ids missing from the switch take the default, including 12 to 19, 27 to 29, 35 to 39 and
        // anything above 49. FieldIdCollector.toFieldId can still produce ids such as 16 or 50
        // that fall into these gaps.
        switch (fieldId)
        {
            case 1:
                return TaskFieldFormatter.defaultIfEmpty(r.getStringValue(Rsc.NAME.Clone()));
            case 2:
                return TaskFieldFormatter.nullToEmptyText(r.getStringValue(Rsc.INITIALS.Clone()));
            case 3:
                return TaskFieldFormatter.nullToEmptyText(r.getStringValue(Rsc.GROUP.Clone()));
            case 4:
                return TaskFieldFormatter.nullToEmptyText(r.getStringValue(Rsc.CODE.Clone()));
            // Ids 5 to 9 each read an extended attribute of the resource under its own decoded
            // name, passing the caller's delimiter to getResourceExtendedAttribute.
            case 5:
                return TaskFieldFormatter.getResourceExtendedAttribute(r, StringDecoder.decode(new byte[]{}), customFieldValuesDelimiter);
            case 6:
                return TaskFieldFormatter.getResourceExtendedAttribute(r, StringDecoder.decode(new byte[]{}), customFieldValuesDelimiter);
            case 7:
                return TaskFieldFormatter.getResourceExtendedAttribute(r, StringDecoder.decode(new byte[]{}), customFieldValuesDelimiter);
            case 8:
                return TaskFieldFormatter.getResourceExtendedAttribute(r, StringDecoder.decode(new byte[]{}), customFieldValuesDelimiter);
            case 9:
                return TaskFieldFormatter.getResourceExtendedAttribute(r, StringDecoder.decode(new byte[]{}), customFieldValuesDelimiter);
            // Id 10 returns fixed decoded text that does not depend on the resource.
            case 10:
                return StringDecoder.decode(new byte[]{});
            case 11:
                return TaskFieldFormatter.nullToEmptyText(r.getStringValue(Rsc.E_MAIL_ADDRESS.Clone()));
            // Ids 20 and 21 both yield the resource's total work. Likewise, 30 and 31 further down
            // both yield its cost.
            case 20:
            case 21:
                return TaskFieldFormatter.formatDurationOrEmpty(r.getTypedAttribute(Duration.class, Rsc.WORK.Clone()).Clone());
            case 22:
                return TaskFieldFormatter.formatDurationOrEmpty(r.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone()).Clone());
            case 23:
                return TaskFieldFormatter.formatDurationOrEmpty(r.getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone()).Clone());
            case 24:
                return TaskFieldFormatter.formatDurationOrEmpty(r.getTypedAttribute(Duration.class, Rsc.OVERTIME_WORK.Clone()).Clone());
            // The variance is written using the current culture, so the same value can produce
            // different text depending on the culture in effect when this runs.
            case 25:
                return com.aspose.tasks.private_.Exceptions.DoubleUtils.format(
                    r.getTypedAttribute(Double.class, Rsc.WORK_VARIANCE.Clone()).doubleValue(),
                        CultureInfo.getCurrentCulture());
            case 26:
                return TaskFieldFormatter.formatInt(r.getTypedAttribute(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone())
                        .intValue());
            case 30:
            case 31:
                return TaskFieldFormatter.concatFormatted(r.getCostValue(CostValue.class, Rsc.COST.Clone()).getValue(),
                    customFieldValuesDelimiter);
            case 32:
                return TaskFieldFormatter.concatFormatted(r.getCostValue(CostValue.class, Rsc.ACTUAL_COST.Clone()).getValue(),
                    customFieldValuesDelimiter);
            case 33:
                return TaskFieldFormatter.concatFormatted(r.getCostValue(CostValue.class, Rsc.REMAINING_COST.Clone()).getValue(),
                    customFieldValuesDelimiter);
            case 34:
                return TaskFieldFormatter.appendDouble(r.getTypedAttribute(Double.class, Rsc.COST_VARIANCE.Clone())
                    .doubleValue(), customFieldValuesDelimiter);
            case 40:
                return TaskFieldFormatter.intToText(r.getTypedAttribute(Integer.class, Rsc.ID.Clone()).intValue());
            case 41:
                return TaskFieldFormatter.formatDecimal(r.getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone())
                        .doubleValue());
            // Standard and overtime rates go through concatObject, while cost, actual, remaining
            // and per-use costs go through concatFormatted. A new field of either kind should use
            // the matching helper.
            case 42:
                return TaskFieldFormatter.concatObject(r.getCostValue(CostValue.class, Rsc.STANDARD_RATE.Clone()).getValue(),
                    customFieldValuesDelimiter);
            case 43:
                return TaskFieldFormatter.concatObject(r.getCostValue(CostValue.class, Rsc.OVERTIME_RATE.Clone()).getValue(),
                    customFieldValuesDelimiter);
            case 44:
                return TaskFieldFormatter.concatFormatted(r.getCostValue(CostValue.class, Rsc.COST_PER_USE.Clone()).getValue(),
                    customFieldValuesDelimiter);
            // The stored int is turned into the name of the matching CostAccrualType constant
            // rather than printed as a number.
            case 45:
                return com.aspose.tasks.private_.Exceptions.EnumHelper.getName(CostAccrualType.class,
                    r.getTypedAttribute(Integer.class, Rsc.ACCRUE_AT.Clone()).intValue());
            // Boolean fields are emitted as the int returned by booleanToInt and written by
            // IntParser.format. For id 46, the NullableBool is first converted with to_Boolean.
            case 46:
                return IntParser.format(
                    TaskFieldFormatter.booleanToInt(NullableBool.to_Boolean(r.getTypedAttribute(NullableBool.class,
                            Rsc.OVERALLOCATED.Clone()))));
            case 47:
                return TaskFieldFormatter.formatDecimal(r.getTypedAttribute(Double.class, Rsc.PEAK_UNITS.Clone()).doubleValue());
            // Id 48 reports whether the resource's calendar is a base calendar, rather than a
            // value stored on the resource itself.
            case 48:
                return IntParser.format(
                    TaskFieldFormatter.booleanToInt(r.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()).isBaseCalendar()));
            case 49:
                return TaskFieldFormatter.intToText(r.getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue());
            default:
                return null;
        }
    }
}
