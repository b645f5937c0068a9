/*
 * Overrides addWriters to install a constraint set built from the project's extra settings, a
 * TaskTypeLayout value map and a CustomFieldDefinitionBlock writer.
 */
package com.aspose.tasks;

class ProjectInitializer extends PrimaveraResourceWriter
{
	public ProjectInitializer(Project project, StorageEntry root)
	{
		super(project, root);
	}

	@Override
	protected void addWriters()
	{
		setConstraintSet(new ConstraintSet(getProject().getExtraSettings().getSecond()));
		setValueMap(new TaskTypeLayout());
		setWriter(new CustomFieldDefinitionBlock(getProject()));
	}
}
