/*
 * A calendar block writer that, when built, re-estimates its column offset from the offset data.
 * When it writes the base-calendar flag for a calendar with a resource, it also copies the bound
 * field data into the output.
 */
package com.aspose.tasks;

class DefaultCalendarReader extends CalendarBlockWriter
{
	DefaultCalendarReader(Project project, StorageEntry mppFile)
	{
		super(project, mppFile);
		int dataOffset = ByteWriter.readInt32FromBytes(readValueBytes(), /*0x08*/8);

		final byte[] OUTLINE_MAP = { (byte)getColumnOffset(),
				(byte)(getColumnOffset() + 1),
				(byte)(getColumnOffset() + 2) };
		// The map holds three consecutive offsets starting at the current column offset, so it is
		// built before setColumnOffset replaces that value with the estimate.
		setColumnOffset((new BitWidthEstimator(OUTLINE_MAP)).estimateFromBytes(readOffsetDataBytes(), dataOffset));
	}

	@Override
	protected void initDataBlock()
	{
		setDataBlock(new FieldTable());
	}

	@Override
	protected void writeBaseCalendarFlag(Calendar resource, byte[] data)
	{
		super.writeBaseCalendarFlag(resource, data);
		// Calendars without a resource keep only what the superclass wrote.
		if (resource.getResource() == null)
		{
			return;
		}

		// the original data block is copied as is

		ByteWriter.copyBytes(bindFields().getData(), data, bindFields().getLimit());
	}
}
