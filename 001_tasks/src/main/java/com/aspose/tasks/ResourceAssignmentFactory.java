package com.aspose.tasks;

class ResourceAssignmentFactory implements ProjectAttributeHelper.ProjectFactoryInterface
{
    public final ResourceAssignment create(Project parent)
    {
        return new ResourceAssignment(null);
    }

    @Override
    public Object createObject(Project project)
    {
        return create(project);
    }
}
