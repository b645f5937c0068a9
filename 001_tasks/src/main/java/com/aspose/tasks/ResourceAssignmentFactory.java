/*
 * Creates a new ResourceAssignment from null and does not use the given project.
 */
package com.aspose.tasks;

class ResourceAssignmentFactory implements TextValueHelper.ValueFactory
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
