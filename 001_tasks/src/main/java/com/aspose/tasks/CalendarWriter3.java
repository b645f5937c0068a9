/*
 * Calendar writer that uses constant offsets and writes the base-calendar flag from one of two
 * sources.
 */
package com.aspose.tasks;

class CalendarWriter3 extends CalendarWriter5
{
	CalendarWriter3(Project project, StorageEntry rootDirectory)
	{
		super(project, rootDirectory);
	}

	@Override
	protected void initOffsets()
	{
		setOffsets(new ConstantBytesDescriptor());
	}

	@Override
	protected void writeBaseCalendarFlag(Calendar calendar, byte[] buffer)
	{
		// Calendars without a resource copy getData up to getLimit. Others copy getOtherData up to
		// getWidth.
		if (calendar.getResource() == null)
		{
			ByteWriter.copyBytes(initSinks().getData(), buffer, initSinks().getLimit());
		}
		else
		{
			ByteWriter.copyBytes(initSinks().getOtherData(), buffer, initSinks().getWidth());
		}
	}
}
