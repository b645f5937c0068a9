/*
 * Reads fixed 101-byte records of type 2 into a VisualObjectPlacement. It takes the OLE object id,
 * task id, date, size, offsets, attachment point, colours, fill pattern and border thickness from
 * fixed offsets relative to each record's start.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.drawing.Color;

class OlePlacementReader extends PlacementReader {
    @Override
    protected boolean canReadMore() {
        return false;
    }

    @Override
    protected int getItemSize() {
        return 101;
    }

    @Override
    protected int getRecordType() {
        return 2;
    }

    @Override
    protected void readItemData(VisualObjectPlacement vop, ByteSlice data, int offset) {
        // The & 0xFFFF mask keeps the 16-bit id non-negative. For example, stored bits 0xFFFF
        // yield 65535, not -1.
        vop.setOleObjectId(ByteWriter.readUInt16At(data.copy(), offset + 0x57) & 0xFFFF);
        vop.setTaskId(ByteWriter.readInt16At(data.copy(), offset + 0x11));
        // The task id must already be set here, since it decides the date. A non-negative id gives
        // DateTimeValue.MIN_VALUE, and only a negative id reads the date stored at 0x1D.
        vop.setDateValue((vop.getTaskId() >= 0
                ? DateTimeValue.MIN_VALUE
                : ByteWriter.readMinuteSpanDate(data.copy(), offset + 0x1D)).copy());
        vop.setWidth(ByteWriter.readRawDouble(data.copy(), offset + 0x29));
        vop.setHeight(ByteWriter.readRawDouble(data.copy(), offset + 0x31));
        vop.setVerticalOffset(ByteWriter.readRawDouble(data.copy(), offset + 0x39));
        vop.setHorizontalOffset(ByteWriter.readRawDouble(data.copy(), offset + 0x41));
        // Only bit 0 of the byte at 0x0E counts. Set gives attachment point 0, clear gives 1.
        vop.setAttachmentPoint(((data.byteAt(offset + 0x0E) & 0xFF) & 0x01) == 0x01
                ? 0
                : 1);
        // A colour byte of 255 means no colour (Color.empty()). Any other code is mapped through
        // CodeTable, and the border colour at 0x1B follows the same rule.
        vop.setFillColor(((data.byteAt(offset + 0x19) & 0xFF) == 255
                ? Color.empty()
                : CodeTable.fromCode(data.byteAt(offset + 0x19))));
        vop.setFillPattern(data.byteAt(offset + 0x1A) & 0xFF);
        vop.setBorderColor(((data.byteAt(offset + 0x1B) & 0xFF) == 255
                ? Color.empty()
                : CodeTable.fromCode(data.byteAt(offset + 0x1B))));
        vop.setBorderLineThickness(data.byteAt(offset + 0x1C));
    }
}
