/*
 * Differs from ExtendedFieldSetup only in its value and list offsets, its ResourceFieldMap2 layout
 * and its CustomFieldDefinitionBlock rate store.
 */
package com.aspose.tasks;

class ResourceFieldSetup extends ResourceCustomFieldWriter
{
	public ResourceFieldSetup(Project project, StorageEntry calendarDataStorage)
	{
		super(project, calendarDataStorage);
	}

	@Override
	protected void addBlocks()
	{
		setNameOffset(37);
		setCriteriaOffset(172);
		setValueOffset(49);
		setListOffset(40);

		setMetaStore(new ResourceFieldMap2());
		setRateStore(new CustomFieldDefinitionBlock(getProject()));
	}
}
