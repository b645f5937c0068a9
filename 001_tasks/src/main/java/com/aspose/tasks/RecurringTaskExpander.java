/*
 * Turns a task into a recurring parent and creates one child task per work unit of the recurrence
 * range. expand prepares the parameters, stamps the parent's name, flags and calendar, and lets
 * createOccurrences add the children. Only after that does it store the recurring info built from
 * the parent. Child names come from a NameSequence seeded with the parent's stored name. When the
 * project's calculation mode is 1, the parent summary is recalculated inside a ProjectScope and
 * the root task may be rescheduled.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.DateTimeValue;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class RecurringTaskExpander {
    private static class NameSequence {
        private int counter;
        private final String baseName;

        public NameSequence(String baseName) {
            this.baseName = baseName;
            resetCounter();
        }

        /**
         * Formats the base name with the current counter and then increments it, so the first
         * occurrence gets 1, the second 2, and so on; nothing resets the sequence after
         * construction.
         */
        final String nextName() {
            return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{baseName, counter++});
        }

        private void resetCounter() {
            counter = 1;
        }
    }

    final void expand(Task padre, RecurringTaskParameters p) {
        p.prepareRecurrence();
        RecurrenceRangeBase range = p.getRecurrencePattern().getRecurrenceRange();
        Calendar taskCalendar = p.getRecurrencePattern().resolveCalendar(p.getCalendar());
        // a missing task name becomes empty
        String name = p.getTaskName();
        if (name == null) {
            name = StringUtil.EMPTY;
        }
        padre.set(Tsk.NAME.Clone(), name);
        // The parent task should be declared as recurring one
        padre.setFlagAttribute(Tsk.IS_RECURRING.Clone(), true);
        padre.setFlagAttribute(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(), p.getIgnoreResourceCalendar());
        if (p.getCalendar() != null) {
            padre.set(Tsk.CALENDAR.Clone(), p.getCalendar());
        }
        // When no calendar was supplied, each child holds the resolved calendar only while its
        // dates and duration are assigned and has it cleared afterward.
        boolean setCalendarToNull = p.getCalendar() == null;
        createOccurrences(padre, p, range, new NameSequence(padre.get(Tsk.NAME.Clone())), taskCalendar, setCalendarToNull);
        padre.setRecurringInfo(p.createRecurringTaskInfo(padre));
    }

    private void createOccurrences(Task padre, RecurringTaskParameters p, RecurrenceRangeBase range, NameSequence nameSequence, Calendar taskCalendar, boolean setCalendarToNull) {
        // Assignments with no resource are added for the children only when calculation is enabled
        // and the project uses the legacy format.
        boolean createResourceAssignments = padre.getParentProject().getCalcMode().isEnabled() && padre.getParentProject().isLegacyFormat();
        Iterator iterator = range.getWorkUnits().iterator();
        try {
            while (iterator.hasNext()) {
                WorkUnit occurrence = (WorkUnit) iterator.next();
                String occurrenceName = nameSequence.nextName();
                Task task = new Task(padre.getParentProject(), padre);
                // Each child takes its UID from the project's current UID count.
                task.set(Tsk.UID.Clone(), padre.getParentProject().getUidCount());
                task.set(Tsk.NAME.Clone(), occurrenceName);
                padre.getChildren().add(task);
                if (createResourceAssignments) {
                    padre.getParentProject().getResourceAssignments().add(task, null);
                }
                task.set(Tsk.CALENDAR.Clone(), taskCalendar);
                task.setFlagAttribute(Tsk.IS_RECURRING.Clone(), true);
                task.setFlagAttribute(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(), p.getIgnoreResourceCalendar());
                // Start and finish come from the work unit's from and to values, and every child
                // gets the same duration from the parameters.
                task.putValue(Tsk.START.Clone(), DateTimeValue.toDate(occurrence.getFromValue()));
                task.set(Tsk.DURATION.Clone(), p.getDuration().Clone());
                task.putValue(Tsk.FINISH.Clone(), DateTimeValue.toDate(occurrence.getToValue()));
                if (setCalendarToNull) {
                    task.set(Tsk.CALENDAR.Clone(), null);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // Recalculate the parent task
        if (padre.getParentProject().getCalculationMode() != 1) {
            return;
        }
        try (ProjectScope scope = new ProjectScope(padre.getParentProject())) {
            SummaryScheduler.recalcSummary(padre);
            SummaryScheduler.setConstraintDefaults(padre);
        }
        // Reschedule the project only when the root task duration has the default unit
        if (ValueAccumulator.areEqual(padre.getParentProject().getRootTask().get(Tsk.DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            padre.getParentProject().getRootTask().reschedule();
        }
    }

}
