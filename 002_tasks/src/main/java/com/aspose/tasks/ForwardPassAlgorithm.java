package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.interop.BitOps;

import java.util.Iterator;

class ForwardPassAlgorithm extends RescheduleAlgorithm {
    private void registerTasks() {
        this.tasksById.clear();
        List list = new List<>(this.getTasks());
        Iterator iterator = CommonUtils.filterItems(list, new NoSuccessorsCondition()).iterator();

        try {
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();

                if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
                    this.tasksById.addItem(task.get(Tsk.UID.Clone()), task);
                } else if (CommonUtils.filterItems(task.getPredecessors(), new AsLateAsPossibleCondition()).size() > 0
                        || task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 1) {
                    task.setDateValue(Tsk.START.Clone(), task.getDateValue(Tsk.LATE_START).copy());
                    task.setDateValue(Tsk.FINISH.Clone(), task.getDateValue(Tsk.LATE_FINISH).copy());
                    this.tasksById.addItem(task.get(Tsk.UID.Clone()), task);
                }
            }
        } finally {
            if (BitOps.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }

        }

        Iterator iterator1 = CommonUtils.filterItems(CommonUtils.filterItems(list, new AsLateAsPossibleCondition()),
                new NoPredecessorsCondition()).iterator();

        try {
            while (iterator1.hasNext()) {
                Task task = (Task) iterator1.next();

                if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() == 0) {
                    task.setDateValue(Tsk.START.Clone(), task.getDateValue(Tsk.LATE_START).copy());
                    task.setDateValue(Tsk.FINISH.Clone(), task.getDateValue(Tsk.LATE_FINISH).copy());
                }

                if (!this.tasksById.containsKey(task.get(Tsk.UID.Clone()))) {
                    this.tasksById.addItem(task.get(Tsk.UID.Clone()), task);
                }
            }
        } finally {
            if (BitOps.isInstanceOf(iterator1, Disposable.class)) {
                ((Disposable) iterator1).dispose();
            }

        }

        List<Integer> taskIds = new List<Integer>(this.getCalculator().getTaskIds());
        this.processTaskQueue(taskIds, new CalcTaskDates() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Task t) {
                ForwardPassAlgorithm.this.scheduleForwardTask(t);
            }
        });
    }

    private void scheduleTasks() {
        this.processTaskQueue(new List<Integer>(this.getCalculator().getTaskIds()), new CalcTaskDates() {
            @Override
            public String getDelegateId() {
                return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Task t) {
                ForwardPassAlgorithm.this.computeEarlyDates(t);
            }
        });
        TaskRollup.calculateDates(this.getProject().getRootTask(), true, false);
    }

    private boolean setCurrentTask(Task task) {
        return this.tasksById.containsKey(task.get(Tsk.UID.Clone()))
                || DateTicks.isAfter(task.getDateValue(Tsk.ACTUAL_START), DateTicks.EMPTY);
    }

    private boolean hasScheduledPredecessor(Task task) {
        Iterator iterator = task.getPredecessorLinks().iterator();

        try {
            TaskLink link;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                link = (TaskLink) iterator.next();
            } while (!this.tasksById.containsKey(link.getPredTask().get(Tsk.UID.Clone())));

            return true;
        } finally {
            if (BitOps.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }

        }
    }

    @Override
    protected void prepare() {
        this.scheduleTasks();
        BackwardPassScheduler scheduler = new BackwardPassScheduler();
        scheduler.setProject(this.getProject());
        scheduler.setTaskIds(new List<Integer>(this.getCalculator().getTaskIds()));
        scheduler.backwardPass();
        this.registerTasks();
        this.getCalculator().apply();
        TaskRollup.calculateDates(this.getProject().getRootTask(), false, false);
        this.getProject().setDateAt(Prj.FINISH_DATE.Clone(), this.getProject().getRootTask().getDateValue(Tsk.FINISH).copy());
    }

    private void scheduleForwardTask(Task task) {
        if (!this.setCurrentTask(task)) {
            if (CommonUtils.filterItems(task.getPredecessors(), new AsLateAsPossibleCondition()).size() == 0) {
                if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != 1 && !this.hasScheduledPredecessor(task)) {
                    return;
                }

                if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() == 1) {
                    task.setDateValue(Tsk.START.Clone(), task.getDateValue(Tsk.LATE_START).copy());
                    task.setDateValue(Tsk.FINISH.Clone(), task.getDateValue(Tsk.LATE_FINISH).copy());
                    this.tasksById.addItem(task.get(Tsk.UID.Clone()), task);
                    return;
                }
            }

            TaskSchedule.DateRange range = TaskSchedule.computeDates(task).copy();
            task.setDateValue(Tsk.START.Clone(), range.getStart().add(task.get(Tsk.LEVELING_DELAY.Clone()).toTimeUnits().copy()).copy());
            task.setDateValue(Tsk.FINISH.Clone(), range.getEnd().add(task.get(Tsk.LEVELING_DELAY.Clone()).toTimeUnits().copy()).copy());
            this.tasksById.addItem(task.get(Tsk.UID.Clone()), task);
        }

    }

    private void computeEarlyDates(Task task) {
        if (DateTicks.isAfter(task.getDateValue(Tsk.ACTUAL_START), DateTicks.EMPTY)) {
            (new SlackDateCalculator()).calcSlack(task);
        } else if (task.hasNoPredecessors()) {
            if (TimeUnits.areEqual(task.get(Tsk.DURATION.Clone()).toTimeUnits(), TimeUnits.ZERO)
                    && DateTicks.notEqual(task.getDateValue(Tsk.START), DateTicks.EMPTY)
                    && DateTicks.notEqual(task.getDateValue(Tsk.FINISH), DateTicks.EMPTY)) {
                task.setDateValue(Tsk.EARLY_START.Clone(), task.getDateValue(Tsk.START).copy());
                task.setDateValue(Tsk.EARLY_FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
            } else {
                DateTicks earlyStart = TaskSchedule.applyParentConstraint(task, this.getCurrentTask().getDateValue(Tsk.START).copy())
                        .add(task.get(Tsk.LEVELING_DELAY.Clone()).toTimeUnits().copy()).copy();
                Calendar calendar = task.getEffectiveCalendar();
                if (task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue() != 2 && calendar.isWorkingAt(earlyStart.copy())) {
                    calendar.getNextWorkingStart(earlyStart.copy()).copyTo(earlyStart);
                }

                if (DateTicks.areEqual(task.getDateValue(Tsk.FINISH), DateTicks.EMPTY)) {
                    DateTicks finish = task.getEffectiveCalendar().addDuration(earlyStart.copy(), task.get(Tsk.DURATION.Clone()).Clone()).copy();
                    task.setDateValue(Tsk.FINISH.Clone(), finish.copy());
                }

                DateTicks earlyFinish = TaskSchedule.applyConstraint(task,
                        ResourceCalendarUtil.getSplitAssignmentFinish(task, earlyStart.copy()).copy().copy()).copy();
                TimeUnits workingTime = task.getEffectiveCalendar().getWorkingHoursBetween(earlyStart.copy(), earlyFinish.copy())
                        .getTimeUnits().copy();
                task.setDateValue(Tsk.EARLY_START.Clone(), earlyStart.copy());
                task.setDateValue(Tsk.START.Clone(), task.getDateValue(Tsk.EARLY_START).copy());
                if (TimeUnits.notEqual(task.get(Tsk.DURATION.Clone()).toTimeUnits(), workingTime)) {
                    task.setDateValue(Tsk.EARLY_FINISH.Clone(), earlyFinish.copy());
                    task.setDateValue(Tsk.FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());
                }
            }
        } else {
            TaskSchedule.DateRange range = TaskSchedule.computeDates(task).copy();
            task.setDateValue(Tsk.EARLY_START.Clone(), range.getStart().add(task.get(Tsk.LEVELING_DELAY.Clone()).toTimeUnits().copy()).copy());
            task.setDateValue(Tsk.START.Clone(), task.getDateValue(Tsk.EARLY_START).copy());
            task.setDateValue(Tsk.EARLY_FINISH.Clone(), range.getEnd().add(task.get(Tsk.LEVELING_DELAY.Clone()).toTimeUnits().copy()).copy());
            task.setDateValue(Tsk.FINISH.Clone(), task.getDateValue(Tsk.EARLY_FINISH).copy());
            if (task.hasAssignments()) {
                ResourceAssignment assignment = task.getAssignments().firstOrDefault();
                if (assignment != null) {
                    assignment.setDateValue(Asn.START.Clone(), task.getDateValue(Tsk.START).copy());
                    assignment.setDateValue(Asn.FINISH.Clone(), task.getDateValue(Tsk.FINISH).copy());
                    assignment.resetSplitParts(task.getDateValue(Tsk.START).copy());
                }
            }
        }

    }
}
