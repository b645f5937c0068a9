package com.aspose.tasks;

class ProjectDefaultsSetup2 extends ProjectDefaultsSetup
{
    public ProjectDefaultsSetup2(Project project)
    {
        super(project);
    }

    @Override
    protected void initialize()
    {
        setFieldMap(new FieldMapBase());
    }
}
