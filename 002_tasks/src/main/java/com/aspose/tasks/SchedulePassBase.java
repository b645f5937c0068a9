/*
 * Base for a scheduling pass that receives a Project through accept and, on finish, runs the
 * subclass's forward and backward passes. It then runs slack calculation and a final recursive
 * sort of the task tree. The two helpers roll child early and late dates up into summary tasks.
 * They recurse depth-first so that nested summaries are filled before their parents.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

abstract class SchedulePassBase implements ItemSink<Project>
{
    @Override
    public final void finish()
    {
        // accept must have been called first so that getProject returns the project. The
        // ProjectScope stays open across the whole sequence and is closed by try-with-resources
        // even if a pass throws.
        try (ProjectScope accessor = new ProjectScope(getProject()))
        {
            forwardPass();
            backwardPass();
            SlackCalculator.calculateProject(getProject());
            finishSchedule();
        }
    }

    abstract void forwardPass();

    abstract void backwardPass();

    void finishSchedule()
    {
        Task.sortRecursively(getProject().getRootTask());
    }

    protected final Project getProject()
    {
        return project;
    }

    void setProject(Project value)
    {
        project = value;
    }

    private Project project;

    @Override
    public void accept(Project project)
    {
        this.setProject(project);
    }

    final void computeEarlyDates(Task summaryTask)
    {
        // Non-summary tasks keep their own dates; only summaries are recalculated.
        if (!summaryTask.get(Tsk.IS_SUMMARY.Clone()).booleanValue())
        {
            return;
        }

        // Children are processed first, so child summaries hold rolled-up dates before this task
        // reads them.
        Iterator iterator = summaryTask.getChildren().iterator();
        try
        {
            while (iterator.hasNext())
            {
                computeEarlyDates((Task) iterator.next());
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Children matching NullTaskCondition are excluded. At least one child must remain, since
        // the first element is read after each sort. Each date is copied from the task that sorts
        // first under that date's comparator.
        ItemList<Task> workingTaskList = CommonUtils.filterItems(summaryTask.getChildren().copyTasks(), new Not(new NullTaskCondition()));

        workingTaskList.sort(new EarlyStartComparator());
        summaryTask.setDateAttribute(Tsk.EARLY_START.Clone(), workingTaskList.get(0).getDateValue(Tsk.EARLY_START).copy());

        workingTaskList.sort(new EarlyFinishComparator());
        summaryTask.setDateAttribute(Tsk.EARLY_FINISH.Clone(), workingTaskList.get(0).getDateValue(Tsk.EARLY_FINISH).copy());
    }

    final void computeLateDates(Task summaryTask)
    {
        // There is no summary check at entry here. Only summary children are recursed into, and
        // leaf children are only read, not changed.
        Iterator iterator = summaryTask.getChildren().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Task subtask = (Task) iterator.next();
                if (subtask.get(Tsk.IS_SUMMARY.Clone()).booleanValue())
                {
                    computeLateDates(subtask);
                }
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }

        ItemList<Task> workingTaskList = CommonUtils.filterItems(summaryTask.getChildren().copyTasks(), new Not(new NullTaskCondition()));

        // Both late dates are taken from the first task after sorting, each under its own
        // comparator, mirroring computeEarlyDates.
        workingTaskList.sort(new LateStartComparator());
        summaryTask.setDateAttribute(Tsk.LATE_START.Clone(), workingTaskList.get(0).getDateValue(Tsk.LATE_START).copy());

        workingTaskList.sort(new LateFinishComparator());
        summaryTask.setDateAttribute(Tsk.LATE_FINISH.Clone(), workingTaskList.get(0).getDateValue(Tsk.LATE_FINISH).copy());
    }
}
