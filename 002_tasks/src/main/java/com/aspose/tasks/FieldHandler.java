/*
 * Reads and writes task, resource and assignment fields picked by byte codes, and applies the
 * recalculation each edit needs. The public entry points getTaskField, getResourceField and
 * getAssignmentField dispatch to getTaskValue, getResourceValue and getAssignmentValue. The
 * setters setTaskFieldValue, setResourceFieldValue and setAssignmentFieldValue dispatch to
 * per-field setters. Notes, hyperlinks and slack values are written whether or not the subclass
 * reports isEnabled; every other field needs an enabled handler. Most setters and getters wrap
 * their work in getProject().ensureCalcMode() and endChange(), and endChange records this handler
 * as the project's calc-mode holder. The project must be attached through setProject before any
 * call, because almost every method reads it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Subclasses supply isEnabled and may override the empty on... hooks; the shared field logic lives
 * here.
 */
abstract class FieldHandler {
	/**
	 * Single-element array that refers to this handler; the anonymous ProcessStep in
	 * replaceResourceCalendar reads it to build its delegate id from the handler's identity hash.
	 */
	private FieldHandler[] this2 = new FieldHandler[] { this };

	// Returns the concrete handler for the given kind
	static FieldHandler createHandler(int holdOut) {
		// Kinds 1 and 2 get their own subclasses; any other value, including 0 or a negative
		// number, falls to FieldIdFilter.
		switch (holdOut) {
		case 1 :
			return new ActualsUpdater();
		case 2 :
			return new AssignmentFieldWriter();
		default :
			return new FieldIdFilter();
		}
	}

	/**
	 * Project shared by every method here; it stays null until setProject runs, so any method that
	 * calls getProject() first fails with a NullPointerException.
	 */
	private Project project;

	/**
	 * Builds a fresh ProjectRecalculator on each call and reschedules the whole project; setActive
	 * calls it after the root task has been rescheduled.
	 */
	protected final void recalculate() {
		ProjectRecalculator recalculator = new ProjectRecalculator(this
				.getProject());
		recalculator.reschedule();
	}

	/**
	 * Keeps the resource's calendar GUID equal to the resource GUID; a resource without a calendar
	 * only gets its own field changed.
	 */
	protected void setGuid(Resource resource, String guid) {
		getProject().ensureCalcMode();
		resource.set(Rsc.GUID.Clone(), guid);
		if (resource.get(Rsc.CALENDAR.Clone()) != null) {
			resource.get(Rsc.CALENDAR.Clone()).setGuid(guid);
		}

		endChange();
	}

	protected void setName(Resource resource, String name) {
		getProject().ensureCalcMode();
		resource.set(Rsc.NAME.Clone(), name);
		// Initials are the first character of the name, so "Design" gives "D". A null or empty
		// name leaves the initials and the calendar link as they were.
		if (!StringUtil.isNullOrEmpty(name)) {
			resource.set(Rsc.INITIALS.Clone(),
					StringUtil.substring(name, 0, 1));
			ResourceHelper.linkCalendar(resource);
		}

		endChange();
	}

	/**
	 * The found flag is a one-slot out parameter. It is set true up front and reset to false only
	 * when no case matches, so callers can tell a field whose value is null from an unknown code,
	 * which gives null with found false.
	 */
	protected final Object getAssignmentValue(ResourceAssignment assignment, byte b, boolean[] found) {
		found[0] = true;
		switch (b) {
		case 23 :
			return getAssignmentWork(assignment);
		case 30 :
			return getNotesText(assignment);
		case 13 :
			return getAssignmentCost(assignment);
		case 37 :
			return getAssignmentOvertimeCost(assignment);
		}
		found[0] = false;
		return null;
	}

	/**
	 * Same out-parameter scheme as getAssignmentValue: result[0] stays true for each listed code
	 * and becomes false for unknown codes, which return null.
	 */
	protected final Object getResourceValue(Resource res, byte fieldType, boolean[] result) {
		result[0] = true;
		switch (fieldType) {
		case 58 :
			return getNotesText(res);
		case 19 :
			return getResourceWork(res);
		case 20 :
			return getResourceBudgetCost(res);
		case 25 :
			return getResourceCost(res);
		case 55 :
			return getResourceMaxUnits(res);
		case 65 :
			return getResourcePercentWorkComplete(res);
		case 54 :
			return getResourceMaterialLabel(res);
		}
		result[0] = false;
		return null;
	}

	/**
	 * Task counterpart of getAssignmentValue. The four slack codes, 44 to 47, are computed inline;
	 * every other code is passed to a helper that does its own calc-mode bracketing.
	 */
	protected final Object getTaskValue(Task task, byte b, boolean[] found) {
		found[0] = true;
		switch (b) {
		case 21 :
			return getTaskEffortDriven(task);
		case 22 :
			return getTaskRecurring(task);
		case 44 :
			// Slack is reported in tenths of a minute: total minutes of the stored time span, made
			// an int, times 10, so 90 minutes gives 900. setTaskFieldValue divides by 10.0 to
			// store it back.
			return TypeUtil.toInt(Double.valueOf(task.get(Tsk.FREE_SLACK_TIME_SPAN).getTotalMinutes()), 14) * 10;
		case 45 :
			return TypeUtil.toInt(Double.valueOf(task.get(Tsk.TOTAL_SLACK_TIME_SPAN).getTotalMinutes()), 14) * 10;
		case 46 :
			return TypeUtil.toInt(Double.valueOf(task.get(Tsk.START_SLACK_TIME_SPAN).getTotalMinutes()), 14) * 10;
		case 47 :
			return TypeUtil.toInt(Double.valueOf(task.get(Tsk.FINISH_SLACK_TIME_SPAN).getTotalMinutes()), 14) * 10;
		case 105 :
			return getRootTaskBudgetWork(task);
		case 100 :
			return getNotesText(task);
		case 33 :
			return hasChildren(task);
		case 76 :
			return getLevelingDelay(task);
		case 32 :
			return hasExternalProject(task);
		case 106 :
			return getRootTaskCost(task);
		case 121 :
			return isTaskCritical(task);
		case 13 :
			return getTaskFinish(task);
		case 12 :
			return getTaskStart(task);
		case 27 :
			return isSubproject(task);
		case 7 :
			return getTaskLabel(task);
		case 8 :
			return getTaskSummaryLabel(task);
		case 15 :
			return getTaskDuration(task);
		case 109 :
			return getStartText(task);
		case 110 :
			return getFinishText(task);
		case 3 :
			return getTaskType(task);
		}
		found[0] = false;
		return null;
	}

	/**
	 * Unlike most setters, this calls neither ensureCalcMode nor endChange; it only hands a copy
	 * of the cost to ResourceCostCalculator.setCostPerUse.
	 */
	protected final void setResourceCost(Resource res,
			com.aspose.tasks.private_.runtime.CostValue cost) {
		ResourceCostCalculator.setCostPerUse(res, cost.copy());
	}

	/**
	 * Registers this handler as the project's calc-mode holder. Setters call it on their
	 * early-return branches as well, so each path that ends normally leaves the holder set.
	 */
	final void endChange() {
		this.getProject().setCalcModeHolder(this);
	}

	/**
	 * Sets an assignment's actual start and drops its timephased data. The minimum date acts as
	 * the empty value here and also clears actual finish, stop and resume. Any other date
	 * re-anchors start, stop and resume, then rebuilds stop and the split parts from that date.
	 */
	protected final void setActualStart(ResourceAssignment resource,
			com.aspose.tasks.private_.runtime.DateTimeValue actualStart) {
		resource.setDateAttribute(Asn.ACTUAL_START.Clone(), actualStart.copy());
		resource.setTimephasedData(null);
		if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(actualStart,
				com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)) {
			resource.setDateAttribute(Asn.ACTUAL_FINISH.Clone(),
					com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy());
			resource.setDateAttribute(Asn.STOP.Clone(),
					com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy());
			resource.setDateAttribute(Asn.RESUME.Clone(),
					com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy());
		} else {
			resource.setDateAttribute(Asn.START.Clone(),
					resource.getDateValue(Asn.ACTUAL_START).copy());
			resource.setDateAttribute(Asn.STOP.Clone(), actualStart.copy());
			// Resume is the first working moment the assignment's effective calendar gives at or
			// after the actual start.
			resource.setDateAttribute(Asn.RESUME.Clone(), resource.getEffectiveCalendar()
					.getNextWorkingStart(actualStart.copy()).copy());
			resource.recalcStopFromDuration();
			resource.resetSplitPartsFrom(actualStart.copy());
		}

	}

	/**
	 * When the project auto-calculates assignment costs, the value is dropped without any change
	 * and without touching the calc mode. setActualOvertimeCost, setBudgetCost, setCost,
	 * setOvertimeCost, setRemainingCost and setRemainingOvertimeCost use the same guard.
	 */
	protected void setActualCost(ResourceAssignment resource,
			com.aspose.tasks.private_.runtime.CostValue actualCost) {
		if (getProject().getAutoCalculateAssignmentCosts() == true) {
			return;
		}

		getProject().ensureCalcMode();
		resource.setCostAttribute(Asn.ACTUAL_COST.Clone(), actualCost.copy());
		endChange();
	}

	/**
	 * Empty hook. setAssignmentFieldValue reports code 6 as handled even though nothing changes
	 * here unless a subclass overrides it. setActualFinish also calls it, with the actual finish,
	 * when a task has exactly one assignment.
	 */
	protected void onAssignmentStartChanged(ResourceAssignment assignment,
			com.aspose.tasks.private_.runtime.DateTimeValue dateValue) {

	}

	protected void setActualOvertimeCost(ResourceAssignment assignment,
			com.aspose.tasks.private_.runtime.CostValue actualOvertimeCost) {
		if (getProject().getAutoCalculateAssignmentCosts() == true) {
			return;
		}

		getProject().ensureCalcMode();
		assignment.setCostAttribute(Asn.ACTUAL_OVERTIME_COST.Clone(),
				actualOvertimeCost.copy());
		endChange();
	}

	/**
	 * Empty hook for assignment code 10; like the other on... hooks, its code is reported as
	 * handled without any change.
	 */
	protected void onAssignmentActualWorkChanged(
			ResourceAssignment assignment, Duration duration) {
	}

	protected void onAssignmentFinishChanged(
			ResourceAssignment assignment,
			com.aspose.tasks.private_.runtime.DateTimeValue assignmentFinish) {
	}

	protected void onAssignmentWorkChanged(ResourceAssignment assignment,
			Duration assignmentWork) {
	}

	protected void setBudgetCost(ResourceAssignment resource,
			com.aspose.tasks.private_.runtime.CostValue cost) {
		if (getProject().getAutoCalculateAssignmentCosts() == true) {
			return;
		}

		getProject().ensureCalcMode();
		resource.setCostAttribute(Asn.BUDGET_COST.Clone(), cost.copy());
		endChange();
	}

	protected void onAssignmentOvertimeWorkChanged(
			ResourceAssignment assignment, Duration overtimeWork) {

	}

	protected void setCost(ResourceAssignment assignment,
			com.aspose.tasks.private_.runtime.CostValue cost) {
		if (getProject().getAutoCalculateAssignmentCosts() == true) {
			return;
		}

		getProject().ensureCalcMode();
		assignment.setCostAttribute(Asn.COST.Clone(), cost.copy());
		endChange();
	}

	/**
	 * When the table type is already the requested one, nothing changes. Otherwise the
	 * assignment's cost rate is cleared before the new table type is stored.
	 */
	protected void setCostRateTable(ResourceAssignment assignment, int costRateTable) {
		getProject().ensureCalcMode();
		if (assignment.get(Asn.COST_RATE_TABLE_TYPE.Clone()).intValue() == costRateTable) {
			endChange();
			return;
		}

		assignment.setCostRate((Rate) null);
		assignment.set(Asn.COST_RATE_TABLE_TYPE.Clone(), costRateTable);
		endChange();
	}

	protected void onRegularWorkChanged(ResourceAssignment assignment,
			Duration regularWork) {
	}

	/**
	 * The previous finish is copied before it is overwritten, so it can be compared and used for
	 * removal. An identical finish changes nothing.
	 */
	protected void setFinish(ResourceAssignment assignment,
			com.aspose.tasks.private_.runtime.DateTimeValue finishVal) {
		getProject().ensureCalcMode();
		com.aspose.tasks.private_.runtime.DateTimeValue prevFinish = assignment.getDateValue(
				Asn.FINISH.Clone()).copy();
		if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(prevFinish, finishVal)) {
			endChange();
			return;
		}

		// Working time at the old finish is removed only when the calendar day changes: moving
		// from 17:00 to 12:00 on the same day skips the removal.
		if (com.aspose.tasks.private_.runtime.DateTimeValue.notEqual(prevFinish.getDate(),
				finishVal.getDate())) {
			assignment.removeWorkingTime(prevFinish.copy());
		}

		assignment.setDateAttribute(Asn.FINISH.Clone(), finishVal.copy());
		endChange();
	}

	/**
	 * The address is always written. The display hyperlink is filled from it only when the address
	 * is non-null and no hyperlink text exists yet, so existing text survives and a null address
	 * leaves it alone.
	 */
	private void setHyperlinkAddress(ResourceAssignment assignment,
			String value) {
		assignment.setField(String.class, Asn.HYPERLINK_ADDRESS.Clone(),
				value);
		if (value != null
				&& assignment.get(Asn.HYPERLINK.Clone()) == null) {
			assignment.setField(String.class, Asn.HYPERLINK.Clone(), value);
		}

	}

	/**
	 * Keeps the RTF notes and their plain-text form in step: null clears both, and otherwise the
	 * text is derived from the RTF with TextHelper.toDisplayText.
	 */
	private void setNotesRtf(ResourceAssignment assignment, String value) {
		if (value == null) {
			assignment.setField(String.class, Asn.NOTES_RTF.Clone(), null);
			assignment.setField(String.class, Asn.NOTES_TEXT.Clone(), null);
		} else {
			assignment.setField(String.class, Asn.NOTES_RTF.Clone(), value);
			String text = TextHelper.toDisplayText(value);
			assignment.setField(String.class, Asn.NOTES_TEXT.Clone(), text);
		}

	}

	/**
	 * Reverse of setNotesRtf: the plain text is stored as given and the RTF is produced from it
	 * with TextHelper.toFormattedText; null clears both.
	 */
	private void setNotesText(ResourceAssignment assignment, String notesText) {
		if (notesText == null) {
			assignment.setField(String.class, Asn.NOTES_RTF.Clone(), null);
			assignment.setField(String.class, Asn.NOTES_TEXT.Clone(), null);
		} else {
			String rtf = TextHelper.toFormattedText(notesText);
			assignment.setField(String.class, Asn.NOTES_TEXT.Clone(),
					notesText);
			assignment.setField(String.class, Asn.NOTES_RTF.Clone(), rtf);
		}

	}

	protected void setOvertimeCost(ResourceAssignment assignment,
			com.aspose.tasks.private_.runtime.CostValue overtimeCost) {
		if (getProject().getAutoCalculateAssignmentCosts() == true) {
			return;
		}

		getProject().ensureCalcMode();
		assignment.setCostAttribute(Asn.OVERTIME_COST.Clone(), overtimeCost.copy());
		endChange();
	}

	protected void onAssignmentOvertimeChanged(ResourceAssignment assignment,
			Duration overtime) {
	}

	protected void onAssignmentIntChanged(ResourceAssignment assignment,
			int intValue) {
	}

	protected void onRemainingWorkChanged(ResourceAssignment assignment,
			Duration remainingWork) {
	}

	protected void setRemainingCost(ResourceAssignment result,
			com.aspose.tasks.private_.runtime.CostValue remainingCost) {
		if (getProject().getAutoCalculateAssignmentCosts() == true) {
			return;
		}

		getProject().ensureCalcMode();
		result.setCostAttribute(Asn.REMAINING_COST.Clone(), remainingCost.copy());
		endChange();
	}

	protected void setRemainingOvertimeCost(ResourceAssignment assignment,
			com.aspose.tasks.private_.runtime.CostValue remainingOvertimeCost) {
		if (getProject().getAutoCalculateAssignmentCosts() == true) {
			return;
		}

		getProject().ensureCalcMode();
		assignment.setCostAttribute(Asn.REMAINING_OVERTIME_COST.Clone(),
				remainingOvertimeCost.copy());
		endChange();
	}

	protected void onRemainingOvertimeWorkChanged(
			ResourceAssignment assignment, Duration remainingOvertimeWork) {

	}

	protected void onAssignmentDelayChanged(ResourceAssignment assignment,
			Duration delay) {

	}

	/**
	 * Mirrors setFinish for the start date: an unchanged start changes nothing, and working time
	 * at the old start is removed only when the day differs.
	 */
	protected void setStart(ResourceAssignment assignment,
			com.aspose.tasks.private_.runtime.DateTimeValue startVal) {
		getProject().ensureCalcMode();
		com.aspose.tasks.private_.runtime.DateTimeValue prevStart = assignment.getDateValue(
				Asn.START.Clone()).copy();
		if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(prevStart, startVal)) {
			endChange();
			return;
		}

		if (com.aspose.tasks.private_.runtime.DateTimeValue.notEqual(prevStart.getDate(),
				startVal.getDate())) {
			assignment.removeWorkingTime(prevStart.copy());
		}

		assignment.setDateAttribute(Asn.START.Clone(), startVal.copy());
		endChange();
	}

	protected void onAssignmentValueChanged(ResourceAssignment assignment,
			double assignmentValue) {
	}

	protected void onAssignmentDurationChanged(ResourceAssignment assignment,
			Duration duration) {
	}

	protected void onAssignmentCountChanged(ResourceAssignment assignment,
			int units) {

	}

	/**
	 * Pushes the task's actual start to each assignment whose own actual start differs. Because
	 * this goes through setActualStart, each updated assignment also loses its timephased data and
	 * has its start, stop and resume reset.
	 */
	private void updateAssignmentsActualStart(Task task) {
		com.aspose.tasks.private_.runtime.DateTimeValue actualStart = task.getDateValue(
				Tsk.ACTUAL_START).copy();
		Iterator<ResourceAssignment> iterator = task.getAssignments()
				.iterator();
		try {
			while (iterator.hasNext()) {
				ResourceAssignment assignment = (ResourceAssignment) iterator
						.next();
				if (com.aspose.tasks.private_.runtime.DateTimeValue.notEqual(assignment
						.getDateValue(Asn.ACTUAL_START), actualStart)) {
					setActualStart(assignment, actualStart.copy());
				}
			}
		} finally {
			// Disposes the iterator when it is a ClosableIterator, even if the loop throws; every
			// iteration loop in this class ends the same way.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/**
	 * Stores the estimated flag and rewrites the duration with its estimation marker changed to
	 * match, so the flag and the duration carry the same state.
	 */
	protected void setEstimated(Task task, NullableBool isEstimated) {
		getProject().ensureCalcMode();
		task.setField(NullableBool.class, Tsk.IS_ESTIMATED.Clone(),
				isEstimated.Clone());
		task.setField(Duration.class, Tsk.DURATION.Clone(), Duration.changeEstimation(
				task.getDuration(), isEstimated.getValue()));
		endChange();
	}

	/**
	 * Resource version of setHyperlinkAddress: existing hyperlink text is kept, and it is filled
	 * from a non-null address only when empty.
	 */
	private void setResourceHyperlink(Resource res, String address) {
		res.setField(String.class, Rsc.HYPERLINK_ADDRESS.Clone(), address);
		if (address != null && res.get(Rsc.HYPERLINK.Clone()) == null) {
			res.setField(String.class, Rsc.HYPERLINK.Clone(), address);
		}

	}

	private void setResourceNotesRtf(Resource res, String value) {
		if (value == null) {
			res
					.setField(String.class, Rsc.NOTES_RTF.Clone(),
							null);
			res.setField(String.class, Rsc.NOTES_TEXT.Clone(),
					null);
		}

		// Stores the RTF and the plain text derived from it with TextHelper.toDisplayText.
		res.setField(String.class, Rsc.NOTES_RTF.Clone(), value);
		String text = TextHelper.toDisplayText(value);
		res.setField(String.class, Rsc.NOTES_TEXT.Clone(), text);
	}

	/**
	 * The plain text is stored as given and the RTF is built from it with
	 * TextHelper.toFormattedText; null clears both fields.
	 */
	private void setResourceNotesText(Resource res, String value) {
		if (value == null) {
			res
					.setField(String.class, Rsc.NOTES_RTF.Clone(),
							null);
			res.setField(String.class, Rsc.NOTES_TEXT.Clone(),
					null);
		} else {
			String text = TextHelper.toFormattedText(value);
			res.setField(String.class, Rsc.NOTES_TEXT.Clone(),
					value);
			res.setField(String.class, Rsc.NOTES_RTF.Clone(), text);
		}

	}

	private void setCalendarChecked(Resource resource, Calendar calendar) {
		// A non-null but empty calendar is rejected before any state changes; null is accepted and
		// passes through to the attach or replace step.
		if (calendar != null && calendar.isEmpty() == true) {
			throw new ArgumentException(
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}

		getProject().ensureCalcMode();
		Calendar oldValue = resource
				.getTypedAttribute(Calendar.class, Rsc.CALENDAR.Clone());
		// A resource with no calendar yet gets the new one attached; otherwise
		// replaceResourceCalendar swaps it in, which can remove the old calendar from the project
		// and triggers resource recalculation.
		if (oldValue == null) {
			setResourceCalendar(resource, calendar);
		} else {
			replaceResourceCalendar(resource, calendar, oldValue);
		}

		endChange();
	}

	protected void setCostResource(Resource resource,
			NullableBool isCostResource) {
		getProject().ensureCalcMode();
		// A true flag forces resource type 2, the same code setResourceType pairs with the
		// cost-resource flag; a false flag leaves the type unchanged.
		if (isCostResource.getValue()) {
			resource.set(Rsc.TYPE.Clone(), Integer.valueOf(2));
		}

		resource.set(Rsc.IS_COST_RESOURCE.Clone(), isCostResource.Clone());
		endChange();
	}

	/**
	 * The resource's costs are recomputed first, then each assignment's actual costs, then the
	 * rolled-up costs of that assignment's task, so every level reflects the new overtime rate.
	 */
	protected void setOvertimeRate(
			Resource resource,
			com.aspose.tasks.private_.runtime.CostValue overtimeRate) {
		getProject().ensureCalcMode();
		resource.setCostAttribute(Rsc.OVERTIME_RATE.Clone(), overtimeRate.copy());
		ResourceCostCalculator.calculateCosts(resource);
		Iterator<ResourceAssignment> iterator = resource.getAssignments()
				.iterator();
		try {
			while (iterator.hasNext()) {
				ResourceAssignment assignment = (ResourceAssignment) iterator
						.next();
				AssignmentCostCalculator.updateActualCosts(assignment);
				TaskCalculator.rollUpCosts(assignment.getTask());
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		endChange();
	}

	protected void setStandardRate(Resource resource,
			com.aspose.tasks.private_.runtime.CostValue standardRate) {
		getProject().ensureCalcMode();
		resource.setCostAttribute(Rsc.STANDARD_RATE.Clone(), standardRate.copy());
		ResourceCostCalculator.calculateCosts(resource);
		Iterator<ResourceAssignment> iterator = resource.getAssignments()
				.iterator();
		try {
			while (iterator.hasNext()) {
				ResourceAssignment assignment = (ResourceAssignment) iterator
						.next();
				// Unlike setOvertimeRate, a standard-rate change also clears each assignment's
				// cost rate before its actual costs are updated.
				assignment.setCostRate((Rate) null);
				AssignmentCostCalculator.updateActualCosts(assignment);
				TaskCalculator.rollUpCosts(assignment.getTask());
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		endChange();
	}

	protected void setResourceType(Resource resource, int type) {
		getProject().ensureCalcMode();
		// An unchanged type returns early. Switching to type 2 also sets the cost-resource flag to
		// true; switching away from 2 leaves that flag as it was.
		if (resource.get(Rsc.TYPE.Clone()).intValue() == type) {
			endChange();
			return;
		}

		resource.set(Rsc.TYPE.Clone(), Integer.valueOf(type));
		if (type == 2) {
			resource.set(Rsc.IS_COST_RESOURCE.Clone(),
					new NullableBool(true));
		}

		endChange();
	}

	protected void setActive(Task task, NullableBool isActive) {
		getProject().ensureCalcMode();
		task.set(Tsk.IS_ACTIVE.Clone(), isActive.Clone());
		// For a summary task, TaskUtils.apply with ActiveStateUpdater copies each parent's active
		// flag down through the subtree.
		if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
			TaskUtils.apply(task, new ActiveStateUpdater(), 0);
		}

		// Every active change reschedules the root task, recalculates the whole project and syncs
		// tasks with assignments, so this is one of the heaviest setters.
		getProject().getRootTask().reschedule();
		recalculate();
		getProject().syncTasksAndAssignments();
		endChange();
	}

	protected void setActualDuration(Task task, Duration actualDuration) {
		getProject().ensureCalcMode();
		// Comparison is on the time span only, so the same length in another unit counts as
		// unchanged and changes nothing.
		if (ValueAccumulator.areEqual(
				actualDuration.getTimeSpanValue(), task.get(Tsk.ACTUAL_DURATION.Clone())
						.getTimeSpanValue())) {
			endChange();
			return;
		}

		task.setField(Duration.class,
				Tsk.ACTUAL_DURATION.Clone(), actualDuration.Clone());
		// The task's duration format follows the unit of the new actual duration.
		task.setDurationFormat(actualDuration.getTimeUnit());
		// When the actual exceeds the planned duration, both duration and manual duration grow to
		// match: an actual of 5 days over a 3-day duration makes the duration 5 days.
		if (ValueAccumulator.greaterThan(
				actualDuration.getTimeSpanValue(), task.get(Tsk.DURATION.Clone()).getTimeSpanValue())) {
			task.set(Tsk.DURATION.Clone(), actualDuration.Clone());
			task.set(Tsk.MANUAL_DURATION.Clone(),
					actualDuration.Clone());
		}

		// A zero actual duration resets both percent-complete values and clears actual start,
		// actual finish, stop and resume to the minimum date.
		if (ValueAccumulator.areEqual(
				actualDuration.getTimeSpanValue(),
				ValueAccumulator.ZERO)) {
			task.set(Tsk.PERCENT_COMPLETE.Clone(), Integer.valueOf(0));
			task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(0));
			task.setDateAttribute(Tsk.ACTUAL_START.Clone(),
					com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy());
			task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(),
					com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy());
			task.setDateAttribute(Tsk.STOP.Clone(),
					com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy());
			task.setDateAttribute(Tsk.RESUME.Clone(),
					com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy());
		}

		// Remaining duration is recalculated before percent complete, which is set from
		// TaskHelper2.percentOf of the actual and the current duration.
		TaskWorkCalculator.calculateRemainingDuration(task);
		TaskProgressCalculator.updatePercentComplete(task, TaskHelper2.percentOf(
				actualDuration.Clone(), task.get(Tsk.DURATION.Clone())
						.Clone()));
		endChange();
	}

	protected void setActualFinish(Task task, com.aspose.tasks.private_.runtime.DateTimeValue actualFinish) {
		getProject().ensureCalcMode();
		task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), actualFinish.copy());
		// The minimum date clears the actual finish; no other date or progress value changes in
		// that case.
		if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(actualFinish,
				com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)) {
			endChange();
			return;
		}

		// The ProjectScope is closed by try-with-resources when the block ends, normally or by an
		// exception.
		try (ProjectScope guard = new ProjectScope(getProject())) {
			// A task finished with no recorded actual start takes its planned start as the actual
			// start.
			if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(task.getDateValue(
					Tsk.ACTUAL_START),
					com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)) {
				task.setDateAttribute(Tsk.ACTUAL_START.Clone(),
						task.getDateValue(Tsk.START).copy());
			}

			// Stop, resume and finish all collapse onto the actual finish, then durations are
			// rebuilt from those dates and the task is marked 100 percent complete.
			task.setDateAttribute(Tsk.STOP.Clone(), actualFinish.copy());
			task.setDateAttribute(Tsk.RESUME.Clone(), actualFinish.copy());
			task.setDateAttribute(Tsk.FINISH.Clone(), actualFinish.copy());
			task.recalculateDurations();
			if (task.getAssignments().size() == 1) {
				onAssignmentStartChanged(task.getAssignments().getAt(0), actualFinish.copy());
			}

			TaskProgressCalculator.updatePercentComplete(task, 100.0);
		}

		endChange();
	}

	protected void setActualOvertimeWork(Task task, Duration actualOvertimeWork) {
		getProject().ensureCalcMode();
		task.set(Tsk.ACTUAL_OVERTIME_WORK.Clone(), actualOvertimeWork.Clone());
		endChange();
	}

	protected void setActualStartDate(Task task, com.aspose.tasks.private_.runtime.DateTimeValue actualStart) {
		getProject().ensureCalcMode();
		// An identical actual start changes nothing.
		if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(
				task.getDateValue(Tsk.ACTUAL_START), actualStart)) {
			endChange();
			return;
		}

		task.setDateAttribute(Tsk.ACTUAL_START.Clone(), actualStart.copy());
		// For a real date, the assignments are synced first and the task's start, stop and resume
		// are re-anchored on it. Finish is then rebuilt from the duration, and the early and
		// manual dates are copied from the result.
		if (com.aspose.tasks.private_.runtime.DateTimeValue.notEqual(actualStart,
				com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)) {
			Calendar calendar = task.getEffectiveCalendar();
			updateAssignmentsActualStart(task);
			task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.ACTUAL_START).copy());
			task.setDateAttribute(Tsk.STOP.Clone(), actualStart.copy());
			// Resume stays at the actual start unless that moment falls in a non-working gap of
			// the effective calendar, in which case it moves to the next work start.
			task.setDateAttribute(
					Tsk.RESUME.Clone(),
					(calendar.isInWorkingGap(actualStart.copy()) == false
							? actualStart
							: calendar.getNextWorkStartSame(actualStart.copy())).copy());
			task.computeFinishFromDuration();
			task.setDateAttribute(Tsk.EARLY_START.Clone(), task.getDateValue(Tsk.START).copy());
			task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
			task.setDateAttribute(Tsk.MANUAL_START.Clone(), task
					.getDateValue(Tsk.START).copy());
		} else {
			// Clearing the actual start to the minimum date only drops percent complete to 0.
			TaskProgressCalculator.updatePercentComplete(task, 0.0);
		}

		endChange();
	}

	protected void setActualWork(Task task, Duration actualWork) {
		getProject().ensureCalcMode();
		// The old actual work is copied before it is overwritten so it can be compared with the
		// new value.
		Duration prevActualWork = task.get(Tsk.ACTUAL_WORK.Clone()).Clone();
		task.set(Tsk.ACTUAL_WORK.Clone(), actualWork.Clone());
		TaskProgressUpdater.updateWorkFromDuration(task, actualWork
				.Clone());
		// Remaining work and percent complete are recalculated only when the new actual work is
		// non-zero and larger than before: 4h to 6h recalculates, while 6h to 4h or to zero does
		// not.
		if (ValueAccumulator.notEqual(actualWork.getTimeSpanValue(),
				ValueAccumulator.ZERO)
				&& ValueAccumulator.lessThan(
						prevActualWork.getTimeSpanValue(), actualWork.getTimeSpanValue())) {
			TaskWorkCalculator.calculateRemainingWork(task);
			TaskProgressCalculator.updatePercentComplete(task, TaskHelper2.percentOf(
					actualWork.Clone(), task.get(Tsk.WORK.Clone())
							.Clone()));
		}

		endChange();
	}

	protected void setBudgetCost(Task task, com.aspose.tasks.private_.runtime.CostValue value) {
		getProject().ensureCalcMode();
		task.setCostAttribute(Tsk.BUDGET_COST.Clone(), value.copy());
		endChange();
	}

	protected void setBudgetWork(Task task, Duration budgetWork) {
		getProject().ensureCalcMode();
		task.set(Tsk.BUDGET_WORK.Clone(), budgetWork.Clone());
		endChange();
	}

	/**
	 * Same empty-calendar check as setCalendarChecked. Replacing the task calendar also clears the
	 * calendars of its assignments.
	 */
	protected void setCalendar(Task task, Calendar calendar) {
		if (calendar != null && calendar.isEmpty() == true) {
			throw new ArgumentException(
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}

		getProject().ensureCalcMode();
		task.set(Tsk.CALENDAR.Clone(), calendar);
		TaskCalculator.clearAssignmentCalendars(task);
		endChange();
	}

	// Pins the start of a non-summary task as its constraint date when it differs from the parent's start
	protected final void constrainToStart(Task task) {
		// A summary task, a task without a parent, or a task already starting with its parent
		// keeps its constraint. Otherwise type 4 is stored, the type applyConstraint handles with
		// applyStartIfEarlier.
		if (!task.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && task.getParentTask() != null
				&& com.aspose.tasks.private_.runtime.DateTimeValue.notEqual(task.getDateValue(Tsk.START),
						task.getParentTask().getDateValue(Tsk.START))) {
			task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), task.getDateValue(Tsk.START).copy());
			task.set(Tsk.CONSTRAINT_TYPE.Clone(), Integer.valueOf(4));
			// A task that now starts before the project moves the project start back to its own
			// start.
			if (com.aspose.tasks.private_.runtime.DateTimeValue.lessThan(task.getDateValue(Tsk.START),
					getProject().getDateValue(Prj.START_DATE))) {
				getProject().setDateAttribute(Prj.START_DATE.Clone(), task.getDateValue(Tsk.START).copy());
			}
		}
	}

	protected void setConstraintDate(Task task, com.aspose.tasks.private_.runtime.DateTimeValue constraintDate) {
		task.getParentProject().ensureCalcMode();
		// The date is always stored, but it reshapes the schedule only when hasActualStartAfter
		// returns true. In that case the leveling delay is also reset to zero in its existing
		// unit.
		task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), constraintDate.copy());
		if (hasActualStartAfter(task, constraintDate.copy()) == false) {
			endChange();
			return;
		}

		applyConstraint(task, constraintDate.copy());
		task.set(
				Tsk.LEVELING_DELAY.Clone(),
				getProject()
						.getDuration(0.0,
								task.get(Tsk.LEVELING_DELAY.Clone()).getTimeUnit())
						.Clone());
		endChange();
	}

	protected void setConstraintType(Task task, int constraintType) {
		getProject().ensureCalcMode();
		task.set(Tsk.CONSTRAINT_TYPE.Clone(), Integer.valueOf(constraintType));
		// Constraint logic for a type change is delegated to a new ConstraintApplier on each call,
		// not to applyConstraint in this class.
		new ConstraintApplier().applyConstraint(task, constraintType);
		endChange();
	}

	protected void setDeadline(Task task, com.aspose.tasks.private_.runtime.DateTimeValue deadline) {
		getProject().ensureCalcMode();
		task.setDateAttribute(Tsk.DEADLINE.Clone(), deadline.copy());
		endChange();
	}

	protected void setDuration(Task task, Duration duration) {
		getProject().ensureCalcMode();
		// The previous duration is kept for updateMilestoneFlag, which compares old and new.
		Duration prevDuration = task.get(Tsk.DURATION.Clone()).Clone();
		task.set(Tsk.MANUAL_DURATION.Clone(), duration.Clone());
		task.set(Tsk.DURATION.Clone(), duration.Clone());
		// A non-zero duration rebuilds remaining duration. It then derives finish from start or
		// start from finish, following the project's SCHEDULE_FROM_START flag.
		if (ValueAccumulator.notEqual(duration.getTimeSpanValue(),
				ValueAccumulator.ZERO)) {
			TaskWorkCalculator.calculateRemainingDuration(task);
			if (task.getParentProject().get(
					Prj.SCHEDULE_FROM_START.Clone()).getValue()) {
				task.computeFinishFromDuration();
			} else {
				task.computeStartFromFinish();
			}

			// Only non-summary tasks are rescheduled and copied to their manual fields. An elapsed
			// duration also pins the task with setScheduleConstraint.
			if (!task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
				TaskScheduler.scheduleTask(task);
				task.copyToManual();
				if (duration.isElapsed()) {
					setScheduleConstraint(task);
				}
			}
		}

		task.updateMilestoneFlag(prevDuration.Clone(), duration.Clone());
		// For a zero duration, a task with any progress has its percent complete set to 100, and
		// its actual duration is set to the project's zero duration.
		if (ValueAccumulator.areEqual(duration.getTimeSpanValue(),
				ValueAccumulator.ZERO)) {
			if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
				task.set(Tsk.PERCENT_COMPLETE.Clone(), Integer.valueOf(100));
			}

			task.set(Tsk.ACTUAL_DURATION.Clone(),
					getProject().getDurationZero().Clone());
		}

		// Percent complete is then set from TaskHelper2.percentOf of the actual duration and the
		// new duration, rounded half to even and made an int.
		task.set(
				Tsk.PERCENT_COMPLETE.Clone(),
				Integer.valueOf(TypeUtil.toInt(
						Double.valueOf(MathHelper
								.roundToEven(TaskHelper2.percentOf(
										task.get(
												Tsk.ACTUAL_DURATION.Clone())
												.Clone(), duration.Clone()))),
						14)));
		endChange();
	}

	protected void setFinishDate(Task task, com.aspose.tasks.private_.runtime.DateTimeValue finish) {
		getProject().ensureCalcMode();
		// A date at midnight gets the project's default finish time added, so a 00:00 date with a
		// 17:00 default becomes 17:00 that day. The result is written back into the argument,
		// which the dispatcher passes as a copy.
		if (ValueAccumulator.areEqual(finish
				.getTimeOfDay(), ValueAccumulator.ZERO)) {
			finish.add(getProject().getDateValue(Prj.DEFAULT_FINISH_TIME)
					.getTimeOfDay().copy()).copyTo(finish);
		}

		task.setDateAttribute(Tsk.FINISH.Clone(), finish.copy());
		// The finish text is cleared so the text field no longer stands in for the new date; start
		// is then derived from the finish and the task rescheduled.
		task.set(Tsk.FINISH_TEXT.Clone(), (String) null);
		task.computeStartFromFinish();
		TaskScheduler.scheduleTask(task);
		task.copyToManual();
		endChange();
	}

	protected void setFinishText(Task task, String finishText) {
		getProject().ensureCalcMode();
		task.set(Tsk.FINISH_TEXT.Clone(), finishText);
		// Empty text also resets the finish date to the minimum date; any other text leaves the
		// date as it was.
		if (StringUtil.areEqual(finishText, StringUtil.EMPTY)) {
			task.setDateAttribute(Tsk.FINISH.Clone(),
					com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy());
		}

		endChange();
	}

	protected void setFixedCost(Task task, com.aspose.tasks.private_.runtime.CostValue value) {
		getProject().ensureCalcMode();
		// An unset cost at the minimum value is replaced by a freshly constructed CostValue before
		// any arithmetic uses it.
		if (com.aspose.tasks.private_.runtime.CostValue.areEqual(task.getCostValue(Tsk.COST),
				com.aspose.tasks.private_.runtime.CostValue.MIN_VALUE)) {
			task.setCostAttribute(
					Tsk.COST.Clone(),
					new com.aspose.tasks.private_.runtime.CostValue(
							StringDecoder.decode(new byte[] {})).copy());
		}

		// Without active assignments the whole value becomes fixed cost. Otherwise the fixed part
		// is the value minus the current cost, so a new total of 500 over a cost of 300 stores
		// 200.
		if (task.hasNoActiveAssignments()) {
			task.set(Tsk.FIXED_COST.Clone(),
					Double.valueOf(TypeUtil.toDouble(value, 15)));
		} else {
			task.set(
					Tsk.FIXED_COST.Clone(),
					Double.valueOf(TypeUtil.toDouble(com.aspose.tasks.private_.runtime.CostValue.subtract(value,
							task.getCostValue(Tsk.COST)), 15)));
		}

		// The new value becomes the task cost; remaining cost and the roll-up follow through
		// updateRemainingCost.
		task.setCostAttribute(Tsk.COST.Clone(), value.copy());
		updateRemainingCost(task);
		endChange();
	}

	protected void setFixedCostValue(Task task, double value) {
		getProject().ensureCalcMode();
		if (com.aspose.tasks.private_.runtime.CostValue.areEqual(task.getCostValue(Tsk.COST),
				com.aspose.tasks.private_.runtime.CostValue.MIN_VALUE)) {
			task.setCostAttribute(
					Tsk.COST.Clone(),
					new com.aspose.tasks.private_.runtime.CostValue(
							StringDecoder.decode(new byte[] {})).copy());
		}

		// The old fixed cost is taken out of the task cost, the new one is stored, and then it is
		// added back. A cost of 500 with fixed 200 set to 50 goes 500, then 300, then 350.
		task.setCostAttribute(
				Tsk.COST.Clone(),
				com.aspose.tasks.private_.runtime.CostValue.subtract(task.getCostValue(Tsk.COST),
						TypeUtil.toDecimal(task.get(Tsk.FIXED_COST.Clone()),
								14)).copy());
		task.set(Tsk.FIXED_COST.Clone(), Double.valueOf(value));
		task.setCostAttribute(
				Tsk.COST.Clone(),
				com.aspose.tasks.private_.runtime.CostValue.add(task.getCostValue(Tsk.COST),
						TypeUtil.toDecimal(Double.valueOf(value), 14)).copy());
		updateRemainingCost(task);
		endChange();
	}

	/**
	 * Throws InvalidOperationException on every call. Task code 1 reaches it, so that field cannot
	 * be set unless a subclass overrides this method.
	 */
	protected void throwUnsupported(Task task, int value) {
		throw new InvalidOperationException(
				StringDecoder.decode(new byte[] {}));
	}

	protected void setLevelingDelay(Task task, Duration levelingDelay) {
		getProject().ensureCalcMode();
		// The delay is stored first, so a summary task keeps the value without any date moving.
		task.set(Tsk.LEVELING_DELAY.Clone(), levelingDelay.Clone());
		if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
			endChange();
			return;
		}

		if (getProject().get(
				Prj.SCHEDULE_FROM_START.Clone()).getValue()) {
			// When scheduling forward, a negative delay is reset to zero and nothing moves.
			if (levelingDelay.toDouble() < 0.0) {
				task.set(Tsk.LEVELING_DELAY.Clone(), Duration.withTimeSpan(
						task.getLevelingDelay().Clone(),
						ValueAccumulator.ZERO.copy()).Clone());
				endChange();
				return;
			}

			int constraintType = task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue();
			// A constraint type other than 0 or -1 switches the delay to time-unit code 5 before
			// the dates are shifted.
			if (constraintType != 0 && constraintType != -1) {
				task.set(Tsk.LEVELING_DELAY.Clone(),
						Duration.withTimeUnit(task.getLevelingDelay().Clone(),
								(byte) 5).Clone());
			}

			// Start shifts by the delay's length in minutes, so a 120-minute delay moves it 2
			// hours later. Finish is then rebuilt from the duration, and the early dates copy the
			// result.
			task.setDateAttribute(Tsk.START.Clone(), task.getDateValue(Tsk.START)
					.addMinutes(levelingDelay.getTimeSpanValue().getTotalMinutes()).copy());
			task.computeFinishFromDuration();
			task.setDateAttribute(Tsk.EARLY_START.Clone(),
					task.getDateValue(Tsk.START).copy());
			task.setDateAttribute(Tsk.EARLY_FINISH.Clone(),
					task.getDateValue(Tsk.FINISH).copy());
		} else {
			// When scheduling backward, the rules mirror forward scheduling: a positive delay is
			// reset to zero and nothing moves.
			if (levelingDelay.toDouble() > 0.0) {
				task.set(Tsk.LEVELING_DELAY.Clone(), Duration.withTimeSpan(
						task.getLevelingDelay().Clone(),
						ValueAccumulator.ZERO.copy()).Clone());
				endChange();
				return;
			}

			if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != 1
					&& task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != -1) {
				task.set(Tsk.LEVELING_DELAY.Clone(),
						Duration.withTimeUnit(task.getLevelingDelay().Clone(),
								(byte) 5).Clone());
			}

			// Finish shifts by the delay minutes, start is derived back from it, and the late
			// dates copy the result.
			task.setDateAttribute(Tsk.FINISH.Clone(), task.getDateValue(Tsk.FINISH)
					.addMinutes(levelingDelay.getTimeSpanValue().getTotalMinutes()).copy());
			task.computeStartFromFinish();
			task.setDateAttribute(Tsk.LATE_START.Clone(),
					task.getDateValue(Tsk.START).copy());
			task.setDateAttribute(Tsk.LATE_FINISH.Clone(),
					task.getDateValue(Tsk.FINISH).copy());
		}

		endChange();
	}

	/**
	 * Task version of the RTF-to-text sync, written through putValue instead of setField.
	 */
	private void setTaskNotesRtf(Task task, String notesRtf) {
		if (notesRtf == null) {
			task.putValue(Tsk.NOTES_RTF.Clone(), (String) null);
			task.putValue(Tsk.NOTES_TEXT.Clone(), (String) null);
		} else {
			task.putValue(Tsk.NOTES_RTF.Clone(), notesRtf);
			String notesText = TextHelper.toDisplayText(notesRtf);
			task.putValue(Tsk.NOTES_TEXT.Clone(), notesText);
		}

	}

	/**
	 * Stores the plain notes and the RTF built from them with TextHelper.toFormattedText; null
	 * clears both.
	 */
	private void setTaskNotesText(Task task, String notesText) {
		if (notesText == null) {
			task.putValue(Tsk.NOTES_RTF.Clone(), (String) null);
			task.putValue(Tsk.NOTES_TEXT.Clone(), (String) null);
		} else {
			String rtf = TextHelper.toFormattedText(notesText);
			task.putValue(Tsk.NOTES_TEXT.Clone(), notesText);
			task.putValue(Tsk.NOTES_RTF.Clone(), rtf);
		}

	}

	private void setOutlineLevel(Task task, int outlineLevel) {
		// The current calc-mode holder is captured before ensureCalcMode. The method ends with
		// prevChange.endChange(), which restores that holder, not this one, as the project's
		// holder.
		FieldHandler prevChange = getProject().getCalcMode();
		getProject().ensureCalcMode();
		task.set(Tsk.OUTLINE_LEVEL.Clone(), Integer.valueOf(outlineLevel));
		// A zero or negative level is replaced by the parent's level plus one; with no parent the
		// stored value stays. A positive level moves the task in the outline.
		if (outlineLevel <= 0) {
			if (task.getParentTask() != null) {
				task.set(Tsk.OUTLINE_LEVEL.Clone(), Integer.valueOf(task.getParentTask()
						.get(Tsk.OUTLINE_LEVEL.Clone()).intValue() + 1));
			}
		} else {
			moveToOutlineLevel(task, outlineLevel);
		}

		prevChange.endChange();
	}

	protected void setOvertimeCost(Task task, com.aspose.tasks.private_.runtime.CostValue value) {
		getProject().ensureCalcMode();
		task.setCostAttribute(Tsk.OVERTIME_COST.Clone(), value.copy());
		endChange();
	}

	protected void setOvertimeWork(Task task, Duration overtimeWork) {
		getProject().ensureCalcMode();
		task.set(Tsk.OVERTIME_WORK.Clone(), overtimeWork.Clone());
		endChange();
	}

	protected void setPercentComplete(Task task, int percentComplete) {
		getProject().ensureCalcMode();
		// An unchanged percentage changes nothing; otherwise TaskProgressCalculator applies the
		// new value and its side effects.
		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == percentComplete) {
			endChange();
			return;
		}

		TaskProgressCalculator.updatePercentComplete(task,
				percentComplete);
		endChange();
	}

	protected void setPercentWorkComplete(Task task,
			int percentWorkComplete) {
		getProject().ensureCalcMode();
		// Reaching 100 percent work complete clears the critical flag before progress is applied.
		if (percentWorkComplete == 100) {
			task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(false));
		}

		TaskProgressCalculator.applyIntProgress(task,
				percentWorkComplete);
		endChange();
	}

	protected void setRemainingDuration(Task task, Duration remainingDuration) {
		getProject().ensureCalcMode();
		task.set(Tsk.REMAINING_DURATION.Clone(),
				remainingDuration.Clone());
		// Duration becomes remaining plus actual duration, expressed in the unit of the remaining
		// value.
		task.set(
				Tsk.DURATION.Clone(),
				getProject()
						.toProjectDuration(ValueAccumulator.add(
								task.get(Tsk.REMAINING_DURATION.Clone()).getTimeSpanValue(),
								task.get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue()).copy(),
								remainingDuration.getTimeUnit()).Clone());
		// When the remaining value is zero or more, duration is then set to the remaining duration
		// alone and actual work to zero.
		if (ValueAccumulator.greaterOrEqual(remainingDuration.getTimeSpanValue(),
				ValueAccumulator.ZERO)) {
			task.set(Tsk.DURATION.Clone(), getProject()
					.toProjectDuration(task.get(Tsk.REMAINING_DURATION.Clone())
							.Clone(), remainingDuration.getTimeUnit()).Clone());
			task.set(Tsk.ACTUAL_WORK.Clone(), getProject().toProjectDuration(
					ValueAccumulator.ZERO.copy()).Clone());
		}

		endChange();
	}

	protected void setRemainingOvertimeCost(Task task, com.aspose.tasks.private_.runtime.CostValue value) {
		getProject().ensureCalcMode();
		task.setCostAttribute(Tsk.REMAINING_OVERTIME_COST.Clone(), value.copy());
		endChange();
	}

	protected void setRemainingOvertimeWork(Task task,
			Duration remainingOvertimeWork) {
		getProject().ensureCalcMode();
		task.set(Tsk.REMAINING_OVERTIME_WORK.Clone(),
				remainingOvertimeWork.Clone());
		endChange();
	}

	protected void setStartDate(Task task, com.aspose.tasks.private_.runtime.DateTimeValue start) {
		getProject().ensureCalcMode();
		// Mirror of setFinishDate: a midnight start gets the project's default start time added in
		// place, the start text is cleared, and finish is rebuilt before rescheduling.
		if (ValueAccumulator.areEqual(start.getTimeOfDay(),
				ValueAccumulator.ZERO)) {
			start.add(getProject().getDateValue(Prj.DEFAULT_START_TIME)
					.getTimeOfDay().copy()).copyTo(start);
		}

		task.setDateAttribute(Tsk.START.Clone(), start.copy());
		task.set(Tsk.START_TEXT.Clone(), (String) null);
		task.computeFinishFromDuration();
		TaskScheduler.scheduleTask(task);
		task.copyToManual();
		endChange();
	}

	protected void setStartText(Task task, String startText) {
		getProject().ensureCalcMode();
		task.set(Tsk.START_TEXT.Clone(), startText);
		// Empty text resets the start date to the minimum date; other text leaves the date as it
		// was.
		if (StringUtil.areEqual(startText, StringUtil.EMPTY)) {
			task.setDateAttribute(Tsk.START.Clone(),
					com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy());
		}

		endChange();
	}

	protected void setStopDate(Task task, com.aspose.tasks.private_.runtime.DateTimeValue stop) {
		getProject().ensureCalcMode();
		task.setDateAttribute(Tsk.STOP.Clone(), stop.copy());
		// A stop before the task start is stored as the minimum date. Otherwise percent complete
		// comes from working time between start and stop, measured on the task calendar, against
		// the duration, rounded half to even.
		if (com.aspose.tasks.private_.runtime.DateTimeValue.lessThan(stop,
				task.getDateValue(Tsk.START))) {
			task.setDateAttribute(Tsk.STOP.Clone(),
					com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy());
		} else {
			TaskProgressCalculator
					.updatePercentComplete(
							task,
							TypeUtil.toInt(
									Double.valueOf(MathHelper
											.roundToEven(CollectionUtil
													.percentageOfRates(
															task.getEffectiveCalendar()
																	.getWorkTimeBetween(
																			task.getDateValue(
																					Tsk.START)
																					.copy(),
																			task.getDateValue(
																					Tsk.STOP)
																					.copy())
																	.copy()
																	.copy(),
															task.get(
																	Tsk.DURATION.Clone())
																	.getTimeSpanValue()
																	.copy()))),
									14));
		}

		endChange();
	}

	protected void setTaskType(Task task, int type) {
		// Root-level and summary tasks accept only type 1; any other type throws before anything
		// changes.
		if ((task.isRootLevel() || task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) && type != 1) {
			throw new InvalidOperationException(
					StringDecoder.decode(new byte[] {}));
		}

		getProject().ensureCalcMode();
		task.set(Tsk.TYPE.Clone(), Integer.valueOf(type));
		// Type 2 forces effort-driven on, matching getTaskEffortDriven, which reports true for
		// type 2.
		if (type == 2) {
			task.set(Tsk.IS_EFFORT_DRIVEN.Clone(),
					new NullableBool(true));
		}

		endChange();
	}

	protected final void setScheduleConstraint(Task task) {
		// Forward scheduling pins the finish with constraint type 6; backward scheduling pins the
		// start with type 5.
		if (NullableBool.to_Boolean(getProject().get(
				Prj.SCHEDULE_FROM_START.Clone()))) {
			task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(),
					task.getDateValue(Tsk.FINISH).copy());
			task.set(Tsk.CONSTRAINT_TYPE.Clone(), Integer.valueOf(6));
		} else {
			task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(),
					task.getDateValue(Tsk.START).copy());
			task.set(Tsk.CONSTRAINT_TYPE.Clone(), Integer.valueOf(5));
		}

		// A task that now ends after the project finish pushes the project finish out to the
		// task's finish.
		if (com.aspose.tasks.private_.runtime.DateTimeValue.greaterThan(task.getDateValue(Tsk.FINISH),
				getProject().getDateValue(Prj.FINISH_DATE))) {
			getProject().setDateAttribute(Prj.FINISH_DATE.Clone(),
					task.getDateValue(Tsk.FINISH).copy());
		}

	}

	protected void setWork(Task result, Duration work) {
		getProject().ensureCalcMode();
		result.set(Tsk.WORK.Clone(), work.Clone());
		// Remaining work is rebuilt only for non-zero work.
		if (ValueAccumulator.notEqual(work.getTimeSpanValue(),
				ValueAccumulator.ZERO)) {
			TaskWorkCalculator.calculateRemainingWork(result);
		}

		// With overtime present, regular work is computed. Without overtime, regular work equals
		// the new work, and a zero work value leaves regular work unchanged. The work totals are
		// then rolled up.
		if (ValueAccumulator.notEqual(
				result.get(Tsk.OVERTIME_WORK.Clone()).getTimeSpanValue(),
				ValueAccumulator.ZERO)) {
			TaskWorkCalculator.calculateRegularWork(result);
		} else if (ValueAccumulator.notEqual(work.getTimeSpanValue(),
				ValueAccumulator.ZERO)) {
			result.set(Tsk.REGULAR_WORK.Clone(), work.Clone());
		}

		TaskWorkCalculator.rollUpWork(result);
		endChange();
	}

	protected final void recalculateTask(Task task) {
		TaskEstimateUtil.applyDurationEstimate(task);
	}

	// Finds the task that becomes the parent when a task is moved to the given outline level
	private Task findOutlineParent(Task task, int outlineLevel) {
		// The root task is the parent of every level-1 task.
		if (outlineLevel == 1) {
			return getProject().getRootTask();
		}

		// Candidates are active tasks one level above the target. The backward scan stops at the
		// first candidate from the end whose ID is below the task's: with candidate IDs 2, 5, 9
		// and task ID 7 it picks 5.
		ItemList<Task> list = TaskHelper2.filter(Task.getActiveTasks(this.getProject()
				.getRootTask()), new OutlineLevelCondition((outlineLevel - 1)));
		Task predecessor = null;
		int index = list.size();
		while (index > 0
				&& ((Task) list.get(index - 1)).get(Tsk.ID.Clone()).intValue() >= task.get(Tsk.ID.Clone()).intValue()) {
			index--;
		}

		if (index > 0) {
			predecessor = (Task) list.get(index - 1);
		}

		Task result = predecessor;
		// With no candidate, the root child whose ID is one less than the task's is tried, and the
		// root task is the final fallback.
		if (predecessor == null) {
			result = getProject().getRootTask().getChildren()
					.getById((task.get(Tsk.ID.Clone()).intValue() - 1));
		}

		if (result == null) {
			result = getProject().getRootTask();
		}

		return result;
	}

	protected final com.aspose.tasks.private_.runtime.DateTimeValue getTaskFinish(Task task) {
		getProject().ensureCalcMode();
		// An empty finish text makes the reported finish the minimum date; otherwise the stored
		// finish is returned as a copy.
		com.aspose.tasks.private_.runtime.DateTimeValue finish = StringUtil.areEqual(
				task.get(Tsk.FINISH_TEXT.Clone()), StringUtil.EMPTY)
						? com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy()
						: task.getDateValue(Tsk.FINISH.Clone()).copy();
		endChange();
		return finish;
	}

	protected final com.aspose.tasks.private_.runtime.DateTimeValue getTaskStart(Task task) {
		getProject().ensureCalcMode();
		// Same rule as getTaskFinish for the start, with the start read through the two-argument
		// getDateValue.
		com.aspose.tasks.private_.runtime.DateTimeValue start = StringUtil.areEqual(
				task.get(Tsk.START_TEXT.Clone()), StringUtil.EMPTY)
						? com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE
						: task.getDateValue(Tsk.START.Clone(),
								false);
		start = start.copy();
		endChange();
		return start;
	}

	protected int getTaskType(Task task) {
		getProject().ensureCalcMode();
		int result = task.getValueFlagged(Tsk.TYPE.Clone(), false).intValue();
		// Summary tasks report type 1 unless the stored type is -1.
		if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && result != -1) {
			result = 1;
		}

		endChange();
		return result;
	}

	/**
	 * Task version of the hyperlink rule: the address is always stored, and the display text is
	 * filled only when absent.
	 */
	private void setTaskHyperlinkAddress(Task task, String value) {
		task.setField(String.class, Tsk.HYPERLINK_ADDRESS.Clone(), value);
		if (value != null && task.get(Tsk.HYPERLINK.Clone()) == null) {
			task.setField(String.class, Tsk.HYPERLINK.Clone(), value);
		}

	}

	private void replaceResourceCalendar(Resource resource,
			Calendar value, Calendar oldValue) {
		Calendar newCalendar;
		// A null new calendar falls back to the project calendar and keeps the old one registered.
		// Any other new calendar first removes the old one from the project if it is registered
		// there.
		if (value == null) {
			newCalendar = getProject().getCalendar();
		} else if (value.isBaseCalendar() == true) {
			if (getProject().getCalendars().getByUid(oldValue.getUid()) != null) {
				getProject().getCalendars().remove(oldValue);
			}

			newCalendar = getProject().getCalendars().add(resource.getName(),
					value);
		} else {
			if (getProject().getCalendars().getByUid(oldValue.getUid()) != null) {
				getProject().getCalendars().remove(oldValue);
			}

			newCalendar = value;
		}

		// The resource and the new calendar are linked both ways before resource recalculation
		// runs with the old and new calendars.
		resource.setField(Calendar.class, Rsc.CALENDAR.Clone(), newCalendar);
		newCalendar.setResource(resource);
		ResourceAssignmentHelper.recalculateResource(resource, oldValue,
				newCalendar, new ProcessStep() {
					@Override
					public String getDelegateId() {
						return System.identityHashCode(FieldHandler.this.this2[0])
								+ StringDecoder.decode(new byte[] {});
					}

					@Override
					public void process() {
					}
				});
	}

	private void moveToOutlineLevel(Task task, int outlineLevel) {
		Task newParent = findOutlineParent(task, outlineLevel);
		Task prevParent = task.getParentTask();
		// When the parent stays the same, only the level number is corrected to the parent's level
		// plus one.
		if (newParent.equals(prevParent)) {
			task.set(Tsk.OUTLINE_LEVEL.Clone(), Integer.valueOf(newParent
					.get(Tsk.OUTLINE_LEVEL.Clone()).intValue() + 1));
			return;
		}

		prevParent.getChildren().removeTask(task);
		newParent.getChildren().attachTask(task);
		// A summary task moved more than one level below its old parent has its children
		// re-attached under the parent found for the level above. It is then left with an empty
		// collection. Example: old parent at level 1 and target level 3 gives 2 < 3.
		if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue() == true
				&& (prevParent.get(Tsk.OUTLINE_LEVEL.Clone()).intValue() + 1) < outlineLevel) {
			Task newOutlineParent = findOutlineParent(task, outlineLevel - 1);
			Iterator<Task> iterator = task.getChildren().iterator();
			try {
				while (iterator.hasNext()) {
					Task child = (Task) iterator.next();
					newOutlineParent.getChildren().attachTask(child);
				}
			} finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}
			}

			task.setChildren(new TaskCollection(task));
		} else {
			// Otherwise the later siblings, those with a higher ID than the task, follow it to the
			// new parent. They are collected first and removed from the old parent only after the
			// loop, so that collection is not changed while it is iterated.
			ItemList<Task> newParentTasks = new ItemList<>();
			Iterator<Task> iterator2 = prevParent.getChildren().iterator();
			try {
				while (iterator2.hasNext()) {
					Task child = (Task) iterator2.next();
					if (child.get(Tsk.ID.Clone()).intValue() > task.get(Tsk.ID.Clone()).intValue()) {
						newParentTasks.addItem(child);
						newParent.getChildren().attachTask(child);
					}
				}
			} finally {
				if (TypeUtil.isInstance(iterator2, ClosableIterator.class)) {
					((ClosableIterator) iterator2).dispose();
				}
			}

			Iterator<Task> iterator3 = newParentTasks.iterator();
			try {
				while (iterator3.hasNext()) {
					Task child = (Task) iterator3.next();
					prevParent.getChildren().removeTask(child);
				}
			} finally {
				if (TypeUtil.isInstance(iterator3, ClosableIterator.class)) {
					((ClosableIterator) iterator3).dispose();
				}
			}

		}

		// Task formatting and post-load updates run after any real move, whichever branch was
		// taken.
		getProject().applyTaskFormatting();
		getProject().runPostLoadUpdates();
	}

	private boolean hasActualStartAfter(Task task, com.aspose.tasks.private_.runtime.DateTimeValue constraintDate) {
		// Returns false for the minimum date, and false when the project does not honor
		// constraints and the task has links. Otherwise it returns true only when the task has no
		// actual start.
		if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(constraintDate,
				com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)) {
			return false;
		}

		if (!task.getParentProject().get(Prj.HONOR_CONSTRAINTS.Clone()).getValue()
				&& task.hasLinks()) {
			return false;
		}

		return com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(task.getDateValue(Tsk.ACTUAL_START),
				com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE);
	}

	private void applyConstraint(Task task, com.aspose.tasks.private_.runtime.DateTimeValue constraintDate) {
		Calendar calendar = task.getEffectiveCalendar();
		int constraintType = task.getConstraintType();
		// Types -1, 0 and 1 skip the final scheduling; every other type is scheduled, including
		// codes no case below handles.
		boolean isSchedulingNeeded = constraintType != -1 && constraintType != 0 && constraintType != 1;
		switch (constraintType) {
		// Types 2 and 3 pin the start or the finish to the date and rebuild the other end from the
		// duration.
		case 2 :
			task.setDateAttribute(Tsk.START.Clone(), constraintDate.copy());
			task.computeFinishFromDuration();
			break;
		case 3 :
			task.setDateAttribute(Tsk.FINISH.Clone(), constraintDate.copy());
			task.computeStartFromFinish();
			break;
		case 4 :
			applyStartIfEarlier(task, constraintDate.copy());
			break;
		case 5 :
			applyLateStart(task, constraintDate.copy());
			break;
		case 6 :
			applyEarlyDates(task, constraintDate.copy(), calendar);
			break;
		case 7 :
			applyLateDates(task, constraintDate.copy(), calendar);

		}

		if (isSchedulingNeeded) {
			TaskScheduler.scheduleTask(task);
		}

	}

	/**
	 * Moves the start forward to the date only when it is currently earlier; a later start stays.
	 */
	private void applyStartIfEarlier(Task task, com.aspose.tasks.private_.runtime.DateTimeValue date) {
		if (com.aspose.tasks.private_.runtime.DateTimeValue.lessThan(task.getDateValue(Tsk.START), date)) {
			task.setDateAttribute(Tsk.START.Clone(), date.copy());
			task.computeFinishFromDuration();
		}

	}

	private void applyEarlyDates(Task task, com.aspose.tasks.private_.runtime.DateTimeValue constraintDate, Calendar calendar) {
		// Finish is pushed out to the date only if it is earlier. The early finish and the early
		// start are reset from the date in every case, with the early start at the date minus the
		// duration on the calendar.
		if (com.aspose.tasks.private_.runtime.DateTimeValue.lessThan(task.getDateValue(Tsk.FINISH), constraintDate)) {
			task.setDateAttribute(Tsk.FINISH.Clone(), constraintDate.copy());
			task.computeStartFromFinish();
		}

		task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), constraintDate.copy());
		task.setDateAttribute(Tsk.EARLY_START.Clone(), calendar.subtractTaskDurationFrom(task,
				constraintDate.copy(), task.get(Tsk.DURATION.Clone()).Clone()).copy());
	}

	private void applyLateStart(Task task, com.aspose.tasks.private_.runtime.DateTimeValue date) {
		// A start later than the date is pulled back and the task rescheduled. Otherwise only the
		// late start and a late finish from TaskDateCalc.findEarliestFinish are recorded.
		if (com.aspose.tasks.private_.runtime.DateTimeValue.greaterThan(task.getDateValue(Tsk.START), date)) {
			task.setDateAttribute(Tsk.START.Clone(), date.copy());
			task.computeFinishFromDuration();
			TaskScheduler.scheduleTask(task);
		} else {
			task.setDateAttribute(Tsk.LATE_START.Clone(), date.copy());
			task.setDateAttribute(Tsk.LATE_FINISH.Clone(),
					TaskDateCalc.findEarliestFinish(task, date.copy()).copy());
		}

	}

	private void applyLateDates(Task task, com.aspose.tasks.private_.runtime.DateTimeValue constraintDate, Calendar calendar) {
		// A finish later than the date is pulled back, the start is rebuilt and the task
		// rescheduled. Otherwise only the late finish and the late start are recorded.
		if (com.aspose.tasks.private_.runtime.DateTimeValue.greaterThan(task.getDateValue(Tsk.FINISH), constraintDate)) {
			task.setDateAttribute(Tsk.FINISH.Clone(), constraintDate.copy());
			task.computeStartFromFinish();
			TaskScheduler.scheduleTask(task);
		} else {
			task.setDateAttribute(Tsk.LATE_FINISH.Clone(), constraintDate.copy());
			task.setDateAttribute(Tsk.LATE_START.Clone(), calendar.subtractTaskDurationFrom(task,
					constraintDate.copy(), task.get(Tsk.DURATION.Clone()).Clone()).copy());
		}

	}

	private void setResourceCalendar(Resource resource, Calendar calendar) {
		Calendar projectCalendar = getProject().getTypedAttribute(Calendar.class, Prj.CALENDAR.Clone());
		resource.setField(Calendar.class, Rsc.CALENDAR.Clone(), calendar);
		// A non-null calendar is tied to the resource. If the project has a calendar with a
		// different UID, it becomes the base; if the project has none, the base is cleared; a
		// matching UID leaves the base as it was.
		if (calendar != null) {
			calendar.setResource(resource);
			if (projectCalendar != null) {
				if (calendar.getUid() != projectCalendar.getUid()) {
					calendar.setBaseCalendar(projectCalendar);
				}
			} else {
				calendar.setBaseCalendar(null);
			}
		}

	}

	private void updateRemainingCost(Task task) {
		// Remaining cost is cost minus actual cost, so 500 less 120 gives 380; the task's costs
		// are then rolled up.
		task.setCostAttribute(
				Tsk.REMAINING_COST.Clone(),
				com.aspose.tasks.private_.runtime.CostValue
						.subtract(task.getCostValue(Tsk.COST),
								task.getCostValue(Tsk.ACTUAL_COST))
						.copy());
		TaskCalculator.rollUpCosts(task);
	}

	protected com.aspose.tasks.private_.runtime.CostValue getAssignmentCost(ResourceAssignment assignment) {
		com.aspose.tasks.private_.runtime.CostValue result = new com.aspose.tasks.private_.runtime.CostValue();
		getProject().ensureCalcMode();
		// The stored cost is returned when costs are not auto-calculated or the resource is a work
		// resource; otherwise AssignmentCostCalculator resolves it.
		if (getProject().getAutoCalculateAssignmentCosts() == false || assignment.isWorkResource()) {
			assignment.getCostValue().copyTo(result);
		} else {
			AssignmentCostCalculator.resolveCost(assignment).copyTo(result);
		}

		endChange();
		return result;
	}

	protected com.aspose.tasks.private_.runtime.CostValue getAssignmentOvertimeCost(
			ResourceAssignment resAssignment) {
		getProject().ensureCalcMode();
		com.aspose.tasks.private_.runtime.CostValue cost = new com.aspose.tasks.private_.runtime.CostValue();
		// Reads remaining-cost values: AssignmentCostCalculator.resolveRemainingCost when
		// auto-calculation is on, and the stored remaining cost otherwise.
		if (getProject().getAutoCalculateAssignmentCosts() == true) {
			AssignmentCostCalculator.resolveRemainingCost(resAssignment).copyTo(cost);
		} else {
			resAssignment.getRemainingCostValue().copyTo(cost);
		}

		endChange();
		return cost;
	}

	private Duration getAssignmentWork(ResourceAssignment resAssignment) {
		// No ensureCalcMode bracket here. Zero is returned when the assignment has no resource,
		// the task has zero work and the task duration equals the assignment work.
		if (resAssignment.getResource() == null && resAssignment.getTask()
				.getWork().isZero() && ValueAccumulator.areEqual(
						resAssignment.getTask().getDuration().getTimeSpanValue(),
						resAssignment.getWork().getTimeSpanValue())) {
			return resAssignment.getParentProject().getDurationZero();
		}

		if (resAssignment.isWorkResource()) {
			return resAssignment.getParentProject().getDurationZero();
		}

		// Otherwise the result is work minus baseline-0 work, with zero for a missing baseline, so
		// 40h against 32h gives 8h.
		AssignmentBaseline baseline = resAssignment.getBaselines().getBaselineByNumber(0);
		ValueAccumulator budgetWork = baseline != null
				? baseline.getWork().getTimeSpanValue()
				: ValueAccumulator.ZERO;
		budgetWork = budgetWork.copy();
		ValueAccumulator work = resAssignment.get(Asn.WORK.Clone())
				.getTimeSpanValue();
		ValueAccumulator value = ValueAccumulator
				.subtract(work, budgetWork).copy();
		return resAssignment.getParentProject().toProjectDuration(value.copy());
	}

	/**
	 * Text is derived from the RTF on each read, for any RtfNotesProvider; null RTF gives null.
	 */
	private String getNotesText(RtfNotesProvider res) {
		getProject().ensureCalcMode();
		String result = null;
		String notesRTF = res.getNotesRTF();
		if (notesRTF != null) {
			result = TextHelper.toDisplayText(notesRTF);
		}

		endChange();
		return result;
	}

	protected String getResourceMaterialLabel(Resource resource) {
		String result = null;
		getProject().ensureCalcMode();
		// Only type 0 resources report a material label; all others get null.
		if (resource.get(Rsc.TYPE.Clone()).intValue() == 0) {
			result = resource.get(Rsc.MATERIAL_LABEL.Clone());
		}

		endChange();
		return result;
	}

	protected com.aspose.tasks.private_.runtime.CostValue getResourceBudgetCost(Resource res) {
		com.aspose.tasks.private_.runtime.CostValue result = new com.aspose.tasks.private_.runtime.CostValue(
				StringDecoder.decode(new byte[] {})).copy();
		getProject().ensureCalcMode();
		// Only type 2 resources flagged as budget sum anything: the BUDGET_COST of each assignment
		// in the root task's list whose resource is this one. All others get a freshly constructed
		// CostValue.
		if (res.get(Rsc.TYPE.Clone()).intValue() == 2
				&& res.get(Rsc.IS_BUDGET.Clone()).getValue()) {
			Iterator<ResourceAssignment> iterator = res.getParentProject()
					.getRootTask().getAssignments().iterator();
			try {
				while (iterator.hasNext()) {
					ResourceAssignment assignment = (ResourceAssignment) iterator
							.next();
					if (assignment.getResource().equals(res)) {
						com.aspose.tasks.private_.runtime.CostValue value = assignment
								.getCostValue(Asn.BUDGET_COST);
						com.aspose.tasks.private_.runtime.CostValue.add(result, value).copyTo(result);
					}
				}
			} finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}
			}

		} else {
			new com.aspose.tasks.private_.runtime.CostValue(
					StringDecoder.decode(new byte[] {})).copyTo(result);
		}

		endChange();
		return result;
	}

	protected Duration getResourceWork(Resource resource) {
		getProject().ensureCalcMode();
		// The condition is the reverse of getResourceBudgetCost's type check: budget resources not
		// of type 2 sum BUDGET_WORK from the root task's assignments. Every other resource reports
		// zero in project units.
		if (resource.get(Rsc.TYPE.Clone()).intValue() != 2
				&& resource.get(Rsc.IS_BUDGET.Clone()).getValue()) {
			ValueAccumulator budgetWork = ValueAccumulator.ZERO
					.copy();
			Iterator<ResourceAssignment> iterator = resource.getParentProject()
					.getRootTask().getAssignments().iterator();
			try {
				while (iterator.hasNext()) {
					ResourceAssignment assignment = (ResourceAssignment) iterator
							.next();
					if (assignment.getResource().equals(resource)) {
						ValueAccumulator assignmentBudgetWork = assignment
								.get(Asn.BUDGET_WORK.Clone())
								.getTimeSpanValue();
						ValueAccumulator.add(budgetWork, assignmentBudgetWork)
								.copyTo(budgetWork);
					}
				}
			} finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}
			}

			Duration value = resource.getParentProject().toProjectDuration(budgetWork.copy())
					.Clone();
			endChange();
			return value;
		}

		Duration zeroWork = resource.getParentProject().toProjectDuration(ValueAccumulator.ZERO.copy());
		endChange();
		return zeroWork;
	}

	protected double getResourceMaxUnits(Resource resource) {
		getProject().ensureCalcMode();
		double maxUnits = resource.get(Rsc.MAX_UNITS.Clone()).doubleValue();
		// A negative stored maximum means availability is looked up at the project status date, or
		// at the current time when no status date is set. The result can then change between
		// calls.
		if (maxUnits < 0.0) {
			com.aspose.tasks.private_.runtime.DateTimeValue date = resource
					.getParentProject().getDateValue(Prj.STATUS_DATE)
					.copy();
			if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(date,
					com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)) {
				com.aspose.tasks.private_.runtime.DateTimeValue.now().copyTo(date);
			}

			double unitsAtDate = resource.getAvailableUnitsAt(date.copy());
			endChange();
			return unitsAtDate;
		} else {
			endChange();
			return maxUnits;
		}

	}

	protected int getResourcePercentWorkComplete(Resource resource) {
		getProject().ensureCalcMode();
		Duration actualWork = resource.get(Rsc.ACTUAL_WORK.Clone())
				.Clone();
		Duration work = resource.get(Rsc.WORK.Clone()).Clone();
		// Actual work over work through TaskHelper2.percentOf, rounded half to even and made an
		// int.
		int percentWorkComplete = TypeUtil.toInt(Double
				.valueOf(MathHelper.roundToEven(TaskHelper2
						.percentOf(actualWork.Clone(), work.Clone()))), 14);
		endChange();
		return percentWorkComplete;
	}

	protected com.aspose.tasks.private_.runtime.CostValue getResourceCost(Resource resource) {
		getProject().ensureCalcMode();
		com.aspose.tasks.private_.runtime.CostValue result = new com.aspose.tasks.private_.runtime.CostValue(
				StringDecoder.decode(new byte[] {})).copy();
		// Non-type-2 resources use ResourceCostCalculator.computeCost. Type 2 sums COST over the
		// resource's own assignments, unlike getResourceBudgetCost, which scans the root task's
		// list.
		if (resource.get(Rsc.TYPE.Clone()).intValue() != 2) {
			ResourceCostCalculator.computeCost(resource).copyTo(result);
		} else {
			Iterator<ResourceAssignment> iterator = resource.getAssignments()
					.iterator();
			try {
				while (iterator.hasNext()) {
					ResourceAssignment assignment = (ResourceAssignment) iterator
							.next();
					com.aspose.tasks.private_.runtime.CostValue currentCost = assignment
							.getCostValue(Asn.COST);
					com.aspose.tasks.private_.runtime.CostValue.add(result, currentCost)
							.copyTo(result);
				}
			} finally {
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}
			}

		}

		endChange();
		return result;
	}

	protected com.aspose.tasks.private_.runtime.CostValue getRootTaskCost(Task task) {
		getProject().ensureCalcMode();
		com.aspose.tasks.private_.runtime.CostValue cost = TypeUtil.toDecimal(0, 9)
				.copy();
		// Only the root task reports a budget-cost total; any other task gets zero.
		if (getProject().getRootTask().equals(task)) {
			TaskCostCalculator.sumBudgetCost(task).copyTo(cost);
		}

		endChange();
		return cost;
	}

	protected Duration getRootTaskBudgetWork(Task task) {
		getProject().ensureCalcMode();
		Duration value = new Duration();
		// For the root task, budget work is recalculated before it is read; any other task gets
		// zero in project units.
		if (getProject().getRootTask().equals(task)) {
			TaskWorkCalculator.calculateBudgetWork(task);
			task.get(Tsk.BUDGET_WORK.Clone()).CloneTo(value);
		} else {
			getProject()
					.toProjectDuration(ValueAccumulator.ZERO.copy())
					.CloneTo(value);
		}

		endChange();
		return value;
	}

	protected Duration getTaskDuration(Task task) {
		getProject().ensureCalcMode();
		// Reports duration minus baseline-0 duration, with zero for a missing baseline, so 10 days
		// against 8 gives 2 days in the task's units.
		TaskBaseline baseLine = task.getBaselines().findByNumber(0);
		ValueAccumulator budgetVal = baseLine != null
				? baseLine.getDuration().getTimeSpanValue()
				: ValueAccumulator.ZERO;
		budgetVal = budgetVal.copy();
		ValueAccumulator durationVal = task.get(Tsk.DURATION.Clone())
				.getTimeSpanValue();
		durationVal = ValueAccumulator
				.subtract(durationVal, budgetVal).copy();
		Duration value = task
				.toDuration(durationVal.copy()).Clone();
		endChange();
		return value;
	}

	private String getFinishText(Task task) {
		getProject().ensureCalcMode();
		String result = task.get(Tsk.FINISH_TEXT.Clone());
		endChange();
		return result;
	}

	private String getStartText(Task task) {
		getProject().ensureCalcMode();
		String result = task.get(Tsk.START_TEXT.Clone());
		endChange();
		return result;
	}

	protected NullableBool getTaskEffortDriven(Task task) {
		boolean value;
		getProject().ensureCalcMode();
		// Summary tasks are never effort-driven and type 2 always is; other tasks report the
		// stored flag.
		if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
			value = false;
		} else if (task.get(Tsk.TYPE.Clone()).intValue() == 2) {
			value = true;
		} else {
			value = task.get(Tsk.IS_EFFORT_DRIVEN.Clone()).getValue();
		}

		endChange();
		return new NullableBool(value);
	}

	protected String getTaskLabel(Task task) {
		// A new calculator is built on each call and given this handler, so it works through the
		// same field access.
		WbsCodeCalculator fzlerObj = new WbsCodeCalculator();
		return fzlerObj.getWbs(this, task);
	}

	protected String getTaskSummaryLabel(Task task) {
		WbsCodeCalculator fzlerObj = new WbsCodeCalculator();
		return fzlerObj.getWbsLevel(this, task);
	}

	protected boolean isSubproject(Task task) {
		getProject().ensureCalcMode();
		boolean value = task.get(Tsk.IS_SUBPROJECT.Clone())
				.booleanValue();
		endChange();
		return value;
	}

	protected boolean hasExternalProject(Task task) {
		getProject().ensureCalcMode();
		boolean result = task
				.get(Tsk.EXTERNAL_TASK_PROJECT.Clone()) != null;
		endChange();
		return result;
	}

	private boolean hasChildren(Task task) {
		return task.getChildren().size() > 0;
	}

	protected boolean isTaskCritical(Task task) {
		getProject().ensureCalcMode();
		// Criticality comes from ManualTaskLinkChecker.isDrivenByPredecessor, not from the stored
		// IS_CRITICAL flag.
		boolean criticalNow = ManualTaskLinkChecker.isDrivenByPredecessor(task);
		endChange();
		return criticalNow;
	}

	protected Duration getLevelingDelay(Task task) {
		getProject().ensureCalcMode();
		Duration delay = task.get(Tsk.LEVELING_DELAY.Clone()).Clone();
		// Summary tasks report a zero delay in the unit of the stored one.
		if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
			getProject()
					.getDuration(0.0, delay.getTimeUnit())
					.CloneTo(delay);
		}

		endChange();
		return delay;
	}

	protected NullableBool getTaskRecurring(Task task) {
		getProject().ensureCalcMode();
		// The stored flag is cloned, so forcing it true does not change the task's own value. Only
		// the direct parent's flag is checked.
		NullableBool recurring = task
				.get(Tsk.IS_RECURRING.Clone())
				.Clone();
		if (task.getParentTask() != null) {
			if (task.getParentTask().get(Tsk.IS_RECURRING.Clone()).getValue()) {
				recurring.setValue(true);
			}
		}

		endChange();
		return recurring;
	}

	// Task fields that can be read even when the handler is disabled
	protected boolean isSupportedField(byte field) {
		switch (field) {
		case 3 :
			return true;
		case 32 :
			return true;
		case 33 :
			return true;
		case 100 :
			return true;
		case 7 :
			return true;
		case 44 :
		case 45 :
		case 46 :
		case 47 :
			return true;
		default :
			return false;
		}
	}

	/**
	 * Tree step for setActive. Nodes below the starting level take their parent's current active
	 * flag, so it propagates correctly only when a parent is visited before its children.
	 */
	private static final class ActiveStateUpdater extends TreeAlgorithmBase {

		public void propagateActiveState(Task task, int level) {
			// A null node or a task without a parent, such as the root, is skipped.
			if (task == null || task.getParentTask() == null) {
				return;
			}

			if (level > 0) {
				task.set(Tsk.IS_ACTIVE.Clone(), task.getParentTask()
						.get(Tsk.IS_ACTIVE.Clone()).Clone());
			}

		}

		@Override
		public void alg(Object node, int level) {
			propagateActiveState((Task) node, level);
		}
	}

	/**
	 * Gate for every field not on the always-handled lists of the get and set entry points.
	 */
	abstract boolean isEnabled();

	/**
	 * A disabled handler puts null in the single out slot and returns false; an enabled one
	 * returns getAssignmentValue's found flag.
	 */
	public boolean getAssignmentField(ResourceAssignment assignment, byte field, Object[] out) {
		if (this.isEnabled()) {
			boolean[] found = new boolean[] { false };
			out[0] = getAssignmentValue(assignment, field, found);
			return found[0];
		}

		out[0] = null;
		return false;
	}

	public boolean getTaskField(Task task, byte field, Object[] out) {
		// A disabled handler still reads the codes isSupportedField accepts, so slack code 44
		// works while every other code returns null and false.
		if (this.isEnabled() == false && this.isSupportedField(field) == false) {
			out[0] = null;
			return false;
		} else {
			boolean[] found = new boolean[] { false };
			out[0] = getTaskValue(task, field, found);
			return found[0];
		}
	}

	public boolean getResourceField(Resource resource, byte field, Object[] out) {
		if (this.isEnabled()) {
			boolean[] found = new boolean[] { false };
			out[0] = getResourceValue(resource, field, found);
			return found[0];
		}

		out[0] = null;
		return false;
	}

	public boolean setAssignmentFieldValue(ResourceAssignment assignment, byte field, Object value) {
		// Codes 21, 31 and 30 are written even when the handler is disabled, and they skip the
		// calc-mode bracket. Every other code needs an enabled handler.
		switch (field) {
		case 21 :
			setHyperlinkAddress(assignment, (String) value);
			return true;
		case 31 :
			setNotesRtf(assignment, (String) value);
			return true;
		case 30 :
			setNotesText(assignment, (String) value);
			return true;
		default :
			if (isEnabled() == false) {
				return false;
			}

			switch (field) {
			case 4 :
				// Hook codes report true even though the base hooks do nothing; only unknown codes
				// return false.
				onAssignmentIntChanged(assignment, TypeUtil.cast(value, int.class).intValue());
				break;
			case 5 :
				setActualCost(assignment,
						TypeUtil.cast(value,
								com.aspose.tasks.private_.runtime.CostValue.class).copy());
				break;
			case 6 :
				onAssignmentStartChanged(assignment,
						TypeUtil.cast(value,
								com.aspose.tasks.private_.runtime.DateTimeValue.class).copy());
				break;
			case 7 :
				setActualOvertimeCost(assignment,
						TypeUtil.cast(value,
								com.aspose.tasks.private_.runtime.CostValue.class).copy());
				break;
			case 8 :
				onAssignmentFinishChanged(assignment,
						TypeUtil.cast(value,
								com.aspose.tasks.private_.runtime.DateTimeValue.class).copy());
				break;
			case 9 :
				onAssignmentWorkChanged(assignment, TypeUtil.cast(value, Duration.class).Clone());
				break;
			case 10 :
				onAssignmentActualWorkChanged(assignment, TypeUtil.cast(value, Duration.class).Clone());
				break;
			case 13 :
				setCost(assignment,
						TypeUtil.cast(value,
								com.aspose.tasks.private_.runtime.CostValue.class).copy());
				break;
			case 14 :
				// Codes 14 and 52 cast directly to Integer, so a value of another type throws
				// ClassCastException instead of going through TypeUtil.cast.
				setCostRateTable(assignment, ((Integer) value).intValue());
				break;
			case 17 :
				onRegularWorkChanged(assignment, TypeUtil.cast(value, Duration.class).Clone());
				break;
			case 18 :
				setFinish(assignment, TypeUtil.cast(value,
						com.aspose.tasks.private_.runtime.DateTimeValue.class).copy());
				break;
			case 33 :
				setOvertimeCost(assignment,
						TypeUtil.cast(value,
								com.aspose.tasks.private_.runtime.CostValue.class).copy());
				break;
			case 34 :
				onAssignmentOvertimeChanged(assignment, TypeUtil.cast(value, Duration.class).Clone());
				break;
			case 36 :
				onRemainingWorkChanged(assignment,
						TypeUtil.cast(value, Duration.class).Clone());
				break;
			case 37 :
				setRemainingCost(assignment,
						TypeUtil.cast(value,
								com.aspose.tasks.private_.runtime.CostValue.class).copy());
				break;
			case 38 :
				setRemainingOvertimeCost(assignment,
						TypeUtil.cast(value,
								com.aspose.tasks.private_.runtime.CostValue.class).copy());
				break;
			case 39 :
				onRemainingOvertimeWorkChanged(assignment, TypeUtil.cast(value, Duration.class).Clone());
				break;
			case 40 :
				onAssignmentDelayChanged(assignment, TypeUtil.cast(value, Duration.class).Clone());
				break;
			case 42 :
				setStart(assignment, TypeUtil.cast(value,
						com.aspose.tasks.private_.runtime.DateTimeValue.class).copy());
				break;
			case 48 :
				onAssignmentValueChanged(assignment, TypeUtil.cast(value, double.class).doubleValue());
				break;
			case 51 :
				onAssignmentDurationChanged(assignment, TypeUtil.cast(value, Duration.class).Clone());
				break;
			case 52 :
				onAssignmentCountChanged(assignment, ((Integer) value).intValue());
				break;
			case 61 :
				onAssignmentOvertimeWorkChanged(assignment, TypeUtil.cast(value, Duration.class).Clone());
				break;
			case 62 :
				setBudgetCost(assignment,
						TypeUtil.cast(value,
								com.aspose.tasks.private_.runtime.CostValue.class).copy());
				break;
			default :
				return false;
			}

			return true;
		}
	}

	public boolean setTaskFieldValue(Task task, byte field, Object value) {
		// Estimated, hyperlink, notes and slack codes are applied without the isEnabled check.
		switch (field) {
		case 24 :
			setEstimated(task, ((NullableBool) value).Clone());
			return true;
		case 81 :
			setTaskHyperlinkAddress(task, (String) value);
			return true;
		case 101 :
			setTaskNotesRtf(task, (String) value);
			return true;
		case 100 :
			setTaskNotesText(task, (String) value);
			return true;
		// Slack arrives in tenths of a minute and is divided by 10.0, so 900 is stored as 90
		// minutes; a non-Integer value throws ClassCastException.
		case 44 :
			task.set(Tsk.FREE_SLACK_TIME_SPAN
					.Clone(), ValueAccumulator
							.fromMinutes(((Integer) value).intValue() / 10.0).copy());
			return true;
		case 45 :
			task.set(Tsk.TOTAL_SLACK_TIME_SPAN
					.Clone(), ValueAccumulator
							.fromMinutes(((Integer) value).intValue() / 10.0).copy());
			return true;
		case 46 :
			task.set(Tsk.START_SLACK_TIME_SPAN
					.Clone(), ValueAccumulator
							.fromMinutes(((Integer) value).intValue() / 10.0).copy());
			return true;
		case 47 :
			task.set(Tsk.FINISH_SLACK_TIME_SPAN
					.Clone(), ValueAccumulator
							.fromMinutes(((Integer) value).intValue() / 10.0).copy());
			return true;
		default :
			if (this.isEnabled() == false) {
				return false;
			}

			switch (field) {
			case 1 :
				throwUnsupported(task, TypeUtil.cast(value, int.class).intValue());
				break;
			case 3 :
				setTaskType(task, ((Integer) value).intValue());
				break;
			case 110 :
				setFinishText(task, (String) value);
				break;
			case 13 :
				setFinishDate(task, TypeUtil.cast(value,
						com.aspose.tasks.private_.runtime.DateTimeValue.class).copy());
				break;
			case 12 :
				setStartDate(task, TypeUtil.cast(value,
						com.aspose.tasks.private_.runtime.DateTimeValue.class).copy());
				break;
			case 109 :
				setStartText(task, (String) value);
				break;
			case 73 :
				setDeadline(task, TypeUtil.cast(value,
						com.aspose.tasks.private_.runtime.DateTimeValue.class).copy());
				break;
			case 18 :
				setStopDate(task, TypeUtil.cast(value,
						com.aspose.tasks.private_.runtime.DateTimeValue.class).copy());
				break;
			case 72 :
				setConstraintDate(task, TypeUtil.cast(value,
						com.aspose.tasks.private_.runtime.DateTimeValue.class).copy());
				break;
			case 70 :
				setConstraintType(task, ((Integer) value).intValue());
				break;
			case 14 :
				setDuration(task, TypeUtil.cast(value, Duration.class).Clone());
				break;
			case 66 :
				setRemainingOvertimeWork(task, TypeUtil.cast(value,
						Duration.class).Clone());
				break;
			case 17 :
				setWork(task, TypeUtil.cast(value,
						Duration.class).Clone());
				break;
			case 59 :
				setActualWork(task, TypeUtil.cast(value, Duration.class).Clone());
				break;
			case 60 :
				setActualOvertimeWork(task, TypeUtil.cast(value,
						Duration.class).Clone());
				break;
			case 61 :
				setOvertimeWork(task, TypeUtil.cast(value,
						Duration.class).Clone());
				break;
			case 56 :
				setActualDuration(task, TypeUtil.cast(value,
						Duration.class).Clone());
				break;
			case 50 :
				setPercentComplete(task, TypeUtil.cast(value, int.class).intValue());
				break;
			case 51 :
				setPercentWorkComplete(task,
						TypeUtil.cast(value, int.class).intValue());
				break;
			case 52 :
			// Codes 52 and 57 both go to setFixedCost; code 48 takes a plain double through
			// setFixedCostValue.
			case 57 :
				setFixedCost(task,
						TypeUtil.cast(value,
								com.aspose.tasks.private_.runtime.CostValue.class).copy());
				break;
			case 106 :
				setBudgetCost(task,
						TypeUtil.cast(value,
								com.aspose.tasks.private_.runtime.CostValue.class).copy());
				break;
			case 54 :
				setActualStartDate(task,
						TypeUtil.cast(value,
								com.aspose.tasks.private_.runtime.DateTimeValue.class).copy());
				break;
			case 55 :
				setActualFinish(task,
						TypeUtil.cast(value,
								com.aspose.tasks.private_.runtime.DateTimeValue.class).copy());
				break;
			case 105 :
				setBudgetWork(task, TypeUtil.cast(value, Duration.class).Clone());
				break;
			case 24 :
				setEstimated(task, TypeUtil.cast(value, NullableBool.class).Clone());
				break;
			case 63 :
				setRemainingDuration(task, TypeUtil.cast(value,
						Duration.class).Clone());
				break;
			case 67 :
				setRemainingOvertimeCost(task,
						TypeUtil.cast(value,
								com.aspose.tasks.private_.runtime.CostValue.class).copy());
				break;
			case 10 :
				setOutlineLevel(task, TypeUtil.cast(value, int.class).intValue());
				break;
			case 48 :
				setFixedCostValue(task,
						TypeUtil.cast(value, double.class).doubleValue());
				break;
			case 53 :
				setOvertimeCost(task,
						TypeUtil.cast(value,
								com.aspose.tasks.private_.runtime.CostValue.class).copy());
				break;
			case 71 :
				setCalendar(task, (Calendar) value);
				break;
			case 76 :
				setLevelingDelay(task, TypeUtil.cast(value,
						Duration.class).Clone());
				break;
			case 108 :
				setActive(task, TypeUtil.cast(value, NullableBool.class).Clone());
				break;
			default :
				return false;
			}

			return true;
		}
	}

	public boolean setResourceFieldValue(Resource resource, byte field, Object value) {
		// Hyperlink and both notes codes work even when the handler is disabled; every other code
		// needs isEnabled.
		switch (field) {
		case 44 :
			setResourceHyperlink(resource, (String) value);
			return true;
		case 58 :
			setResourceNotesText(resource, (String) value);
			return true;
		case 57 :
			setResourceNotesRtf(resource, (String) value);
			return true;
		default :
			if (isEnabled() == false) {
				return false;
			}

			switch (field) {
			case 0 :
				setName(resource, (String) value);
				break;
			// Accepted without any change
			case 2 :
			case 3 :
			case 25 :
			case 60 :
			case 69 :
			case 70 :
				break;
			case 27 :
				setResourceCost(resource,
						TypeUtil.cast(value,
								com.aspose.tasks.private_.runtime.CostValue.class).copy());
				break;
			case 21 :
				setCalendarChecked(resource, (Calendar) value);
				break;
			case 61 :
				setOvertimeRate(resource,
						TypeUtil.cast(value,
								com.aspose.tasks.private_.runtime.CostValue.class).copy());
				break;
			case 77 :
				setResourceType(resource, ((Integer) value).intValue());
				break;
			case 74 :
				setStandardRate(resource,
						TypeUtil.cast(value,
								com.aspose.tasks.private_.runtime.CostValue.class).copy());
				break;
			case 42 :
				setGuid(resource, (String) value);
				break;
			case 37 :
				setCostResource(resource,
						TypeUtil.cast(value, NullableBool.class).Clone());
				break;
			default :
				return false;
			}

			return true;
		}
	}

	/**
	 * Returns null until setProject has run.
	 */
	final Project getProject() {
		return project;
	}

	/**
	 * Must run before any other method, since nearly all of them dereference the project.
	 */
	final void setProject(Project value) {
		project = value;
	}
}
