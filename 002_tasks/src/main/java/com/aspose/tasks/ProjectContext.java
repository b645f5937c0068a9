/*
 * Holds the state tied to one project while it is processed: the project, an optional task list,
 * calendar settings, a skipped flag set at construction, and an active flag that can be toggled
 * later. The calendar settings are passed through copy() both when stored and when read. The other
 * members are stored and returned as given.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collections.ItemList;

class ProjectContext {
    private boolean active;
    private Project project;
    private com.aspose.tasks.private_.collections.ItemList<Task> tasks;
    /**
     * Read and written only through copy(), so callers never receive this field itself.
     */
    private DateTimeValue calendarSettings = new DateTimeValue();
    private boolean skipped;

    /**
     * tasks stays null and active stays false until their setters are called.
     */
    ProjectContext(Project project, DateTimeValue calendarSettings, boolean skipped) {
        setProject(project);
        setCalendarSettings(calendarSettings.copy());
        setSkipped(skipped);
    }

    final boolean isActive() {
        return active;
    }

    final void setActive(boolean value) {
        active = value;
    }

    final Project getProject() {
        return project;
    }

    private void setProject(Project value) {
        project = value;
    }

    final ItemList<Task> getTasks() {
        return tasks;
    }

    final void setTasks(ItemList<Task> value) {
        tasks = value;
    }

    final DateTimeValue getCalendarSettings() {
        return calendarSettings.copy();
    }

    private void setCalendarSettings(DateTimeValue value) {
        calendarSettings = value.copy();
    }

    final boolean isSkipped() {
        return skipped;
    }

    private void setSkipped(boolean value) {
        skipped = value;
    }
}
