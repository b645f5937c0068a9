package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.ObjectHelper;
import com.aspose.tasks.private_.Exceptions.TimeUnits;

import java.util.Iterator;

class TaskSchedule {
    private static DateRange adjustToCalendar(Task task, DateTicks start, DateTicks finish) {
        DateTicks alignedStart = start.copy();
        DateTicks alignedFinish = finish.copy();
        Calendar calendar = task.get(Tsk.CALENDAR.Clone());
        if (calendar == null) {
            if (!task.usesProjectCalendar() && !task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue()) {
                ResourceCalendarUtil.alignStart(task, alignedStart.copy()).copyTo(alignedStart);
                ResourceCalendarUtil.alignFinish(task, alignedFinish.copy()).copyTo(alignedFinish);
                if (hasDurationBetween(task, alignedStart.copy(), alignedFinish.copy())) {
                    ResourceCalendarUtil.calculateFinish(task, start.copy(), true).copyTo(alignedFinish);
                }
            } else {
                (task.getParentProject().get(Prj.CALENDAR.Clone()).needsStartShift(alignedStart.copy())
                        ? task.getParentProject().get(Prj.CALENDAR.Clone()).shiftStart(alignedStart.copy())
                        : alignedStart).copyTo(alignedStart);
                (task.getParentProject().get(Prj.CALENDAR.Clone()).needsFinishShift(alignedFinish.copy())
                        ? task.getParentProject().get(Prj.CALENDAR.Clone()).shiftFinish(alignedFinish.copy())
                        : alignedFinish).copyTo(alignedFinish);
            }
        } else {
            (calendar.needsStartShift(alignedStart.copy()) ? calendar.shiftStart(alignedStart.copy()) : alignedStart)
                    .copyTo(alignedStart);
            (calendar.needsFinishShift(alignedFinish.copy()) ? calendar.shiftFinish(alignedFinish.copy()) : alignedFinish)
                    .copyTo(alignedFinish);
        }
        return new DateRange(alignedStart.copy(), alignedFinish.copy());
    }

    private static boolean hasDurationBetween(Task task, DateTicks start, DateTicks finish) {
        TimeUnits duration = task.get(Tsk.DURATION.Clone()).toTimeUnits();
        TimeUnits span = DateTicks.subtract(finish, start);
        return TimeUnits.areEqual(duration, span);
    }

    private static boolean isTimed(Task task) {
        return !task.get(Tsk.IS_MILESTONE.Clone()).getValue() && !task.skipsCalendarAdjustment();
    }

    // Applies the task's (or its parent's) constraint to a finish date.
    static DateTicks applyConstraint(Task task, DateTicks dateTicks) {
        if (task.usesParentConstraint() && task.getParentTask().usesParentConstraint()) {
            return dateTicks;
        }
        if (task.ignoresConstraints()) {
            return dateTicks;
        }
        DateTicks temp = new DateTicks();
        boolean honorConstraints = task.getParentProject().get(Prj.HONOR_CONSTRAINTS.Clone()).getValue();
        DateTicks constraintDate = new DateTicks();
        int constraintType;
        if (!task.usesParentConstraint()) {
            constraintType = task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue();
            task.getDate(Tsk.CONSTRAINT_DATE).copyTo(constraintDate);
        } else {
            constraintType = task.getParentTask().get(Tsk.CONSTRAINT_TYPE.Clone()).intValue();
            task.getParentTask().getDate(Tsk.CONSTRAINT_DATE).copyTo(constraintDate);
        }
        switch (constraintType) {
            case 2: {
                DateTicks constrainedFinish = ResourceCalendarUtil.finishFromStart(task, constraintDate.copy()).copy();
                return !honorConstraints ? dateTicks : constrainedFinish;
            }
            case 3:
                return !honorConstraints && DateTicks.greaterThan(dateTicks, constraintDate) ? dateTicks : constraintDate;
            case 4:
                ResourceCalendarUtil.startFromFinish(task, dateTicks.copy()).copyTo(temp);
                return DateTicks.lessThan(temp, constraintDate)
                        ? ResourceCalendarUtil.finishFromStart(task, constraintDate.copy()) : dateTicks;
            case 5:
                ResourceCalendarUtil.startFromFinish(task, dateTicks.copy()).copyTo(temp);
                return DateTicks.greaterThan(temp, constraintDate)
                        ? ResourceCalendarUtil.finishFromStart(task, constraintDate.copy()) : dateTicks;
            case 6:
                return DateTicks.lessThan(dateTicks, constraintDate) ? constraintDate : dateTicks;
            case 7:
                return DateTicks.greaterThan(dateTicks, task.getDate(Tsk.CONSTRAINT_DATE)) ? constraintDate : dateTicks;
            default:
                return dateTicks;
        }
    }

    private static DateTicks shiftForward(DateTicks start, TimeUnits lag, Calendar cal) {
        DateTicks finish = new DateTicks();
        if (lag.getTotal() > 0.0) {
            cal.addWorkingTime(start.copy(), lag.copy()).copyTo(finish);
        } else if (lag.getTotal() < 0.0) {
            cal.subtractWorkingTime(start.copy(), TimeUnits.negate(lag).copy()).copyTo(finish);
        } else {
            start.copyTo(finish);
        }
        return finish;
    }

    // Forward pass: derives start and finish from the predecessors.
    static DateRange computeDates(Task task) {
        Calendar calendar = task.get(Tsk.CALENDAR.Clone());
        if (calendar == null) {
            calendar = task.getParentProject().get(Prj.CALENDAR.Clone());
        }
        Calendar fixedCalendar = calendar;
        DateTicks start = DateTicks.MIN_VALUE.copy();
        DateTicks finish = DateTicks.MIN_VALUE.copy();
        DateTicks[] startArg = { start };
        DateTicks[] finishArg = { finish };
        updateStartRange(task, fixedCalendar, startArg, finishArg);
        startArg[0].copyTo(start);
        finishArg[0].copyTo(finish);
        startArg[0] = start;
        finishArg[0] = finish;
        updateFinishRange(task, fixedCalendar, startArg, finishArg);
        startArg[0].copyTo(start);
        finishArg[0].copyTo(finish);
        if (TimeUnits.areEqual(task.get(Tsk.DURATION.Clone()).toTimeUnits(), TimeUnits.ZERO)
                && DateTicks.notEqual(start, DateTicks.MIN_VALUE)
                && fixedCalendar.needsMilestoneShift(start.copy())) {
            ResourceCalendarUtil.alignStart(task, start.copy()).copyTo(start);
        }
        if (DateTicks.notEqual(start, DateTicks.MIN_VALUE)) {
            ResourceCalendarUtil.finishFromStart(task, start.copy()).copyTo(finish);
        }
        DateTicks finish2 = finish.copy();
        DateTicks[] finish2Arg = { finish2 };
        updateFromPredecessorFinishes(task, fixedCalendar, finish2Arg);
        finish2Arg[0].copyTo(finish2);
        if (DateTicks.notEqual(finish, finish2)) {
            ResourceCalendarUtil.startFromFinish(task, finish2.copy()).copyTo(start);
            finish2.copyTo(finish);
        }
        finish2Arg[0] = finish2;
        updateFromPredecessorStarts(task, fixedCalendar, finish2Arg);
        finish2Arg[0].copyTo(finish2);
        if (DateTicks.notEqual(finish, finish2)) {
            ResourceCalendarUtil.startFromFinish(task, finish2.copy()).copyTo(start);
            finish2.copyTo(finish);
        }
        if (isTimed(task)) {
            return adjustToCalendar(task, start.copy(), finish.copy());
        }
        return new DateRange(start.copy(), finish.copy());
    }

    // Backward pass: derives start and finish from the successors.
    static DateRange computeLimits(Task t) {
        Calendar c = t.get(Tsk.CALENDAR.Clone());
        if (c == null) {
            c = t.getParentProject().get(Prj.CALENDAR.Clone());
        }
        Calendar cal = c;
        DateTicks outStart = DateTicks.MAX_VALUE.copy();
        DateTicks outFinish = DateTicks.MAX_VALUE.copy();
        DateTicks[] outStartArg = { outStart };
        updateLateStarts(t, cal, outStartArg);
        outStartArg[0].copyTo(outStart);
        outStartArg[0] = outStart;
        updateLateFinishes(t, cal, outStartArg);
        outStartArg[0].copyTo(outStart);
        if (DateTicks.notEqual(outStart, DateTicks.MAX_VALUE)) {
            ResourceCalendarUtil.finishFromStart(t, outStart.copy()).copyTo(outFinish);
        }
        DateTicks outFinish2 = outFinish.copy();
        DateTicks[] outFinishArg = { outFinish };
        updateFromSuccessorStarts(t, cal, outFinishArg);
        outFinishArg[0].copyTo(outFinish);
        outFinishArg[0] = outFinish;
        updateFromSuccessorFinishes(t, cal, outFinishArg);
        outFinishArg[0].copyTo(outFinish);
        if (DateTicks.notEqual(outFinish, DateTicks.MIN_VALUE) && DateTicks.notEqual(outFinish, outFinish2)) {
            ResourceCalendarUtil.startFromFinish(t, outFinish.copy()).copyTo(outStart);
        }
        return adjustToCalendar(t, outStart.copy(), outFinish.copy());
    }

    // Applies the task's (or its parent's) constraint to a start date.
    static DateTicks applyParentConstraint(Task t, DateTicks d) {
        if (t.getParentTask() == null) {
            throw new TasksException(StringDecoder.decode(new byte[]{}));
        }
        DateTicks result = new DateTicks();
        if (t.usesParentConstraint() && t.getParentTask().usesParentConstraint()) {
            ResourceCalendarUtil.nearestStart(t, d.copy()).copyTo(result);
        } else {
            DateTicks temp = new DateTicks();
            boolean honorConstraints = t.getParentProject().get(Prj.HONOR_CONSTRAINTS.Clone()).getValue();
            DateTicks constraintDate = new DateTicks();
            int constraintType;
            if (!t.usesParentConstraint()) {
                constraintType = t.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue();
                t.getDate(Tsk.CONSTRAINT_DATE).copyTo(constraintDate);
            } else {
                constraintType = t.getParentTask().get(Tsk.CONSTRAINT_TYPE.Clone()).intValue();
                t.getParentTask().getDate(Tsk.CONSTRAINT_DATE).copyTo(constraintDate);
            }
            switch (constraintType) {
                case 2:
                    (!honorConstraints && t.canOverrideConstraint() ? d : constraintDate).copyTo(result);
                    break;
                case 3:
                    ResourceCalendarUtil.startFromFinish(t, constraintDate.copy()).copyTo(result);
                    (!honorConstraints && t.canOverrideConstraint() ? d : result).copyTo(result);
                    break;
                case 4:
                    (DateTicks.lessThan(d, constraintDate) ? constraintDate : d).copyTo(result);
                    break;
                case 5:
                    (DateTicks.lessThan(d, constraintDate) ? d : constraintDate).copyTo(result);
                    break;
                case 6:
                    ResourceCalendarUtil.finishFromStart(t, d.copy()).copyTo(temp);
                    (DateTicks.lessThan(temp, constraintDate)
                            ? ResourceCalendarUtil.startFromFinish(t, constraintDate.copy()) : d).copyTo(result);
                    break;
                case 7:
                    ResourceCalendarUtil.finishFromStart(t, d.copy()).copyTo(temp);
                    (DateTicks.lessThan(temp, constraintDate)
                            ? d : ResourceCalendarUtil.startFromFinish(t, constraintDate.copy())).copyTo(result);
                    break;
                default:
                    d.copyTo(result);
                    break;
            }
        }
        return result;
    }

    static DateTicks shiftBackward(DateTicks start, TimeUnits lag, Calendar cal) {
        DateTicks finish = new DateTicks();
        if (lag.getTotal() > 0.0) {
            cal.subtractWorkingTime(start.copy(), lag.copy()).copyTo(finish);
        } else if (lag.getTotal() < 0.0) {
            cal.addWorkingTime(start.copy(), TimeUnits.negate(lag).copy()).copyTo(finish);
        } else {
            start.copyTo(finish);
        }
        return finish;
    }

    private static void updateFromPredecessorFinishes(Task t, Calendar cal, DateTicks[] finish) {
        Iterator iterator = ((List) t.getPredecessorLinksByType().get_Item(0)).iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink link = (TaskLink) iterator.next();
                Task p = link.getPredTask();
                if (!p.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && p.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
                    DateTicks nextFinish = applyConstraint(t,
                            shiftForward(p.getDate(Tsk.FINISH).copy(), link.getLagTime().copy(), cal).copy()).copy();
                    if (!DateTicks.greaterThan(nextFinish, finish[0])
                            && !DateTicks.areEqual(finish[0], DateTicks.MIN_VALUE)) {
                        continue;
                    }
                    nextFinish.copyTo(finish[0]);
                }
            }
        } finally {
            if (com.aspose.tasks.private_.ir.BitOps.isInstance(iterator, com.aspose.tasks.private_.Exceptions.Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private static void updateFromPredecessorStarts(Task t, Calendar cal, DateTicks[] finish) {
        Iterator iterator = ((List) t.getPredecessorLinksByType().get_Item(2)).iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink link = (TaskLink) iterator.next();
                Task p = link.getPredTask();
                if (!p.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && p.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
                    DateTicks nextFinish = applyConstraint(t,
                            shiftForward(p.getDate(Tsk.START).copy(), link.getLagTime().copy(), cal).copy()).copy();
                    if (!DateTicks.greaterThan(nextFinish, finish[0])
                            && !DateTicks.areEqual(finish[0], DateTicks.MIN_VALUE)) {
                        continue;
                    }
                    nextFinish.copyTo(finish[0]);
                }
            }
        } finally {
            if (com.aspose.tasks.private_.ir.BitOps.isInstance(iterator, com.aspose.tasks.private_.Exceptions.Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private static void updateFromSuccessorFinishes(Task t, Calendar cal, DateTicks[] finish) {
        Iterator iterator = ((List) t.getSuccessorLinksByType().get_Item(0)).iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink link = (TaskLink) iterator.next();
                Task s = link.getSuccTask();
                if (!s.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && s.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
                    DateTicks prevFinish = shiftBackward(s.getDate(Tsk.FINISH).copy(), link.getLagTime().copy(), cal)
                            .copy();
                    if (!DateTicks.greaterThan(finish[0], prevFinish)
                            && !DateTicks.areEqual(finish[0], DateTicks.MAX_VALUE)) {
                        continue;
                    }
                    prevFinish.copyTo(finish[0]);
                }
            }
        } finally {
            if (com.aspose.tasks.private_.ir.BitOps.isInstance(iterator, com.aspose.tasks.private_.Exceptions.Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private static void updateFromSuccessorStarts(Task t, Calendar cal, DateTicks[] finish) {
        Iterator iterator = ((List) t.getSuccessorLinksByType().get_Item(1)).iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink link = (TaskLink) iterator.next();
                Task s = link.getSuccTask();
                if (!s.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && s.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
                    DateTicks prevFinish = applyConstraint(t,
                            shiftBackward(s.getDate(Tsk.START).copy(), link.getLagTime().copy(), cal).copy()).copy();
                    if (!DateTicks.greaterThan(finish[0], prevFinish)
                            && !DateTicks.areEqual(finish[0], DateTicks.MAX_VALUE)) {
                        continue;
                    }
                    prevFinish.copyTo(finish[0]);
                }
            }
        } finally {
            if (com.aspose.tasks.private_.ir.BitOps.isInstance(iterator, com.aspose.tasks.private_.Exceptions.Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private static void updateFinishRange(Task t, Calendar cal, DateTicks[] start, DateTicks[] finish) {
        Iterator iterator = ((List) t.getPredecessorLinksByType().get_Item(1)).iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink link = (TaskLink) iterator.next();
                Task p = link.getPredTask();
                if (!p.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && p.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
                    applyParentConstraint(t,
                            shiftForward(p.getDate(Tsk.FINISH).copy(), link.getLagTime().copy(), cal).copy())
                            .copyTo(finish[0]);
                    if (DateTicks.lessThan(start[0], finish[0])) {
                        finish[0].copyTo(start[0]);
                    }
                }
            }
        } finally {
            if (com.aspose.tasks.private_.ir.BitOps.isInstance(iterator, com.aspose.tasks.private_.Exceptions.Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private static void updateStartRange(Task t, Calendar cal, DateTicks[] start, DateTicks[] finish) {
        Iterator iterator = ((List) t.getPredecessorLinksByType().get_Item(3)).iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink link = (TaskLink) iterator.next();
                Task p = link.getPredTask();
                if (!p.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && p.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
                    applyParentConstraint(t,
                            shiftForward(p.getDate(Tsk.START).copy(), link.getLagTime().copy(), cal).copy())
                            .copyTo(finish[0]);
                    if (DateTicks.lessThan(start[0], finish[0])) {
                        finish[0].copyTo(start[0]);
                    }
                }
            }
        } finally {
            if (com.aspose.tasks.private_.ir.BitOps.isInstance(iterator, com.aspose.tasks.private_.Exceptions.Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private static void updateLateFinishes(Task t, Calendar cal, DateTicks[] outFinish) {
        Iterator iterator = ((List) t.getSuccessorLinksByType().get_Item(2)).iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink link = (TaskLink) iterator.next();
                Task s = link.getSuccTask();
                if (!s.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && s.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
                    DateTicks prevFinish = applyParentConstraint(t,
                            shiftBackward(s.getDate(Tsk.FINISH).copy(), link.getLagTime().copy(), cal).copy()).copy();
                    if (DateTicks.greaterThan(outFinish[0], prevFinish)) {
                        prevFinish.copyTo(outFinish[0]);
                    }
                }
            }
        } finally {
            if (com.aspose.tasks.private_.ir.BitOps.isInstance(iterator, com.aspose.tasks.private_.Exceptions.Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private static void updateLateStarts(Task t, Calendar cal, DateTicks[] outFinish) {
        Iterator iterator = ((List) t.getSuccessorLinksByType().get_Item(3)).iterator();
        try {
            while (iterator.hasNext()) {
                TaskLink link = (TaskLink) iterator.next();
                Task s = link.getSuccTask();
                if (!s.get(Tsk.IS_SUMMARY.Clone()).booleanValue() && s.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
                    DateTicks prevFinish = applyParentConstraint(t,
                            shiftBackward(s.getDate(Tsk.START).copy(), link.getLagTime().copy(), cal).copy()).copy();
                    if (DateTicks.greaterThan(outFinish[0], prevFinish)) {
                        prevFinish.copyTo(outFinish[0]);
                    }
                }
            }
        } finally {
            if (com.aspose.tasks.private_.ir.BitOps.isInstance(iterator, com.aspose.tasks.private_.Exceptions.Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    static class DateRange extends com.aspose.tasks.private_.ir.Instantiable {
        public DateRange() {
        }

        DateRange(DateTicks start, DateTicks end) {
            {
                start.copyTo(this.start);
                end.copyTo(this.end);
            }
        }

        public DateRange copy() {
            DateRange c = new DateRange();
            copyTo(c);
            return c;
        }

        public void copyTo(DateRange target) {
            start.copyTo(target.start);
            end.copyTo(target.end);
        }

        private boolean matchesRange(DateRange r) {
            return ObjectHelper.areEqual(r.start, start) && ObjectHelper.areEqual(r.end, end);
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof DateRange)) {
                return false;
            }
            final DateRange r = (DateRange) obj;
            return matchesRange(r);
        }

        final DateTicks getEnd() {
            return end;
        }

        final DateTicks getStart() {
            return start;
        }

        private final DateTicks end = new DateTicks();
        private final DateTicks start = new DateTicks();

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object dst) {
            copyTo((DateRange) dst);
        }

    };
}
