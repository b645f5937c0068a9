/*
 * Recomputes a task tree from its root. The root is rescheduled first. Inside a ProjectScope, each
 * task from the tree walker then gets its durations and assignment progress updated. Only after
 * that pass ends does each task from selectAllChildTasks run a fixed sequence of updates. The
 * root's summary type and dates are rolled up last, once every child has been updated.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class TaskTreeUpdater
{
	private final TaskUidSync assignmentUpdater = new TaskUidSync();

	private final TaskProgressCalculator2 workUpdater = new TaskProgressCalculator2();

	public final void updateTree(Task rootTask)
	{
		// Runs before the scope is opened, so rescheduling happens outside it.
		rootTask.reschedule();
		try (ProjectScope ignored2 = new ProjectScope(rootTask.getParentProject()))
		{
			Iterator iterator = Task.createTreeWalker(rootTask).iterator();
			try
			{
				while (iterator.hasNext())
				{
					Task task = (Task)iterator.next();
					workUpdater.updateDurations(task);
					workUpdater.updateAssignmentProgress(task);
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}

			// Each task runs the whole sequence, from UID sync through percent complete, before
			// the next task starts.
			Iterator childIterator = rootTask.selectAllChildTasks().iterator();
			try
			{
				while (childIterator.hasNext())
				{
					Task task = (Task)childIterator.next();
					assignmentUpdater.syncUid(task);
					workUpdater.updateManualDates(task);
					workUpdater.updateWorkFromActual(task);
					workUpdater.updateActualDuration(task);
					workUpdater.updateStopResume(task);
					workUpdater.applyConstraint(task);
					workUpdater.copyHyperlink(task);
					workUpdater.updateMilestone(task);
					workUpdater.updateScheduledDates(task);
					workUpdater.updatePercentWorkComplete(task);
					workUpdater.updatePercentComplete(task);
				}
			}
			finally
			{
				if (TypeUtil.isInstance(childIterator, ClosableIterator.class))
				{
					((ClosableIterator)childIterator).dispose();
				}
			}

			TaskRollup.updateSummaryType(rootTask);
			TaskRollup.calculateDates(rootTask, false, false);
		}
	}
}
