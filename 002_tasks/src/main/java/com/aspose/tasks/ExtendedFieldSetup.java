/*
 * Sets the custom-field writer's four offsets, then pairs it with an ExtendedFieldMap layout and a
 * ViewFieldsReader built from the same project.
 */
package com.aspose.tasks;

class ExtendedFieldSetup extends ResourceCustomFieldWriter
{
	public ExtendedFieldSetup(Project project, StorageEntry calendarDataStorage)
	{
		super(project, calendarDataStorage);
	}

	@Override
	protected void addBlocks()
	{
		setNameOffset(37);
		setCriteriaOffset(172);
		setValueOffset(14);
		setListOffset(0);

		setMetaStore(new ExtendedFieldMap());
		setRateStore(new ViewFieldsReader(getProject()));
	}
}
