/*
 * Sets up its writers with a constraint set built from the project's extra settings, an empty
 * field map and a custom-field definition block.
 */
package com.aspose.tasks;

class ProjectSummaryView extends PrimaveraResourceWriter
{
	public ProjectSummaryView(Project project, StorageEntry de)
	{
		super(project, de);
	}

	@Override
	protected void addWriters()
	{
		setConstraintSet(new ConstraintSet(getProject().getExtraSettings().getSecond()));
		setValueMap(new FieldMapBase());
		setWriter(new CustomFieldDefinitionBlock(getProject()));
	}
}
