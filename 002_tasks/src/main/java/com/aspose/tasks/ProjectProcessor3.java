/*
 * Wraps a TaskDateValidator for one project; process runs its validate step.
 */
package com.aspose.tasks;

class ProjectProcessor3
{
	private final TaskDateValidator processor;
	public ProjectProcessor3(Project project)
	{
		processor = new TaskDateValidator(project);
	}

	public final void process()
	{
		processor.validate();
	}
}
