/*
 * Overrides applyDefaults so that the schedule is set to a new FieldMapBase.
 */
package com.aspose.tasks;

class ProjectDefaultsSetup2 extends ProjectDefaultsSetup
{
    public ProjectDefaultsSetup2(Project project)
    {
        super(project);
    }

    @Override
    protected void applyDefaults()
    {
        setSchedule(new FieldMapBase());
    }
}
