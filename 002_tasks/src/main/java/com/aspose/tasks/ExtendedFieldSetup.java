package com.aspose.tasks;

class ExtendedFieldSetup extends ResourceWriter2
{
	public ExtendedFieldSetup(Project project, AttributeCollection calendarDataStorage)
	{
		super(project, calendarDataStorage);
	}

	@Override
	protected void getTailRef()
	{
		setRecordType(37);
		setRecordSize(172);
		setExtraSize(14);
		setExtraOffset(0);

		setFieldMap(new ExtendedFieldMap());
		setFieldsReader(new ViewFieldsReader(getContext()));
	}
}
