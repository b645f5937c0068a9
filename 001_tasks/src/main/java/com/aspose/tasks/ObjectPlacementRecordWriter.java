/*
 * Fills one fixed-size record of entry type 2 for each visual object placement, writing every
 * field at a fixed byte offset in the buffer the base serializer passes in. Each color takes one
 * byte, with 0xff standing for an empty color and any other color stored as its CodeTable code.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class ObjectPlacementRecordWriter extends VisualObjectsSerializer {
    public ObjectPlacementRecordWriter(Project project) {
        super(project);
    }

    @Override
    protected int getEntrySize() {
        return 101;
    }

    @Override
    protected int getEntryType() {
        return 2;
    }

    @Override
    protected void fillEntry(VisualObjectPlacement placement, byte[] bytes) {
        ByteWriter.writeInt32(813777372, bytes, 2);
        ByteWriter.writeInt16(placement.getOleObjectId(), bytes, 87);
        ByteWriter.writeInt32(placement.getTaskId(), bytes, 17);
        // The date is written only when it is set; for DateTimeValue.MIN_VALUE, bytes from 29 on
        // are left as the buffer already had them.
        if (DateTimeValue.notEqual(placement.getDateValue(), DateTimeValue.MIN_VALUE)) {
            ByteWriter.writeDateMinutes(placement.getDateValue().copy(), bytes, 29);
        }
        // Four eight-byte doubles fill offsets 41 through 72 back to back, so this order and these
        // offsets must stay in step.
        ByteWriter.writeDouble(placement.getWidth(), bytes, 41);
        ByteWriter.writeDouble(placement.getHeight(), bytes, 49);
        ByteWriter.writeDouble(placement.getVerticalOffset(), bytes, 57);
        ByteWriter.writeDouble(placement.getHorizontalOffset(), bytes, 65);

        // The flag bit in byte 14 is set only for attachment point 0; any other point leaves that
        // byte untouched.
        if (placement.getAttachmentPoint() == 0) {
            ByteWriter.setFlagBit(placement.getAttachmentPoint() == 0, bytes, 14, (byte) 1);
        }

        bytes[25] = Color.areEqual(placement.getFillColor(), Color.empty()) ? (byte) 0xff :
                (byte) CodeTable.toCode(placement.getFillColor());
        bytes[26] = (byte) placement.getFillPattern();
        bytes[27] = Color.areEqual(placement.getBorderColor(), Color.empty()) ? (byte) 0xff :
                (byte) CodeTable.toCode(placement.getBorderColor());
        bytes[28] = placement.getBorderLineThickness();
    }
}
