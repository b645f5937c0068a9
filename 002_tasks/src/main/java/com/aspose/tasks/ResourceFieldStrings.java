package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.EnumNames;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.numerics.BitOps;

/**
 * Text formatters for resource columns, looked up by field id. Most formatters return empty text
 * when isPlaceholder is true. The baseline formatters, formatGuid aside, skip that check.
 */
class ResourceFieldStrings extends ColumnTextFormatter<Resource> {
    /**
     * Field id to converter map. It is built once during class initialisation, and getConverter
     * reads it.
     */
    private static final Dictionary<Integer, ResourceToColumnTextConverter> converters = createConverters();

    // Used for every field id that has no registered converter.
    private static final ResourceToColumnTextConverter defaultConverter = new ResourceToColumnTextConverter() {
        @Override
        public String invoke(Resource resource) {
            return ResourceFieldStrings.emptyText(resource);
        }
    };

    static String formatEmailAddress(Resource resource) {
        // Only resources whose TYPE is 1 show an e-mail address. Every other type gets empty text,
        // as does a null stored value.
        if (!isPlaceholder(resource) && resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 1) {
            String s = resource.getStringValue(Rsc.E_MAIL_ADDRESS.Clone());
            if (s == null) {
                s = StringHelper.EMPTY;
            }
            return s;
        }
        return StringHelper.EMPTY;
    }

    static String formatAccrueAt(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        return EnumNames.nameOf(CostAccrualType.class, resource.getTypedAttribute(Integer.class, Rsc.ACCRUE_AT.Clone()).intValue());
    }

    static String formatActualCost(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        return formatRate(resource.getCostValue(Money.class, Rsc.ACTUAL_COST.Clone()).getAmount(), getCurrencySymbol(resource));
    }

    static String formatActualOvertimeCost(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        return formatRate(resource.getCostValue(Money.class, Rsc.ACTUAL_OVERTIME_COST.Clone()).getAmount(), getCurrencySymbol(resource));
    }

    static String formatActualOvertimeWork(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        return resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_OVERTIME_WORK.Clone()).toString();
    }

    static String formatActualOvertimeWorkProtected(Resource resource) {
        // Like the e-mail field, this is shown only for TYPE 1 resources.
        if (!isPlaceholder(resource) && resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 1) {
            return resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).toString();
        }
        return StringHelper.EMPTY;
    }

    static String formatActualWork(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        // Unlike actual overtime work, which uses Duration.toString, this goes through formatWork
        // with the resource.
        return formatWork(resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone()).Clone(), resource);
    }

    static String formatAcwp(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        // The stored double goes through BitOps.roundTo(..., 14), and the result's amount is
        // formatted like the Money-backed cost fields. BCWP, BCWS, cost variance and CV use the
        // same pattern.
        return formatRate(BitOps.roundTo(resource.getTypedAttribute(Double.class, Rsc.ACWP.Clone()), 14).getAmount(), getCurrencySymbol(resource));
    }

    /**
     * Registers one outline-text converter per id. Each converter formats with the id it was
     * registered under.
     */
    private static void registerConverters(Dictionary<Integer, ResourceToColumnTextConverter> dictionary, int... fieldIds) {
        for (int i : fieldIds) {
            // Holder so the anonymous converter captures this iteration's id.
            int[] current = {i};
            dictionary.addItem(current[0], new ResourceToColumnTextConverter() {
                @Override
                public String invoke(Resource rsc) {
                    return ResourceFieldStrings.formatOutlineText(rsc, current[0]);
                }
            });
        }
    }

    static String formatAvailableFrom(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        return formatDecimalValue(resource.getDateValue(DateTicks.class, Rsc.AVAILABLE_FROM.Clone()).toDateTime(), resource.getParentProject());
    }

    static String formatAvailableTo(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        return formatDecimalValue(resource.getDateValue(DateTicks.class, Rsc.AVAILABLE_TO.Clone()).toDateTime(), resource.getParentProject());
    }

    static String formatBaseCalendar(Resource resource) {
        // Needs a TYPE 1 resource with a calendar that has a base calendar. Any missing link gives
        // empty text instead of a null dereference.
        if (!isPlaceholder(resource) && resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 1 && resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()) != null && resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()).getBaseCalendar() != null) {
            String name = resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()).getBaseCalendar().getName();
            if (name == null) {
                name = StringHelper.EMPTY;
            }
            return name;
        }
        return StringHelper.EMPTY;
    }

    /**
     * Baseline numbers 0 to 10 are covered. The ...Cost and ...Work variants respect the IS_BUDGET
     * flag. The ...CostValue and ...WorkValue variants always read the baseline.
     */
    static String formatBaseline10Cost(Resource resource) {
        return baselineCost(resource, 10);
    }

    static String formatBaseline10Work(Resource resource) {
        return baselineWork(resource, 10);
    }

    static String formatBaseline10CostValue(Resource resource) {
        return baselineCostValue(resource, 10);
    }

    static String formatBaseline10WorkValue(Resource resource) {
        return baselineWorkValue(resource, 10);
    }

    static String formatBaseline1Cost(Resource resource) {
        return baselineCost(resource, 1);
    }

    static String formatBaseline1Work(Resource resource) {
        return baselineWork(resource, 1);
    }

    static String formatBaseline1CostValue(Resource resource) {
        return baselineCostValue(resource, 1);
    }

    static String formatBaseline1WorkValue(Resource resource) {
        return baselineWorkValue(resource, 1);
    }

    static String formatBaseline2Cost(Resource resource) {
        return baselineCost(resource, 2);
    }

    static String formatBaseline2Work(Resource resource) {
        return baselineWork(resource, 2);
    }

    static String formatBaseline2CostValue(Resource resource) {
        return baselineCostValue(resource, 2);
    }

    static String formatBaseline2WorkValue(Resource resource) {
        return baselineWorkValue(resource, 2);
    }

    static String formatBaseline3Cost(Resource resource) {
        return baselineCost(resource, 3);
    }

    static String formatBaseline3Work(Resource resource) {
        return baselineWork(resource, 3);
    }

    static String formatBaseline3CostValue(Resource resource) {
        return baselineCostValue(resource, 3);
    }

    static String formatBaseline3WorkValue(Resource resource) {
        return baselineWorkValue(resource, 3);
    }

    static String formatBaseline4Cost(Resource resource) {
        return baselineCost(resource, 4);
    }

    static String formatBaseline4Work(Resource resource) {
        return baselineWork(resource, 4);
    }

    static String formatBaseline4CostValue(Resource resource) {
        return baselineCostValue(resource, 4);
    }

    static String formatBaseline4WorkValue(Resource resource) {
        return baselineWorkValue(resource, 4);
    }

    static String formatBaseline5Cost(Resource resource) {
        return baselineCost(resource, 5);
    }

    static String formatBaseline5Work(Resource resource) {
        return baselineWork(resource, 5);
    }

    static String formatBaseline5CostValue(Resource resource) {
        return baselineCostValue(resource, 5);
    }

    static String formatBaseline5WorkValue(Resource resource) {
        return baselineWorkValue(resource, 5);
    }

    static String formatBaseline6Cost(Resource resource) {
        return baselineCost(resource, 6);
    }

    static String formatBaseline6Work(Resource resource) {
        return baselineWork(resource, 6);
    }

    static String formatBaseline6CostValue(Resource resource) {
        return baselineCostValue(resource, 6);
    }

    static String formatBaseline6WorkValue(Resource resource) {
        return baselineWorkValue(resource, 6);
    }

    static String formatBaseline7Cost(Resource resource) {
        return baselineCost(resource, 7);
    }

    static String formatBaseline7Work(Resource resource) {
        return baselineWork(resource, 7);
    }

    static String formatBaseline7CostValue(Resource resource) {
        return baselineCostValue(resource, 7);
    }

    static String formatBaseline7WorkValue(Resource resource) {
        return baselineWorkValue(resource, 7);
    }

    static String formatBaseline8Cost(Resource resource) {
        return baselineCost(resource, 8);
    }

    static String formatBaseline8Work(Resource resource) {
        return baselineWork(resource, 8);
    }

    static String formatBaseline8CostValue(Resource resource) {
        return baselineCostValue(resource, 8);
    }

    static String formatBaseline8WorkValue(Resource resource) {
        return baselineWorkValue(resource, 8);
    }

    static String formatBaseline9Cost(Resource resource) {
        return baselineCost(resource, 9);
    }

    static String formatBaseline9Work(Resource resource) {
        return baselineWork(resource, 9);
    }

    static String formatBaseline9CostValue(Resource resource) {
        return baselineCostValue(resource, 9);
    }

    static String formatBaseline9WorkValue(Resource resource) {
        return baselineWorkValue(resource, 9);
    }

    static String formatBaseline0Cost(Resource resource) {
        return baselineCost(resource, 0);
    }

    static String formatBaseline0Work(Resource resource) {
        return baselineWork(resource, 0);
    }

    static String formatBaseline0CostValue(Resource resource) {
        return baselineCostValue(resource, 0);
    }

    static String formatBaseline0WorkValue(Resource resource) {
        return baselineWorkValue(resource, 0);
    }

    static String formatBcwp(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        return formatRate(BitOps.roundTo(resource.getTypedAttribute(Double.class, Rsc.BCWP.Clone()), 14).getAmount(), getCurrencySymbol(resource));
    }

    static String formatBcws(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        return formatRate(BitOps.roundTo(resource.getTypedAttribute(Double.class, Rsc.BCWS.Clone()), 14).getAmount(), getCurrencySymbol(resource));
    }

    static String formatBookingType(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        // The stored integer is mapped to its BookingType enum name.
        return EnumNames.nameOf(BookingType.class, resource.getTypedAttribute(Integer.class, Rsc.BOOKING_TYPE.Clone()).intValue());
    }

    static String formatIsBudget(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        return formatBoolean(resource.getTypedAttribute(NullableBool.class, Rsc.IS_BUDGET.Clone()).getValue());
    }

    static String formatBudgetCost(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        return formatRate(resource.getCostValue(Money.class, Rsc.BUDGET_COST.Clone()).getAmount(), getCurrencySymbol(resource));
    }

    static String formatBudgetWork(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        return resource.getTypedAttribute(Duration.class, Rsc.BUDGET_WORK.Clone()).toString();
    }

    static String formatCanLevel(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        return formatBoolean(resource.getTypedAttribute(NullableBool.class, Rsc.CAN_LEVEL.Clone()).getValue());
    }

    static String formatCode(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        String s = resource.getStringValue(Rsc.CODE.Clone());
        if (s == null) {
            s = StringHelper.EMPTY;
        }
        return s;
    }

    static String formatCost(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        return formatRate(resource.getCostValue(Money.class, Rsc.COST.Clone()).getAmount(), getCurrencySymbol(resource));
    }

    static String formatCostCenter(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        String s = resource.getStringValue(Rsc.COST_CENTER.Clone());
        if (s == null) {
            s = StringHelper.EMPTY;
        }
        return s;
    }

    static String formatCostPerUse(Resource resource) {
        // Hidden for resources of TYPE 2. All other non-placeholder types show it.
        if (!isPlaceholder(resource) && resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 2) {
            return formatRate(resource.getCostValue(Money.class, Rsc.COST_PER_USE.Clone()).getAmount(), getCurrencySymbol(resource));
        }
        return StringHelper.EMPTY;
    }

    static String formatCostVariance(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        return formatRate(BitOps.roundTo(resource.getTypedAttribute(Double.class, Rsc.COST_VARIANCE.Clone()), 14).getAmount(), getCurrencySymbol(resource));
    }

    static String formatCv(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        return formatRate(BitOps.roundTo(resource.getTypedAttribute(Double.class, Rsc.CV.Clone()), 14).getAmount(), getCurrencySymbol(resource));
    }

    /**
     * The resource is ignored. The result is empty for any input, including placeholders.
     */
    static String emptyText(Resource resource) {
        return StringHelper.EMPTY;
    }

    static String formatIsEnterprise(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        return formatBoolean(resource.getTypedAttribute(NullableBool.class, Rsc.IS_ENTERPRISE.Clone()).getValue());
    }

    static String formatFinish(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        return formatDecimalValue(resource.getDateValue(DateTicks.class, Rsc.FINISH.Clone()).toDateTime(), resource.getParentProject());
    }

    static String formatIsGeneric(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        return formatBoolean(resource.getTypedAttribute(NullableBool.class, Rsc.IS_GENERIC.Clone()).getValue());
    }

    /**
     * When there is no baseline with this number, a new default Baseline is returned. Callers can
     * then read cost and work without a null check and get that default's values.
     */
    private static Baseline getBaseline(Resource resource, int i) {
        Baseline baseline = resource.getBaselines().getByNumber(i);
        return baseline == null ? new Baseline() : baseline;
    }

    private static String baselineCost(Resource resource, int i) {
        // A resource that is not a budget resource shows a zero cost, whatever its baseline holds.
        // Only budget resources show the baseline cost.
        if (!resource.getTypedAttribute(NullableBool.class, Rsc.IS_BUDGET.Clone()).getValue()) {
            // Zero is formatted with the project's currency symbol, so the column still looks like
            // a cost.
            return formatRate(BitOps.roundTo(0, 9).getAmount(), getCurrencySymbol(resource));
        }
        return formatRate(getBaseline(resource, i).getCostAmount().getAmount(), getCurrencySymbol(resource));
    }

    private static String baselineWork(Resource resource, int i) {
        if (!resource.getTypedAttribute(NullableBool.class, Rsc.IS_BUDGET.Clone()).getValue()) {
            // A resource that is not a budget resource shows a zero duration built through the
            // parent project. Unlike getCurrencySymbol, this path dereferences the parent project,
            // so a parent project is required here.
            return resource.getParentProject().toDuration(TimeUnits.ZERO.toTimeSpan()).toString();
        }
        return getBaseline(resource, i).getWork().toString();
    }

    /**
     * No IS_BUDGET check here. The baseline's own cost is always shown.
     */
    private static String baselineCostValue(Resource resource, int i) {
        return formatRate(getBaseline(resource, i).getCostAmount().getAmount(), getCurrencySymbol(resource));
    }

    private static String baselineWorkValue(Resource resource, int i) {
        return getBaseline(resource, i).getWork().toString();
    }

    /**
     * Ids with no registered converter get defaultConverter, so they produce empty text.
     */
    public static ResourceToColumnTextConverter getConverter(int i) {
        return !converters.containsKey(Integer.valueOf(i)) ? defaultConverter : converters.get_Item(Integer.valueOf(i));
    }

    private static String getCurrencySymbol(Resource resource) {
        // With no parent project, amounts are formatted without a currency symbol.
        return resource.getParentProject() == null ? StringHelper.EMPTY : resource.getParentProject().currencySymbol();
    }

    private static String formatOutlineText(Resource resource, int i) {
        // The field id picks which outline code value is formatted.
        return formatFieldValue(resource, resource.getOutlineCode(), i);
    }

    static String formatType(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        return EnumNames.nameOf(ResourceType.class, resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue());
    }

    static String formatGroup(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        String s = resource.getStringValue(Rsc.GROUP.Clone());
        if (s == null) {
            s = StringHelper.EMPTY;
        }
        return s;
    }

    static String formatGuid(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        // Unlike the other string fields, the stored value is returned as is, so null is not
        // turned into empty text.
        return resource.getStringValue(Rsc.GUID.Clone());
    }

    static String formatHyperlink(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        String s = resource.getStringValue(Rsc.HYPERLINK.Clone());
        if (s == null) {
            s = StringHelper.EMPTY;
        }
        return s;
    }

    static String formatHyperlinkAddress(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        String s = resource.getStringValue(Rsc.HYPERLINK_ADDRESS.Clone());
        if (s == null) {
            s = StringHelper.EMPTY;
        }
        return s;
    }

    static String formatHyperlinkSubAddress(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        String s = resource.getStringValue(Rsc.HYPERLINK_SUB_ADDRESS.Clone());
        if (s == null) {
            s = StringHelper.EMPTY;
        }
        return s;
    }

    static String formatUid(Resource resource) {
        // The gate tests UID, but the text shown is the ID. A UID of zero or less gives empty
        // text.
        if (!isPlaceholder(resource) && resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue() > 0) {
            return formatInteger(resource.getTypedAttribute(Integer.class, Rsc.ID.Clone()).intValue());
        }
        return StringHelper.EMPTY;
    }

    static String formatInactive(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringHelper.EMPTY;
        }
        return formatBoolean(resource.getTypedAttribute(NullableBool.class, Rsc.INACTIVE.Clone()).getValue());
    }
}
