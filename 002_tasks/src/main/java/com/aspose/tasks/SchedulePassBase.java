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
        try (ProjectScope accessor = new ProjectScope(getProject()))
        {
            forwardPass();
            backwardPass();
            new SlackCalculator().calculateSlack(getProject());
            finishSchedule();
        }
    }

    abstract void forwardPass();

    abstract void backwardPass();

    void finishSchedule()
    {
        Task.finishTask(getProject().getRootTask());
    }

    protected final Project getProject()
    {
        return project;
    }

    private void setProject(Project value)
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
        if (!summaryTask.get(Tsk.IS_SUMMARY.Clone()).booleanValue())
        {
            return;
        }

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

        ItemList<Task> workingTaskList = CommonUtils.filterItems(new ItemList<>(summaryTask.getChildren().toArray()), new Not(new NullTaskCondition()));

        workingTaskList.sort(new EarlyStartComparator());
        summaryTask.setField(Tsk.EARLY_START.Clone(), workingTaskList.get(0).getField(Tsk.EARLY_START).copy());

        workingTaskList.sort(new EarlyFinishComparator());
        summaryTask.setField(Tsk.EARLY_FINISH.Clone(), workingTaskList.get(0).getField(Tsk.EARLY_FINISH).copy());
    }

    final void computeLateDates(Task summaryTask)
    {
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

        ItemList<Task> workingTaskList = CommonUtils.filterItems(new ItemList<>(summaryTask.getChildren().toArray()), new Not(new NullTaskCondition()));

        workingTaskList.sort(new LateStartComparator());
        summaryTask.setField(Tsk.LATE_START.Clone(), workingTaskList.get(0).getField(Tsk.LATE_START).copy());

        workingTaskList.sort(new LateFinishComparator());
        summaryTask.setField(Tsk.LATE_FINISH.Clone(), workingTaskList.get(0).getField(Tsk.LATE_FINISH).copy());
    }
}
