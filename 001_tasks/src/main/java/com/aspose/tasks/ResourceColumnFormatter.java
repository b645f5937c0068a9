/*
 * Turns a resource's attributes into the text shown in table columns, with one static formatter
 * per column. The converters map pairs integer field ids with converters built by
 * ResourceFieldStrings, and converterFor falls back to a converter that yields empty text. Most
 * formatters first call isInvalid and return empty text for a resource that fails it, and many
 * also require a particular type code. Values then pass through helpers such as formatWithPattern
 * (costs, with the project's currency pattern), formatDate, formatResourceWork, formatBoolean and
 * formatPercent. Baseline columns 0 to 10 share four helpers that are keyed by baseline number.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class ResourceColumnFormatter extends FieldValueFormatter<Resource>
{
    /**
     * Built once when the class loads and shared by every lookup in converterFor; its contents
     * come entirely from ResourceFieldStrings.createConverters.
     */
    private static final Dictionary<Integer, ResourceToColumnTextConverter> converters = ResourceFieldStrings.createConverters();
    /**
     * Returned by converterFor for any field id missing from the map, so an unknown column renders
     * as empty text instead of failing the lookup.
     */
    private static final ResourceToColumnTextConverter blankConverter = new ResourceToColumnTextConverter() {
        @Override
        public String invoke(Resource rsc) {
            return formatBlank(rsc);
        }
    };

    static String formatEmailAddress(Resource rsc) {
        // The || short-circuits, so the type attribute is read only for a resource that passed
        // isInvalid; any type code other than 1 yields empty text.
        if (isInvalid(rsc) || rsc.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1) {
            return StringUtil.EMPTY;
        }
        String email = rsc.getTypedAttribute(String.class, Rsc.E_MAIL_ADDRESS.Clone());
        return email == null ? StringUtil.EMPTY : email;
    }

    static String formatAccrueAt(Resource rsc) {
        // The accrual code is turned into its CostAccrualType constant name by EnumHelper.getName.
        return isInvalid(rsc) ? StringUtil.EMPTY :
                EnumHelper.getName(CostAccrualType.class,rsc.getTypedAttribute(Integer.class,Rsc.ACCRUE_AT.Clone()));
    }

    static String formatActualCost(Resource rsc) {
        // Costs are formatted with the string from getProjectName, which is the parent project's
        // currency pattern.
        return isInvalid(rsc) ? StringUtil.EMPTY :
                formatWithPattern((rsc.getTypedAttribute(CostValue.class, Rsc.ACTUAL_COST.Clone())).copy(),
                        getProjectName(rsc));
    }

    static String formatActualOvertimeCost(Resource rsc) {
        return isInvalid(rsc) ? StringUtil.EMPTY :
                formatWithPattern((rsc.getTypedAttribute(CostValue.class, Rsc.ACTUAL_OVERTIME_COST.Clone())).copy(),
                        getProjectName(rsc));
    }

    static String formatActualOvertimeWork(Resource rsc) {
        // The duration's own toString is used here, whereas formatActualWork and the other work
        // columns go through formatResourceWork with the resource.
        return isInvalid(rsc) ? StringUtil.EMPTY :
                rsc.getTypedAttribute(Duration.class, Rsc.ACTUAL_OVERTIME_WORK.Clone()).toString();
    }

    static String formatActualOvertimeWorkProtected(Resource rsc) {
        // Same text as formatActualOvertimeWork, but reading the protected field and also
        // requiring type code 1.
        return (isInvalid(rsc) || rsc.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1) ? StringUtil.EMPTY :
                rsc.getTypedAttribute(Duration.class, Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).toString();
    }

    static String formatActualWork(Resource rsc) {
        return isInvalid(rsc) ? StringUtil.EMPTY :
                formatResourceWork(rsc.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone()).Clone(),rsc);
    }

    static String formatAcwp(Resource rsc) {
        // The stored Double goes through TypeUtil.toDecimal(…, 14) before currency formatting;
        // BCWP, BCWS, cost variance, CV and schedule variance use the same conversion.
        return isInvalid(rsc) ? StringUtil.EMPTY :
                formatWithPattern(TypeUtil.toDecimal(rsc.getTypedAttribute(Double.class, Rsc.ACWP.Clone()), 14).copy(), getProjectName(rsc));
    }

    // Registers an outline code converter for each of the given field ids.
    private static void registerConverters(Dictionary<Integer, ResourceToColumnTextConverter> map, int... elements) {
        // The loop variable is final, so each anonymous converter captures its own field id; with
        // ids 5 and 6, the entry for 5 calls formatOutline(rsc, 5) and the entry for 6 calls
        // formatOutline(rsc, 6).
        for (final int fieldId : elements)
        {
            map.addItem(Integer.valueOf(fieldId), new ResourceToColumnTextConverter() {
                @Override
                public String invoke(Resource rsc) {
                    return formatOutline(rsc, fieldId);
                }
            });
        }
    }

    static String formatAvailableFrom(Resource rsc) {
        // Dates are formatted against the parent project, which isInvalid has already required to
        // be non-null.
        return isInvalid(rsc) ? StringUtil.EMPTY :
                formatDate(rsc.getTypedAttribute(DateTimeValue.class, Rsc.AVAILABLE_FROM.Clone()).copy(),
                        rsc.getParentProject());
    }

    static String formatAvailableTo(Resource rsc) {
        return isInvalid(rsc) ? StringUtil.EMPTY :
                formatDate(rsc.getTypedAttribute(DateTimeValue.class, Rsc.AVAILABLE_TO.Clone()).copy(),
                        rsc.getParentProject());
    }

    static String formatBaseCalendar(Resource rsc) {
        // Four conditions, checked left to right: the resource passes isInvalid, it has type code
        // 1, it has a calendar, and that calendar has a base calendar. The short-circuit means
        // getBaseCalendar is called only once the calendar is known to be non-null.
        if (!isInvalid(rsc) && rsc.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 1 &&
                rsc.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()) != null &&
                rsc.getTypedAttribute(Calendar.class,
                        Rsc.CALENDAR.Clone()).getBaseCalendar() != null) {
            String name = ((Calendar)rsc.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone())).getBaseCalendar().getName();
            // A base calendar without a name gives empty text, not null.
            return name == null ? StringUtil.EMPTY : name;
        }
        return StringUtil.EMPTY;
    }

    static String formatBaseline10Cost(Resource rsc) {
        // Each formatBaselineN… wrapper fixes the baseline number N (0 to 10) and picks one of the
        // four shared helpers: Cost and Work apply the budget check, while CostOnly and WorkOnly
        // do not.
        return formatBaselineCost(rsc, 10);
    }

    static String formatBaseline10Work(Resource rsc) {
        return formatBaselineWork(rsc, 10);
    }

    static String formatBaseline10CostOnly(Resource rsc) {
        return formatBaselineCostOnly(rsc, 10);
    }

    static String formatBaseline10WorkOnly(Resource rsc) {
        return formatBaselineWorkOnly(rsc, 10);
    }

    static String formatBaseline1Cost(Resource rsc) {
        return formatBaselineCost(rsc, 1);
    }

    static String formatBaseline1Work(Resource rsc) {
        return formatBaselineWork(rsc, 1);
    }

    static String formatBaseline1CostOnly(Resource rsc) {
        return formatBaselineCostOnly(rsc, 1);
    }

    static String formatBaseline1WorkOnly(Resource rsc) {
        return formatBaselineWorkOnly(rsc, 1);
    }

    static String formatBaseline2Cost(Resource rsc) {
        return formatBaselineCost(rsc, 2);
    }

    static String formatBaseline2Work(Resource rsc) {
        return formatBaselineWork(rsc, 2);
    }

    static String formatBaseline2CostOnly(Resource rsc) {
        return formatBaselineCostOnly(rsc, 2);
    }

    static String formatBaseline2WorkOnly(Resource rsc) {
        return formatBaselineWorkOnly(rsc, 2);
    }

    static String formatBaseline3Cost(Resource rsc) {
        return formatBaselineCost(rsc, 3);
    }

    static String formatBaseline3Work(Resource rsc) {
        return formatBaselineWork(rsc, 3);
    }

    static String formatBaseline3CostOnly(Resource rsc) {
        return formatBaselineCostOnly(rsc, 3);
    }

    static String formatBaseline3WorkOnly(Resource rsc) {
        return formatBaselineWorkOnly(rsc, 3);
    }

    static String formatBaseline4Cost(Resource rsc) {
        return formatBaselineCost(rsc, 4);
    }

    static String formatBaseline4Work(Resource rsc) {
        return formatBaselineWork(rsc, 4);
    }

    static String formatBaseline4CostOnly(Resource rsc) {
        return formatBaselineCostOnly(rsc, 4);
    }

    static String formatBaseline4WorkOnly(Resource rsc) {
        return formatBaselineWorkOnly(rsc, 4);
    }

    static String formatBaseline5Cost(Resource rsc) {
        return formatBaselineCost(rsc, 5);
    }

    static String formatBaseline5Work(Resource rsc) {
        return formatBaselineWork(rsc, 5);
    }

    static String formatBaseline5CostOnly(Resource rsc) {
        return formatBaselineCostOnly(rsc, 5);
    }

    static String formatBaseline5WorkOnly(Resource rsc) {
        return formatBaselineWorkOnly(rsc, 5);
    }

    static String formatBaseline6Cost(Resource rsc) {
        return formatBaselineCost(rsc, 6);
    }

    static String formatBaseline6Work(Resource rsc) {
        return formatBaselineWork(rsc, 6);
    }

    static String formatBaseline6CostOnly(Resource rsc) {
        return formatBaselineCostOnly(rsc, 6);
    }

    static String formatBaseline6WorkOnly(Resource rsc) {
        return formatBaselineWorkOnly(rsc, 6);
    }

    static String formatBaseline7Cost(Resource rsc) {
        return formatBaselineCost(rsc, 7);
    }

    static String formatBaseline7Work(Resource rsc) {
        return formatBaselineWork(rsc, 7);
    }

    static String formatBaseline7CostOnly(Resource rsc) {
        return formatBaselineCostOnly(rsc, 7);
    }

    static String formatBaseline7WorkOnly(Resource rsc) {
        return formatBaselineWorkOnly(rsc, 7);
    }

    static String formatBaseline8Cost(Resource rsc) {
        return formatBaselineCost(rsc, 8);
    }

    static String formatBaseline8Work(Resource rsc) {
        return formatBaselineWork(rsc, 8);
    }

    static String formatBaseline8CostOnly(Resource rsc) {
        return formatBaselineCostOnly(rsc, 8);
    }

    static String formatBaseline8WorkOnly(Resource rsc) {
        return formatBaselineWorkOnly(rsc, 8);
    }

    static String formatBaseline9Cost(Resource rsc) {
        return formatBaselineCost(rsc, 9);
    }

    static String formatBaseline9Work(Resource rsc) {
        return formatBaselineWork(rsc, 9);
    }

    static String formatBaseline9CostOnly(Resource rsc) {
        return formatBaselineCostOnly(rsc, 9);
    }

    static String formatBaseline9WorkOnly(Resource rsc) {
        return formatBaselineWorkOnly(rsc, 9);
    }

    static String formatBaseline0Cost(Resource rsc) {
        return formatBaselineCost(rsc, 0);
    }

    static String formatBaseline0Work(Resource rsc) {
        return formatBaselineWork(rsc, 0);
    }

    static String formatBaseline0CostOnly(Resource rsc) {
        return formatBaselineCostOnly(rsc, 0);
    }

    static String formatBaseline0WorkOnly(Resource rsc) {
        return formatBaselineWorkOnly(rsc, 0);
    }

    static String formatBcwp(Resource rsc) {
        // BCWP and BCWS below follow the same Double-to-decimal-to-currency path as formatAcwp.
        return isInvalid(rsc) ? StringUtil.EMPTY :
                formatWithPattern(TypeUtil.toDecimal(rsc.getTypedAttribute(Double.class, Rsc.BCWP.Clone()), 14).copy(), getProjectName(rsc));
    }

    static String formatBcws(Resource rsc) {
        return isInvalid(rsc) ? StringUtil.EMPTY :
                formatWithPattern(TypeUtil.toDecimal(rsc.getTypedAttribute(Double.class, Rsc.BCWS.Clone()), 14).copy(), getProjectName(rsc));
    }

    static String formatBookingType(Resource rsc) {
        // The booking code becomes its BookingType constant name through EnumHelper.getName.
        return isInvalid(rsc) ? StringUtil.EMPTY :
                EnumHelper.getName(BookingType.class,rsc.getTypedAttribute(Integer.class,Rsc.BOOKING_TYPE.Clone()));
    }

    static String formatIsBudget(Resource rsc) {
        // The nullable flag is unwrapped with getValue before formatBoolean turns it into column
        // text.
        return isInvalid(rsc) ? StringUtil.EMPTY :
                formatBoolean(rsc.getTypedAttribute(NullableBool.class, Rsc.IS_BUDGET.Clone()).getValue());
    }

    static String formatBudgetCost(Resource rsc) {
        return isInvalid(rsc) ? StringUtil.EMPTY :
                formatWithPattern((rsc.getTypedAttribute(CostValue.class, Rsc.BUDGET_COST.Clone())).copy(),
                        getProjectName(rsc));
    }

    static String formatBudgetWork(Resource rsc) {
        return isInvalid(rsc) ? StringUtil.EMPTY :
                rsc.getTypedAttribute(Duration.class, Rsc.BUDGET_WORK.Clone()).toString();
    }

    static String formatCanLevel(Resource rsc) {
        return isInvalid(rsc) ? StringUtil.EMPTY :
                formatBoolean(rsc.getTypedAttribute(NullableBool.class, Rsc.CAN_LEVEL.Clone()).getValue());
    }

    static String formatCode(Resource rsc) {
        if (isInvalid(rsc)) {
            return StringUtil.EMPTY;
        }
        String code = rsc.getTypedAttribute(String.class, Rsc.CODE.Clone());
        return code == null ? StringUtil.EMPTY : code;
    }

    static String formatCost(Resource rsc) {
        return isInvalid(rsc) ? StringUtil.EMPTY :
                formatWithPattern((rsc.getTypedAttribute(CostValue.class, Rsc.COST.Clone())).copy(),
                        getProjectName(rsc));
    }

    static String formatCostCenter(Resource rsc) {
        if (isInvalid(rsc)) {
            return StringUtil.EMPTY;
        }
        String costCenter = rsc.getTypedAttribute(String.class, Rsc.COST_CENTER.Clone());
        return costCenter == null ? StringUtil.EMPTY : costCenter;
    }

    static String formatCostPerUse(Resource rsc) {
        // Unlike most gates in this class, this one excludes type code 2 instead of requiring code
        // 1. Code 0 or 1 shows the cost; code 2 gives empty text.
        return (!isInvalid(rsc) && rsc.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 2 ?
                formatWithPattern((rsc.getTypedAttribute(CostValue.class, Rsc.COST_PER_USE.Clone())).copy(),
                        getProjectName(rsc)) : StringUtil.EMPTY);
    }

    static String formatCostVariance(Resource rsc) {
        return isInvalid(rsc) ? StringUtil.EMPTY :
                formatWithPattern(TypeUtil.toDecimal(rsc.getTypedAttribute(Double.class, Rsc.COST_VARIANCE.Clone()), 14).copy(), getProjectName(rsc));
    }

    static String formatCv(Resource rsc) {
        return isInvalid(rsc) ? StringUtil.EMPTY :
                formatWithPattern(TypeUtil.toDecimal(rsc.getTypedAttribute(Double.class, Rsc.CV.Clone()), 14).copy(), getProjectName(rsc));
    }

    static String formatBlank(Resource rsc) {
        // Ignores its argument. blankConverter delegates here, so unmapped field ids always
        // produce empty text.
        return StringUtil.EMPTY;
    }

    static String formatIsEnterprise(Resource rsc) {
        return isInvalid(rsc) ? StringUtil.EMPTY :
                formatBoolean(rsc.getTypedAttribute(NullableBool.class, Rsc.IS_ENTERPRISE.Clone()).getValue());
    }

    static String formatFinish(Resource rsc) {
        return isInvalid(rsc) ? StringUtil.EMPTY :
                formatDate(rsc.getTypedAttribute(DateTimeValue.class, Rsc.FINISH.Clone()).copy(),
                        rsc.getParentProject());
    }

    static String formatIsGeneric(Resource rsc) {
        return isInvalid(rsc) ? StringUtil.EMPTY :
                formatBoolean(rsc.getTypedAttribute(NullableBool.class, Rsc.IS_GENERIC.Clone()).getValue());
    }

    private static Baseline getBaseline(Resource rsc, int number) {
        // A baseline number with no entry falls back to a fresh Baseline, so callers never see
        // null and instead format that object's cost and work.
        Baseline baseline = rsc.getBaselines().getByNumber(number);
        if (baseline == null) {
            baseline = new Baseline();
        }
        return baseline;
    }

    private static String formatBaselineCost(Resource rsc, int number) {
        // No isInvalid check here. For a resource whose budget flag is false, the column shows
        // zero in the currency pattern instead of the stored baseline cost. Example: for such a
        // resource formatBaseline3Cost shows a formatted zero, while formatBaseline3CostOnly shows
        // baseline 3's cost.
        if (!rsc.getTypedAttribute(NullableBool.class, Rsc.IS_BUDGET.Clone()).getValue()) {
            return formatWithPattern(TypeUtil.toDecimal(Integer.valueOf(0), 9).copy(), getProjectName(rsc));
        }
        return formatWithPattern(getBaseline(rsc, number).copyCostValue().copy(), getProjectName(rsc));
    }

    private static String formatBaselineWork(Resource rsc, int number) {
        // Same budget split as formatBaselineCost, but for work durations. It reads
        // getParentProject without checking for null, unlike getProjectName.
        if (!rsc.getTypedAttribute(NullableBool.class, Rsc.IS_BUDGET.Clone()).getValue()) {
            // Non-budget resources show a zero duration.
            return rsc.getParentProject().toProjectDuration(ValueAccumulator.ZERO.copy()).toString();
        }
        return getBaseline(rsc, number).getWork().toString();
    }

    private static String formatBaselineCostOnly(Resource rsc, int number) {
        // Skips the budget-flag check and always formats the numbered baseline's cost, or the
        // default Baseline's cost when that number is missing.
        return formatWithPattern(getBaseline(rsc, number).copyCostValue().copy(), getProjectName(rsc));
    }

    private static String formatBaselineWorkOnly(Resource rsc, int number) {
        // Skips the budget-flag check and always returns the numbered baseline's work as text.
        return getBaseline(rsc, number).getWork().toString();
    }

    public static ResourceToColumnTextConverter converterFor(int fid) {
        // Looks the field id up in converters. Example: an id with no entry returns
        // blankConverter, whose invoke returns empty text for every resource.
        return DictionaryHelper.getOrDefault(converters, Integer.valueOf(fid), blankConverter);
    }

    private static String getProjectName(Resource rsc) {
        // Returns the parent project's currency pattern, or empty text when there is no parent.
        // This guard matters for totalCost and the baseline cost helpers, which do not call
        // isInvalid.
        return rsc.getParentProject() == null ? StringUtil.EMPTY :
                rsc.getParentProject().getCurrencyPattern();
    }

    private static String formatOutline(Resource resource, int fieldId) {
        // Passes the resource's outline code and the column's field id to formatWithOutlineCode,
        // which picks the value.
        return formatWithOutlineCode(resource, resource.getOutlineCode(), fieldId);
    }

    /**
     * Formats the resource type of the resource.
     *
     * @return The resource type as text.
     */
    static String formatResourceType(Resource rsc)
    {
        // The type code is turned into its ResourceType constant name.
        return isInvalid(rsc) ? StringUtil.EMPTY :
                EnumHelper.getName(ResourceType.class,rsc.getTypedAttribute(Integer.class,Rsc.TYPE.Clone()));
    }

    /**
     * Formats the user-defined grouping label of a resource.
     *
     * @return User defined grouping label.
     */
    static String formatGroup(Resource rsc)
    {
        if (isInvalid(rsc)) {
            return StringUtil.EMPTY;
        }
        // Null group text becomes empty text, as with the other free-text fields here.
        String group = rsc.getTypedAttribute(String.class, Rsc.GROUP.Clone());
        return group == null ? StringUtil.EMPTY : group;
    }

    static String formatGuid(Resource rsc)
    {
        return isInvalid(rsc) ? StringUtil.EMPTY :
                rsc.getTypedAttribute(String.class, Rsc.GUID.Clone());

    }

    static String formatHyperlink(Resource rsc)
    {
        if (isInvalid(rsc)) {
            return StringUtil.EMPTY;
        }
        // Null hyperlink text becomes empty text.
        String hyperlink = rsc.getTypedAttribute(String.class, Rsc.HYPERLINK.Clone());
        return hyperlink == null ? StringUtil.EMPTY : hyperlink;
    }

    static String formatHyperlinkAddress(Resource rsc)
    {
        if (isInvalid(rsc)) {
            return StringUtil.EMPTY;
        }
        // Null addresses become empty text, so the column never holds null.
        String address = rsc.getTypedAttribute(String.class, Rsc.HYPERLINK_ADDRESS.Clone());
        return address == null ? StringUtil.EMPTY : address;
    }

    /**
     * Formats the hyperlink subaddress of the resource hyperlink.
     *
     * @return The hyperlink subaddress of the hyperlink.
     */
    static String formatHyperlinkSubAddress(Resource rsc)
    {
        if (isInvalid(rsc)) {
            return StringUtil.EMPTY;
        }
        String subAddress = rsc.getTypedAttribute(String.class, Rsc.HYPERLINK_SUB_ADDRESS.Clone());
        return subAddress == null ? StringUtil.EMPTY : subAddress;
    }

    /**
     * Formats the ID of a resource whose UID is positive.
     *
     * @return ID as text.
     */
    static String formatUid(Resource rsc)
    {
        // isInvalid already rejects UID 0, and the <= 0 test also rejects negative UIDs. Example:
        // UID 5 with ID 3 gives formatInteger(3), while UID -1 gives empty text.
        return (isInvalid(rsc) || rsc.getTypedAttribute(Integer.class, Rsc.UID.Clone()) <= 0) ? StringUtil.EMPTY :
                formatInteger(rsc.getTypedAttribute(Integer.class, Rsc.ID.Clone()));
    }

    /**
     * Specifies if the resource is active or not.
     *
     * @return true or false as a string.
     */
    static String formatInactive(Resource rsc)
    {
        // The inactive flag is unwrapped from NullableBool and rendered by formatBoolean.
        return isInvalid(rsc) ? StringUtil.EMPTY :
                formatBoolean(rsc.getTypedAttribute(NullableBool.class, Rsc.INACTIVE.Clone()).getValue());
    }


    static String initials(Resource resource) {
        if (isInvalid(resource)) {
            return StringUtil.EMPTY;
        }
        // Null initials become empty text.
        String fieldValue = resource.getTypedAttribute(String.class, Rsc.INITIALS.Clone());
        return fieldValue != null ? fieldValue : StringUtil.EMPTY;
    }

    // A resource marked null, with uid 0 or without a parent project has no column text.
    private static boolean isInvalid(Resource resource) {
        // Requires a non-null resource, because every call dereferences it. The checks
        // short-circuit in order, so once the null flag is set neither UID nor parent is read.
        // Callers rely on a false result to use getParentProject without a null check.
        return resource.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone()).getValue()
                || resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()) == 0
                || resource.getParentProject() == null;
    }

    static String materialLabel(Resource resource) {
        // The inverse of the usual gate: type code 1 gives empty text, and any other type code
        // shows the label.
        if (isInvalid(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) == 1) {
            return StringUtil.EMPTY;
        }
        String fieldValue = resource.getTypedAttribute(String.class, Rsc.MATERIAL_LABEL.Clone());
        return fieldValue != null ? fieldValue : StringUtil.EMPTY;
    }

    static String maxUnitsPercent(Resource resource) {
        // Requires type code 1.
        if (isInvalid(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) != 1) {
            return StringUtil.EMPTY;
        }
        // The max-units fraction is multiplied by 100 and converted to a decimal before being
        // passed to the decoded format string. Example: a stored 0.5 is passed as 50.
        return StringUtil.format(StringDecoder.decode(new byte[]{0, -73, -28, 44}),
                        new Object[]{TypeUtil.toDecimal(resource.getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone()) * 100.0d, 14)});
    }

    static String name(Resource resource) {
        // No isInvalid check, so the name appears even for a resource flagged null, with UID 0 or
        // without a parent; null becomes empty text.
        String fieldValue = resource.getTypedAttribute(String.class, Rsc.NAME.Clone());
        return fieldValue != null ? fieldValue : StringUtil.EMPTY;
    }

    static String notes(Resource resource) {
        if (isInvalid(resource)) {
            return StringUtil.EMPTY;
        }
        // Null notes become empty text.
        String fieldValue = resource.getTypedAttribute(String.class, Rsc.NOTES_TEXT.Clone());
        return fieldValue != null ? fieldValue : StringUtil.EMPTY;
    }

    static String overallocated(Resource resource) {
        // Overallocation is shown only for type code 1; other types give empty text rather than
        // false.
        if (isInvalid(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) != 1) {
            return StringUtil.EMPTY;
        }
        return formatBoolean(resource.getTypedAttribute(NullableBool.class, Rsc.OVERALLOCATED.Clone()).getValue());
    }

    static String overtimeCost(Resource resource) {
        // Overtime cost is shown only for type code 1, formatted with the project's currency
        // pattern.
        if (isInvalid(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) != 1) {
            return StringUtil.EMPTY;
        }
        return formatWithPattern(resource.getTypedAttribute(CostValue.class, Rsc.OVERTIME_COST.Clone()).copy(), getProjectName(resource));
    }

    static String overtimeWork(Resource resource) {
        // Work columns go through formatResourceWork, which also receives the resource.
        return !isInvalid(resource)
                ? formatResourceWork(resource.getTypedAttribute(Duration.class, Rsc.OVERTIME_WORK.Clone()).Clone(), resource)
                : StringUtil.EMPTY;
    }

    static String currencyRate(Resource resource) {
        // Requires type code 1. Once isInvalid has returned false the parent is non-null, so the
        // project's currency symbol can be read directly.
        if (isInvalid(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) != 1) {
            return StringUtil.EMPTY;
        }
        // The result is the currency symbol followed by the resource's formatted overtime rate,
        // with no separator.
        return StringUtil.concat(new String[]{resource.getParentProject().get(Prj.CURRENCY_SYMBOL.Clone()),
                resource.formatOvertimeRate()});
    }

    static String peakUnits(Resource resource) {
        // Peak units have no type gate; the Double is passed to formatPercent.
        return !isInvalid(resource) ? formatPercent(resource.getTypedAttribute(Double.class, Rsc.PEAK_UNITS.Clone()).doubleValue()) : StringUtil.EMPTY;
    }

    static String percentComplete(Resource resource) {
        if (isInvalid(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) != 1) {
            return StringUtil.EMPTY;
        }
        // The stored integer percentage is widened to double for formatPercent.
        return formatPercent(resource.getTypedAttribute(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone()).doubleValue());
    }

    static String phonetics(Resource resource) {
        if (isInvalid(resource)) {
            return StringUtil.EMPTY;
        }
        // Null phonetics become empty text.
        String fieldValue = resource.getTypedAttribute(String.class, Rsc.PHONETICS.Clone());
        return fieldValue != null ? fieldValue : StringUtil.EMPTY;
    }

    static String projectName(Resource resource) {
        if (isInvalid(resource)) {
            return StringUtil.EMPTY;
        }
        // Reads the name attribute of the parent project, which isInvalid has already required to
        // exist.
        return resource.getParentProject().get(Prj.NAME.Clone());
    }

    static String regularWork(Resource resource) {
        // Regular work uses the same formatResourceWork path as the other work columns.
        return !isInvalid(resource)
                ? formatResourceWork(resource.getTypedAttribute(Duration.class, Rsc.REGULAR_WORK.Clone()).Clone(), resource)
                : StringUtil.EMPTY;
    }

    static String remainingCost(Resource resource) {
        // Remaining costs use the same currency-pattern path as the other cost columns.
        return !isInvalid(resource)
                ? formatWithPattern(resource.getTypedAttribute(CostValue.class, Rsc.REMAINING_COST.Clone()).copy(), getProjectName(resource))
                : StringUtil.EMPTY;
    }

    static String remainingOvertimeCost(Resource resource) {
        return !isInvalid(resource)
                ? formatWithPattern(resource.getTypedAttribute(CostValue.class, Rsc.REMAINING_OVERTIME_COST.Clone()).copy(), getProjectName(resource))
                : StringUtil.EMPTY;
    }

    static String remainingOvertimeWork(Resource resource) {
        // Remaining overtime work and remaining work both go through formatResourceWork.
        return !isInvalid(resource)
                ? formatResourceWork(resource.getTypedAttribute(Duration.class, Rsc.REMAINING_OVERTIME_WORK.Clone()).Clone(), resource)
                : StringUtil.EMPTY;
    }

    static String remainingWork(Resource resource) {
        return !isInvalid(resource)
                ? formatResourceWork(resource.getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone()).Clone(), resource)
                : StringUtil.EMPTY;
    }

    static String blankFlag(Resource resource) {
        // Ignores the resource and always shows formatBoolean(false).
        return formatBoolean(false);
    }

    static String start(Resource resource) {
        if (isInvalid(resource)) {
            return StringUtil.EMPTY;
        }
        // Reads the start date through getDateValue rather than getTypedAttribute, then formats it
        // against the parent project.
        return formatDate(resource.getDateValue(DateTimeValue.class, Rsc.START.Clone()).copy(), resource.getParentProject());
    }

    static String standardRate(Resource resource) {
        // There are three cases. Code 2 gives empty text. Any code other than 0 (for example 1)
        // gives the currency symbol plus formatStandardRate. Code 0 gives the currency symbol plus
        // the raw CostValue's toString.
        if (isInvalid(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) == 2) {
            return StringUtil.EMPTY;
        }
        if (resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) != 0) {
            return StringUtil.concat(new String[]{resource.getParentProject().get(Prj.CURRENCY_SYMBOL.Clone()),
                    resource.formatStandardRate()});
        } else {
            return StringUtil.concat(new String[]{resource.getParentProject().get(Prj.CURRENCY_SYMBOL.Clone()),
                    resource.getTypedAttribute(CostValue.class, Rsc.STANDARD_RATE.Clone()).toString()});
        }
    }

    static String scheduleVariance(Resource resource) {
        // Schedule variance follows the same Double-to-decimal-to-currency path as formatAcwp.
        return !isInvalid(resource) ? formatWithPattern(TypeUtil.toDecimal(resource.getTypedAttribute(Double.class, Rsc.SV.Clone()), 14).copy(), getProjectName(resource)) : StringUtil.EMPTY;
    }

    static String uniqueId(Resource resource) {
        // No isInvalid check. A positive UID is formatted by IntParser in the current culture,
        // while 0 or a negative UID gives empty text. Example: UID 12 shows as 12 in the current
        // culture's digits.
        return resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()) > 0
                ? IntParser.format(resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()), CultureInfo.getCurrentCulture())
                : StringUtil.EMPTY;
    }

    static String windowsUserAccount(Resource resource) {
        // Requires type code 1; null account text becomes empty text.
        if (isInvalid(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) != 1) {
            return StringUtil.EMPTY;
        }
        String fieldValue = resource.getTypedAttribute(String.class, Rsc.WINDOWS_USER_ACCOUNT.Clone());
        return fieldValue != null ? fieldValue : StringUtil.EMPTY;
    }

    static String totalCost(Resource resource) {
        // Adds getBaselineCost to the current cost with CostValue.add and formats the sum. There
        // is no isInvalid check, so a resource without a parent gets the empty pattern from
        // getProjectName.
        return formatWithPattern(CostValue.add(resource.getBaselineCost(), resource.getTypedAttribute(CostValue.class, Rsc.COST.Clone())).copy(), getProjectName(resource));
    }

    static String work(Resource resource) {
        // Work uses formatResourceWork, as do the other work columns.
        return !isInvalid(resource) ? formatResourceWork(resource.getTypedAttribute(Duration.class, Rsc.WORK.Clone()).Clone(), resource) : StringUtil.EMPTY;
    }

    static String workVariance(Resource resource) {
        // Requires type code 1.
        if (isInvalid(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()) != 1) {
            return StringUtil.EMPTY;
        }
        // The stored value is divided by 1000 before it is treated as minutes, then converted by
        // the project's toProjectWork. Example: a stored 60000 becomes 60 minutes.
        return resource.getParentProject().toProjectWork(ValueAccumulator.fromMinutes(resource.getTypedAttribute(Double.class, Rsc.WORK_VARIANCE.Clone()) / 1000.0d)).toString();
    }

    static String workGroup(Resource resource) {
        // The workgroup code becomes its WorkGroupType constant name through EnumHelper.getName.
        return !isInvalid(resource)
                ? EnumHelper.getName(WorkGroupType.class,
                resource.getTypedAttribute(Integer.class, Rsc.WORKGROUP.Clone()))
                : StringUtil.EMPTY;
    }
}
