/*
 * Implements TextValueHelper.ValueFactory: create returns a new ResourceAssignment bound to the
 * given project, through createAssignment.
 */
package com.aspose.tasks;

class ResourceAssignmentFactory implements TextValueHelper.ValueFactory {

    public final ResourceAssignment createAssignment(Project project) {
        return new ResourceAssignment(project);
    }


    @Override
    public Object create(Project project) {
        return createAssignment(project);
    }
}
