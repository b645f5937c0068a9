/*
 * Computes the value shown for each resource field; every static getter takes a Resource and
 * returns a boxed String, number, boolean or date. Most getters first consult isInvalid and return
 * a neutral value ("", 0, 0.0, false or DateTimeValue.MIN_VALUE) when the resource is flagged
 * null, has UID 0 or has no parent project. Some getters also gate on the TYPE attribute equalling
 * 1 or 2. The baseline getters all go through four private helpers keyed by baseline number, which
 * substitute a default Baseline when none is recorded.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

class ResourceFields
{
	/**
	 * The attribute is read before the validity check, and the result is "" when the stored text
	 * is null, the resource is invalid, or TYPE is anything other than 1.
	 */
	static Object getEmailAddress(Resource resource)
	{
		String val = resource.getTypedAttribute(String.class, Rsc.E_MAIL_ADDRESS.Clone());
		if (val == null)
			val = "";
		// The || short-circuits, so TYPE is read only for a valid resource; equals is then called
		// on the returned Integer, so a valid resource must carry a TYPE.
		if (isInvalid(resource) || !resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).equals(1))
			val = "";
		return val;
	}
	
	/**
	 * Returns a boxed Integer in both branches, 0 for an invalid resource, rather than a Double
	 * like most numeric getters here.
	 */
	static Object getAccrueAt(Resource resource)
	{
		if (isInvalid(resource))
			return 0;
		return resource.getTypedAttribute(Integer.class, Rsc.ACCRUE_AT.Clone()).intValue();
	}
	
	static Object getActualCost(Resource resource)
	{
		if (isInvalid(resource))
			return 0.0;
		return TypeUtil.toDouble(resource.getTypedAttribute(CostValue.class, Rsc.ACTUAL_COST.Clone()), 15);
	}
	
	static Object getActualOvertimeCost(Resource resource)
	{
		if (isInvalid(resource))
			return 0.0;
		return TypeUtil.toDouble(resource.getTypedAttribute(CostValue.class, Rsc.ACTUAL_OVERTIME_COST.Clone()), 15);
	}
	
	static Object getActualOvertimeWork(Resource resource)
	{
		if (isInvalid(resource))
			return 0.0;
		return resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_OVERTIME_WORK.Clone()).toDouble();
	}

	/**
	 * Unlike getActualOvertimeWork, this also returns 0.0 whenever TYPE is not 1.
	 */
	static Object getActualOvertimeWorkProtected(Resource resource)
	{
		if (isInvalid(resource) || !resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).equals(1))
			return 0.0;
		return resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).toDouble();
	}
	
	static Object getActualWork(Resource resource)
	{
		if (isInvalid(resource))
			return 0.0;
		return resource.getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone()).toDouble();
	}
	
	static Object getAcwp(Resource resource)
	{
		if (isInvalid(resource))
			return 0.0;
		return resource.getTypedAttribute(Double.class, Rsc.ACWP.Clone()).doubleValue();
	}
	
	/**
	 * An invalid resource gets DateTimeValue.MIN_VALUE as its date; a valid one returns the stored
	 * attribute object as it is.
	 */
	static Object getAvailableFrom(Resource resource)
	{
		if (isInvalid(resource))
			return com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE;
		return resource.getTypedAttribute(com.aspose.tasks.private_.runtime.DateTimeValue.class, Rsc.AVAILABLE_FROM.Clone());
	}
	
	static Object getAvailableTo(Resource resource)
	{
		if (isInvalid(resource))
			return com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE;
		return resource.getTypedAttribute(com.aspose.tasks.private_.runtime.DateTimeValue.class, Rsc.AVAILABLE_TO.Clone());
	}
	
	/**
	 * The four conditions short-circuit in order, so the calendar is tested for null before
	 * getBaseCalendar is called on it. Example: a TYPE 1 resource whose calendar has no base
	 * calendar returns "", as does any resource whose TYPE is not 1.
	 */
	static Object getCalendarName(Resource resource)
	{
		if (isInvalid(resource)
			|| !resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).equals(1)
			|| resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()) == null
			|| resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()).getBaseCalendar() == null)
			return "";
		// The calendar and base calendar are fetched again here; a null base-calendar name is also
		// mapped to "".
		String val = resource.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()).getBaseCalendar().getName();
		if (val == null)
			val = "";
		return val;
	}
	
	/**
	 * Each baseline getter differs only in the number passed: BudgetCost and BudgetWork go through
	 * the IS_BUDGET gate, Cost and Work do not. None of them calls isInvalid.
	 */
	static Object getBaseline10BudgetCost(Resource resource)
	{
		return budgetCostFor(resource, 10);
	}
	
	static Object getBaseline10BudgetWork(Resource resource)
	{
		return budgetWorkFor(resource, 10);
	}
	
	static Object getBaseline10Cost(Resource resource)
	{
		return costFor(resource, 10);
	}
	
	static Object getBaseline10Work(Resource resource)
	{
		return workFor(resource, 10);
	}
	
	static Object getBaseline1BudgetCost(Resource resource)
	{
		return budgetCostFor(resource, 1);
	}
	
	static Object getBaseline1BudgetWork(Resource resource)
	{
		return budgetWorkFor(resource, 1);
	}
	
	static Object getBaseline1Cost(Resource resource)
	{
		return costFor(resource, 1);
	}
	
	static Object getBaseline1Work(Resource resource)
	{
		return workFor(resource, 1);
	}
	
	static Object getBaseline2BudgetCost(Resource resource)
	{
		return budgetCostFor(resource, 2);
	}
	
	static Object getBaseline2BudgetWork(Resource resource)
	{
		return budgetWorkFor(resource, 2);
	}
	
	static Object getBaseline2Cost(Resource resource)
	{
		return costFor(resource, 2);
	}
	
	static Object getBaseline2Work(Resource resource)
	{
		return workFor(resource, 2);
	}
	
	static Object getBaseline3BudgetCost(Resource resource)
	{
		return budgetCostFor(resource, 3);
	}
	
	static Object getBaseline3BudgetWork(Resource resource)
	{
		return budgetWorkFor(resource, 3);
	}
	
	static Object getBaseline3Cost(Resource resource)
	{
		return costFor(resource, 3);
	}
	
	static Object getBaseline3Work(Resource resource)
	{
		return workFor(resource, 3);
	}
	
	static Object getBaseline4BudgetCost(Resource resource)
	{
		return budgetCostFor(resource, 4);
	}
	
	static Object getBaseline4BudgetWork(Resource resource)
	{
		return budgetWorkFor(resource, 4);
	}
	
	static Object getBaseline4Cost(Resource resource)
	{
		return costFor(resource, 4);
	}
	
	static Object getBaseline4Work(Resource resource)
	{
		return workFor(resource, 4);
	}
	
	static Object getBaseline5BudgetCost(Resource resource)
	{
		return budgetCostFor(resource, 5);
	}
	
	static Object getBaseline5BudgetWork(Resource resource)
	{
		return budgetWorkFor(resource, 5);
	}
	
	static Object getBaseline5Cost(Resource resource)
	{
		return costFor(resource, 5);
	}
	
	static Object getBaseline5Work(Resource resource)
	{
		return workFor(resource, 5);
	}
	
	static Object getBaseline6BudgetCost(Resource resource)
	{
		return budgetCostFor(resource, 6);
	}
	
	static Object getBaseline6BudgetWork(Resource resource)
	{
		return budgetWorkFor(resource, 6);
	}
	
	static Object getBaseline6Cost(Resource resource)
	{
		return costFor(resource, 6);
	}
	
	static Object getBaseline6Work(Resource resource)
	{
		return workFor(resource, 6);
	}
	
	static Object getBaseline7BudgetCost(Resource resource)
	{
		return budgetCostFor(resource, 7);
	}
	
	static Object getBaseline7BudgetWork(Resource resource)
	{
		return budgetWorkFor(resource, 7);
	}
	
	static Object getBaseline7Cost(Resource resource)
	{
		return costFor(resource, 7);
	}
	
	static Object getBaseline7Work(Resource resource)
	{
		return workFor(resource, 7);
	}
	
	static Object getBaseline8BudgetCost(Resource resource)
	{
		return budgetCostFor(resource, 8);
	}
	
	static Object getBaseline8BudgetWork(Resource resource)
	{
		return budgetWorkFor(resource, 8);
	}
	
	static Object getBaseline8Cost(Resource resource)
	{
		return costFor(resource, 8);
	}
	
	static Object getBaseline8Work(Resource resource)
	{
		return workFor(resource, 8);
	}
	
	static Object getBaseline9BudgetCost(Resource resource)
	{
		return budgetCostFor(resource, 9);
	}
	
	static Object getBaseline9BudgetWork(Resource resource)
	{
		return budgetWorkFor(resource, 9);
	}
	
	static Object getBaseline9Cost(Resource resource)
	{
		return costFor(resource, 9);
	}
	
	static Object getBaseline9Work(Resource resource)
	{
		return workFor(resource, 9);
	}
	
	static Object getBaseline0BudgetCost(Resource resource)
	{
		return budgetCostFor(resource, 0);
	}
	
	static Object getBaseline0BudgetWork(Resource resource)
	{
		return budgetWorkFor(resource, 0);
	}
	
	static Object getBaseline0Cost(Resource resource)
	{
		return costFor(resource, 0);
	}
	
	static Object getBaseline0Work(Resource resource)
	{
		return workFor(resource, 0);
	}
	
	static Object getBcwp(Resource resource)
	{
		if (isInvalid(resource))
			return 0.0;
		return resource.getTypedAttribute(Double.class, Rsc.BCWP.Clone()).doubleValue();
	}
	
	static Object getBcws(Resource resource)
	{
		if (isInvalid(resource))
			return 0.0;
		return resource.getTypedAttribute(Double.class, Rsc.BCWS.Clone()).doubleValue();
	}
	
	/**
	 * Reads the resource's own BUDGET_COST attribute without the IS_BUDGET check that
	 * budgetCostFor applies to baseline values.
	 */
	static Object getBudgetCost(Resource resource)
	{
		if (isInvalid(resource))
			return 0.0;
		return TypeUtil.toDouble(resource.getTypedAttribute(CostValue.class, Rsc.BUDGET_COST.Clone()), 15);
	}
	
	static Object getBudgetWork(Resource resource)
	{
		if (isInvalid(resource))
			return 0.0;
		return resource.getTypedAttribute(Duration.class, Rsc.BUDGET_WORK.Clone()).toDouble();
	}
	
	/**
	 * NullableBool.getValue supplies the primitive boolean that is boxed into the result; invalid
	 * resources report false.
	 */
	static Object getCanLevel(Resource resource)
	{
		if (isInvalid(resource))
			return false;
		return resource.getTypedAttribute(NullableBool.class, Rsc.CAN_LEVEL.Clone()).getValue();
	}
	
	/**
	 * Follows the text-getter pattern: null text becomes "", and an invalid resource also yields
	 * "" whatever text is stored.
	 */
	static Object getCode(Resource resource)
	{
		String val = resource.getTypedAttribute(String.class, Rsc.CODE.Clone());
		if (val == null)
			val = "";
		if (isInvalid(resource))
			val = "";
		return val;
	}
	
	static Object getCost(Resource resource)
	{
		if (isInvalid(resource))
			return 0.0;
		return TypeUtil.toDouble(resource.getTypedAttribute(CostValue.class, Rsc.COST.Clone()), 15);
	}
	
	static Object getCostCenter(Resource resource)
	{
		String val = resource.getTypedAttribute(String.class, Rsc.COST_CENTER.Clone());
		if (val == null)
			val = "";
		if (isInvalid(resource))
			val = "";
		return val;
	}
	
	/**
	 * The TYPE gate is the reverse of the TYPE 1 checks elsewhere: only TYPE 2 is zeroed, so TYPE
	 * 1 and any other value read COST_PER_USE.
	 */
	static Object getCostPerUse(Resource resource)
	{
		if (isInvalid(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).equals(2))
			return 0.0;
		return TypeUtil.toDouble(resource.getTypedAttribute(CostValue.class, Rsc.COST_PER_USE.Clone()), 15);
	}
	
	static Object getCostVariance(Resource resource)
	{
		if (isInvalid(resource))
			return 0.0;
		return resource.getTypedAttribute(Double.class, Rsc.COST_VARIANCE.Clone()).doubleValue();
	}
	
	static Object getCv(Resource resource)
	{
		if (isInvalid(resource))
			return 0.0;
		return resource.getTypedAttribute(Double.class, Rsc.CV.Clone()).doubleValue();
	}
	
	static Object getFinish(Resource resource)
	{
		if (isInvalid(resource))
			return com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE;
		return resource.getTypedAttribute(com.aspose.tasks.private_.runtime.DateTimeValue.class, Rsc.FINISH.Clone());
	}
	
	/**
	 * A null from getByNumber is replaced by a fresh default Baseline. For a number with no
	 * recorded baseline, each baseline getter then returns the default's cost or work instead of
	 * throwing.
	 */
	private static Baseline baselineFor(Resource resource, int index)
	{
		Baseline rec = resource.getBaselines().getByNumber(index);
		if (rec == null)
			rec = new Baseline();
		return rec;
	}
	
	/**
	 * IS_BUDGET must be true for any baseline value to be read; otherwise 0.0 comes back without
	 * touching the baselines. An invalid resource with IS_BUDGET set still reads its baselines,
	 * because isInvalid is not consulted.
	 */
	private static double budgetCostFor(Resource resource, int index)
	{
		if (!resource.getTypedAttribute(NullableBool.class, Rsc.IS_BUDGET.Clone()).getValue())
			return 0.0;
		return TypeUtil.toDouble(baselineFor(resource, index).copyCostValue(), 15);
	}
	
	private static double budgetWorkFor(Resource resource, int index)
	{
		if (!resource.getTypedAttribute(NullableBool.class, Rsc.IS_BUDGET.Clone()).getValue())
			return 0.0;
		return baselineFor(resource, index).getWork().toDouble();
	}
	
	/**
	 * No IS_BUDGET or validity gate applies, so the baseline cost is read for every resource.
	 */
	private static double costFor(Resource resource, int index)
	{
		return TypeUtil.toDouble(baselineFor(resource, index).copyCostValue(), 15);
	}
	
	private static double workFor(Resource resource, int index)
	{
		return baselineFor(resource, index).getWork().toDouble();
	}
	
	static Object getGroup(Resource resource)
	{
		String val = resource.getTypedAttribute(String.class, Rsc.GROUP.Clone());
		if (val == null)
			val = "";
		if (isInvalid(resource))
			val = "";
		return val;
	}
	
	static Object getHyperlink(Resource resource)
	{
		String val = resource.getTypedAttribute(String.class, Rsc.HYPERLINK.Clone());
		if (val == null)
			val = "";
		if (isInvalid(resource))
			val = "";
		return val;
	}
	
	static Object getHyperlinkAddress(Resource resource)
	{
		String val = resource.getTypedAttribute(String.class, Rsc.HYPERLINK_ADDRESS.Clone());
		if (val == null)
			val = "";
		if (isInvalid(resource))
			val = "";
		return val;
	}
	
	static Object getHyperlinkSubAddress(Resource resource)
	{
		String val = resource.getTypedAttribute(String.class, Rsc.HYPERLINK_SUB_ADDRESS.Clone());
		if (val == null)
			val = "";
		if (isInvalid(resource))
			val = "";
		return val;
	}
	
	/**
	 * Returns ID as a double only for a valid resource with a positive UID. isInvalid already
	 * rejects UID 0, so the > 0 test also excludes negative UIDs. Example: UID 5 with ID 3 gives
	 * 3.0; UID -1 gives 0.0.
	 */
	static Object getResourceId(Resource resource)
	{
		double result = 0.0;
		if (!isInvalid(resource))
		{
			if (resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue() > 0)
				result = (double)resource.getTypedAttribute(Integer.class, Rsc.ID.Clone());
		}
		return result;
	}
	
	static Object getInitials(Resource resource)
	{
		String val = resource.getTypedAttribute(String.class, Rsc.INITIALS.Clone());
		if (val == null)
			val = "";
		if (isInvalid(resource))
			val = "";
		return val;
	}
	
	/**
	 * A resource is invalid if IS_NULL is true, UID equals 0, or it has no parent project. The
	 * checks short-circuit left to right, so UID and parent are not looked at once IS_NULL is
	 * true. getProjectName and getCurrencyLabel depend on the parent check passing before they
	 * call getParentProject().get.
	 */
	private static boolean isInvalid(Resource resource)
	{
		return resource.getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone()).getValue()
			|| resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()).equals(0)
			|| resource.getParentProject() == null;
	}
	
	/**
	 * The TYPE test is the reverse of getEmailAddress: the label is cleared for TYPE 1 and kept
	 * for any other type of valid resource.
	 */
	static Object getMaterialLabel(Resource resource)
	{
		String val = resource.getTypedAttribute(String.class, Rsc.MATERIAL_LABEL.Clone());
		if (val == null)
			val = "";
		if (isInvalid(resource)
			|| resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).equals(1))
			val = "";
		return val;
	}
	
	/**
	 * MAX_UNITS is unboxed from Double into the primitive result, only for TYPE 1; other types and
	 * invalid resources give 0.0.
	 */
	static Object getMaxUnits(Resource resource)
	{
		double result = 0.0;
		if (!isInvalid(resource))
		{
			if (resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).equals(1))
				result = resource.getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone());
		}
		return result;
	}
	
	/**
	 * Unlike the other text getters, this one never calls isInvalid, so an invalid resource still
	 * reports its name; only a null name becomes "".
	 */
	static Object getName4(Resource resource)
	{
		String val = resource.getTypedAttribute(String.class, Rsc.NAME.Clone());
		if (val == null)
			val = "";
		return val;
	}
	
	static Object getNotesText(Resource resource)
	{
		String val = resource.getTypedAttribute(String.class, Rsc.NOTES_TEXT.Clone());
		if (val == null)
			val = "";
		if (isInvalid(resource))
			val = "";
		return val;
	}
	
	static Object getOverallocated(Resource resource)
	{
		if (isInvalid(resource)
			|| !resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).equals(1))
			return false;
		return resource.getTypedAttribute(NullableBool.class, Rsc.OVERALLOCATED.Clone()).getValue();
	}
	
	/**
	 * The result starts at 0.0 and is replaced only for a valid TYPE 1 resource.
	 */
	static Object getOvertimeCost(Resource resource)
	{
		double result = 0.0;
		if (!isInvalid(resource))
		{
			if (resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).equals(1))
				result = TypeUtil.toDouble(resource.getTypedAttribute(CostValue.class, Rsc.OVERTIME_COST.Clone()), 15);
		}
		return result;
	}
	
	/**
	 * Unlike getOvertimeCost, overtime work has no TYPE gate, so every valid resource reports it.
	 */
	static Object getOvertimeWork(Resource resource)
	{
		if (isInvalid(resource))
			return 0.0;
		return resource.getTypedAttribute(Duration.class, Rsc.OVERTIME_WORK.Clone()).toDouble();
	}
	
	/**
	 * For a valid TYPE 1 resource, the project's CURRENCY_SYMBOL is placed directly before
	 * formatOvertimeRate's text with no separator. Example: symbol "$" and rate text "10" give
	 * "$10"; every other case returns "".
	 */
	static Object getCurrencyLabel(Resource resource)
	{
		String result = "";
		if (!isInvalid(resource))
		{
			if (resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).equals(1))
				result = StringUtil.concat(
						new String[] 
						{
							resource.getParentProject().get(Prj.CURRENCY_SYMBOL.Clone()),
							resource.formatOvertimeRate()
						});
		}
		return result;
	}
	
	static Object getPeakUnits(Resource resource)
	{
		if (isInvalid(resource))
			return 0.0;
		return resource.getTypedAttribute(Double.class, Rsc.PEAK_UNITS.Clone()).doubleValue();
	}
	
	/**
	 * The Integer attribute is unboxed and widened to double, so a stored 75 is reported as 75.0.
	 */
	static Object getPercentWorkComplete(Resource resource)
	{
		if (isInvalid(resource))
			return 0.0;
		return (double)resource.getTypedAttribute(Integer.class, Rsc.PERCENT_WORK_COMPLETE.Clone());
	}
	
	static Object getPhonetics(Resource resource)
	{
		String val = resource.getTypedAttribute(String.class, Rsc.PHONETICS.Clone());
		if (val == null)
			val = "";
		if (isInvalid(resource))
			val = "";
		return val;
	}
	
	/**
	 * The parent project is dereferenced only after isInvalid has confirmed it is not null, and a
	 * null project NAME becomes "".
	 */
	static Object getProjectName(Resource resource)
	{
		if (isInvalid(resource))
			return "";
		String result = resource.getParentProject().get(Prj.NAME.Clone());
		if (result == null)
			result = "";
		return result;
	}
	
	static Object getRegularWork(Resource resource)
	{
		if (isInvalid(resource))
			return 0.0;
		return resource.getTypedAttribute(Duration.class, Rsc.REGULAR_WORK.Clone()).toDouble();
	}
	
	static Object getRemainingCost(Resource resource)
	{
		if (isInvalid(resource))
			return 0.0;
		return TypeUtil.toDouble(resource.getTypedAttribute(CostValue.class, Rsc.REMAINING_COST.Clone()), 15);
	}
	
	static Object getRemainingOvertimeCost(Resource resource)
	{
		if (isInvalid(resource))
			return 0.0;
		return TypeUtil.toDouble(resource.getTypedAttribute(CostValue.class, Rsc.REMAINING_OVERTIME_COST.Clone()), 15);
	}
	
	static Object getRemainingOvertimeWork(Resource resource)
	{
		if (isInvalid(resource))
			return 0.0;
		return resource.getTypedAttribute(Duration.class, Rsc.REMAINING_OVERTIME_WORK.Clone()).toDouble();
	}
	
	static Object getRemainingWork(Resource resource)
	{
		if (isInvalid(resource))
			return 0.0;
		return resource.getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone()).toDouble();
	}
	
	static Object getStart(Resource resource)
	{
		if (isInvalid(resource))
			return com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE;
		return resource.getTypedAttribute(com.aspose.tasks.private_.runtime.DateTimeValue.class, Rsc.START.Clone());
	}
	
	/**
	 * Like getCostPerUse, only TYPE 2 is zeroed; TYPE 1 and other types read STANDARD_RATE.
	 */
	static Object getStandardRate(Resource resource)
	{
		if (isInvalid(resource) || resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).equals(2))
			return 0.0;
		return TypeUtil.toDouble(resource.getTypedAttribute(CostValue.class, Rsc.STANDARD_RATE.Clone()), 15);
	}
	
	static Object getSv(Resource resource)
	{
		if (isInvalid(resource))
			return 0.0;
		return resource.getTypedAttribute(Double.class, Rsc.SV.Clone()).doubleValue();
	}
	
	/**
	 * TYPE is returned as a double, and the invalid case's 0.0 cannot be told apart from a stored
	 * TYPE of 0.
	 */
	static Object getType(Resource resource)
	{
		if (isInvalid(resource))
			return 0.0;
		return (double)resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone());
	}
	
	/**
	 * Does not consult isInvalid: any positive UID is returned as a double even when IS_NULL is
	 * set or the parent project is missing, while zero and negative UIDs give 0.0.
	 */
	static Object getUid(Resource resource)
	{
		double result = 0.0;
		if (resource.getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue() > 0)
			result = (double)resource.getTypedAttribute(Integer.class, Rsc.UID.Clone());
		return result;
	}
	
	/**
	 * Cleared to "" for null text, an invalid resource, or any TYPE other than 1, matching
	 * getEmailAddress.
	 */
	static Object getWindowsUserAccount(Resource resource)
	{
		String val = resource.getTypedAttribute(String.class, Rsc.WINDOWS_USER_ACCOUNT.Clone());
		if (val == null)
			val = "";
		if (isInvalid(resource)
			|| !resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).equals(1))
			val = "";
		return val;
	}
	
	/**
	 * Combines getBaselineCost with COST and rounds the result. Unlike the other cost getters,
	 * it is not gated by isInvalid.
	 */
	static Object getRateAdjustedCost(Resource resource)
	{
		// CostValue.multiply forms the product first, so the conversion with argument 15 applies
		// to the product and not to each factor.
		return TypeUtil.toDouble(
				CostValue.multiply(
							resource.getBaselineCost(), 
							resource.getTypedAttribute(CostValue.class, Rsc.COST.Clone())
						),
					15);
	}
	
	static Object getWork2(Resource resource)
	{
		if (isInvalid(resource))
			return 0.0;
		return resource.getTypedAttribute(Duration.class, Rsc.WORK.Clone()).toDouble();
	}
	
	/**
	 * WORK_VARIANCE is divided by 1000.0 only for valid TYPE 1 resources, so a stored 480000
	 * becomes 480.0; every other case yields 0.0.
	 */
	static Object getWorkVariance(Resource resource)
	{
		double result = 0.0;
		if (!isInvalid(resource))
		{
			if (resource.getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).equals(1))
				result = resource.getTypedAttribute(Double.class, Rsc.WORK_VARIANCE.Clone()) / 1000.0;
		}
		return result;
	}
}
