/*
 * Writer setup that installs a new FieldMapBase2 as the schedule when defaults are applied.
 */
package com.aspose.tasks;

class ProjectDefaultsSetup extends ResourceExtendedWriter
{
    public ProjectDefaultsSetup(Project project)
    {
        super(project);
    }

    @Override
    protected void applyDefaults()
    {
        this.setSchedule(new FieldMapBase2());
    }
}
