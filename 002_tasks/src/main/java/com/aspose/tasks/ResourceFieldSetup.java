package com.aspose.tasks;

class ResourceFieldSetup extends ResourceCustomFieldWriter
{
	public ResourceFieldSetup(Project project, AttributeCollection calendarDataStorage)
	{
		super(project, calendarDataStorage);
	}

	@Override
	protected void getTailRef()
	{
		setRecordType(37);
		setRecordSize(172);
		setExtraSize(49);
		setExtraOffset(40);

		setFieldMap(new ResourceFieldMap2());
		setDefinitionBlock(new ExtendedAttributeDefinitionBlock(getContext()));
	}
}
