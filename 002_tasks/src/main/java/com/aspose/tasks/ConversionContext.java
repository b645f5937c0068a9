/*
 * Holds the state for one conversion of a project. The project, a DateTimeValue of settings and a
 * strict flag are fixed by the constructor, and callers set an active flag and a task list later.
 */
package com.aspose.tasks;

class ConversionContext
{


    ConversionContext(com.aspose.tasks.Project project, com.aspose.tasks.private_.runtime.DateTimeValue settings, boolean strict)
    {
        setProject(project);

        // Settings pass through copy() on the way in, here and in setSettings, and again on the
        // way out in getSettings.
        setSettings(settings.copy());

        setStrict(strict);
    }


    private boolean active;

    final boolean isActive()
    {
        return active;
    }

    final void setActive(boolean value)
    {
        this.active = value;
    }


    private com.aspose.tasks.Project project;

    final com.aspose.tasks.Project getProject()
    {
        return project;
    }

    private void setProject(com.aspose.tasks.Project value)
    {
        project = value;
    }


    /**
     * The constructor does not set this, so getTasks returns null until setTasks is called.
     */
    private com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.Task> tasks;

    final com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.Task> getTasks()
    {
        return tasks;
    }

    final void setTasks(com.aspose.tasks.private_.collections.ItemList<com.aspose.tasks.Task> value)
    {
        tasks = value;
    }


    private com.aspose.tasks.private_.runtime.DateTimeValue settings = new com.aspose.tasks.private_.runtime.DateTimeValue();

    final com.aspose.tasks.private_.runtime.DateTimeValue getSettings()
    {
        return settings.copy();
    }

    private void setSettings(com.aspose.tasks.private_.runtime.DateTimeValue value)
    {
        settings = value.copy();
    }


    private boolean strict;

    final boolean isStrict()
    {
        return strict;
    }

    private void setStrict(boolean value)
    {
        strict = value;
    }
}
