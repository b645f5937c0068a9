/*
 * write() runs a TaskDateValidator built from the project; it produces no output itself.
 */
package com.aspose.tasks;

class ProjectWriter3
{
    private final TaskDateValidator writer;

    public ProjectWriter3(Project project)
    {
        writer = new TaskDateValidator(project);
    }

    public final void write()
    {
        writer.validate();
    }
}
