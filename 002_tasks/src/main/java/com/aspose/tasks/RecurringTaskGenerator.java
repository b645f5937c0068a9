/*
 * Turns a task into a recurring task and adds one child task per work unit of the recurrence
 * pattern's range. generateRecurrences prepares the parameters, resolves the calendar, names and
 * flags the parent, and hands the range to addRecurrenceInstances before attaching the
 * recurring-task info built from the parameters. Each child is named by NameSequence from the
 * parent name and a counter starting at 1, gets the next project UID, and is given the
 * occurrence's start and finish and the parameter duration. In calculation mode 1 the parent's
 * summary values and constraint are then recalculated.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class RecurringTaskGenerator {
    /**
     * The parent is renamed, marked recurring and given the parameter calendar before any child is
     * created, since children copy the parent's name into their sequence.
     */
    final void generateRecurrences(Task recurrenceTask, RecurringTaskParameters parameters) {
        parameters.prepareRecurrence();

        RecurrenceRangeBase recurrenceRange = parameters.getRecurrencePattern().getRecurrenceRange();
        Calendar calendar = parameters.getRecurrencePattern().resolveCalendar(parameters.getCalendar());

        String taskName = parameters.getTaskName();
        // A null task name becomes empty, so children are named from an empty base.
        if (taskName == null) {
            taskName = StringUtil.EMPTY;
        }

        recurrenceTask.set(Tsk.NAME.Clone(), taskName);
        recurrenceTask.setFlagAttribute(Tsk.IS_RECURRING.Clone(), true);
        recurrenceTask.setFlagAttribute(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(),
                parameters.getIgnoreResourceCalendar());

        if (parameters.getCalendar() != null) {
            recurrenceTask.set(Tsk.CALENDAR.Clone(), parameters.getCalendar());
        }
        // With no calendar in the parameters, each child has its calendar cleared after its dates
        // are set.
        boolean restoreCalendar = parameters.getCalendar() == null;
        addRecurrenceInstances(recurrenceTask, parameters, recurrenceRange,
                new NameSequence(recurrenceTask.get(Tsk.NAME.Clone())), calendar, restoreCalendar);
        recurrenceTask.setRecurringInfo(parameters.createRecurringTaskInfo(recurrenceTask));
    }

    private void addRecurrenceInstances(Task recurrenceTask, RecurringTaskParameters parameters, RecurrenceRangeBase recurrenceRange, NameSequence names, Calendar baseCal, boolean resetCal) {
        // Children are registered as assignments with a null resource only when the project's
        // calculation is enabled and the format is compatible.
        boolean linkToResourceAssignment = recurrenceTask.getParentProject().getCalcMode().isEnabled() && recurrenceTask.getParentProject().isFormatCompatible();

        Iterator iterator = recurrenceRange.getWorkUnits().iterator();
        try {
            while (iterator.hasNext()) {
                WorkUnit occurrence = (WorkUnit) iterator.next();
                String name = names.nextName();
                Task recurringTask = new Task(recurrenceTask.getParentProject(), recurrenceTask);
                // The UID is read from the project's counter for each child; the Task constructor
                // with the parent precedes this read.
                recurringTask.set(Tsk.UID.Clone(), Integer.valueOf(recurrenceTask.getParentProject().getUidCount()));

                recurringTask.set(Tsk.NAME.Clone(), name);

                recurrenceTask.getChildren().add(recurringTask);

                if (linkToResourceAssignment) {
                    recurrenceTask.getParentProject().getResourceAssignments()
                            .add(recurringTask, null);
                }

                // The resolved calendar is on the child while start, duration and finish are put,
                // and is removed afterwards when resetCal is true.
                recurringTask.set(Tsk.CALENDAR.Clone(), baseCal);
                recurringTask.setFlagAttribute(Tsk.IS_RECURRING.Clone(), true);
                recurringTask.setFlagAttribute(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(),
                        parameters.getIgnoreResourceCalendar());
                recurringTask.putValue(Tsk.START.Clone(), DateTimeValue.toDate(occurrence.getFromValue()));
                recurringTask.set(Tsk.DURATION.Clone(), parameters.getDuration().Clone());
                recurringTask.putValue(Tsk.FINISH.Clone(), DateTimeValue.toDate(occurrence.getToValue()));

                if (resetCal) {
                    recurringTask.set(Tsk.CALENDAR.Clone(), null);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Summary recalculation and root rescheduling happen only in calculation mode 1; other
        // modes keep the children as set.
        if (recurrenceTask.getParentProject().getCalculationMode() != 1) {
            return;
        }
        // The scope is closed by try-with-resources after the summary and constraint are
        // recalculated.
        try (ProjectScope suppressCalcScope = new ProjectScope(recurrenceTask.getParentProject())) {
            ScheduleRollup.recalculateSummary(recurrenceTask);
            ScheduleRollup.resetConstraint(recurrenceTask);
        }

        // The root is rescheduled only when its duration is still zero after the rollup.
        if (ValueAccumulator.areEqual(recurrenceTask.getParentProject().getRootTask()
                .get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            recurrenceTask.getParentProject().getRootTask().reschedule();
        }
    }

    /**
     * Produces child names from a base name and a counter; the first call uses 1 and each call
     * adds one.
     */
    private static class NameSequence {
        public NameSequence(String actualName) {
            baseName = actualName;
            resetCounter();
        }

        /**
         * The counter is post-incremented, so the first name uses 1, the second 2.
         */
        final String nextName() {
            return StringUtil.format(StringDecoder.decode(new byte[]{18, -71, -53, 93, -121, 121, -47}), new Object[]{baseName, Integer.valueOf(counter++)});
        }

        private void resetCounter() {
            counter = 1;
        }

        private int counter;
        private final String baseName;
    }
}
