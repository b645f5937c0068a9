/*
 * Recomputes the work, dates, costs and timephased data of a task's resource assignments when
 * their units, cost or the task's work or duration change. Subclasses supply the units policy
 * through applyUnits, applyUnitsChange and createWorkHelper, and call the protected helpers here
 * to do the arithmetic. The private tracker fields share state across calls. Each entry point
 * writes assignment fields first, then calls the trackers for variance, actual cost, contour and
 * peak units, and ends by refreshing the task schedule or the project totals. Most writes happen
 * inside a ProjectScope opened on the owning project.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

/// <summary>Updates the Work value of ResourceAssignment from the Work or duration of the Task.</summary>
abstract class ResourceWorkUpdater
{
	/**
	 * Cost-side helper used by most entry points to clear partial work and split parts, apply the
	 * work contour, scale timephased work and update cost variance.
	 */
	private final ResourceAssignmentUpdater costTracker = new ResourceAssignmentUpdater();
	private final AssignmentCostCalculator workTracker = new AssignmentCostCalculator();
	private final FixedMaterialMarker fixedWorkTracker = new FixedMaterialMarker();
	private final PeakUnitsCalculator unitsTracker = new PeakUnitsCalculator();
	private final AssignmentVarianceCalculator timephasedTracker = new AssignmentVarianceCalculator();
	/**
	 * Holds the work-field logic shared by every path: setting work from cost or a value,
	 * recalculating dependent work fields, and updating work variance.
	 */
	private final WorkUpdater workStateTracker = new WorkUpdater();
	/**
	 * Persists, updates and collects a resource's assignments after its peak units or work change.
	 */
	private final ResourceOverallocator peakTracker = new ResourceOverallocator();
	/**
	 * Used only by updateResourceAndProject, which recomputes work and actual costs at task level.
	 */
	private final ResourceAssignmentUpdater2 calendarTracker = new ResourceAssignmentUpdater2();

	/**
	 * Every method reaches the project through this task, so its parent project must stay
	 * non-null, as the constructor checks.
	 */
	private final Task task;

	/** <summary>Initializes a new instance of the ResourceWorkUpdater class.</summary> */
	protected ResourceWorkUpdater(Task task)
	{
		// Rejecting a task without a parent project here means later getParentProject calls need
		// no null checks.
		if(task.getParentProject() == null)
			throw new TasksException(StringDecoder.decode(new byte[]{}));

		this.task = task;
	}

	/** <summary>Applies the changed percentage of Units value from the Task update.</summary> */
	protected abstract void applyUnits(ResourceAssignment assignment, double newValue);

	final void applyCost(ResourceAssignment assignment, CostValue value)
	{
		// Reads the resource type code; only code 2 may take a direct cost, and any other code
		// throws before anything is written.
		final int resourceType = assignment.get(Asn.RESOURCE.Clone()).get(Rsc.TYPE.Clone()).intValue();
		if(resourceType != 2)
			throw new InvalidOperationException(StringUtil.concat(new String[]{}));

		// Passes a copy so setCost cannot change the caller's value. The project is saved only
		// after the scope inside setCost has closed.
		setCost(assignment, value.copy());
		new ProjectUpdater(task.getParentProject()).save();
	}

	final void setAssignmentUnits(ResourceAssignment assignment, double newValue)
	{
		// An assignment with no resource gets zeroed work fields and 0 percent complete, then
		// returns without touching units or calendar.
		if(assignment.get(Asn.RESOURCE.Clone()) == null)
		{
			// Each field gets its own clone of the project's zero work, so the four fields never
			// share one instance.
			assignment.set(Asn.WORK.Clone(), getTask().getParentProject().getWorkZero().Clone());
			assignment.set(Asn.ACTUAL_WORK.Clone(), getTask().getParentProject().getWorkZero().Clone());
			assignment.set(Asn.REMAINING_WORK.Clone(), getTask().getParentProject().getWorkZero().Clone());
			assignment.set(Asn.REGULAR_WORK.Clone(), getTask().getParentProject().getWorkZero().Clone());
			assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), 0);

			return;
		}

		// Resource type code 0 takes the material path, which sets work straight from the value
		// instead of from duration.
		final int resourceType = assignment.get(Asn.RESOURCE.Clone()).get(Rsc.TYPE.Clone()).intValue();
		if(resourceType == 0)
		{
			setMaterialUnits(assignment, newValue);

			return;
		}

		try (ProjectScope accessor = new ProjectScope(getTask().getParentProject()))
		{
			// When the task ignores resource calendars, the task's effective calendar is used.
			// Otherwise the resource's own calendar is used, so later work-to-date conversions
			// follow that calendar.
			assignment.setCalendarInternal(task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue() ? assignment.get(Asn.TASK.Clone()).getEffectiveCalendar() : assignment.get(Asn.RESOURCE.Clone()).get(Rsc.CALENDAR.Clone()));

			// A sole assignment is recalculated directly by the subclass's work helper. Otherwise
			// the subclass's applyUnits decides how the change is shared among the task's
			// assignments.
			if(getTask().isSoleAssignment(assignment))
				createWorkHelper().updateAssignment(assignment, newValue);
			else
				applyUnits(assignment, newValue);
		}
	}

	private void setCost(ResourceAssignment assignment, CostValue value)
	{
		try (ProjectScope accessor = new ProjectScope(assignment.getParentProject()))
		{
			// Cost is written first because setWorkFromCost derives work from it. Actual costs,
			// variance and timephased work then read that derived work, so the order matters.
			assignment.setCostAttribute(Asn.COST.Clone(), value.copy());
			workStateTracker.setWorkFromCost(assignment);
			workTracker.updateActualCosts(assignment);
			costTracker.updateCostVariance(assignment);
			// Replaces the timephased data with one record spanning START to FINISH that carries
			// the whole new work.
			setTimephasedWork(assignment);
			// The resource is persisted only in calculation mode 1. In other modes the resource's
			// totals are left as they are.
			if(assignment.getParentProject().getCalculationMode() == 1)
				peakTracker.persist(assignment.get(Asn.RESOURCE.Clone()));
		}
	}

	/** <summary>Sets the new Units value and updates the dependent work fields.</summary> */
	protected final void updateUnitsAndCalendar(ResourceAssignment assignment, double unitsValue)
	{
		// Resource and task totals are recomputed only in calculation mode 1, the same condition
		// recalculateWork uses for the per-assignment cache reset.
		recalculateWork(assignment, unitsValue);
		if(getTask().getParentProject().getCalculationMode() == 1)
			updateResourceAndProject(assignment);
	}

	private void setMaterialUnits(ResourceAssignment assignment, double value)
	{
		try (ProjectScope accessor = new ProjectScope(assignment.getParentProject()))
		{
			// The assignment is marked before its work is set, and units are written after work,
			// so the trackers that follow see both values.
			fixedWorkTracker.markFixedMaterial(assignment);
			workStateTracker.setWorkFromValue(assignment, value);
			assignment.set(Asn.UNITS.Clone(), value);
			workTracker.updateActualCosts(assignment);
			costTracker.updateCostVariance(assignment);
			// Timephased data is rebuilt from the new units, as a single one-unit record when the
			// units are about 1.0.
			setTimephasedForUnits(assignment, value);
			if(assignment.getParentProject().getCalculationMode() == 1)
				peakTracker.persist(assignment.get(Asn.RESOURCE.Clone()));
		}
	}

	private void recalculateWork(ResourceAssignment assignment, double providedUnits)
	{
		// NaN units are treated as 0 so they cannot spread into work and percent complete.
		if(DoubleUtils.isNaN(providedUnits))
			providedUnits = 0.0;

		// Negative units are clamped to 0 for the stored UNITS value. The actual-work product
		// further down uses providedUnits as it stands after the NaN step.
		final double fixedUnits = providedUnits >= 0.0 ? providedUnits : 0.0;
		assignment.set(Asn.UNITS.Clone(), fixedUnits);

		// Double.MIN_VALUE is the smallest positive double, so this holds only for units of
		// exactly zero. The start then moves to the task's START if STOP is unset (MIN_VALUE),
		// else to RESUME.
		if(MathHelper.abs(assignment.get(Asn.UNITS.Clone()).doubleValue()) < Double.MIN_VALUE)
		{
			final DateTimeValue startDate = (DateTimeValue.areEqual(task.getDateValue(Tsk.STOP), DateTimeValue.MIN_VALUE) ? task.getDateValue(Tsk.START) : task.getDateValue(Tsk.RESUME)).copy();
			assignment.setDateAttribute(Asn.START.Clone(), startDate.copy());
		}

		// Work is task duration times units. For example, a 480-minute duration at 0.5 units gives
		// 240 minutes, converted to the project's work format.
		final ValueAccumulator totalWork = ValueAccumulator.fromMinutes(getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue().getTotalMinutes() * assignment.get(Asn.UNITS.Clone()).doubleValue()).copy();
		assignment.set(Asn.WORK.Clone(), assignment.getParentProject().toProjectWork(totalWork).Clone());

		// Actual work is actual duration times units. For example, 120 minutes at 0.5 gives 60
		// minutes.
		final ValueAccumulator actualWork = ValueAccumulator.fromMinutes(getTask().get(Tsk.ACTUAL_DURATION.Clone()).getTimeSpanValue().getTotalMinutes() * providedUnits).copy();
		assignment.set(Asn.ACTUAL_WORK.Clone(), assignment.getParentProject().toProjectWork(actualWork).Clone());

		// Percent complete is the percentage helper's result for actual work over work, rounded
		// half to even and converted to int.
		assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), TypeUtil.toInt(Double.valueOf(MathHelper.roundToEven(CommonUtils.percentageOfDurations(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone(), assignment.get(Asn.WORK.Clone()).Clone()))), 14));

		// Remaining is work minus actual work; in the example, 240 - 60 = 180 minutes.
		Duration remainingWork = assignment.get(Asn.WORK.Clone()).subtract(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone()).Clone();
		// A zero difference is replaced by the project's own zero work value instead of the
		// subtraction result.
		if(ValueAccumulator.areEqual(remainingWork.getTimeSpanValue(), ValueAccumulator.ZERO))
			assignment.getParentProject().getWorkZero().CloneTo(remainingWork);

		assignment.set(Asn.REMAINING_WORK.Clone(), remainingWork.Clone());

		// Once the task has started and has positive work, the assignment's start, actual start,
		// stop and resume are copied from the task so they line up with recorded progress.
		if(DateTimeValue.greaterThan(getTask().getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE) && ValueAccumulator.greaterThan(getTask().get(Tsk.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			assignment.setDateAttribute(Asn.START.Clone(), getTask().getDateValue(Tsk.ACTUAL_START).copy());
			assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), getTask().getDateValue(Tsk.ACTUAL_START).copy());
			assignment.setDateAttribute(Asn.STOP.Clone(), getTask().getDateValue(Tsk.STOP).copy());
			assignment.setDateAttribute(Asn.RESUME.Clone(), getTask().getDateValue(Tsk.RESUME).copy());
		}

		// The stop date is recomputed last so that it reflects the final work and start values set
		// above.
		assignment.recalcStopFromDuration();
		if(assignment.getParentProject().getCalculationMode() == 1)
			resetAssignmentCache(assignment);
	}

	/** <summary>Recalculates the work and dates of all task assignments.</summary> */
	protected void recalculateAssignments()
	{
		// An empty collection returns at once and skips the project refresh at the end.
		ResourceAssignmentCollection assignments = getTask().getAssignments();
		if(assignments.size() == 0)
			return;

		{
			Iterator<ResourceAssignment> assignment__iterator = assignments.iterator();
			try
			{
				while(assignment__iterator.hasNext())
				{
					final ResourceAssignment assignment = assignment__iterator.next();
					// Costed resources get their work recalculated from the contour. Other
					// assignments only get their dates realigned in the else branch.
					if(assignment.isCostedResource())
					{
						if(assignment.isWorkOrNullResource())
						{
							// Work is rebuilt from task duration, the contour and units, then
							// dependent work fields and variance are refreshed from it.
							final ValueAccumulator allocatedWork = AssignmentTimephasedBuilder.scaleWorkByContour(getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue().copy(), assignment.get(Asn.WORK_CONTOUR.Clone()).intValue(), assignment.get(Asn.UNITS.Clone()).doubleValue()).copy();
							assignment.set(Asn.WORK.Clone(), assignment.getParentProject().toProjectWork(allocatedWork).Clone());

							updateWorkState(assignment);
							workStateTracker.updateWorkVariance(assignment);
						}

						assignment.recalcStopFromDuration();
						costTracker.clearPartialWork(assignment);
						costTracker.clearSplitParts(assignment);
						if(assignment.get(Asn.RESOURCE.Clone()) == null)
							return;

						costTracker.applyContour(assignment);
						// Raises the resource's peak units when this assignment's peak exceeds it.
						// The resource value only grows here and is never lowered.
						if(assignment.get(Asn.PEAK_UNITS.Clone()).doubleValue() > assignment.get(Asn.RESOURCE.Clone()).get(Rsc.PEAK_UNITS.Clone()).doubleValue())
							assignment.get(Asn.RESOURCE.Clone()).set(Rsc.PEAK_UNITS.Clone(), assignment.get(Asn.PEAK_UNITS.Clone()));
					}
					else
					{
						assignment.recalcStopFromDuration();
						// With a positive task duration, stop and resume are reset to the
						// assignment start after the stop has been recomputed.
						if(ValueAccumulator.greaterThan(task.get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
						{
							assignment.setDateAttribute(Asn.STOP.Clone(), assignment.getDateValue(Asn.START).copy());
							assignment.setDateAttribute(Asn.RESUME.Clone(), assignment.getDateValue(Asn.START).copy());
						}
					}
				}
			}
			finally
			{
				// Iterators that hold resources are disposed even when the loop throws. The same
				// pattern is used by every loop in this class.
				if(TypeUtil.isInstance(assignment__iterator, ClosableIterator.class))
					((ClosableIterator)assignment__iterator).dispose();
			}
		}

		// Runs once after the loop, so the project is refreshed a single time for all assignments.
		updateProjectTotals();
	}

	/** <summary>Distributes the task work among the assignments in proportion to their units.</summary> */
	protected final void redistributeWork()
	{
		ItemList<ResourceAssignment> assignments = getTask().getAssignmentsForThis();
		// Sums the units of the assignments returned for this task.
		final double totalUnits = sumUnits(assignments);
		// With total units under 1e-07 there is nothing to split, and dividing would give huge or
		// infinite values, so the method returns.
		if(totalUnits < 1e-07)
			return;

		// Work per unit of units: task work is used when it is not negative, else task duration.
		// For example, 480 minutes over units 1.0 and 0.5 (total 1.5) gives 320 minutes per unit.
		final ValueAccumulator perUnit = ValueAccumulator.fromMinutes((ValueAccumulator.greaterOrEqual(getTask().get(Tsk.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO) ? getTask().get(Tsk.WORK.Clone()).getTimeSpanValue() : getTask().get(Tsk.DURATION.Clone()).getTimeSpanValue()).copy().getTotalMinutes() / totalUnits).copy();
		{
			Iterator<ResourceAssignment> assignment__iterator = assignments.iterator();
			try
			{
				while(assignment__iterator.hasNext())
				{
					final ResourceAssignment assignment = assignment__iterator.next();
					// Each share is work per unit times its units. In the example, the two
					// assignments get 320 and 160 minutes, which add back to 480.
					assignment.set(Asn.WORK.Clone(), assignment.getParentProject().toProjectWork(ValueAccumulator.fromMinutes(perUnit.getTotalMinutes() * assignment.get(Asn.UNITS.Clone()).doubleValue()).copy()).Clone());
					updateWorkState(assignment);
					assignment.recalcStopFromDuration();
					workStateTracker.updateWorkVariance(assignment);
					costTracker.clearPartialWork(assignment);
					costTracker.clearSplitParts(assignment);
				}
			}
			finally
			{
				if(TypeUtil.isInstance(assignment__iterator, ClosableIterator.class))
					((ClosableIterator)assignment__iterator).dispose();
			}
		}

		updateProjectTotals();
	}

	/** <summary>Refreshes the parent project after the resource assignments are changed.</summary> */
	protected final void updateProjectTotals()
	{
		new ProjectUpdater(getTask().getParentProject()).refresh();
	}

	private void updateResourceAndProject(ResourceAssignment assignment)
	{
		// Work is recomputed at task level only for resources of type code 1. Actual costs and the
		// project work format are refreshed for every type.
		if(assignment.get(Asn.RESOURCE.Clone()) != null && assignment.get(Asn.RESOURCE.Clone()).get(Rsc.TYPE.Clone()).intValue() == 1)
			calendarTracker.updateWork(getTask());

		calendarTracker.updateActualCosts(getTask());
		getTask().getParentProject().applyWorkFormat();
	}

	/** <summary>Distributes a work change among the assignments in proportion to their remaining work.</summary> */
	protected final void distributeWork(ValueAccumulator timeSpan)
	{
		ItemList<ResourceAssignment> assignments = getTask().getAssignmentsForThis();
		if(assignments.size() == 0)
			return;

		// The target total is the task's current work plus the requested change.
		ValueAccumulator newWork = ValueAccumulator.add(getTask().get(Tsk.WORK.Clone()).getTimeSpanValue(), timeSpan).copy();
		ValueAccumulator remainingWork = ValueAccumulator.ZERO.copy();

		{
			Iterator<ResourceAssignment> assignment__iterator = assignments.iterator();
			try
			{
				while(assignment__iterator.hasNext())
				{
					// First pass: sums remaining work, which is the basis for each assignment's
					// share.
					ValueAccumulator.add(remainingWork, assignment__iterator.next().get(Asn.REMAINING_WORK.Clone()).getTimeSpanValue()).copyTo(remainingWork);
				}
			}
			finally
			{
				if(TypeUtil.isInstance(assignment__iterator, ClosableIterator.class))
					((ClosableIterator)assignment__iterator).dispose();
			}
		}

		// Less than one minute of remaining work in total counts as none. The second pass then
		// sums full work instead.
		final boolean isRemainingWorkPositive = remainingWork.getTotalMinutes() >= 1.0;
		if(!isRemainingWorkPositive)
		{
			ValueAccumulator.ZERO.copyTo(remainingWork);

			Iterator<ResourceAssignment> assignment__iterator = assignments.iterator();
			try
			{
				while(assignment__iterator.hasNext())
				{
					ValueAccumulator.add(remainingWork, assignment__iterator.next().get(Asn.WORK.Clone()).getTimeSpanValue()).copyTo(remainingWork);
				}
			}
			finally
			{
				if(TypeUtil.isInstance(assignment__iterator, ClosableIterator.class))
					((ClosableIterator)assignment__iterator).dispose();
			}
		}

		// If even the total work is under one minute, shares become equal: 1/size for each
		// assignment.
		final boolean areRemainingWorksEmpty = remainingWork.getTotalMinutes() < 1.0;

		{
			Iterator<ResourceAssignment> assignment__iterator = assignments.iterator();
			try
			{
				while(assignment__iterator.hasNext())
				{
					final ResourceAssignment assignment = assignment__iterator.next();
					final ValueAccumulator remaining = assignment.get(Asn.REMAINING_WORK.Clone()).getTimeSpanValue().copy();
					final double ratio;
					// Picks one of three ratio bases. For example, remaining work of 300 and 100
					// minutes gives ratios 0.75 and 0.25, and a new total of 660 then gives 495
					// and 165.
					if(areRemainingWorksEmpty)
						ratio = 1.0 / assignments.size();
					else if(isRemainingWorkPositive)
						ratio = remaining.getTotalMinutes() / remainingWork.getTotalMinutes();
					else
						ratio = assignment.get(Asn.WORK.Clone()).getTimeSpanValue().getTotalMinutes() / remainingWork.getTotalMinutes();

					// The share is truncated to a long and added onto the assignment's existing
					// work through a new ValueAccumulator.
					final long deltaWork = TypeUtil.toLong(newWork.getTotalMinutes() * ratio, 14);
					Duration oldWork = assignment.get(Asn.WORK.Clone()).Clone();
					Duration workDuration = Duration.withTimeSpan(oldWork.Clone(), ValueAccumulator.add(oldWork.getTimeSpanValue(), new ValueAccumulator(deltaWork)).copy()).Clone();
					assignment.set(Asn.WORK.Clone(), workDuration.Clone());
					updateWorkState(assignment);
					// For task type code 1 the assignment finish is pinned to the task finish.
					// Other types derive the stop from duration.
					if(getTask().get(Tsk.TYPE.Clone()).intValue() == 1)
						assignment.setDateAttribute(Asn.FINISH.Clone(), getTask().getDateValue(Tsk.FINISH).copy());
					else
						assignment.recalcStopFromDuration();
					workStateTracker.updateWorkVariance(assignment);
					// Type code 1 assignments that already have timephased data are rescaled
					// against their pre-change remaining work. All others have partial work
					// cleared.
					if(getTask().get(Tsk.TYPE.Clone()).intValue() == 1 && assignment.hasAnyTimephasedData())
						costTracker.scaleTimephasedWork(assignment, remaining.copy());
					else
						costTracker.clearPartialWork(assignment);

					costTracker.clearSplitParts(assignment);
					costTracker.applyContour(assignment);
					// A NaN peak is zeroed because any comparison with NaN is false, which would
					// otherwise leave the resource peak unchecked.
					if(DoubleUtils.isNaN(assignment.get(Asn.PEAK_UNITS.Clone()).doubleValue()))
						assignment.set(Asn.PEAK_UNITS.Clone(), 0.0);

					if(assignment.get(Asn.PEAK_UNITS.Clone()).doubleValue() > assignment.get(Asn.RESOURCE.Clone()).get(Rsc.PEAK_UNITS.Clone()).doubleValue())
						assignment.get(Asn.RESOURCE.Clone()).set(Rsc.PEAK_UNITS.Clone(), assignment.get(Asn.PEAK_UNITS.Clone()));

					// Collects the resource's assignments after the peak check, so the
					// overallocation data sees the updated peak.
					peakTracker.collectAssignments(assignment.get(Asn.RESOURCE.Clone()));
				}
			}
			finally
			{
				if(TypeUtil.isInstance(assignment__iterator, ClosableIterator.class))
					((ClosableIterator)assignment__iterator).dispose();
			}
		}

		updateProjectTotals();
	}

	/** <summary>Updates any related work fields.</summary> */
	protected final void updateWorkState(ResourceAssignment assignment)
	{
		// Every work change in this class goes through here, so dependent work fields stay
		// consistent with WORK.
		workStateTracker.recalculateWork(assignment);
	}

	private double sumUnits(AssignmentList<ResourceAssignment> assignments)
	{
		double result = 0.0;
		{
			Iterator<ResourceAssignment> iterator = assignments.iterator();
			try
			{
				while(iterator.hasNext())
				{
					ResourceAssignment assignment = iterator.next();
					// Units are summed without filtering, so zero or negative units lower the
					// total used by redistributeWork.
					result += assignment.get(Asn.UNITS.Clone()).doubleValue();
				}
			}
			finally
			{
				if(TypeUtil.isInstance(iterator, ClosableIterator.class))
					((ClosableIterator)iterator).dispose();
			}
		}

		return result;
	}

	/** <summary>Sets the Timephased data to the Work value.</summary> */
	private void setTimephasedWork(ResourceAssignment assignment) { setTimephasedDuration(assignment, assignment.get(Asn.WORK.Clone()).Clone()); }

	/// <summary>
	/// Sets the Timephased data
	/// </summary>
	/// <param name="durationValue">The value to set for duration</param>
	private void setTimephasedDuration(ResourceAssignment assignment, Duration durationValue)
	{
		// Replaces any existing timephased collection instead of appending, leaving exactly one
		// record.
		assignment.setTimephasedData(new AssignmentTimephasedDataCollection(assignment));
		TimephasedData data = new TimephasedData();
		data.setStartRaw(assignment.getDateValue(Asn.START).copy());
		data.setFinishRaw(assignment.getDateValue(Asn.FINISH).copy());
		data.setValueRaw(durationValue.getTimeSpanValue().copy());
		// Record type 1 and unit 2 are the same codes used by setTimephasedFromProjectWork.
		data.setTimephasedDataType((byte) 1);
		data.setUnit((byte) 2);
		assignment.getTimephasedData().insertQuiet(data);
	}

	/** <summary>Sets timephased data using the project work value of one unit.</summary> */
	private void setTimephasedFromProjectWork(ResourceAssignment assignment)
	{
		assignment.setTimephasedData(new AssignmentTimephasedDataCollection(assignment));
		TimephasedData data = new TimephasedData();
		data.setStartRaw(assignment.getDateValue(Asn.START).copy());
		data.setFinishRaw(assignment.getDateValue(Asn.FINISH).copy());
		// The record's value is the project's work for one unit, not the assignment's own WORK.
		data.setValueRaw(assignment.getParentProject().getWork(1.0).getTimeSpanValue().copy());
		data.setTimephasedDataType((byte) 1);
		data.setUnit((byte) 2);
		assignment.getTimephasedData().insertQuiet(data);
	}

	private void setTimephasedForUnits(ResourceAssignment assignment, double unitsValue)
	{
		// Units close to 1.0 take the single-record shortcut. Other values build the timephased
		// data from the assignment with argument 1.
		if(CommonUtils.isNearlyEqualDouble(1.0, unitsValue))
			setTimephasedFromProjectWork(assignment);
		else
			assignment.setTimephasedData(new AssignmentTimephasedDataCollection(assignment, AssignmentTimephasedBuilder.getTimephasedWorkFromAssignment(assignment, 1)));
	}

	/// <summary>
	/// Counts the assignments with active (positive) units
	/// </summary>
	/// <param name="assignments">The resource assignment collection to examine</param>
	protected static int countActiveAssignments(AssignmentList<ResourceAssignment> assignments)
	{
		int result = 0;
		{
			Iterator<ResourceAssignment> iterator = assignments.iterator();
			try
			{
				while(iterator.hasNext())
				{
					ResourceAssignment assignment = iterator.next();
					// Only strictly positive units count, so zero, negative and NaN units are all
					// excluded.
					if(assignment.get(Asn.UNITS.Clone()).doubleValue() > 0.0)
						++result;
				}
			}
			finally
			{
				if(TypeUtil.isInstance(iterator, ClosableIterator.class))
					((ClosableIterator)iterator).dispose();
			}
		}

		return result;
	}

	/** <summary>Gets the PeakUnitsCalculator instance.</summary> */
	protected final PeakUnitsCalculator getTimephasedSupport() { return unitsTracker; }

	/** <summary>Gets the task whose assignments are being updated.</summary> */
	protected final Task getTask() { return task; }

	/** <summary>Creates a helper to perform the actual work calculations.</summary> */
	protected abstract AssignmentWorkCalculator2 createWorkHelper();

	/** <summary>Updates the assignment and levels its resource.</summary> */
	protected final void resetAssignmentCache(ResourceAssignment assignment)
	{
		// Refreshes the assignment's cost data before the resource is updated, so the resource
		// sees the current assignment values.
		costTracker.updateAssignment(assignment);
		peakTracker.update(assignment.get(Asn.RESOURCE.Clone()));
	}

	/** <summary>Updates the stop and resume dates, split parts and costs of the assignment.</summary> */
	void finishAssignment(ResourceAssignment assignment)
	{
		// Stop becomes the start plus actual and actual overtime work on the assignment's
		// calendar. Resume is the next work start after that stop.
		if(ValueAccumulator.greaterOrEqual(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			DateTimeValue finishDate = assignment.getCalendarOrDefault().addWork(assignment.getDateValue(Asn.START).copy(), ValueAccumulator.add(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanValue()).copy()).copy();
			assignment.setDateAttribute(Asn.STOP.Clone(), finishDate.copy());
			assignment.setDateAttribute(Asn.RESUME.Clone(), assignment.getCalendarOrDefault().getNextWorkStartSame(assignment.getDateValue(Asn.STOP).copy()).copy());
		}

		// Costed resources then have their stop recomputed from duration, which overwrites the
		// stop set above.
		if(assignment.isCostedResource())
			assignment.recalcStopFromDuration();

		// Split parts are trimmed to the current finish only when there are any.
		if(assignment.getSplitParts().size() > 0)
			assignment.trimSplitParts(assignment.getDateValue(Asn.FINISH).copy());

		// Variance, actual costs and timephased variances are updated before the resource is
		// persisted and the schedule is refreshed, so both see final values.
		workStateTracker.updateWorkVariance(assignment);
		workTracker.updateActualCosts(assignment);
		timephasedTracker.updateVariances(assignment);
		peakTracker.persist(assignment.get(Asn.RESOURCE.Clone()));
		getTask().refreshSchedule();
	}

	/** <summary>Recalculates all assignments after a date change.</summary> */
	void recalculateFromDate(DateTimeValue newStart) { recalculateAssignments(); }

	/** <summary>Recalculates the assignments after a work change.</summary> */
	void recalculateFromDuration(ValueAccumulator timeSpan)
	{
		// Tasks with only idle assignments get a fresh split by units. Otherwise the change is
		// shared out proportionally and the schedule is refreshed.
		if(getTask().hasOnlyIdleAssignments())
			redistributeWork();
		else
		{
			distributeWork(timeSpan.copy());
			getTask().refreshSchedule();
		}
	}

	/** <summary>Passes the assignment to the project's assignment collection and persists its resource.</summary> */
	void addAssignment(ResourceAssignment assignment)
	{
		getTask().getParentProject().getResourceAssignments().removeAssignment(assignment);
		peakTracker.persist(assignment.get(Asn.RESOURCE.Clone()));
	}

	/** <summary>Applies a units change to the assignment.</summary> */
	abstract void applyUnitsChange(ResourceAssignment assignment, double newValue);

	/** <summary>Sets the units value and scales the assignment work accordingly.</summary> */
	protected final void scaleWorkToUnits(ResourceAssignment assignment, double overridenUnitsValue)
	{
		try (ProjectScope accessor = new ProjectScope(assignment.getParentProject()))
		{
			// The previous base is read from PEAK_UNITS before UNITS is overwritten.
			double oldUnits = assignment.get(Asn.PEAK_UNITS.Clone()).doubleValue();
			assignment.set(Asn.UNITS.Clone(), overridenUnitsValue);

			// With an old base under 1e-07, work is task work times the new units. Otherwise
			// existing work is scaled by new/old. For example, 400 minutes going from 0.5 to 1.0
			// gives 800.
			Duration workValue = oldUnits < 1e-07 ? assignment.getParentProject().toProjectWork(ValueAccumulator.fromMinutes(assignment.get(Asn.TASK.Clone()).get(Tsk.WORK.Clone()).getTimeSpanValue().getTotalMinutes() * overridenUnitsValue).copy()) : assignment.getParentProject().toProjectWork(ValueAccumulator.fromMinutes(assignment.get(Asn.WORK.Clone()).getTimeSpanValue().getTotalMinutes() * (overridenUnitsValue / oldUnits)).copy());
			assignment.set(Asn.WORK.Clone(), workValue.Clone());
			updateWorkState(assignment);
			assignment.recalcStopFromDuration();
			// The finish is capped at the task finish, so the assignment cannot run past its task.
			if(DateTimeValue.greaterThan(assignment.getDateValue(Asn.FINISH), getTask().getDateValue(Tsk.FINISH)))
				assignment.setDateAttribute(Asn.FINISH.Clone(), getTask().getDateValue(Tsk.FINISH).copy());

			assignment.trimSplitParts(assignment.getDateValue(Asn.FINISH).copy());
			// Recomputes stop and resume from actual plus actual overtime work, the same way
			// finishAssignment does.
			if(ValueAccumulator.greaterOrEqual(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
			{
				DateTimeValue finishDate = assignment.getCalendarOrDefault().addWork(assignment.getDateValue(Asn.START).copy(), ValueAccumulator.add(assignment.get(Asn.ACTUAL_WORK.Clone()).getTimeSpanValue(), assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanValue()).copy()).copy();
				assignment.setDateAttribute(Asn.STOP.Clone(), finishDate.copy());
				assignment.setDateAttribute(Asn.RESUME.Clone(), assignment.getCalendarOrDefault().getNextWorkStartSame(assignment.getDateValue(Asn.STOP).copy()).copy());
			}

			workStateTracker.updateWorkVariance(assignment);
			workTracker.updateActualCosts(assignment);
			timephasedTracker.updateVariances(assignment);
			Resource resource = assignment.get(Asn.RESOURCE.Clone());
			peakTracker.persist(resource);
			assignment.get(Asn.TASK.Clone()).refreshSchedule();
			costTracker.clearPartialWork(assignment);
			costTracker.applyContour(assignment);
			// Collects the resource's assignments after the contour is applied, so the collection
			// reflects the final timephased work.
			peakTracker.collectAssignments(resource);
		}
	}

	/** <summary>Sets the new Units value and updates the finish date and work distribution.</summary> */
	protected final void setUnitsAndFinish(ResourceAssignment assignment, double newValue)
	{
		Project parentProject = assignment.getParentProject();
		try (ProjectScope accessor = new ProjectScope(parentProject))
		{
			assignment.set(Asn.UNITS.Clone(), newValue);
			costTracker.clearPartialWork(assignment);
			ValueAccumulator workTimeSpan = new ValueAccumulator();

			// Work for the finish date depends on the resource kind. Costed resources use WORK or
			// REGULAR_WORK, work resources use task duration, and the rest use work computed from
			// the assignment.
			if(assignment.isCostedResource())
				(ValueAccumulator.greaterThan(assignment.get(Asn.REGULAR_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO) ? assignment.get(Asn.WORK.Clone()).getTimeSpanValue() : assignment.get(Asn.REGULAR_WORK.Clone()).getTimeSpanValue()).copyTo(workTimeSpan);
			else if(assignment.isWorkResource())
				assignment.get(Asn.TASK.Clone()).get(Tsk.DURATION.Clone()).getTimeSpanValue().copyTo(workTimeSpan);
			else
				AssignmentTimephasedBuilder.computeAssignmentWork(assignment).copyTo(workTimeSpan);

			DateTimeValue newStart = assignment.getDateValue(Asn.START).copy();
			// The finish is start plus that work on the assignment's calendar. Split parts are
			// then trimmed to it.
			DateTimeValue finishDate = assignment.getCalendarOrDefault().addWork(newStart, workTimeSpan.copy()).copy();
			assignment.setDateAttribute(Asn.FINISH.Clone(), finishDate.copy());
			assignment.trimSplitParts(assignment.getDateValue(Asn.FINISH).copy());
			assignment.get(Asn.TASK.Clone()).refreshSchedule();
			// The root task is recalculated after the task schedule, so project-level dates
			// include this assignment's new finish.
			parentProject.getRootTask().recalculateRoot(false);
			costTracker.applyContour(assignment);
			// A fresh ResourceOverallocator is used here, not the shared peakTracker field, and
			// only when a resource is present.
			if(assignment.get(Asn.RESOURCE.Clone()) != null)
				new ResourceOverallocator().collectAssignments(assignment.get(Asn.RESOURCE.Clone()));
		}
	}
}
