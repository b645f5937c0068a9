package com.aspose.tasks;

/**
 * Supplies a ConstantBytesDescriptor as the data block and picks which bound byte pattern to copy
 * into a calendar's block, one for calendars with no resource and another for resource calendars.
 */
class CalendarBlockWriter extends CalendarBlockWriter2
{
	CalendarBlockWriter(Project project, StorageEntry rootStorage)
	{
		super(project, rootStorage);
	}

	@Override
	protected void initDataBlock()
	{
		setDataBlock(new ConstantBytesDescriptor());
	}

	@Override
	protected void writeBaseCalendarFlag(Calendar calendar, byte[] block)
	{
		// The copy length differs by case: getLimit for a calendar without a resource, getWidth
		// for a resource calendar.
		if (calendar.getResource() == null)
		{
			ByteWriter.copyBytes(bindFields().getData(), block, bindFields().getLimit());
		}
		else
		{
			ByteWriter.copyBytes(bindFields().getOtherData(), block, bindFields().getWidth());
		}
	}
}
