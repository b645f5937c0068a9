/*
 * Decodes placement records of a fixed 101 bytes, with the record count at offset 2, into
 * VisualObjectPlacement objects; canContinue returns false. Each field sits at a fixed offset from
 * the record's position.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.drawing.Color;

class VisualObjectPlacementReader extends VisualObjectPlacementReader3
{
    @Override
    protected boolean canContinue()
    {
        return false;
    }

    @Override
    protected int getItemSize()
    {
        return 101;
    }

    @Override
    protected int getCountOffset()
    {
        return 2;
    }

    @Override
    protected void readPlacementData(VisualObjectPlacement object, ByteSlice part, int position)
    {
        // Masked to the range 0 to 65535.
        object.setOleObjectId(BinaryConverter.readUInt16(part.copy(), position + 87) & 0xFFFF);
        object.setTaskId(BinaryConverter.readInt16(part.copy(), position + 17));
        // A task ID of 0 or more leaves the date at MIN_VALUE; only a negative ID reads the date
        // ticks at offset 29.
        object.setDateValue((object.getTaskId() >= 0 ? DateTimeValue.MIN_VALUE : BinaryConverter.readDateTicks(part.copy(), position + 29)).copy());
        // The four doubles take eight bytes each, at offsets 41, 49, 57 and 65.
        object.setWidth(BinaryConverter.readRawDouble(part.copy(), position + 41));
        object.setHeight(BinaryConverter.readRawDouble(part.copy(), position + 49));
        object.setVerticalOffset(BinaryConverter.readRawDouble(part.copy(), position + 57));
        object.setHorizontalOffset(BinaryConverter.readRawDouble(part.copy(), position + 65));

        int crosspages = part.byteAt(position + 14);
        // Only bit 0 of byte 14 counts: 0x03 gives attachment point 0, and 0x02 gives 1.
        object.setAttachmentPoint(((crosspages & 0xFF) & 1) == 1 ? 0 : 1);

        // A color byte of 0xFF means no color, and any other value is mapped through CodeTable;
        // the border color at offset 27 follows the same rule.
        Color fgcolor = ((part.byteAt(position + 25) & 0xFF) == 0xFF)
            ? Color.empty()
            : CodeTable.fromCode(part.byteAt(position + 25));

        object.setFillColor(fgcolor.copy());
        object.setFillPattern(part.byteAt(position + 26) & 0xFF);

        Color bgcolor = ((part.byteAt(position + 27) & 0xFF) == 0xFF)
            ? Color.empty()
            : CodeTable.fromCode(part.byteAt(position + 27));

        object.setBorderColor(bgcolor.copy());
        object.setBorderLineThickness(part.byteAt(position + 28));
    }
}
