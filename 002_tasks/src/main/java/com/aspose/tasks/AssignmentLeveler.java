/*
 * Levels a task's resource assignments, with an AssignmentDurationAdjuster acting as the work
 * scheduler for the base class. When units change or an assignment is registered, the work is
 * redistributed across the task's assignments. When the start changes, the task's finish is pushed
 * onto each assignment that does not already end on the given date, and that assignment's resource
 * is then leveled. One ScheduleUpdater is shared by that start-change path, and the project is
 * refreshed once after the loop.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/** Класс, отвечающий за выравнивание назначений работ по ресурсу. */
final class AssignmentLeveler extends AssignmentBase
{
	/** Объект, отвечающий за пересчет времени выполнения работы для заданного распределения на ресурс. */
	private final AssignmentDurationAdjuster calculator;

	public AssignmentLeveler(Task task)
	{
		super(task);

		// Built from the same task given to super; getScheduler returns it, so base-class
		// scheduling runs through this adjuster.
		calculator = new AssignmentDurationAdjuster(task);
	}


	private final ScheduleUpdater assignmentHelper = new ScheduleUpdater();

	@Override
	protected void assignUnits(ResourceAssignment ra, double newPercentSplit)
	{
		// Shares below 1E-07 count as zero, so a tiny rounding remainder sets units to 0 instead
		// of triggering a full redistribution.
		if (newPercentSplit < 1E-07)
		{
			updateUnits(ra, 0);
		}
		else
		{
			// Order matters: work is redistributed, then the task schedule is refreshed and
			// updated, and only then is the stop recomputed, so the stop is based on the new
			// schedule.
			distributeWork();
			getTask().refreshSchedule();
			getTask().updateSchedule();
			ra.recalcStopFromDuration();
			updateAssignmentState(ra);
		}
	}

	@Override
	protected AssignmentWorkUpdater getScheduler()
	{
		return calculator;
	}

	@Override
	void onStartChanged(DateTimeValue date)
	{
		ItemList<ResourceAssignment> relatedAssignments = getTask().getAssignmentsForTask();
		// A task with no assignments returns here, so refreshProject is skipped as well.
		if (relatedAssignments.size() == 0)
		{
			return;
		}

		Iterator iterator = relatedAssignments.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceAssignment ra = (ResourceAssignment) iterator.next();
				if (DateTimeValue.areEqual(ra.getDateValue(Asn.FINISH), date))
				{
					continue;
				}

				// The task's finish, not the passed date, becomes the assignment's finish.
				// Separate copies keep the assignment and the trim call from sharing one date
				// object.
				final DateTimeValue finish = getTask().getDateValue(Tsk.FINISH).copy();
				ra.setDateAttribute(Asn.FINISH.Clone(), finish.copy());

				assignmentHelper.finalizeAssignment(ra);
				assignmentHelper.clearSplitParts(ra);
				ra.trimSplitParts(finish.copy());
				getPendingState().computePeakUnits(ra);

				// A NaN peak becomes 0, and the peak is then capped at units; for example, units
				// 1.0 with a computed peak of 1.5 stores 1.0.
				if (DoubleUtils.isNaN((double)ra.get(Asn.PEAK_UNITS.Clone())))
				{
					ra.set(Asn.PEAK_UNITS.Clone(), 0D);
				}

				if ((double)ra.get(Asn.PEAK_UNITS.Clone()) > (double)ra.get(Asn.UNITS.Clone()))
				{
					ra.set(Asn.PEAK_UNITS.Clone(), ra.get(Asn.UNITS.Clone()));
				}

				// Leveling runs inside the loop, so a resource holding several of this task's
				// assignments is leveled once per assignment.
				ResourceLeveler.levelResource(ra.getResource());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}

		refreshProject();
	}

	@Override
	void registerAssignment(ResourceAssignment assignment)
	{
		super.registerAssignment(assignment);
		// Work is distributed only after the base registration, so the new assignment takes its
		// share.
		distributeWork();
	}

	@Override
	void setWorkUnits(ResourceAssignment assignment, double newWork)
	{
		scheduleByUnits(assignment, newWork);
	}
}
