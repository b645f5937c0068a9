package com.aspose.tasks;

class TaskUidSync {

    // Keeps the task's stored calendar uid in line with its assigned calendar.
    final void syncUid(Task task) {
        // Without a calendar the stored uid is left as it is, even if it is -1.
        if (task.get(Tsk.CALENDAR.Clone()) == null) {
            return;
        }

        // Both branches copy the calendar's uid, so afterwards the two always match.
        if (task.getCalendarUid() == -1) {
            task.setCalendarUid(task.get(Tsk.CALENDAR.Clone()).getUid());
        } else if (task.getCalendarUid() != task.get(Tsk.CALENDAR.Clone()).getUid()) {
            task.setCalendarUid(task.get(Tsk.CALENDAR.Clone()).getUid());
        }
    }
}
