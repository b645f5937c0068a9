package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.TimeSpan;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.lang.TypeUtil;

import java.util.Iterator;

final class TaskScheduleCalculator2 {
    static void updateDurations(Task task) {
        final TimeSpan durationSpan = new TimeSpan();
        final TimeSpan[] durationSpanRef = {durationSpan};
        final boolean hasDurationSpan = applyDurationSpan(task, durationSpanRef);
        durationSpanRef[0].copyTo(durationSpan);
        final TimeSpan actSpan = new TimeSpan();
        final TimeSpan[] actSpanRef = {actSpan};
        final boolean hasActual = applyActualWorkSpan(task, actSpanRef);
        actSpanRef[0].copyTo(actSpan);
        if (hasDurationSpan) {
            task.set(Tsk.DURATION.Clone(), task.getParentProject().toDuration(durationSpan.copy()).Clone());
        }
        if (hasActual && TimeSpan.greaterThan(actSpan, task.get(Tsk.ACTUAL_DURATION.Clone()).toTimeSpan())) {
            task.set(Tsk.ACTUAL_DURATION.Clone(), task.getParentProject().toDuration(actSpan.copy()).Clone());
        }
        if (TimeSpan.greaterThan(task.get(Tsk.ACTUAL_DURATION.Clone()).toTimeSpan(), task.get(Tsk.DURATION.Clone()).toTimeSpan())) {
            task.set(Tsk.DURATION.Clone(), task.get(Tsk.ACTUAL_DURATION.Clone()).Clone());
        }
        final TimeSpan rem = TimeSpan.subtract(task.get(Tsk.DURATION.Clone()).toTimeSpan(), task.get(Tsk.ACTUAL_DURATION.Clone()).toTimeSpan()).copy();
        task.set(Tsk.REMAINING_DURATION.Clone(), task.toDuration((TimeSpan.greaterThan(rem, TimeSpan.ZERO) ? rem : TimeSpan.ZERO).copy()).Clone());
    }

    private static void updateWorkTotals(Task task) {
        if (task.hasManualTextDates()) {
            return;
        }
        ItemList<ResourceAssignment> assigns = task.getAssignmentsForLinks();
        Duration totalWork = task.getParentProject().getWorkZero().Clone();
        Iterator iterator = assigns.iterator();
        try {
            while (iterator.hasNext()) {
                totalWork.add(((ResourceAssignment) iterator.next()).get(Asn.WORK.Clone()).Clone()).CloneTo(totalWork);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
        Iterator iterator1 = assigns.iterator();
        try {
            while (iterator1.hasNext()) {
                ResourceAssignment el = (ResourceAssignment) iterator1.next();
                computeAssignmentFinish(task, el, totalWork.Clone());
                syncStartFinishDates(task, el);
            }
        } finally {
            if (TypeUtil.isInstance(iterator1, CloseableIterator.class)) {
                ((CloseableIterator) iterator1).dispose();
            }
        }
    }

    public final void recalculateTask(final Task task) {
        task.recalculateUpwards();
        try (ProjectStateScope projectState = new ProjectStateScope(task.getParentProject())) {
            Iterator iterator = Task.collectSubtasks(task).iterator();
            try {
                while (iterator.hasNext()) {
                    final Task t = (Task) iterator.next();
                    updateDurations(t);
                    updateWorkTotals(t);
                }
            } finally {
                if (TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                    ((CloseableIterator) iterator).dispose();
                }
            }
            Iterator iterator1 = task.getTaskTree().iterator();
            try {
                while (iterator1.hasNext()) {
                    final Task t = (Task) iterator1.next();
                    TaskProgressUpdater.scheduleAutoDates(t);
                    TaskProgressUpdater.scheduleManualDates(t);
                    TaskProgressUpdater.updateWorkFromActualWork(t);
                    TaskProgressUpdater.updateActualDuration(t);
                    TaskProgressUpdater.applyConstraint(t);
                    TaskEstimateUtil.applyDurationEstimate(t);
                    TaskProgressUpdater.updateActualDates(t);
                }
            } finally {
                if (TypeUtil.isInstance(iterator1, CloseableIterator.class)) {
                    ((CloseableIterator) iterator1).dispose();
                }
            }
            Iterator iterator2 = new TaskTreeIterator2(task).iterator();
            try {
                while (iterator2.hasNext()) {
                    TaskSpanCalculator.computeSpan((Task) iterator2.next());
                }
            } finally {
                if (TypeUtil.isInstance(iterator2, CloseableIterator.class)) {
                    ((CloseableIterator) iterator2).dispose();
                }
            }
            ScheduleRollup.normalizeTaskType(task);
            ScheduleRollup.scheduleTask(task, false, false);
        }
    }

    private static boolean includeContouredWork(final TimeSpan[] span, final ResourceAssignment ra, boolean found) {
        final TimeSpan contoured = AssignmentTimephasedHelper2.calcWorkForDuration(ra, ra.get(Asn.WORK.Clone()).Clone().Clone()).getRange().getLength()
                .add(ra.get(Asn.DELAY.Clone()).toTimeSpan().copy()).copy();
        if (TimeSpan.greaterThan(contoured, span[0])) {
            contoured.copyTo(span[0]);
            found = true;
        }
        return found;
    }

    private static boolean applyActualWorkSpan(final Task task, final TimeSpan[] actSpan) {
        TimeSpan.ZERO.copyTo(actSpan[0]);
        boolean found = false;
        Iterator iterator = task.getTaskAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                final ResourceAssignment ra = (ResourceAssignment) iterator.next();
                final TimeSpan actual = AssignmentTimephasedHelper2.calcWorkForDuration(ra, ra.get(Asn.ACTUAL_WORK.Clone()).Clone().Clone()).getLength().copy();
                if (TimeSpan.greaterThan(actual, actSpan[0])) {
                    actual.copyTo(actSpan[0]);
                    found = true;
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
        return found;
    }

    private static boolean applyDurationSpan(final Task task, final TimeSpan[] durationSpan) {
        task.get(Tsk.DURATION.Clone()).toTimeSpan().copyTo(durationSpan[0]);
        boolean found = false;
        final DateValue earliestStart = DateValue.MAX_VALUE.copy();
        final DateValue latestFinish = DateValue.MIN_VALUE.copy();
        Iterator iterator = task.getTaskAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                final ResourceAssignment ra = (ResourceAssignment) iterator.next();
                if (ra.get(Asn.WORK_CONTOUR.Clone()).intValue() == 8 && task.getType() != 1) {
                    found = includeContouredWork(durationSpan, ra, found);
                    continue;
                }
                TaskDateCalculator2.earliest(earliestStart.copy(), ra.getStartDate().copy()).copyTo(earliestStart);
                TaskDateCalculator2.latest(latestFinish.copy(), ra.getFinishDate().copy()).copyTo(latestFinish);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
        if (!DateValue.areEqual(earliestStart, DateValue.MAX_VALUE)
                && !DateValue.areEqual(latestFinish, DateValue.MIN_VALUE)) {
            final TimeSpan span = task.getCalendarOrDefault().getWorkTimeSpan(earliestStart.copy(), latestFinish.copy()).copy();
            if (TimeSpan.greaterThan(span, durationSpan[0])) {
                span.copyTo(durationSpan[0]);
                found = true;
            }
            return found;
        }
        return found;
    }

    private static void syncStartFinishDates(final Task task, final ResourceAssignment ra) {
        if (ra.get(Asn.WORK_CONTOUR.Clone()).intValue() != 8) {
            return;
        }
        final DateRange range = ra.getWorkSchedule().getDateRange();
        if (DateValue.greaterThan(range.getStart(), range.getFinish())) {
            return;
        }
        final DateValue start = range.getStart().copy();
        final DateValue finish = range.getFinish().copy();
        if (DateValue.greaterThan(task.getDate(Tsk.START), start)) {
            task.setDate(Tsk.START.Clone(), start.copy());
        }
        if (DateValue.lessThan(task.getDate(Tsk.FINISH), finish)) {
            task.setDate(Tsk.FINISH.Clone(), finish.copy());
        }
        if (DateValue.notEquals(ra.getDate(Asn.START), start)) {
            ra.setDate(Asn.START.Clone(), start.copy());
        }
        if (DateValue.notEquals(ra.getDate(Asn.FINISH), finish)) {
            ra.setDate(Asn.FINISH.Clone(), finish.copy());
        }
    }

    private static void computeAssignmentFinish(final Task task, final ResourceAssignment ra, final Duration totalWork) {
        if (ra.get(Asn.WORK_CONTOUR.Clone()).intValue() != 0) {
            return;
        }
        final Calendar cal = ra.getEffectiveCalendar();
        final Duration work = ra.get(Asn.WORK.Clone()).Clone();
        final DateValue assignStart = ra.getDate(Asn.START).copy();
        if (task.get(Tsk.TYPE.Clone()).intValue() == 1) {
            final Duration dur = task.get(Tsk.DURATION.Clone()).Clone();
            if (task.getAssignments().size() == 1) {
                final TimeSpan span = dur.toTimeSpan().copy();
                if (TimeSpan.greaterThan(ra.get(Asn.WORK.Clone()).toTimeSpan(), TimeSpan.ZERO)) {
                    AmountMath.divide(ra.get(Asn.WORK.Clone()).toTimeSpan().copy(), ra.get(Asn.UNITS.Clone()).doubleValue())
                            .copyTo(span);
                }
                ra.setDate(Asn.FINISH.Clone(), cal.addTimeSpan(assignStart.copy(), span.copy()).copy());
            }
            else {
                ra.setDate(Asn.FINISH.Clone(),
                        (TimeSpan.areEqual(totalWork.subtract(work.Clone()).toTimeSpan(), TimeSpan.ZERO)
                        ? cal.addDuration(assignStart.copy(), dur.Clone())
                        : cal.addTimeSpan(assignStart.copy(),
                        AmountMath.divide(work.toTimeSpan().copy(), ra.get(Asn.UNITS.Clone()).doubleValue()).copy())).copy());
            }
        }
        else {
            ra.setDate(Asn.FINISH.Clone(),
                    cal.addTimeSpan(assignStart.copy(), AmountMath.divide(work.toTimeSpan().copy(), ra.get(Asn.UNITS.Clone()).doubleValue()).copy())
                    .copy());
        }
    }
}
