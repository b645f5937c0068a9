package com.aspose.tasks;

import com.aspose.tasks.private_.calendar.CharsetProvider;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.numbers.TypeUtil;
import com.aspose.tasks.private_.system.CostValue;
import com.aspose.tasks.private_.system.DateTimeValue;
import com.aspose.tasks.private_.system.EnumLookup;
import com.aspose.tasks.private_.system.IntParser;
import com.aspose.tasks.private_.system.StringUtil;
import com.aspose.tasks.private_.system.ValueAccumulator;

/**
 * Maps Resource fields to column text; each formatter returns an empty string rather than null for
 * resources it does not apply to.
 */
class ResourceColumnFormatter extends FieldValueFormatter<Resource> {
    /**
     * Built once when the class is initialised and shared by all callers.
     */
    private static final ItemMap<Integer, ResourceToColumnTextConverter> converters = buildConverters();

    static String initials(Resource resource) {
        if (isInvalid(resource)) {
            return StringUtil.EMPTY;
        }
        String fieldValue = resource.get(String.class, Rsc.INITIALS.Clone());
        // A missing value is shown as an empty string, not as null.
        return fieldValue != null ? fieldValue : StringUtil.EMPTY;
    }

    // A resource marked null, with uid 0 or without a parent project has no column text.
    private static boolean isInvalid(Resource resource) {
        // Order matters: the uid and parent checks run only for resources not marked null, and
        // every other check here assumes a parent project exists.
        return resource.get(NullableBool.class, Rsc.IS_NULL.Clone()).getValue()
                || resource.get(Integer.class, Rsc.UID.Clone()) == 0
                || resource.getParentProject() == null;
    }

    static String materialLabel(Resource resource) {
        // Unlike most columns here, the material label is blanked for type 1 resources and shown
        // for all others.
        if (isInvalid(resource) || resource.get(Integer.class, Rsc.TYPE.Clone()) == 1) {
            return StringUtil.EMPTY;
        }
        String fieldValue = resource.get(String.class, Rsc.MATERIAL_LABEL.Clone());
        return fieldValue != null ? fieldValue : StringUtil.EMPTY;
    }

    static String maxUnitsPercent(Resource resource) {
        // The stored max units is multiplied by 100 before formatting, so 0.5 is shown as 50; the
        // result is passed to TypeUtil.round with 14.
        if (isInvalid(resource) || resource.get(Integer.class, Rsc.TYPE.Clone()) != 1) {
            return StringUtil.EMPTY;
        }
        return StringUtil.format(StringHelper.decode(new byte[]{0, -73, -28, 44}),
                        new Object[]{TypeUtil.round(resource.get(Double.class, Rsc.MAX_UNITS.Clone()) * 100.0d, 14)});
    }

    /**
     * No validity check: the name is returned even for a resource marked null or without a parent
     * project.
     */
    static String name(Resource resource) {
        String fieldValue = resource.get(String.class, Rsc.NAME.Clone());
        return fieldValue != null ? fieldValue : StringUtil.EMPTY;
    }

    static String notes(Resource resource) {
        if (isInvalid(resource)) {
            return StringUtil.EMPTY;
        }
        String fieldValue = resource.get(String.class, Rsc.NOTES_TEXT.Clone());
        return fieldValue != null ? fieldValue : StringUtil.EMPTY;
    }

    static String overallocated(Resource resource) {
        if (isInvalid(resource) || resource.get(Integer.class, Rsc.TYPE.Clone()) != 1) {
            return StringUtil.EMPTY;
        }
        return formatBoolean(resource.get(NullableBool.class, Rsc.OVERALLOCATED.Clone()).getValue());
    }

    static String overtimeCost(Resource resource) {
        if (isInvalid(resource) || resource.get(Integer.class, Rsc.TYPE.Clone()) != 1) {
            return StringUtil.EMPTY;
        }
        return formatWithPattern(resource.getValue(CostValue.class, Rsc.OVERTIME_COST.Clone()).toDecimalValue(), getProjectName(resource));
    }

    static String overtimeWork(Resource resource) {
        return !isInvalid(resource)
                ? formatResourceWork(resource.get(Duration.class, Rsc.OVERTIME_WORK.Clone()).Clone(), resource)
                : StringUtil.EMPTY;
    }

    static String currencyRate(Resource resource) {
        if (isInvalid(resource) || resource.get(Integer.class, Rsc.TYPE.Clone()) != 1) {
            return StringUtil.EMPTY;
        }
        // Joins the currency symbol with the resource's currency code, with no separator between
        // them.
        return StringUtil.concat(new String[]{resource.getParentProject().get(Prj.CURRENCY_SYMBOL.Clone()),
                resource.getCurrencyCode()});
    }

    static String peakUnits(Resource resource) {
        return !isInvalid(resource) ? formatPercent(resource.get(Double.class, Rsc.PEAK_UNITS.Clone()).doubleValue()) : StringUtil.EMPTY;
    }

    static String percentComplete(Resource resource) {
        if (isInvalid(resource) || resource.get(Integer.class, Rsc.TYPE.Clone()) != 1) {
            return StringUtil.EMPTY;
        }
        return formatPercent(resource.get(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone()).doubleValue());
    }

    static String phonetics(Resource resource) {
        if (isInvalid(resource)) {
            return StringUtil.EMPTY;
        }
        String fieldValue = resource.get(String.class, Rsc.PHONETICS.Clone());
        return fieldValue != null ? fieldValue : StringUtil.EMPTY;
    }

    static String projectName(Resource resource) {
        if (isInvalid(resource)) {
            return StringUtil.EMPTY;
        }
        return resource.getParentProject().get(Prj.NAME.Clone());
    }

    static String regularWork(Resource resource) {
        return !isInvalid(resource)
                ? formatResourceWork(resource.get(Duration.class, Rsc.REGULAR_WORK.Clone()).Clone(), resource)
                : StringUtil.EMPTY;
    }

    static String remainingCost(Resource resource) {
        return !isInvalid(resource)
                ? formatWithPattern(resource.getValue(CostValue.class, Rsc.REMAINING_COST.Clone()).toDecimalValue(), getProjectName(resource))
                : StringUtil.EMPTY;
    }

    static String remainingOvertimeCost(Resource resource) {
        return !isInvalid(resource)
                ? formatWithPattern(resource.getValue(CostValue.class, Rsc.REMAINING_OVERTIME_COST.Clone()).toDecimalValue(), getProjectName(resource))
                : StringUtil.EMPTY;
    }

    static String remainingOvertimeWork(Resource resource) {
        return !isInvalid(resource)
                ? formatResourceWork(resource.get(Duration.class, Rsc.REMAINING_OVERTIME_WORK.Clone()).Clone(), resource)
                : StringUtil.EMPTY;
    }

    static String remainingWork(Resource resource) {
        return !isInvalid(resource)
                ? formatResourceWork(resource.get(Duration.class, Rsc.REMAINING_WORK.Clone()).Clone(), resource)
                : StringUtil.EMPTY;
    }

    /**
     * Ignores the resource and always formats false.
     */
    static String blankFlag(Resource resource) {
        return formatBoolean(false);
    }

    static String start(Resource resource) {
        if (isInvalid(resource)) {
            return StringUtil.EMPTY;
        }
        return formatDate(resource.getDateValue(DateTimeValue.class, Rsc.START.Clone()).getValue(), resource.getParentProject());
    }

    static String standardRate(Resource resource) {
        // Type 2 resources have no standard rate. Type 0 shows the stored STANDARD_RATE value, and
        // any other type uses the rate text; both are prefixed with the project's currency symbol.
        if (isInvalid(resource) || resource.get(Integer.class, Rsc.TYPE.Clone()) == 2) {
            return StringUtil.EMPTY;
        }
        if (resource.get(Integer.class, Rsc.TYPE.Clone()) != 0) {
            return StringUtil.concat(new String[]{resource.getParentProject().get(Prj.CURRENCY_SYMBOL.Clone()),
                    resource.getRateText()});
        } else {
            return StringUtil.concat(new String[]{resource.getParentProject().get(Prj.CURRENCY_SYMBOL.Clone()),
                    resource.getValue(CostValue.class, Rsc.STANDARD_RATE.Clone()).toString()});
        }
    }

    static String scheduleVariance(Resource resource) {
        // The schedule variance double is scaled with 14 before it is converted to a decimal and
        // formatted.
        return !isInvalid(resource) ? formatWithPattern(TypeUtil.scale(resource.get(Double.class, Rsc.SV.Clone()), 14).toDecimalValue(), getProjectName(resource)) : StringUtil.EMPTY;
    }

    /**
     * Skips the validity check and blanks only when the uid is zero or negative, so a null-marked
     * resource with a positive uid still shows it.
     */
    static String uniqueId(Resource resource) {
        return resource.get(Integer.class, Rsc.UID.Clone()) > 0
                ? IntParser.format(resource.get(Integer.class, Rsc.UID.Clone()), CharsetProvider.getDefault())
                : StringUtil.EMPTY;
    }

    static String windowsUserAccount(Resource resource) {
        if (isInvalid(resource) || resource.get(Integer.class, Rsc.TYPE.Clone()) != 1) {
            return StringUtil.EMPTY;
        }
        String fieldValue = resource.get(String.class, Rsc.WINDOWS_USER_ACCOUNT.Clone());
        return fieldValue != null ? fieldValue : StringUtil.EMPTY;
    }

    /**
     * No validity check here, unlike the other cost columns. The flag value is added to the stored
     * cost before formatting.
     */
    static String totalCost(Resource resource) {
        return formatWithPattern(CostValue.add(resource.getFlag(), resource.getValue(CostValue.class, Rsc.COST.Clone())).toDecimalValue(), getProjectName(resource));
    }

    static String work(Resource resource) {
        return !isInvalid(resource) ? formatResourceWork(resource.get(Duration.class, Rsc.WORK.Clone()).Clone(), resource) : StringUtil.EMPTY;
    }

    static String workVariance(Resource resource) {
        if (isInvalid(resource) || resource.get(Integer.class, Rsc.TYPE.Clone()) != 1) {
            return StringUtil.EMPTY;
        }
        // Work variance is divided by 1000 before the project formats it as time, so 480000
        // becomes 480.
        return resource.getParentProject().formatAsTime(ValueAccumulator.of(resource.get(Double.class, Rsc.WORK_VARIANCE.Clone()) / 1000.0d).getValue()).toString();
    }

    static String workGroup(Resource resource) {
        return !isInvalid(resource)
                ? EnumLookup.fromValue(WorkGroupType.class,
                resource.get(Integer.class, Rsc.WORKGROUP.Clone()))
                : StringUtil.EMPTY;
    }
}
