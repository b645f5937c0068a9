package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.EnumNames;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.Exceptions.TimeUnits;

/**
 * Each getter turns one resource field into column text. Placeholder resources give empty text,
 * and string fields that read as null are returned as empty text.
 */
class ResourceFieldStrings extends ValueFormatter3<Resource> {
    /**
     * This is built once when the class loads and is shared by all instances.
     */
    private static final Dictionary<Integer, ResourceToColumnTextConverter> converters = createConverters();

    static String getInitials(Resource resource) {
        String result;
        if (isPlaceholder(resource)) {
            result = StringHelper.EMPTY_STRING;
        } else {
            result = resource.getStringValue(Rsc.INITIALS.Clone());
            if (result == null) {
                result = StringHelper.EMPTY_STRING;
            }
        }
        return result;
    }

    // A resource is a placeholder when it is marked null, has UID 0 or belongs to no project.
    private static boolean isPlaceholder(Resource resource) {
        // Clauses short-circuit left to right, so UID and parent project are not read once IS_NULL
        // is true. Callers rely on a false result to dereference getParentProject() without a null
        // check.
        return resource.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone()).getValue() || (
                resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue() == 0) ||
                (resource.getParentProject() == null);
    }

    static String getMaterialLabel(Resource resource) {
        // Material label is blanked for type 1, the reverse of the type-1-only fields below.
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 1) {
            return StringHelper.EMPTY_STRING;
        }
        String retVal = resource.getStringValue(Rsc.MATERIAL_LABEL.Clone());
        return retVal == null ? StringHelper.EMPTY_STRING : retVal;
    }

    static String getMaxUnitsText(Resource resource) {
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1) {
            return StringHelper.EMPTY_STRING;
        }
        // MAX_UNITS is held as a fraction and scaled to a whole percentage, so 0.5 formats as 50
        // and 1.0 as 100.
        return StringHelper.format(StringDecoder.decode(new byte[]{-62, -23, -69, -38}),
                new Object[]{Integer.valueOf(com.aspose.tasks.private_.math.BitOps.round(Double.valueOf(resource.getTypedAttribute(Double.class,
                        Rsc.MAX_UNITS.Clone()).doubleValue() * 100.0D), 14))});
    }

    /**
     * There is no placeholder check, so a placeholder still shows its stored name.
     */
    static String getName3(Resource resource) {
        String retVal = resource.getStringValue(Rsc.NAME.Clone());
        return retVal == null ? StringHelper.EMPTY_STRING : retVal;
    }

    static String getNotes(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY_STRING;
        }
        String retVal = resource.getStringValue(Rsc.NOTES_TEXT.Clone());
        return retVal == null ? StringHelper.EMPTY_STRING : retVal;
    }

    static String getOverallocatedText(Resource resource) {
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1) {
            return StringHelper.EMPTY_STRING;
        }
        return formatBoolean
                (resource.getTypedAttribute(NullableBool.class, Rsc.OVERALLOCATED.Clone()).getValue());
    }

    static String getOvertimeCostText(Resource resource) {
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1) {
            return StringHelper.EMPTY_STRING;
        }
        return formatRate
                (resource.getCostValue(Money.class, Rsc.OVERTIME_COST.Clone()).getValue(),
                        getCurrencySymbol(resource));
    }

    static String getOvertimeWorkText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY_STRING;
        }
        return formatResourceWork
                (resource.getTypedAttribute(Duration.class, Rsc.OVERTIME_WORK.Clone()).Clone(),
                        resource);
    }

    static String getCurrencyLabel(Resource resource) {
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1) {
            return StringHelper.EMPTY_STRING;
        }
        // The currency symbol is prefixed directly to the formatted overtime rate, with no
        // separator.
        return StringHelper.concat(new String[]{resource.getParentProject().get(Prj.CURRENCY_SYMBOL.Clone()),
                resource.formatOvertimeRate()});
    }

    static String getPeakUnitsText(Resource resource) {
        if (isPlaceholder(resource))
            return StringHelper.EMPTY_STRING;
        // Peak units are shown for every non-placeholder resource, regardless of type.
        return formatPercent(resource.getTypedAttribute(Double.class, Rsc.PEAK_UNITS.Clone()).doubleValue());
    }

    static String getPercentWorkCompleteText(Resource resource) {
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1)
            return StringHelper.EMPTY_STRING;
        // The integer percentage is widened to double only to share the percent formatter.
        return formatPercent((double)
                resource.getTypedAttribute(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone()).intValue());
    }

    static String getPhonetics(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY_STRING;
        }
        String retVal = resource.getStringValue(Rsc.PHONETICS.Clone());
        return retVal == null ? StringHelper.EMPTY_STRING : retVal;
    }

    static String getProjectName(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY_STRING;
        }
        // This is reached only for non-placeholders, so the parent project is known to be
        // non-null.
        return resource.getParentProject().get(Prj.NAME.Clone());
    }

    static String getRegularWorkText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY_STRING;
        }
        return formatResourceWork
                (resource.getTypedAttribute(Duration.class, Rsc.REGULAR_WORK.Clone()).Clone(), resource);
    }

    static String getRemainingCostText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY_STRING;
        }
        return formatRate
                (resource.getCostValue(Money.class, Rsc.REMAINING_COST.Clone()).getValue(),
                        getCurrencySymbol(resource));
    }

    static String getRemainingOvertimeCostText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY_STRING;
        }
        return formatRate
                (resource.getCostValue(Money.class, Rsc.REMAINING_OVERTIME_COST.Clone()).getValue(),
                        getCurrencySymbol(resource));
    }

    static String getRemainingOvertimeWorkText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY_STRING;
        }
        return formatResourceWork
                (resource.getTypedAttribute(Duration.class, Rsc.REMAINING_OVERTIME_WORK.Clone())
                        .Clone(), resource);
    }

    static String getRemainingWorkText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY_STRING;
        }
        return formatResourceWork
                (resource.getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone()).Clone(),
                        resource);
    }

    static String getFlagText(Resource resource) {
        // The text is always the formatted false value, whatever the resource holds.
        return formatBoolean(false);
    }

    static String getStartText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY_STRING;
        }
        return formatDecimalValue(
                resource.getDateValue(DateTicks.class, Rsc.START.Clone()).getTicks(),
                resource.getParentProject());
    }

    static String getStandardRateText(Resource resource) {
        // Type 2 shows no standard rate. Type 0 prints the raw money value, and any other type
        // uses the resource's own rate formatting.
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 2) {
            return StringHelper.EMPTY_STRING;
        }
        if (resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 0) {
            return StringHelper.concat(new String[]{resource.getParentProject().get(Prj.CURRENCY_SYMBOL.Clone()),
                    resource.formatStandardRate()});
        }
        return StringHelper.concat(new String[]{resource.getParentProject().get(Prj.CURRENCY_SYMBOL.Clone()),
                resource.getCostValue(Money.class,
                        Rsc.STANDARD_RATE.Clone()).toString()});
    }

    static String getScheduleVarianceText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY_STRING;
        }
        return formatRate
                (
                        com.aspose.tasks.private_.math.BitOps.toDecimal
                                (resource.getTypedAttribute(Double.class, Rsc.SV.Clone()), 14).getValue(),
                        getCurrencySymbol(resource));
    }

    static String getIdText(Resource resource) {
        // Unlike the other getters, this ignores the placeholder check and gates only on UID, so
        // UID 0 or a negative UID gives empty text. Digits follow the current culture.
        return resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue() > 0 ?
                IntParser.formatInt(resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue(),
                        com.aspose.tasks.private_.globalization.CultureInfo.current()) : StringHelper.EMPTY_STRING;
    }

    static String getWindowsUserAccount(Resource resource) {
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1) {
            return StringHelper.EMPTY_STRING;
        }
        String retVal = resource.getStringValue(Rsc.WINDOWS_USER_ACCOUNT.Clone());
        return retVal == null ? StringHelper.EMPTY_STRING : retVal;
    }

    /**
     * There is no placeholder check here. Baseline minus actual means a baseline of 100 and a cost
     * of 120 yields -20.
     */
    static String getCostVarianceText(Resource resource) {
        return formatRate(Money
                .subtract(resource.getBaselineCost(), resource.getCostValue(Money.class, Rsc.COST.Clone()))
                .getValue(), getCurrencySymbol(resource));
    }

    static String getWorkText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY_STRING;
        }
        return formatResourceWork
                (resource.getTypedAttribute(Duration.class, Rsc.WORK.Clone()).Clone(), resource);
    }

    static String getWorkVarianceText(Resource resource) {
        String workVarianceText;
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1) {
            workVarianceText = StringHelper.EMPTY_STRING;
        } else {
            // WORK_VARIANCE is read as thousandths of a second and divided by 1000 before
            // conversion, so 3,600,000 becomes 3600 seconds.
            workVarianceText =
                    resource.getParentProject().formatValue(TimeUnits.fromSeconds(resource.getTypedAttribute(Double.class, Rsc.WORK_VARIANCE.Clone()).doubleValue() / 1000.0D).asTimeUnit()).toString();
        }
        return workVarianceText;
    }

    static String getWorkgroupText(Resource resource) {
        return isPlaceholder(resource) ? StringHelper.EMPTY_STRING : EnumNames
                .valueName(WorkGroupType.class, resource.getTypedAttribute(Integer.class, Rsc.WORKGROUP.Clone()).intValue());
    }
}
