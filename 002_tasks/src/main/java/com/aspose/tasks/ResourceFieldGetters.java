package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

class ResourceFieldGetters
{
	/**
	 * The attribute is read, and null is replaced by an empty string, before the resource checks
	 * run. The address is returned only for a resource that passes isNullResource and whose TYPE
	 * is 1; any other resource gives an empty string.
	 */
	static Object getEmailAddress(Resource resource)
	{
		String emailAddress = resource.getStringValue(Rsc.E_MAIL_ADDRESS.Clone());
		if (emailAddress == null)
		{
			emailAddress = StringUtil.EMPTY;
		}
		return !ResourceFieldGetters.isNullResource(resource) && resource.<Integer>getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue()
				== 1 ? emailAddress : StringUtil.EMPTY;
	}

	/**
	 * Both branches are int, so the result is a boxed Integer, and a null resource gives the
	 * Integer 0 rather than a Double.
	 */
	static Object getAccrueAt(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? resource.<Integer>getTypedAttribute(Integer.class, Rsc.ACCRUE_AT.Clone()).intValue()
				: 0;
	}

	static Object getActualCost(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? TypeUtil.toDouble(resource.<CostValue>getCostValue(CostValue.class, Rsc.ACTUAL_COST.Clone()), 15)
				: 0.0;
	}

	static Object getActualOvertimeCost(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? TypeUtil.toDouble(resource.<CostValue>getCostValue(CostValue.class, Rsc.ACTUAL_OVERTIME_COST.Clone()), 15)
				: 0.0;
	}

	/**
	 * The Duration is read and reported through getTimeSpan. A null resource skips the read and
	 * gives 0.0.
	 */
	static Object getActualOvertimeWork(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? resource.<Duration>getTypedAttribute(Duration.class, Rsc.ACTUAL_OVERTIME_WORK.Clone())
						.getTimeSpan()
				: 0.0;
	}

	/**
	 * Unlike getActualOvertimeWork, this getter also needs TYPE to be 1. TYPE is only read once
	 * isNullResource has returned false, because && stops at the first false operand.
	 */
	static Object getActualOvertimeWorkProtected(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource) && (resource
				.<Integer> getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 1))
						? resource.<Duration>getTypedAttribute(Duration.class,
								Rsc.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).getTimeSpan()
						: 0.0;
	}

	static Object getActualWork(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? resource.<Duration>getTypedAttribute(Duration.class, Rsc.ACTUAL_WORK.Clone())
						.getTimeSpan()
				: 0.0;
	}

	/**
	 * Both branches are Double, so the conditional stays a reference type and the stored value is
	 * returned without unboxing. With a plain 0.0 literal in the other branch, Java would unbox
	 * it, and a null stored value would throw NullPointerException.
	 */
	static Object getAcwp(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? resource.<Double>getTypedAttribute(Double.class, Rsc.ACWP.Clone())
				: Double.valueOf(0.0);
	}

	/**
	 * A null resource gives DateTimeValue.MIN_VALUE, not null.
	 */
	static Object getAvailableFrom(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? resource.<DateTimeValue>getDateValue(DateTimeValue.class, Rsc.AVAILABLE_FROM.Clone())
				: DateTimeValue.MIN_VALUE;
	}

	static Object getAvailableTo(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? resource.<DateTimeValue>getDateValue(DateTimeValue.class, Rsc.AVAILABLE_TO.Clone())
				: DateTimeValue.MIN_VALUE;
	}

	/**
	 * The calendar is fetched and its base calendar's name taken before any resource check. A null
	 * at either step turns into an empty string.
	 */
	static Object getCalendarName(Resource resource)
	{
		Calendar calendar = resource.<Calendar>getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone());
		String calendarName = (calendar != null && calendar.getBaseCalendar() != null)
				? calendar.getBaseCalendar().getName()
				: null;
		if (calendarName == null)
		{
			calendarName = StringUtil.EMPTY;
		}
		// The return condition repeats the calendar and base-calendar tests on fresh reads and
		// adds the null-resource and TYPE 1 checks. The name is returned only when all four hold.
		return (!ResourceFieldGetters.isNullResource(resource)
				&& (resource.<Integer> getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 1) &&
				(resource.<Calendar>getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()) != null) &&
				(resource.<Calendar>getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone()).getBaseCalendar() != null))
								? calendarName
								: StringUtil.EMPTY;
	}

	/**
	 * Each numbered baseline getter passes its number unchanged to one helper; for example,
	 * Baseline10 passes 10 and Baseline0 passes 0.
	 */
	static Object getBaseline10BudgetCost(Resource resource)
	{
		return ResourceFieldGetters.getBaselineBudgetCost(resource, 10);
	}

	static Object getBaseline10BudgetWork(Resource resource)
	{
		return ResourceFieldGetters.getBaselineBudgetWork(resource, 10);
	}

	static Object getBaseline10Cost(Resource resource)
	{
		return ResourceFieldGetters.getBaselineCost(resource, 10);
	}

	static Object getBaseline10Work(Resource resource)
	{
		return ResourceFieldGetters.getBaselineWork(resource, 10);
	}

	static Object getBaseline1BudgetCost(Resource resource)
	{
		return ResourceFieldGetters.getBaselineBudgetCost(resource, 1);
	}

	static Object getBaseline1BudgetWork(Resource resource)
	{
		return ResourceFieldGetters.getBaselineBudgetWork(resource, 1);
	}

	static Object getBaseline1Cost(Resource resource)
	{
		return ResourceFieldGetters.getBaselineCost(resource, 1);
	}

	static Object getBaseline1Work(Resource resource)
	{
		return ResourceFieldGetters.getBaselineWork(resource, 1);
	}

	static Object getBaseline2BudgetCost(Resource resource)
	{
		return ResourceFieldGetters.getBaselineBudgetCost(resource, 2);
	}

	static Object getBaseline2BudgetWork(Resource resource)
	{
		return ResourceFieldGetters.getBaselineBudgetWork(resource, 2);
	}

	static Object getBaseline2Cost(Resource resource)
	{
		return ResourceFieldGetters.getBaselineCost(resource, 2);
	}

	static Object getBaseline2Work(Resource resource)
	{
		return ResourceFieldGetters.getBaselineWork(resource, 2);
	}

	static Object getBaseline3BudgetCost(Resource resource)
	{
		return ResourceFieldGetters.getBaselineBudgetCost(resource, 3);
	}

	static Object getBaseline3BudgetWork(Resource resource)
	{
		return ResourceFieldGetters.getBaselineBudgetWork(resource, 3);
	}

	static Object getBaseline3Cost(Resource resource)
	{
		return ResourceFieldGetters.getBaselineCost(resource, 3);
	}

	static Object getBaseline3Work(Resource resource)
	{
		return ResourceFieldGetters.getBaselineWork(resource, 3);
	}

	static Object getBaseline4BudgetCost(Resource resource)
	{
		return ResourceFieldGetters.getBaselineBudgetCost(resource, 4);
	}

	static Object getBaseline4BudgetWork(Resource resource)
	{
		return ResourceFieldGetters.getBaselineBudgetWork(resource, 4);
	}

	static Object getBaseline4Cost(Resource resource)
	{
		return ResourceFieldGetters.getBaselineCost(resource, 4);
	}

	static Object getBaseline4Work(Resource resource)
	{
		return ResourceFieldGetters.getBaselineWork(resource, 4);
	}

	static Object getBaseline5BudgetCost(Resource resource)
	{
		return ResourceFieldGetters.getBaselineBudgetCost(resource, 5);
	}

	static Object getBaseline5BudgetWork(Resource resource)
	{
		return ResourceFieldGetters.getBaselineBudgetWork(resource, 5);
	}

	static Object getBaseline5Cost(Resource resource)
	{
		return ResourceFieldGetters.getBaselineCost(resource, 5);
	}

	static Object getBaseline5Work(Resource resource)
	{
		return ResourceFieldGetters.getBaselineWork(resource, 5);
	}

	static Object getBaseline6BudgetCost(Resource resource)
	{
		return ResourceFieldGetters.getBaselineBudgetCost(resource, 6);
	}

	static Object getBaseline6BudgetWork(Resource resource)
	{
		return ResourceFieldGetters.getBaselineBudgetWork(resource, 6);
	}

	static Object getBaseline6Cost(Resource resource)
	{
		return ResourceFieldGetters.getBaselineCost(resource, 6);
	}

	static Object getBaseline6Work(Resource resource)
	{
		return ResourceFieldGetters.getBaselineWork(resource, 6);
	}

	static Object getBaseline7BudgetCost(Resource resource)
	{
		return ResourceFieldGetters.getBaselineBudgetCost(resource, 7);
	}

	static Object getBaseline7BudgetWork(Resource resource)
	{
		return ResourceFieldGetters.getBaselineBudgetWork(resource, 7);
	}

	static Object getBaseline7Cost(Resource resource)
	{
		return ResourceFieldGetters.getBaselineCost(resource, 7);
	}

	static Object getBaseline7Work(Resource resource)
	{
		return ResourceFieldGetters.getBaselineWork(resource, 7);
	}

	static Object getBaseline8BudgetCost(Resource resource)
	{
		return ResourceFieldGetters.getBaselineBudgetCost(resource, 8);
	}

	static Object getBaseline8BudgetWork(Resource resource)
	{
		return ResourceFieldGetters.getBaselineBudgetWork(resource, 8);
	}

	static Object getBaseline8Cost(Resource resource)
	{
		return ResourceFieldGetters.getBaselineCost(resource, 8);
	}

	static Object getBaseline8Work(Resource resource)
	{
		return ResourceFieldGetters.getBaselineWork(resource, 8);
	}

	static Object getBaseline9BudgetCost(Resource resource)
	{
		return ResourceFieldGetters.getBaselineBudgetCost(resource, 9);
	}

	static Object getBaseline9BudgetWork(Resource resource)
	{
		return ResourceFieldGetters.getBaselineBudgetWork(resource, 9);
	}

	static Object getBaseline9Cost(Resource resource)
	{
		return ResourceFieldGetters.getBaselineCost(resource, 9);
	}

	static Object getBaseline9Work(Resource resource)
	{
		return ResourceFieldGetters.getBaselineWork(resource, 9);
	}

	static Object getBaseline0BudgetCost(Resource resource)
	{
		return ResourceFieldGetters.getBaselineBudgetCost(resource, 0);
	}

	static Object getBaseline0BudgetWork(Resource resource)
	{
		return ResourceFieldGetters.getBaselineBudgetWork(resource, 0);
	}

	static Object getBaseline0Cost(Resource resource)
	{
		return ResourceFieldGetters.getBaselineCost(resource, 0);
	}

	static Object getBaseline0Work(Resource resource)
	{
		return ResourceFieldGetters.getBaselineWork(resource, 0);
	}

	static Object getBcwp(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? resource.<Double>getTypedAttribute(Double.class, Rsc.BCWP.Clone())
				: Double.valueOf(0.0);
	}

	static Object getBcws(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? resource.<Double>getTypedAttribute(Double.class, Rsc.BCWS.Clone())
				: Double.valueOf(0.0);
	}

	static Object getBudgetCost(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? TypeUtil.toDouble(resource.<CostValue>getCostValue(CostValue.class, Rsc.BUDGET_COST.Clone()), 15)
				: 0.0;
	}

	static Object getBudgetWork(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? resource.<Duration>getTypedAttribute(Duration.class, Rsc.BUDGET_WORK.Clone())
						.getTimeSpan()
				: 0.0;
	}

	/**
	 * Because && short-circuits, a null resource gives Boolean false without reading CAN_LEVEL.
	 * Otherwise the result is the value of the stored NullableBool.
	 */
	static Object getCanLevel(Resource resource)
	{
		return !ResourceFieldGetters.isNullResource(resource) && resource
				.<NullableBool>getTypedAttribute(NullableBool.class, Rsc.CAN_LEVEL.Clone())
				.getValue();
	}

	/**
	 * The code is read and null is turned into an empty string even for a null resource; the
	 * resource check only chooses between that string and an empty one.
	 */
	static Object getCode(Resource resource)
	{
		String code = resource.getStringValue(Rsc.CODE.Clone());
		if (code == null)
		{
			code = StringUtil.EMPTY;
		}
		return (!ResourceFieldGetters.isNullResource(resource)) ? code : StringUtil.EMPTY;
	}

	static Object getCost(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? TypeUtil.toDouble(resource.<CostValue>getCostValue(CostValue.class, Rsc.COST.Clone()), 15)
				: 0.0;
	}

	static Object getCostCenter(Resource resource)
	{
		String costCenter = resource.getStringValue(Rsc.COST_CENTER.Clone());
		if (costCenter == null)
		{
			costCenter = StringUtil.EMPTY;
		}
		return (!ResourceFieldGetters.isNullResource(resource)) ? costCenter : StringUtil.EMPTY;
	}

	/**
	 * Cost per use is reported for any TYPE except 2, TYPE 1 included. A TYPE 2 or null resource
	 * gives 0.0.
	 */
	static Object getCostPerUse(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource)
				&& (resource.<Integer> getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 2))
						? TypeUtil.toDouble(
								resource.<CostValue>getCostValue(CostValue.class, Rsc.COST_PER_USE.Clone()), 15)
						: 0.0;
	}

	static Object getCostVariance(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? resource.<Double>getTypedAttribute(Double.class, Rsc.COST_VARIANCE.Clone())
				: Double.valueOf(0.0);
	}

	static Object getCv(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? resource.<Double>getTypedAttribute(Double.class, Rsc.CV.Clone())
				: Double.valueOf(0.0);
	}

	static Object getFinish(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? resource.<DateTimeValue>getDateValue(DateTimeValue.class, Rsc.FINISH.Clone())
				: DateTimeValue.MIN_VALUE;
	}

	/**
	 * When getByNumber yields null, a new Baseline is substituted, so callers read whatever a
	 * fresh Baseline holds instead of dereferencing null.
	 */
	private static Baseline getBaselineByIndex(Resource resource, int index)
	{
		Baseline baseline = resource.getBaselines().getByNumber(index);
		if (baseline == null)
		{
			baseline = new Baseline();
		}
		return baseline;
	}

	/**
	 * A budget baseline counts only for a resource whose IS_BUDGET flag is set; otherwise the
	 * result is 0.0 and the baseline is not looked up. No null-resource check is made here, so a
	 * null resource with IS_BUDGET set still reads its baseline.
	 */
	private static double getBaselineBudgetCost(Resource resource, int index)
	{
		if (!resource.<NullableBool>getTypedAttribute(NullableBool.class, Rsc.IS_BUDGET.Clone())
				.getValue())
		{
			return 0.0;
		}

		return TypeUtil.toDouble(ResourceFieldGetters.getBaselineByIndex(resource, index).copyCostValue(), 15);
	}

	/**
	 * Uses the same IS_BUDGET gate as getBaselineBudgetCost, but returns the baseline's work
	 * through getTimeSpan.
	 */
	private static double getBaselineBudgetWork(Resource resource, int index)
	{
		if (!resource.<NullableBool>getTypedAttribute(NullableBool.class, Rsc.IS_BUDGET.Clone())
				.getValue())
		{
			return 0.0;
		}

		return ResourceFieldGetters.getBaselineByIndex(resource, index).getWork().getTimeSpan();
	}

	/**
	 * Has no IS_BUDGET or null-resource test, so the baseline's cost copy is converted for any
	 * resource.
	 */
	private static double getBaselineCost(Resource resource, int index)
	{
		return TypeUtil.toDouble(ResourceFieldGetters.getBaselineByIndex(resource, index).copyCostValue(), 15);
	}

	private static double getBaselineWork(Resource resource, int index)
	{
		return ResourceFieldGetters.getBaselineByIndex(resource, index).getWork().getTimeSpan();
	}

	static Object getGroup(Resource resource)
	{
		String group = resource.getStringValue(Rsc.GROUP.Clone());
		if (group == null)
		{
			group = StringUtil.EMPTY;
		}
		return (!ResourceFieldGetters.isNullResource(resource)) ? group : StringUtil.EMPTY;
	}

	static Object getHyperlink(Resource resource)
	{
		String hyperlink = resource.getStringValue(Rsc.HYPERLINK.Clone());
		if (hyperlink == null)
		{
			hyperlink = StringUtil.EMPTY;
		}

		return (!ResourceFieldGetters.isNullResource(resource)) ? hyperlink : StringUtil.EMPTY;
	}

	static Object getHyperlinkAddress(Resource resource)
	{
		String hyperlinkAddress = resource.getStringValue(Rsc.HYPERLINK_ADDRESS.Clone());
		if (hyperlinkAddress == null)
		{
			hyperlinkAddress = StringUtil.EMPTY;
		}
		return (!ResourceFieldGetters.isNullResource(resource)) ? hyperlinkAddress : StringUtil.EMPTY;
	}

	static Object getHyperlinkSubAddress(Resource resource)
	{
		String hyperlinkSubAddress = resource.getStringValue(Rsc.HYPERLINK_SUB_ADDRESS.Clone());
		if (hyperlinkSubAddress == null)
		{
			hyperlinkSubAddress = StringUtil.EMPTY;
		}
		return (!ResourceFieldGetters.isNullResource(resource)) ? hyperlinkSubAddress : StringUtil.EMPTY;
	}

	/**
	 * isNullResource already rules out UID 0, so the extra UID > 0 test only excludes negative
	 * UIDs. The ID is then widened to double; for example, ID 12 gives 12.0.
	 */
	static Object getId(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource)
				&& (resource.<Integer> getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue() > 0))
						? (double)resource.<Integer> getTypedAttribute(Integer.class, Rsc.ID.Clone()).intValue()
						: 0.0;
	}

	static Object getInitials(Resource resource)
	{
		String initials = resource.getStringValue(Rsc.INITIALS.Clone());
		if (initials == null)
		{
			initials = StringUtil.EMPTY;
		}

		return (!ResourceFieldGetters.isNullResource(resource)) ? initials : StringUtil.EMPTY;
	}

	// A resource flagged as null, with UID 0 or without a parent project yields default values
	private static boolean isNullResource(Resource resource)
	{
		// The three tests run left to right and stop at the first true one, so UID and parent
		// project are only read when IS_NULL is false.
		return resource.<NullableBool>getTypedAttribute(NullableBool.class, Rsc.IS_NULL.Clone())
				.getValue()
				|| (resource.<Integer> getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue() == 0)
				|| (resource.getParentProject() == null);
	}

	/**
	 * This is the reverse of the TYPE 1 getters: the label is returned only when TYPE is not 1.
	 */
	static Object getMaterialLabel(Resource resource)
	{
		String materialLabel = resource.getStringValue(Rsc.MATERIAL_LABEL.Clone());
		if (materialLabel == null)
		{
			materialLabel = StringUtil.EMPTY;
		}
		return (!ResourceFieldGetters.isNullResource(resource)
				&& (resource.<Integer> getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 1))
						? materialLabel
						: StringUtil.EMPTY;
	}

	/**
	 * Max units are reported only for TYPE 1. Double.valueOf keeps both branches Double, so the
	 * stored value is not unboxed.
	 */
	static Object getMaxUnits(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource)
				&& (resource.<Integer> getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 1))
						? resource.<Double>getTypedAttribute(Double.class, Rsc.MAX_UNITS.Clone())
						: Double.valueOf(0.0);
	}

	/**
	 * There is no null-resource check, so the name is returned for every resource, with null
	 * turned into an empty string.
	 */
	static Object getName4(Resource resource)
	{
		String name4 = resource.getStringValue(Rsc.NAME.Clone());
		if (name4 == null)
		{
			name4 = StringUtil.EMPTY;
		}
		return name4;
	}

	static Object getNotesText(Resource resource)
	{
		String notesText = resource.getStringValue(Rsc.NOTES_TEXT.Clone());
		if (notesText == null)
		{
			notesText = StringUtil.EMPTY;
		}
		return (!ResourceFieldGetters.isNullResource(resource)) ? notesText : StringUtil.EMPTY;
	}

	/**
	 * All three conditions must hold. A null resource or a TYPE other than 1 gives false without
	 * reading OVERALLOCATED.
	 */
	static Object isOverallocated(Resource resource)
	{
		return !ResourceFieldGetters.isNullResource(resource)
				&& (resource.<Integer> getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 1)
				&& resource.<NullableBool>getTypedAttribute(NullableBool.class, Rsc.OVERALLOCATED.Clone())
						.getValue();
	}

	/**
	 * The overtime cost is converted only for a TYPE 1 resource; every other case gives 0.0.
	 */
	static Object getOvertimeCost(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource)
				&& (resource.<Integer> getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 1))
						? TypeUtil.toDouble(
								resource.<CostValue>getCostValue(CostValue.class, Rsc.OVERTIME_COST.Clone()), 15)
						: 0.0;
	}

	static Object getOvertimeWork(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? resource.<Duration>getTypedAttribute(Duration.class, Rsc.OVERTIME_WORK.Clone())
						.getTimeSpan()
				: 0.0;
	}

	/**
	 * Joins the project's CURRENCY_SYMBOL value with the text from formatOvertimeRate.
	 * getParentProject is dereferenced without a test of its own, because isNullResource returning
	 * false already means the parent project is not null.
	 */
	static Object getCurrencyLabel(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource)
				&& (resource.<Integer> getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 1))
						? StringUtil.concat(new String[] {
								resource.getParentProject().get(Prj.CURRENCY_SYMBOL.Clone()),
								resource.formatOvertimeRate() })
						: StringUtil.EMPTY;
	}

	static Object getPeakUnits(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? resource.<Double>getTypedAttribute(Double.class, Rsc.PEAK_UNITS.Clone())
				: Double.valueOf(0.0);
	}

	static Object getPercentWorkComplete(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? (double)resource.<Integer> getTypedAttribute(Integer.class,
						Rsc.PERCENT_WORK_COMPLETE.Clone()).intValue()
				: 0.0;
	}

	static Object getPhonetics(Resource resource)
	{
		String phonetics = resource.getStringValue(Rsc.PHONETICS.Clone());
		if (phonetics == null)
		{
			phonetics = StringUtil.EMPTY;
		}

		return (!ResourceFieldGetters.isNullResource(resource)) ? phonetics : StringUtil.EMPTY;
	}

	static Object getProjectName(Resource resource)
	{
		// isNullResource is checked before the parent project is dereferenced, since it covers a
		// null parent. The same check is then repeated to pick the return value.
		String prjName = ResourceFieldGetters.isNullResource(resource)
				? null
				: resource.getParentProject().get(Prj.NAME.Clone());
		if (prjName == null)
		{
			prjName = StringUtil.EMPTY;
		}

		return (!ResourceFieldGetters.isNullResource(resource)) ? prjName : StringUtil.EMPTY;
	}

	static Object getRegularWork(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? resource.<Duration>getTypedAttribute(Duration.class, Rsc.REGULAR_WORK.Clone())
						.getTimeSpan()
				: 0.0;
	}

	static Object getRemainingCost(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? TypeUtil.toDouble(resource.<CostValue>getCostValue(CostValue.class, Rsc.REMAINING_COST.Clone()), 15)
				: 0.0;
	}

	static Object getRemainingOvertimeCost(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? resource.<CostValue>getCostValue(CostValue.class, Rsc.REMAINING_OVERTIME_COST.Clone())
				: Double.valueOf(0.0);
	}

	static Object getRemainingOvertimeWork(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? resource
						.<Duration>getTypedAttribute(Duration.class, Rsc.REMAINING_OVERTIME_WORK.Clone())
								.getTimeSpan()
				: 0.0;
	}

	static Object getRemainingWork(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? resource
						.<Duration>getTypedAttribute(Duration.class, Rsc.REMAINING_WORK.Clone())
								.getTimeSpan()
				: 0.0;
	}

	static Object getStart(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? resource.<DateTimeValue>getDateValue(DateTimeValue.class, Rsc.START.Clone())
				: DateTimeValue.MIN_VALUE;
	}

	/**
	 * Follows the same TYPE != 2 rule as getCostPerUse.
	 */
	static Object getStandardRate(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource)
				&& (resource.<Integer> getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() != 2))
						? TypeUtil.toDouble(resource.<CostValue>getCostValue(CostValue.class, Rsc.STANDARD_RATE.Clone()), 15)
						: 0.0;
	}

	static Object getSv(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? resource.<Double>getTypedAttribute(Double.class, Rsc.SV.Clone())
				: Double.valueOf(0.0);
	}

	/**
	 * TYPE is widened to double; for example, TYPE 2 gives 2.0.
	 */
	static Object getType(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? (double)resource.<Integer> getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue()
				: 0.0;
	}

	/**
	 * There is no null-resource check, so a resource flagged IS_NULL or without a parent project
	 * still reports its UID. Only a UID of 0 or below gives 0.0; for example, UID 7 gives 7.0 and
	 * UID -3 gives 0.0.
	 */
	static Object getUniqueId(Resource resource)
	{
		return (resource.<Integer> getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue()
				> 0)
						? (double)resource.<Integer> getTypedAttribute(Integer.class, Rsc.UID.Clone()).intValue()
						: 0.0;
	}

	static Object getWindowsUserAccount(Resource resource)
	{
		String account = resource.getStringValue(Rsc.WINDOWS_USER_ACCOUNT.Clone());
		if (account == null)
		{
			account = StringUtil.EMPTY;
		}
		return (!ResourceFieldGetters.isNullResource(resource)
				&& (resource.<Integer> getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 1))
						? account
						: StringUtil.EMPTY;
	}

	/**
	 * Has no guard: for every resource, null ones included, it adds the baseline cost to the COST
	 * value with CostValue.add and converts the sum.
	 */
	static Object getComputedCost(Resource resource)
	{
		return TypeUtil.toDouble(
				CostValue.add(resource.getBaselineCost(), resource.<CostValue>getCostValue(CostValue.class, Rsc.COST.Clone())),
				15);
	}

	static Object getWork3(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource))
				? resource.<Duration>getTypedAttribute(Duration.class, Rsc.WORK.Clone())
						.getTimeSpan()
				: 0.0;
	}

	/**
	 * The stored variance is divided by 1000.0; for example, 480000.0 becomes 480.0. Only TYPE 1
	 * resources report it; other types and null resources give 0.0.
	 */
	static Object getWorkVariance(Resource resource)
	{
		return (!ResourceFieldGetters.isNullResource(resource)
				&& (resource.<Integer> getTypedAttribute(Integer.class, Rsc.TYPE.Clone()).intValue() == 1))
						? resource.<Double>getTypedAttribute(Double.class, Rsc.WORK_VARIANCE.Clone()).doubleValue()
								/ 1000.0
						: 0.0;
	}
}
