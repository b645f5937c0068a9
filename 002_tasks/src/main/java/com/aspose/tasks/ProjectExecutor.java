/*
 * Holds a TaskDateValidator created once for the given project; each execute call runs its
 * validate method.
 */
package com.aspose.tasks;

class ProjectExecutor
{
    private final com.aspose.tasks.TaskDateValidator validator;

    public ProjectExecutor(com.aspose.tasks.Project project)
    {
        validator = new com.aspose.tasks.TaskDateValidator(project);
    }

    public final void execute()
    {
        validator.validate();
    }
}
