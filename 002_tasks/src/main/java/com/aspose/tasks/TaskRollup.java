package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;
import com.aspose.tasks.private_.Collections.Generic.IGenericList;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.ir.BitOps;

import java.util.Iterator;

class TaskRollup {

    private static DateTicks computeActualStart(IGenericList<Task> children) {

        // set as soon as any child has an actual start
        boolean allstarted = false;

        for (int i = 0; i < children.size(); i++) {
            allstarted = (DateTicks.isNotEqual(children.getItem(i).getDate(Tsk.ACTUAL_START),
                    DateTicks.MIN_VALUE));
            if (allstarted) {
                break;
            }
        }

        DateTicks actualstart;

        if (!allstarted) {

            actualstart = DateTicks.MIN_VALUE;
        } else {

            // earliest start among the children that have one
            actualstart = DateTicks.MAX_VALUE.copy();

            for (int i = 0; i < children.size(); i++) {

                DateTicks sd = children.getItem(i).getDate(Tsk.START).copy();

                if (DateTicks.isNotEqual(sd, DateTicks.MIN_VALUE) && DateTicks
                    .isLess(sd, actualstart)) {
                    sd.copyTo(actualstart);
                }
            }
        }
        return actualstart;
    }

    // true when at least one child has no actual finish
    private static boolean allFinished(IGenericEnumerable<Task> children) {

        Iterator iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                Task tc2 = (Task) iterator.next();
                if (DateTicks.isEqual(tc2.getDate(Tsk.ACTUAL_FINISH),
                        DateTicks.MIN_VALUE)) {
                    return true;
                }
            }
            return false;
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    static void updateSummaryDates(Task summaryTask) {

        boolean isnull = NullableBool.to_Boolean(summaryTask.get(Tsk.IS_NULL.Clone()));

        if (isnull) {
            return;
        }

        DateTicks minstart = DateTicks.MAX_VALUE.copy();
        DateTicks maxfinish = DateTicks.MIN_VALUE.copy();

        Iterator iterator = summaryTask.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                Task tc = (Task) iterator.next();

                if (DateTicks.isGreater(minstart, tc.getDate(Tsk.START))) {
                    tc.getDate(Tsk.START).copyTo(minstart);
                }

                if (DateTicks.isLess(maxfinish, tc.getDate(Tsk.FINISH))) {
                    tc.getDate(Tsk.FINISH).copyTo(maxfinish);
                }
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        summaryTask.setDate(Tsk.START.Clone(),
                minstart.copy());
        summaryTask.setDate(Tsk.FINISH.Clone(),
                maxfinish.copy());

        if (DateTicks.isEqual(summaryTask.getDate(Tsk.START),
                DateTicks.MIN_VALUE)) {
            throw new TasksException(
                    StringDecoder.decode(new byte[]{}) + summaryTask.getChildren().getAt(0));
        }
    }

    private static void updateStopResume(Task summaryTask) {
        DateTicks stop = DateTicks.MAX_VALUE.copy();
        DateTicks resume = DateTicks.MAX_VALUE.copy();

        Iterator iterator = summaryTask.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                Task child = (Task) iterator.next();

                if (DateTicks.isGreater(stop, child.getDate(Tsk.STOP)) && DateTicks
                        .isNotEqual(child.getDate(Tsk.STOP), DateTicks
                                .MIN_VALUE)) {
                    child.getDate(Tsk.STOP).copyTo(stop);
                }
                if (DateTicks.isGreater(resume, child.getDate(Tsk.RESUME)) &&
                    DateTicks.isNotEqual(child.getDate(Tsk.RESUME),
                            DateTicks.MIN_VALUE)) {

                    child.getDate(Tsk.RESUME).copyTo(resume);
                }
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        if (DateTicks.isNotEqual(stop, DateTicks.MAX_VALUE)) {
            summaryTask.setDate(Tsk.STOP.Clone(),
                    stop.copy());
        }

        if (DateTicks.isNotEqual(resume, DateTicks.MAX_VALUE)) {
            summaryTask.setDate(Tsk.RESUME.Clone(),
                    resume.copy());
            summaryTask.set(Tsk.IS_RESUME_VALID.Clone(),
                    new NullableBool(true));
        }
    }

    static void calculateSummary(Task summaryTask) {

        if (!summaryTask.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            return;
        }

        if (summaryTask.get(Tsk.IS_MANUAL.Clone()).getValue()) {
            return;
        }

        Iterator iterator = summaryTask.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                calculateSummary((Task) iterator.next());
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        updateSummaryDates(summaryTask);
        summaryTask.recalculate();
        new SlackDateCalculator().calcSlack(summaryTask);
    }

    private static void computeActualDuration(Task summaryTask) {
        TimeUnits childrenDuration = TimeUnits.ZERO.copy();
        TimeUnits childrenActualDuration = TimeUnits.ZERO.copy();

        Iterator iterator = summaryTask.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                Task child = (Task) iterator.next();
                TimeUnits dur = TimeUnits.add(childrenDuration, child.get(Tsk.DURATION.Clone()).toTimeUnits());
                dur.copyTo(childrenDuration);

                TimeUnits adur = TimeUnits.add(childrenActualDuration, child.get(Tsk.ACTUAL_DURATION.Clone()).toTimeUnits());
                adur.copyTo(childrenActualDuration);
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        double progress = 0;
        if (MathHelper.abs(childrenDuration.toDouble()) > Double.MIN_VALUE) {
            progress = childrenActualDuration.toDouble() / childrenDuration.toDouble();
        }

        TimeUnits maxActualDuration = TimeUnits
                .fromDouble(summaryTask.get(Tsk.DURATION.Clone()).toTimeUnits().toDouble() *
                        progress).copy();
        summaryTask.set(Tsk.ACTUAL_DURATION.Clone(), summaryTask.toDuration(maxActualDuration.copy()).Clone());
    }

    static void setConstraint(Task task) {

        task.setDate(Tsk.CONSTRAINT_DATE.Clone(),
                DateTicks.MIN_VALUE.copy());
        task.set(Tsk.CONSTRAINT_TYPE.Clone(),
                Integer.valueOf(task.getParentProject().get(Prj.SCHEDULE_FROM_START.Clone()).getValue() ? 0 : 1));
    }

    static void calculateDates(Task task, boolean forEarlyProjectDates,
                               boolean forLateProjectFinish) {

        if (task.getChildren().size() < 1) {
            return;

        }

        Iterator iterator = task.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                Task child = (Task) iterator.next();
                TaskRollup.calculateDates(child, forEarlyProjectDates
                        , forLateProjectFinish);
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        List<Task> children =  CommonUtils
                .filterItems(task.getChildren(), new Not(new NullTaskCondition()));
        TaskRollup.setStartFromChildren(task, children, forEarlyProjectDates,
                forLateProjectFinish);
        if (DateTicks.isEqual(task.getDate(Tsk.START),
                DateTicks.MIN_VALUE)) {
            throw new TasksException(
                    StringDecoder.decode(new byte[]{}) +
                    task.getChildren().getAt(0));
        }
        TaskRollup.setFinishFromChildren(task, children,
                forEarlyProjectDates, forLateProjectFinish);
        TaskRollup.computeDuration(task);
        TaskRollup.computeActualDuration(task);

        task.set(Tsk.REMAINING_DURATION.Clone(), task
                .get(Tsk.DURATION.Clone()).subtract(task
                .get(Tsk.ACTUAL_DURATION.Clone()).Clone()).Clone());
    }

    private static void setStartFromChildren(Task task, IGenericList<Task> children,
                                             boolean forEarlyProjectDates, boolean forLateProjectFinish) {
        if (NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) {
            return;
        }

        Task firstTask = MinMaxUtils
                .min(Task.class, children,
                        new TaskComparator());
        task.setDate(Tsk.START.Clone(), firstTask
                .getDate(Tsk.START).copy());
        task.setDate(Tsk.ACTUAL_START.Clone(),
                TaskRollup.computeActualStart(children).copy());

        task.setDate(Tsk.MANUAL_START.Clone(),
                firstTask.getDate(Tsk.MANUAL_START).copy());

        if (forEarlyProjectDates) {
            task.setDate(Tsk.EARLY_START.Clone(), task
                    .getDate(Tsk.START).copy());
        }
        if (forLateProjectFinish) {
            task.setDate(Tsk.LATE_START.Clone(), task
                    .getDate(Tsk.START).copy());
        }
    }

    private static void setFinishFromChildren(Task task, List<Task> children,
                                              boolean forEarlyProjectDates, boolean forLateProjectFinish) {

        if (NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) {
            return;
        }

        final Task lastTask = MinMaxUtils
                .min(Task.class, children,
                        new TaskFinishComparator());
        task.setDate(Tsk.FINISH.Clone(), lastTask
                .getDate(Tsk.FINISH).copy());

        if (!TaskRollup
                .allFinished((IGenericEnumerable<Task>) children)) {
            task.setDate(Tsk.ACTUAL_FINISH.Clone(),
                    lastTask
                            .getDate(Tsk.ACTUAL_FINISH)
                            .copy());
        }
        task.setDate(Tsk.MANUAL_FINISH.Clone(), lastTask
                .getDate(Tsk.MANUAL_FINISH).copy());
        if (forEarlyProjectDates) {
            task.setDate(Tsk.EARLY_FINISH.Clone(),
                   task.getDate(Tsk.FINISH).copy());
        }
        if (forLateProjectFinish) {
            task.setDate(Tsk.LATE_FINISH.Clone(), task
                    .getDate(Tsk.FINISH).copy());
        }
    }

    private static void computeDuration(Task task) {
        if ((DateTicks
                .isEqual(task.getDate(Tsk.START),
                        DateTicks.MIN_VALUE)) ||
                DateTicks.isEqual(task.getDate(Tsk.FINISH),
                        DateTicks.MIN_VALUE)) {
            return;
        }
        final TimeUnits duration = task.getWorkCalendar().getWorkBetween(task.getDate(Tsk.START).copy(),
                task.getDate(Tsk.FINISH).copy()).getSpan()
                .copy();

        task.set(Tsk.DURATION.Clone(), task.toDuration(duration.copy()).Clone());
        task.set(Tsk.MANUAL_DURATION.Clone(), task.toDuration(duration.copy()).Clone());
    }

    static void propagateStops(Task summaryTask) {
        if (!summaryTask.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            return;
        }

        if (summaryTask.get(Tsk.IS_MANUAL.Clone()).getValue()) {
            return;
        }

        Iterator iterator = summaryTask.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                propagateStops((Task) iterator.next());
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        updateStopResume(summaryTask);
    }

    static void updateSummaryType(Task task) {
        if (!task.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && !task.hasSubtasks()) {
            return;
        }
        if (task.get(Tsk.TYPE.Clone()).intValue() != 1) {
            task.set(Tsk.TYPE.Clone(), Integer.valueOf(1));
        }

        Iterator iterator = task.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                TaskRollup.updateSummaryType((Task) iterator.next());
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
