/*
 * Turns a task into a recurring parent. It stamps the name, the recurring and
 * ignore-resource-calendar flags and any explicit calendar on the task. It then adds one child per
 * work unit of the recurrence range and names each child through a NameSequence created for that
 * call. The recurring info is attached only after the children exist, and prepareRecurrence must
 * run before the pattern's range and calendar are read.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class RecurringTaskBuilder {

    /**
     * Builds child names from the parent's name and a counter that starts at 1, so the first child
     * gets index 1 and the second gets index 2.
     */
    private static class NameSequence {
        private final String baseName;
        private int counter;

        public NameSequence(String taskName) {
            this.baseName = taskName;
            resetCounter();
        }

        final String nextName() {
            String format = StringDecoder.decode(new byte[]{});
            Object[] args = new Object[2];
            // The current value is used and the counter is then advanced, so successive calls pass
            // 1, 2, 3 and so on to the format.
            int index = this.counter;
            this.counter = index + 1;
            args[0] = this.baseName;
            args[1] = Integer.valueOf(index);
            return StringUtil.format(format, args);
        }

        private void resetCounter() {
            this.counter = 1;
        }
    }

    final void createRecurringTask(Task task, RecurringTaskParameters parameters) {
        parameters.prepareRecurrence();
        RecurrenceRangeBase recurrenceRange = parameters.getRecurrencePattern().getRecurrenceRange();
        Calendar calendar = parameters.getRecurrencePattern().resolveCalendar(parameters.getCalendar());
        String taskName = parameters.getTaskName();
        // A null name becomes the empty string, so the parent and the sequence's base name are
        // never null.
        if (taskName == null) {
            taskName = StringUtil.EMPTY;
        }
        task.set(Tsk.NAME.Clone(), taskName);
        task.setFlagAttribute(Tsk.IS_RECURRING.Clone(), true);
        task.setFlagAttribute(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(), parameters.getIgnoreResourceCalendar());
        if (parameters.getCalendar() != null) {
            task.set(Tsk.CALENDAR.Clone(), parameters.getCalendar());
        }
        // The sequence takes its base name from the name stored on the task. The last argument is
        // true only when no explicit calendar was given.
        addOccurrences(task, parameters, recurrenceRange, new NameSequence(task.get(Tsk.NAME.Clone())), calendar, parameters.getCalendar() == null);
        task.setRecurringInfo(parameters.createRecurringTaskInfo(task));
    }

    /**
     * Each work unit yields one child whose start and finish are copied from the unit's bounds and
     * whose duration comes from the parameters rather than from the unit.
     */
    private void addOccurrences(Task task, RecurringTaskParameters recurringTaskParameters, RecurrenceRangeBase recurrenceRangeBase, NameSequence nameSequence, Calendar calendar, boolean clearCalendarIfNull) {
        Iterator<WorkUnit> iterator = recurrenceRangeBase.getWorkUnits().iterator();
        try {
            while (iterator.hasNext()) {
                WorkUnit instance = iterator.next();
                Task createTask = task.getChildren().add(nameSequence.nextName());
                createTask.set(Tsk.CALENDAR.Clone(), calendar);
                createTask.setFlagAttribute(Tsk.IS_RECURRING.Clone(), true);
                createTask.setFlagAttribute(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(), recurringTaskParameters.getIgnoreResourceCalendar());
                createTask.setDateAttribute(Tsk.START.Clone(), instance.getFromValue().copy());
                createTask.set(Tsk.DURATION.Clone(), recurringTaskParameters.getDuration().Clone());
                createTask.setDateAttribute(Tsk.FINISH.Clone(), instance.getToValue().copy());
                // With no explicit calendar, the resolved calendar assigned above is removed
                // again, so the child ends with a null calendar.
                if (clearCalendarIfNull) {
                    createTask.set(Tsk.CALENDAR.Clone(), (Calendar) null);
                }
            }
        } finally {
            // The iterator is disposed when it is closable, even if adding a child throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
