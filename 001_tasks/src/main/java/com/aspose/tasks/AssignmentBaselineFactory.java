/*
 * Supplies a new, empty AssignmentBaseline on every request and ignores the project it is given.
 */
package com.aspose.tasks;

class AssignmentBaselineFactory implements TextValueHelper.ValueFactory {
    public final AssignmentBaseline createBaseline(Project project) {
        return new AssignmentBaseline();
    }

    @Override
    public Object create(Project project) {
        return createBaseline(project);
    }
}
