package com.aspose.tasks;

class CalendarBlockWriter extends CalendarBlockWriter2
{
	CalendarBlockWriter(Project project, StorageEntry rootStorage)
	{
		super(project, rootStorage);
	}

	@Override
	protected void initDataBlock()
	{
		setDataBlock(new BinaryBlockFormat());
	}

	@Override
	protected void writeBaseCalendarFlag(Calendar calendar, byte[] block)
	{
		if (calendar.getResource() == null)
		{
			ByteWriter.copyBytes(bindFields().getByteData(), block, bindFields().getSize());
		}
		else
		{
			ByteWriter.copyBytes(bindFields().getByteArray(), block, bindFields().getIndex());
		}
	}
}
