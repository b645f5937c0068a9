package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.Exceptions.IntParser;

/**
 * Text formatters for resource columns, looked up by field id. Most formatters return empty text
 * when isPlaceholder is true. The baseline formatters, formatGuid aside, skip that check.
 */
class ResourceFieldStrings extends ValueFormatter3<Resource> {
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
                s = StringUtil.EMPTY;
            }
            return s;
        }
        return StringUtil.EMPTY;
    }

    static String formatAccrueAt(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return EnumHelper.getName(CostAccrualType.class, resource.getTypedAttribute(Integer.class, Rsc.ACCRUE_AT.Clone()).intValue());
    }

    static String formatActualCost(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatRate(resource.getCostValue(CostValue.class, Rsc.ACTUAL_COST.Clone()).copy(), getCurrencySymbol(resource));
    }

    static String formatActualOvertimeCost(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatRate(resource.getCostValue(CostValue.class, Rsc.ACTUAL_OVERTIME_COST.Clone()).copy(), getCurrencySymbol(resource));
    }

    static String formatActualOvertimeWork(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_OVERTIME_WORK.Clone()).toString();
    }

    static String formatActualOvertimeWorkProtected(Resource resource) {
        // Like the e-mail field, this is shown only for TYPE 1 resources.
        if (!isPlaceholder(resource) && resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 1) {
            return resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).toString();
        }
        return StringUtil.EMPTY;
    }

    static String formatActualWork(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        // Unlike actual overtime work, which uses Duration.toString, this goes through formatResourceWork
        // with the resource.
        return formatResourceWork(resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone()).Clone(), resource);
    }

    static String formatAcwp(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        // The stored double goes through TypeUtil.toDecimal(..., 14), and the result's amount is
        // formatted like the Money-backed cost fields. BCWP, BCWS, cost variance and CV use the
        // same pattern.
        return formatRate(TypeUtil.toDecimal(resource.getTypedAttribute(Double.class, Rsc.ACWP.Clone()), 14).copy(), getCurrencySymbol(resource));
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
            return StringUtil.EMPTY;
        }
        return formatDecimalValue(resource.getDateValue(DateTimeValue.class, Rsc.AVAILABLE_FROM.Clone()).copy(), resource.getParentProject());
    }

    static String formatAvailableTo(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatDecimalValue(resource.getDateValue(DateTimeValue.class, Rsc.AVAILABLE_TO.Clone()).copy(), resource.getParentProject());
    }

    static String formatBaseCalendar(Resource resource) {
        // Needs a TYPE 1 resource with a calendar that has a base calendar. Any missing link gives
        // empty text instead of a null dereference.
        if (!isPlaceholder(resource) && resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 1 && resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()) != null && resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()).getBaseCalendar() != null) {
            String name = resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()).getBaseCalendar().getName();
            if (name == null) {
                name = StringUtil.EMPTY;
            }
            return name;
        }
        return StringUtil.EMPTY;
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
            return StringUtil.EMPTY;
        }
        return formatRate(TypeUtil.toDecimal(resource.getTypedAttribute(Double.class, Rsc.BCWP.Clone()), 14).copy(), getCurrencySymbol(resource));
    }

    static String formatBcws(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatRate(TypeUtil.toDecimal(resource.getTypedAttribute(Double.class, Rsc.BCWS.Clone()), 14).copy(), getCurrencySymbol(resource));
    }

    static String formatBookingType(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        // The stored integer is mapped to its BookingType enum name.
        return EnumHelper.getName(BookingType.class, resource.getTypedAttribute(Integer.class, Rsc.BOOKING_TYPE.Clone()).intValue());
    }

    static String formatIsBudget(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatBoolean(resource.getTypedAttribute(NullableBool.class, Rsc.IS_BUDGET.Clone()).getValue());
    }

    static String formatBudgetCost(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatRate(resource.getCostValue(CostValue.class, Rsc.BUDGET_COST.Clone()).copy(), getCurrencySymbol(resource));
    }

    static String formatBudgetWork(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return resource.getTypedAttribute(Duration.class, Rsc.BUDGET_WORK.Clone()).toString();
    }

    static String formatCanLevel(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatBoolean(resource.getTypedAttribute(NullableBool.class, Rsc.CAN_LEVEL.Clone()).getValue());
    }

    static String formatCode(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        String s = resource.getStringValue(Rsc.CODE.Clone());
        if (s == null) {
            s = StringUtil.EMPTY;
        }
        return s;
    }

    static String formatCost(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatRate(resource.getCostValue(CostValue.class, Rsc.COST.Clone()).copy(), getCurrencySymbol(resource));
    }

    static String formatCostCenter(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        String s = resource.getStringValue(Rsc.COST_CENTER.Clone());
        if (s == null) {
            s = StringUtil.EMPTY;
        }
        return s;
    }

    static String formatCostPerUse(Resource resource) {
        // Hidden for resources of TYPE 2. All other non-placeholder types show it.
        if (!isPlaceholder(resource) && resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 2) {
            return formatRate(resource.getCostValue(CostValue.class, Rsc.COST_PER_USE.Clone()).copy(), getCurrencySymbol(resource));
        }
        return StringUtil.EMPTY;
    }

    static String formatCostVariance(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatRate(TypeUtil.toDecimal(resource.getTypedAttribute(Double.class, Rsc.COST_VARIANCE.Clone()), 14).copy(), getCurrencySymbol(resource));
    }

    static String formatCv(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatRate(TypeUtil.toDecimal(resource.getTypedAttribute(Double.class, Rsc.CV.Clone()), 14).copy(), getCurrencySymbol(resource));
    }

    /**
     * The resource is ignored. The result is empty for any input, including placeholders.
     */
    static String emptyText(Resource resource) {
        return StringUtil.EMPTY;
    }

    static String formatIsEnterprise(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatBoolean(resource.getTypedAttribute(NullableBool.class, Rsc.IS_ENTERPRISE.Clone()).getValue());
    }

    static String formatFinish(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatDecimalValue(resource.getDateValue(DateTimeValue.class, Rsc.FINISH.Clone()).copy(), resource.getParentProject());
    }

    static String formatIsGeneric(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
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
            return formatRate(TypeUtil.toDecimal(0, 9).copy(), getCurrencySymbol(resource));
        }
        return formatRate(getBaseline(resource, i).copyCostValue().copy(), getCurrencySymbol(resource));
    }

    private static String baselineWork(Resource resource, int i) {
        if (!resource.getTypedAttribute(NullableBool.class, Rsc.IS_BUDGET.Clone()).getValue()) {
            // A resource that is not a budget resource shows a zero duration built through the
            // parent project. Unlike getCurrencySymbol, this path dereferences the parent project,
            // so a parent project is required here.
            return resource.getParentProject().toProjectDuration(ValueAccumulator.ZERO.copy()).toString();
        }
        return getBaseline(resource, i).getWork().toString();
    }

    /**
     * No IS_BUDGET check here. The baseline's own cost is always shown.
     */
    private static String baselineCostValue(Resource resource, int i) {
        return formatRate(getBaseline(resource, i).copyCostValue().copy(), getCurrencySymbol(resource));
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
        return resource.getParentProject() == null ? StringUtil.EMPTY : resource.getParentProject().getCurrencyPattern();
    }

    private static String formatOutlineText(Resource resource, int i) {
        // The field id picks which outline code value is formatted.
        return formatFieldValue(resource, resource.getOutlineCode(), i);
    }

    static String formatType(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return EnumHelper.getName(ResourceType.class, resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue());
    }

    static String formatGroup(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        String s = resource.getStringValue(Rsc.GROUP.Clone());
        if (s == null) {
            s = StringUtil.EMPTY;
        }
        return s;
    }

    static String formatGuid(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        // Unlike the other string fields, the stored value is returned as is, so null is not
        // turned into empty text.
        return resource.getStringValue(Rsc.GUID.Clone());
    }

    static String formatHyperlink(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        String s = resource.getStringValue(Rsc.HYPERLINK.Clone());
        if (s == null) {
            s = StringUtil.EMPTY;
        }
        return s;
    }

    static String formatHyperlinkAddress(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        String s = resource.getStringValue(Rsc.HYPERLINK_ADDRESS.Clone());
        if (s == null) {
            s = StringUtil.EMPTY;
        }
        return s;
    }

    static String formatHyperlinkSubAddress(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        String s = resource.getStringValue(Rsc.HYPERLINK_SUB_ADDRESS.Clone());
        if (s == null) {
            s = StringUtil.EMPTY;
        }
        return s;
    }

    static String formatUid(Resource resource) {
        // The gate tests UID, but the text shown is the ID. A UID of zero or less gives empty
        // text.
        if (!isPlaceholder(resource) && resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue() > 0) {
            return formatInteger(resource.getTypedAttribute(Integer.class, Rsc.ID.Clone()).intValue());
        }
        return StringUtil.EMPTY;
    }

    static String formatInactive(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatBoolean(resource.getTypedAttribute(NullableBool.class, Rsc.INACTIVE.Clone()).getValue());
    }


    static String getInitials(Resource resource) {
        String result;
        if (isPlaceholder(resource)) {
            result = StringUtil.EMPTY;
        } else {
            result = resource.getStringValue(Rsc.INITIALS.Clone());
            if (result == null) {
                result = StringUtil.EMPTY;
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
            return StringUtil.EMPTY;
        }
        String retVal = resource.getStringValue(Rsc.MATERIAL_LABEL.Clone());
        return retVal == null ? StringUtil.EMPTY : retVal;
    }

    static String getMaxUnitsText(Resource resource) {
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1) {
            return StringUtil.EMPTY;
        }
        // MAX_UNITS is held as a fraction and scaled to a whole percentage, so 0.5 formats as 50
        // and 1.0 as 100.
        return StringUtil.format(StringDecoder.decode(new byte[]{-62, -23, -69, -38}),
                new Object[]{Integer.valueOf(TypeUtil.toInt(Double.valueOf(resource.getTypedAttribute(Double.class,
                        Rsc.MAX_UNITS.Clone()).doubleValue() * 100.0D), 14))});
    }

    /**
     * There is no placeholder check, so a placeholder still shows its stored name.
     */
    static String getName3(Resource resource) {
        String retVal = resource.getStringValue(Rsc.NAME.Clone());
        return retVal == null ? StringUtil.EMPTY : retVal;
    }

    static String getNotes(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        String retVal = resource.getStringValue(Rsc.NOTES_TEXT.Clone());
        return retVal == null ? StringUtil.EMPTY : retVal;
    }

    static String getOverallocatedText(Resource resource) {
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1) {
            return StringUtil.EMPTY;
        }
        return formatBoolean
                (resource.getTypedAttribute(NullableBool.class, Rsc.OVERALLOCATED.Clone()).getValue());
    }

    static String getOvertimeCostText(Resource resource) {
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1) {
            return StringUtil.EMPTY;
        }
        return formatRate
                (resource.getCostValue(CostValue.class, Rsc.OVERTIME_COST.Clone()).copy(),
                        getCurrencySymbol(resource));
    }

    static String getOvertimeWorkText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatResourceWork
                (resource.getTypedAttribute(Duration.class, Rsc.OVERTIME_WORK.Clone()).Clone(),
                        resource);
    }

    static String getCurrencyLabel(Resource resource) {
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1) {
            return StringUtil.EMPTY;
        }
        // The currency symbol is prefixed directly to the formatted overtime rate, with no
        // separator.
        return StringUtil.concat(new String[]{resource.getParentProject().get(Prj.CURRENCY_SYMBOL.Clone()),
                resource.formatOvertimeRate()});
    }

    static String getPeakUnitsText(Resource resource) {
        if (isPlaceholder(resource))
            return StringUtil.EMPTY;
        // Peak units are shown for every non-placeholder resource, regardless of type.
        return formatPercent(resource.getTypedAttribute(Double.class, Rsc.PEAK_UNITS.Clone()).doubleValue());
    }

    static String getPercentWorkCompleteText(Resource resource) {
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1)
            return StringUtil.EMPTY;
        // The integer percentage is widened to double only to share the percent formatter.
        return formatPercent((double)
                resource.getTypedAttribute(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone()).intValue());
    }

    static String getPhonetics(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        String retVal = resource.getStringValue(Rsc.PHONETICS.Clone());
        return retVal == null ? StringUtil.EMPTY : retVal;
    }

    static String getProjectName(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        // This is reached only for non-placeholders, so the parent project is known to be
        // non-null.
        return resource.getParentProject().get(Prj.NAME.Clone());
    }

    static String getRegularWorkText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatResourceWork
                (resource.getTypedAttribute(Duration.class, Rsc.REGULAR_WORK.Clone()).Clone(), resource);
    }

    static String getRemainingCostText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatRate
                (resource.getCostValue(CostValue.class, Rsc.REMAINING_COST.Clone()).copy(),
                        getCurrencySymbol(resource));
    }

    static String getRemainingOvertimeCostText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatRate
                (resource.getCostValue(CostValue.class, Rsc.REMAINING_OVERTIME_COST.Clone()).copy(),
                        getCurrencySymbol(resource));
    }

    static String getRemainingOvertimeWorkText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatResourceWork
                (resource.getTypedAttribute(Duration.class, Rsc.REMAINING_OVERTIME_WORK.Clone())
                        .Clone(), resource);
    }

    static String getRemainingWorkText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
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
            return StringUtil.EMPTY;
        }
        return formatDecimalValue(
                resource.getDateValue(DateTimeValue.class, Rsc.START.Clone()).copy(),
                resource.getParentProject());
    }

    static String getStandardRateText(Resource resource) {
        // Type 2 shows no standard rate. Type 0 prints the raw money value, and any other type
        // uses the resource's own rate formatting.
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 2) {
            return StringUtil.EMPTY;
        }
        if (resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 0) {
            return StringUtil.concat(new String[]{resource.getParentProject().get(Prj.CURRENCY_SYMBOL.Clone()),
                    resource.formatStandardRate()});
        }
        return StringUtil.concat(new String[]{resource.getParentProject().get(Prj.CURRENCY_SYMBOL.Clone()),
                resource.getCostValue(CostValue.class,
                        Rsc.STANDARD_RATE.Clone()).toString()});
    }

    static String getScheduleVarianceText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatRate
                (
                        TypeUtil.toDecimal
                                (resource.getTypedAttribute(Double.class, Rsc.SV.Clone()), 14).copy(),
                        getCurrencySymbol(resource));
    }

    static String getIdText(Resource resource) {
        // Unlike the other getters, this ignores the placeholder check and gates only on UID, so
        // UID 0 or a negative UID gives empty text. Digits follow the current culture.
        return resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue() > 0 ?
                IntParser.format(resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue(),
                        CultureInfo.getCurrentCulture()) : StringUtil.EMPTY;
    }

    static String getWindowsUserAccount(Resource resource) {
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1) {
            return StringUtil.EMPTY;
        }
        String retVal = resource.getStringValue(Rsc.WINDOWS_USER_ACCOUNT.Clone());
        return retVal == null ? StringUtil.EMPTY : retVal;
    }

    /**
     * There is no placeholder check here. Baseline minus actual means a baseline of 100 and a cost
     * of 120 yields -20.
     */
    static String getCostVarianceText(Resource resource) {
        return formatRate(CostValue
                .subtract(resource.getBaselineCost(), resource.getCostValue(CostValue.class, Rsc.COST.Clone()))
                .copy(), getCurrencySymbol(resource));
    }

    static String getWorkText(Resource resource) {
        if (isPlaceholder(resource)) {
            return StringUtil.EMPTY;
        }
        return formatResourceWork
                (resource.getTypedAttribute(Duration.class, Rsc.WORK.Clone()).Clone(), resource);
    }

    static String getWorkVarianceText(Resource resource) {
        String workVarianceText;
        if (isPlaceholder(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1) {
            workVarianceText = StringUtil.EMPTY;
        } else {
            // WORK_VARIANCE is read as thousandths of a second and divided by 1000 before
            // conversion, so 3,600,000 becomes 3600 seconds.
            workVarianceText =
                    resource.getParentProject().toProjectWork(ValueAccumulator.fromSeconds(resource.getTypedAttribute(Double.class, Rsc.WORK_VARIANCE.Clone()).doubleValue() / 1000.0D).copy()).toString();
        }
        return workVarianceText;
    }

    static String getWorkgroupText(Resource resource) {
        return isPlaceholder(resource) ? StringUtil.EMPTY : EnumHelper
                .getName(WorkGroupType.class, resource.getTypedAttribute(Integer.class, Rsc.WORKGROUP.Clone()).intValue());
    }
}
