package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import static com.aspose.tasks.private_.runtime.StringUtil.EMPTY;
import static com.aspose.tasks.private_.runtime.StringUtil.concat;

class ResourceFields {

    /**
     * The field is read before the check so that a null address becomes EMPTY. It is returned only
     * for an assigned resource whose TYPE equals 1; otherwise the result is EMPTY.
     */
    static Object getEmailAddress(Resource res) {

        String emailAddress = res.getTypedValue(String.class, Rsc.E_MAIL_ADDRESS.Clone());
        if (emailAddress == null) {
            emailAddress = EMPTY;
        }
        return (!isNullOrUnassigned(res) && res.getTypedValue(Integer.class, Rsc.TYPE.Clone()).intValue() == 1)
                ? emailAddress
                : EMPTY;
    }

    /**
     * Both branches are int, so the result boxes to Integer, unlike the getters that pair 0.0 with
     * a number.
     */
    static Object getAccrueAt(Resource res) {
        return isNullOrUnassigned(res)
                ? 0
                : res.getTypedValue(Integer.class, Rsc.ACCRUE_AT.Clone()).intValue();
    }

    static Object getActualCost(Resource res) {
        return isNullOrUnassigned(res)
                ? 0.0
                : TypeUtil.toDouble(res.getCurrencyValue(CostValue.class, Rsc.ACTUAL_COST.Clone()),
                        15);
    }

    static Object getActualOvertimeCost(Resource res) {
        return isNullOrUnassigned(res)
                ? 0.0
                : TypeUtil.toDouble(res.getCurrencyValue(CostValue.class, Rsc.ACTUAL_OVERTIME_COST.Clone()),
                        15);
    }

    static Object getActualOvertimeWork(Resource res) {
        return isNullOrUnassigned(res)
                ? 0.0
                : res.getTypedValue(Duration.class, Rsc.ACTUAL_OVERTIME_WORK.Clone()).getMagnitude();
    }

    /**
     * Unlike getActualOvertimeWork, this also requires TYPE equal to 1; any other type gives 0.0.
     */
    static Object getActualOvertimeWorkProtected(Resource res) {
        return (!isNullOrUnassigned(res) && res.getTypedValue(Integer.class, Rsc.TYPE.Clone()).intValue() == 1)
                ? res.getTypedValue(Duration.class, Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).getMagnitude()
                : 0.0;
    }

    static Object getActualWork(Resource res) {
        return isNullOrUnassigned(res)
                ? 0.0
                : res.getTypedValue(Duration.class, Rsc.ACTUAL_WORK.Clone()).getMagnitude();
    }

    static Object getAcwp(Resource res) {
        return isNullOrUnassigned(res)
                ? 0.0
                : res.getTypedValue(Double.class, Rsc.ACWP.Clone()).doubleValue();
    }

    /**
     * Unassigned resources report DateTimeValue.MIN_VALUE rather than null.
     */
    static Object getAvailableFrom(Resource res) {
        return isNullOrUnassigned(res)
                ? DateTimeValue.MIN_VALUE
                : res.getDateValue(DateTimeValue.class, Rsc.AVAILABLE_FROM.Clone());
    }

    static Object getAvailableTo(Resource res) {
        return isNullOrUnassigned(res)
                ? DateTimeValue.MIN_VALUE
                : res.getDateValue(DateTimeValue.class, Rsc.AVAILABLE_TO.Clone());
    }

    /**
     * Returns the name of the calendar's base calendar, not the name of the calendar itself. The
     * name is computed first with its own null guards. The final condition then rereads CALENDAR
     * and its base calendar, so EMPTY is returned when either is missing, when TYPE is not 1, or
     * when the resource is unassigned.
     */
    static Object getCalendarName(Resource res) {

        Calendar calendar = res.getTypedValue(Calendar.class, Rsc.CALENDAR.Clone());
        String calendarName = calendar != null && calendar.getBaseCalendar() != null
                ? calendar.getBaseCalendar().getName()
                : null;

        if (calendarName == null) {
            calendarName = EMPTY;
        }
        return (!isNullOrUnassigned(res)) && res.getTypedValue(Integer.class, Rsc.TYPE.Clone()).intValue() == 1
                && res.getTypedValue(Calendar.class, Rsc.CALENDAR.Clone()) != null
                && res.getTypedValue(Calendar.class, Rsc.CALENDAR.Clone()).getBaseCalendar() != null
                ? calendarName
                : EMPTY;
    }

    /**
     * The numbered wrappers pass their number unchanged to the helpers. Numbers 0 through 10 are
     * covered, each with budget cost, budget work, cost and work.
     */
    static Object getBaseline10BudgetCost(Resource res) {
        return getBaselineBudgetCost(res, 10);
    }

    static Object getBaseline10BudgetWork(Resource res) {
        return getBaselineBudgetWork(res, 10);
    }

    static Object getBaseline10Cost(Resource res) {
        return getBaselineCost(res, 10);
    }

    static Object getBaseline10Work(Resource res) {
        return getBaselineWork(res, 10);
    }

    static Object getBaseline1BudgetCost(Resource res) {
        return getBaselineBudgetCost(res, 1);
    }

    static Object getBaseline1BudgetWork(Resource res) {
        return getBaselineBudgetWork(res, 1);
    }

    static Object getBaseline1Cost(Resource res) {
        return getBaselineCost(res, 1);
    }

    static Object getBaseline1Work(Resource res) {
        return getBaselineWork(res, 1);
    }

    static Object getBaseline2BudgetCost(Resource res) {
        return getBaselineBudgetCost(res, 2);
    }

    static Object getBaseline2BudgetWork(Resource res) {
        return getBaselineBudgetWork(res, 2);
    }

    static Object getBaseline2Cost(Resource res) {
        return getBaselineCost(res, 2);
    }

    static Object getBaseline2Work(Resource res) {
        return getBaselineWork(res, 2);
    }

    static Object getBaseline3BudgetCost(Resource res) {
        return getBaselineBudgetCost(res, 3);
    }

    static Object getBaseline3BudgetWork(Resource res) {
        return getBaselineBudgetWork(res, 3);
    }

    static Object getBaseline3Cost(Resource res) {
        return getBaselineCost(res, 3);
    }

    static Object getBaseline3Work(Resource res) {
        return getBaselineWork(res, 3);
    }

    static Object getBaseline4BudgetCost(Resource res) {
        return getBaselineBudgetCost(res, 4);
    }

    static Object getBaseline4BudgetWork(Resource res) {
        return getBaselineBudgetWork(res, 4);
    }

    static Object getBaseline4Cost(Resource res) {
        return getBaselineCost(res, 4);
    }

    static Object getBaseline4Work(Resource res) {
        return getBaselineWork(res, 4);
    }

    static Object getBaseline5BudgetCost(Resource res) {
        return getBaselineBudgetCost(res, 5);
    }

    static Object getBaseline5BudgetWork(Resource res) {
        return getBaselineBudgetWork(res, 5);
    }

    static Object getBaseline5Cost(Resource res) {
        return getBaselineCost(res, 5);
    }

    static Object getBaseline5Work(Resource res) {
        return getBaselineWork(res, 5);
    }

    static Object getBaseline6BudgetCost(Resource res) {
        return getBaselineBudgetCost(res, 6);
    }

    static Object getBaseline6BudgetWork(Resource res) {
        return getBaselineBudgetWork(res, 6);
    }

    static Object getBaseline6Cost(Resource res) {
        return getBaselineCost(res, 6);
    }

    static Object getBaseline6Work(Resource res) {
        return getBaselineWork(res, 6);
    }

    static Object getBaseline7BudgetCost(Resource res) {
        return getBaselineBudgetCost(res, 7);
    }

    static Object getBaseline7BudgetWork(Resource res) {
        return getBaselineBudgetWork(res, 7);
    }

    static Object getBaseline7Cost(Resource res) {
        return getBaselineCost(res, 7);
    }

    static Object getBaseline7Work(Resource res) {
        return getBaselineWork(res, 7);
    }

    static Object getBaseline8BudgetCost(Resource res) {
        return getBaselineBudgetCost(res, 8);
    }

    static Object getBaseline8BudgetWork(Resource res) {
        return getBaselineBudgetWork(res, 8);
    }

    static Object getBaseline8Cost(Resource res) {
        return getBaselineCost(res, 8);
    }

    static Object getBaseline8Work(Resource res) {
        return getBaselineWork(res, 8);
    }

    static Object getBaseline9BudgetCost(Resource res) {
        return getBaselineBudgetCost(res, 9);
    }

    static Object getBaseline9BudgetWork(Resource res) {
        return getBaselineBudgetWork(res, 9);
    }

    static Object getBaseline9Cost(Resource res) {
        return getBaselineCost(res, 9);
    }

    static Object getBaseline9Work(Resource res) {
        return getBaselineWork(res, 9);
    }

    static Object getBaseline0BudgetCost(Resource res) {
        return getBaselineBudgetCost(res, 0);
    }

    static Object getBaseline0BudgetWork(Resource res) {
        return getBaselineBudgetWork(res, 0);
    }

    static Object getBaseline0Cost(Resource res) {
        return getBaselineCost(res, 0);
    }

    static Object getBaseline0Work(Resource res) {
        return getBaselineWork(res, 0);
    }

    static Object getBcwp(Resource res) {
        return isNullOrUnassigned(res)
                ? 0.0
                : res.getTypedValue(Double.class, Rsc.BCWP.Clone()).doubleValue();
    }

    static Object getBcws(Resource res) {
        return isNullOrUnassigned(res)
                ? 0.0
                : res.getTypedValue(Double.class, Rsc.BCWS.Clone()).doubleValue();
    }

    static Object getBudgetCost(Resource res) {
        return isNullOrUnassigned(res)
                ? 0.0
                : TypeUtil.toDouble(res.getCurrencyValue(CostValue.class, Rsc.BUDGET_COST.Clone()),
                        15);
    }

    static Object getBudgetWork(Resource res) {
        return isNullOrUnassigned(res)
                ? 0.0
                : res.getTypedValue(Duration.class, Rsc.BUDGET_WORK.Clone()).getMagnitude();
    }

    /**
     * Returns a Boolean; CAN_LEVEL is read only for assigned resources, so unassigned ones give
     * false.
     */
    static Object canLevel(Resource res) {
        return (!isNullOrUnassigned(res) && res.getTypedValue(NullableBool.class, Rsc.CAN_LEVEL.Clone()).getValue());
    }

    /**
     * A null code becomes EMPTY, and unassigned resources also get EMPTY whatever is stored; the
     * other text getters use the same pattern.
     */
    static Object getCode(Resource res) {

        String code = res.getTypedValue(String.class, Rsc.CODE.Clone());
        if (code == null) {
            code = EMPTY;
        }
        return isNullOrUnassigned(res) ? EMPTY : code;
    }

    static Object getCost(Resource res) {
        return isNullOrUnassigned(res)
                ? 0.0
                : TypeUtil.toDouble(res.getCurrencyValue(CostValue.class, Rsc.COST.Clone()),
                        15);
    }

    static Object getCostCenter(Resource res) {

        String costCenter = res.getTypedValue(String.class, Rsc.COST_CENTER.Clone());
        if (costCenter == null) {
            costCenter = EMPTY;
        }
        return isNullOrUnassigned(res) ? EMPTY : costCenter;
    }

    /**
     * Requires TYPE to differ from 2 rather than to equal 1, so any TYPE other than 2 passes. TYPE
     * 2 and unassigned resources give 0.0.
     */
    static Object getCostPerUse(Resource res) {
        return (!isNullOrUnassigned(res)) && res.getTypedValue(Integer.class, Rsc.TYPE.Clone()).intValue() != 2
                ? TypeUtil.toDouble(
                        res.getCurrencyValue(CostValue.class, Rsc.COST_PER_USE.Clone()),
                        15)
                : 0.0;
    }

    static Object getCostVariance(Resource res) {
        return isNullOrUnassigned(res)
                ? 0.0
                : res.getTypedValue(Double.class, Rsc.COST_VARIANCE.Clone()).doubleValue();
    }

    static Object getCv(Resource res) {
        return isNullOrUnassigned(res)
                ? 0.0
                : res.getTypedValue(Double.class, Rsc.CV.Clone()).doubleValue();
    }

    static Object getFinish(Resource res) {
        return isNullOrUnassigned(res)
                ? DateTimeValue.MIN_VALUE
                : res.getDateValue(DateTimeValue.class, Rsc.FINISH.Clone());
    }

    /**
     * When getByNumber returns null, a new Baseline is used instead, so the helpers below always
     * get an object and read its default cost and work.
     */
    private static Baseline getBaseline(Resource resource, int baseline) {

        Baseline result = resource.getBaselines().getByNumber(baseline);
        if (result == null) {
            result = new Baseline();
        }
        return result;
    }

    /**
     * There is no isNullOrUnassigned check here; the amount depends only on IS_BUDGET. The result
     * is 0 when the flag is false, and the baseline's cost converted with 15 otherwise.
     */
    private static double getBaselineBudgetCost(Resource res, int baseline) {

        if (!res.getTypedValue(NullableBool.class, Rsc.IS_BUDGET.Clone()).getValue()) {
            return 0;
        } else {

            double value = TypeUtil.toDouble(getBaseline(res, baseline).getCostValue(),
                    15);
            return value;
        }
    }

    /**
     * Same rule as getBaselineBudgetCost but for work: IS_BUDGET false gives 0.0, otherwise the
     * baseline work magnitude is returned.
     */
    private static double getBaselineBudgetWork(Resource res, int baseline) {

        return res.getTypedValue(NullableBool.class, Rsc.IS_BUDGET.Clone()).getValue()
                ? getBaseline(res, baseline).getWork().getMagnitude()
                : 0.0;
    }

    /**
     * The plain cost and work baselines ignore both IS_BUDGET and the unassigned check.
     */
    private static double getBaselineCost(Resource res, int baseline) {
        return TypeUtil.toDouble(getBaseline(res, baseline).getCostValue(),
                15);
    }

    private static double getBaselineWork(Resource res, int baseline) {
        return getBaseline(res, baseline).getWork().getMagnitude();
    }

    static Object getGroup(Resource res) {

        String group = res.getTypedValue(String.class, Rsc.GROUP.Clone());
        if (group == null) {
            group = EMPTY;
        }
        return isNullOrUnassigned(res) ? EMPTY : group;
    }

    static Object getHyperlink(Resource res) {

        String hyperlink = res.getTypedValue(String.class, Rsc.HYPERLINK.Clone());
        if (hyperlink == null) {
            hyperlink = EMPTY;
        }
        return isNullOrUnassigned(res) ? EMPTY : hyperlink;
    }

    static Object getHyperlinkAddress(Resource res) {

        String hyperlinkAddress = res.getTypedValue(String.class, Rsc.HYPERLINK_ADDRESS.Clone());
        if (hyperlinkAddress == null) {
            hyperlinkAddress = EMPTY;
        }
        return isNullOrUnassigned(res) ? EMPTY : hyperlinkAddress;
    }

    static Object getHyperlinkSubAddress(Resource res) {

        String hyperlinkAddress = res.getTypedValue(String.class, Rsc.HYPERLINK_SUB_ADDRESS.Clone());
        if (hyperlinkAddress == null) {
            hyperlinkAddress = EMPTY;
        }
        return isNullOrUnassigned(res) ? EMPTY : hyperlinkAddress;
    }

    /**
     * The int ID and 0.0 meet in one conditional, so numeric promotion makes the result a double.
     * For example, ID 5 with UID 3 gives 5.0, while a UID of 0 or below gives 0.0.
     */
    static Object getIdIfAssigned(Resource res) {
        return (double) (!isNullOrUnassigned(res)
                && res.getTypedValue(Integer.class, Rsc.UID.Clone()).intValue() > 0
                        ? res.getTypedValue(Integer.class, Rsc.ID.Clone()).intValue()
                        : 0.0);
    }

    static Object getInitials(Resource res) {

        String initials = res.getTypedValue(String.class, Rsc.INITIALS.Clone());
        if (initials == null) {
            initials = EMPTY;
        }
        return (isNullOrUnassigned(res)) ? EMPTY : initials;
    }

    /**
     * The checks run in order: IS_NULL, then UID equal to 0, then a missing parent project. Any
     * one of them marks the resource as unassigned, so UID 0 gives true even when IS_NULL is
     * false.
     */
    private static boolean isNullOrUnassigned(Resource resource) {

        return resource.getTypedValue(NullableBool.class, Rsc.IS_NULL.Clone()).getValue() || resource.getTypedValue(Integer.class, Rsc.UID.Clone())
                .intValue() == 0 || resource.getParentProject() == null;
    }

    /**
     * The label is returned only when TYPE is not 1; TYPE 1 or an unassigned resource gives EMPTY.
     */
    static Object getMaterialLabel(Resource res) {

        String materialLabel = res.getTypedValue(String.class, Rsc.MATERIAL_LABEL.Clone());
        if (materialLabel == null) {
            materialLabel = EMPTY;
        }
        return (!isNullOrUnassigned(res))
                && res.getTypedValue(Integer.class, Rsc.TYPE.Clone()).intValue() != 1
                        ? materialLabel
                        : EMPTY;
    }

    /**
     * Only assigned resources with TYPE 1 report MAX_UNITS; all others get 0.0.
     */
    static Object getMaxUnits(Resource res) {

        return (!isNullOrUnassigned(res))
                && res.getTypedValue(Integer.class, Rsc.TYPE.Clone()).intValue() == 1
                        ? res.getTypedValue(Double.class, Rsc.MAX_UNITS.Clone()).doubleValue()
                        : 0.0;
    }

    /**
     * There is no unassigned check: the stored name, or EMPTY when it is null, is returned for
     * every resource.
     */
    static Object getName2(Resource res) {

        String name = res.getTypedValue(String.class, Rsc.NAME.Clone());
        if (name == null) {
            name = EMPTY;
        }
        return name;
    }

    static Object getNotes(Resource res) {

        String notes = res.getTypedValue(String.class, Rsc.NOTES_TEXT.Clone());
        if (notes == null) {
            notes = EMPTY;
        }
        return (isNullOrUnassigned(res)) ? EMPTY : notes;
    }

    /**
     * True only when the resource is assigned, TYPE is 1 and OVERALLOCATED holds; the conditions
     * short-circuit from left to right.
     */
    static Object isOverallocated(Resource res) {
        return (!isNullOrUnassigned(res))
                && res.getTypedValue(Integer.class, Rsc.TYPE.Clone()).intValue() == 1
                && res.getTypedValue(NullableBool.class, Rsc.OVERALLOCATED.Clone()).getValue();
    }

    static Object getOvertimeCost(Resource res) {

        return ((!isNullOrUnassigned(res)) && res.getTypedValue(Integer.class, Rsc.TYPE.Clone()).intValue() == 1)
                ? TypeUtil.toDouble(res.getCurrencyValue(CostValue.class, Rsc.OVERTIME_COST.Clone()),
                        15)
                : 0.0;
    }

    static Object getOvertimeWork(Resource res) {
        return isNullOrUnassigned(res)
                ? 0.0
                : res.getTypedValue(Duration.class, Rsc.OVERTIME_WORK.Clone()).getMagnitude();
    }

    /**
     * The parent project is dereferenced only after isNullOrUnassigned has ruled out a missing
     * project. Its currency symbol is then joined in front of the rate text.
     */
    static Object getCurrencyLabel(Resource res) {

        return ((!isNullOrUnassigned(res))
                && res.getTypedValue(Integer.class, Rsc.TYPE.Clone()).intValue() == 1)
                        ? concat(new String[]{
                                res.getParentProject().get(Prj.CURRENCY_SYMBOL.Clone()),
                                res.getRateText()})
                        : EMPTY;
    }

    static Object getPeakUnits(Resource res) {
        return isNullOrUnassigned(res)
                ? 0.0
                : res.getTypedValue(Double.class, Rsc.PEAK_UNITS.Clone()).doubleValue();
    }

    /**
     * The 0.0 branch promotes the int percent to double, so the result is a Double; 75 comes back
     * as 75.0.
     */
    static Object getPercentComplete(Resource res) {
        return isNullOrUnassigned(res)
                ? 0.0
                : res.getTypedValue(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone()).intValue();
    }

    static Object getPhonetics(Resource res) {

        String phonetics = res.getTypedValue(String.class, Rsc.PHONETICS.Clone());
        if (phonetics == null) {
            phonetics = EMPTY;
        }
        return (isNullOrUnassigned(res)) ? EMPTY : phonetics;
    }

    /**
     * The project is read before the unassigned check, so this line carries its own null guard on
     * getParentProject.
     */
    static Object getProjectName(Resource res) {

        String name = res.getParentProject() == null ? null : res.getParentProject().
            get(Prj.NAME.Clone());

        if (name == null) {
            name = EMPTY;
        }
        return (isNullOrUnassigned(res)) ? EMPTY : name;
    }

    static Object getRegularWork(Resource res) {
        return isNullOrUnassigned(res)
                ? 0.0
                : res.getTypedValue(Duration.class, Rsc.REGULAR_WORK.Clone()).getMagnitude();
    }

    static Object getRemainingCost(Resource res) {
        return isNullOrUnassigned(res)
                ? 0.0
                : TypeUtil.toDouble(res.getCurrencyValue(CostValue.class, Rsc.REMAINING_COST.Clone()),
                        15);
    }

    /**
     * Double.valueOf(0.0) is unboxed to meet the double branch, so the result is a Double in both
     * cases.
     */
    static Object getRemainingOvertimeCost(Resource res) {

        return isNullOrUnassigned(res)
                ? Double.valueOf(0.0)
                : TypeUtil.toDouble(res.getCurrencyValue(CostValue.class, Rsc.REMAINING_OVERTIME_COST.Clone()), 15);
    }

    static Object getRemainingOvertimeWork(Resource res) {
        return isNullOrUnassigned(res)
                ? 0.0
                : res.getTypedValue(Duration.class, Rsc.REMAINING_OVERTIME_WORK.Clone()).getMagnitude();
    }

    static Object getRemainingWork(Resource res) {
        return isNullOrUnassigned(res)
                ? 0.0
                : res.getTypedValue(Duration.class, Rsc.REMAINING_WORK.Clone()).getMagnitude();
    }

    static Object getStart(Resource res) {
        return isNullOrUnassigned(res)
                ? DateTimeValue.MIN_VALUE
                : res.getDateValue(DateTimeValue.class, Rsc.START.Clone());
    }

    /**
     * As in getCostPerUse, any TYPE except 2 passes the check.
     */
    static Object getStandardRate(Resource res) {

        return ((!isNullOrUnassigned(res)) && res.getTypedValue(Integer.class, Rsc.TYPE.Clone()).intValue() != 2)
                ? TypeUtil.toDouble(res.getCurrencyValue(CostValue.class, Rsc.STANDARD_RATE.Clone()),
                        15)
                : 0.0;
    }

    static Object getScheduleVariance(Resource res) {
        return isNullOrUnassigned(res)
                ? 0.0
                : res.getTypedValue(Double.class, Rsc.SV.Clone()).doubleValue();
    }

    /**
     * The 0.0 branch makes the type a Double; for example, TYPE 1 is returned as 1.0.
     */
    static Object getType(Resource res) {
        return isNullOrUnassigned(res)
                ? 0.0
                : res.getTypedValue(Integer.class, Rsc.TYPE.Clone()).intValue();
    }

    /**
     * There is no unassigned check. A UID above 0 is returned as a double, so 12 becomes 12.0, and
     * 0 or below gives 0.0.
     */
    static Object getUniqueId(Resource res) {
        return (double) (res.getTypedValue(Integer.class, Rsc.UID.Clone()).intValue() > 0
                ? res.getTypedValue(Integer.class, Rsc.UID.Clone()).intValue()
                : 0.0);
    }

    static Object getWindowsUserAccount(Resource res) {

        String windowsUserAccount = res.getTypedValue(String.class, Rsc.WINDOWS_USER_ACCOUNT.Clone());
        if (windowsUserAccount == null) {
            windowsUserAccount = EMPTY;
        }
        return (!isNullOrUnassigned(res)
                && res.getTypedValue(Integer.class, Rsc.TYPE.Clone()).intValue() == 1)
                        ? windowsUserAccount
                        : EMPTY;
    }

    /**
     * CostValue.multiply combines the cost factor with COST before the conversion with 15. No
     * unassigned check is applied.
     */
    static Object getCostWithRate(Resource res) {
        return TypeUtil.toDouble(
                CostValue.multiply(
                        res.getCostFactor(),
                        res.getCurrencyValue(CostValue.class, Rsc.COST.Clone())),
                15);
    }

    static Object getWork2(Resource res) {
        return isNullOrUnassigned(res)
                ? 0.0
                : res.getTypedValue(Duration.class, Rsc.WORK.Clone()).getMagnitude();
    }

    /**
     * For assigned TYPE 1 resources the stored variance is divided by 1000, so 480000 becomes
     * 480.0; all others give 0.0.
     */
    static Object getWorkVariance(Resource res) {
        return (!isNullOrUnassigned(res)
                && res.getTypedValue(Integer.class, Rsc.TYPE.Clone()).intValue() == 1)
                        ? res.getTypedValue(Double.class, Rsc.WORK_VARIANCE.Clone()).doubleValue() / 1000
                        : 0.0;
    }
}
