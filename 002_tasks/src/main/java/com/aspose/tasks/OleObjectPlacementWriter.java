/*
 * Serializes one OLE object placement into a fixed 101-byte entry of type 2 for
 * VisualObjectsSerializer. It writes a constant, the OLE object id, the task id, an optional date,
 * the size and offsets as doubles, an attachment flag bit and one-byte fill and border styling,
 * each at a fixed offset.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.drawing.Color;

class OleObjectPlacementWriter extends VisualObjectsSerializer
{
	public OleObjectPlacementWriter(Project project)
	{
		super(project);
	}

	@Override
	protected int getEntrySize()
	{
		return 101;
	}

	@Override
	protected int getEntryType()
	{
		return 2;
	}

	/**
	 * Every field goes to a fixed offset in output; the furthest write, the 16-bit id at offset
	 * 87, ends at byte 89, within the 101 bytes reported by getEntrySize.
	 */
	@Override
	protected void fillEntry(VisualObjectPlacement oleObjectPlacement, byte[] output)
	{
		ByteWriter.writeInt32(813777372, output, 2);
		ByteWriter.writeInt16(oleObjectPlacement.getOleObjectId(), output, 87);
		ByteWriter.writeInt32(oleObjectPlacement.getTaskId(), output, 17);
		// The date is written only when it is earlier than DateTimeValue.MAX_VALUE, so a maximum
		// date leaves offset 29 untouched.
		if (DateTimeValue.lessThan(oleObjectPlacement.getDateValue(), DateTimeValue.MAX_VALUE))
		{
			ByteWriter.writeDateMinutes(oleObjectPlacement.getDateValue().copy(), output, 29);
		}
		ByteWriter.writeDouble(oleObjectPlacement.getWidth(), output, 41);
		ByteWriter.writeDouble(oleObjectPlacement.getHeight(), output, 49);
		ByteWriter.writeDouble(oleObjectPlacement.getVerticalOffset(), output, 57);
		ByteWriter.writeDouble(oleObjectPlacement.getHorizontalOffset(), output, 65);
		// Bit mask 1 at offset 14 is set only for attachment point 0; any other point leaves that
		// byte as it was.
		if (oleObjectPlacement.getAttachmentPoint() == 0)
		{
			ByteWriter.setFlagBit(oleObjectPlacement.getAttachmentPoint() == 0, output, 14, (byte)1);
		}
		// An empty color is stored as -1 (0xFF); any other color is mapped through
		// CodeTable.toCode and narrowed to a byte.
		output[25] = Color.areEqual(oleObjectPlacement.getFillColor(), Color.empty()) ? (byte)-1 : (byte)CodeTable.toCode(oleObjectPlacement.getFillColor());
		output[26] = (byte)oleObjectPlacement.getFillPattern();
		output[27] = Color.areEqual(oleObjectPlacement.getBorderColor(), Color.empty()) ? (byte)-1 : (byte)CodeTable.toCode(oleObjectPlacement.getBorderColor());
		output[28] = oleObjectPlacement.getBorderLineThickness();
	}
}
