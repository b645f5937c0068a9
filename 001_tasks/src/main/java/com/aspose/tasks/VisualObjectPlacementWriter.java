/*
 * Serializes a visual object placement into a 105-byte entry, writing each property at a fixed
 * byte offset.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.drawing.Color;

final class VisualObjectPlacementWriter extends ProjectScopedDefault {
    public VisualObjectPlacementWriter(Project project) {
        super(project);
    }

    @Override
    protected int getEntrySize() {
        return 105;
    }

    @Override
    protected void fillEntry(VisualObjectPlacement entry, byte[] data) {
        ByteWriter.writeInt32(entry.getOleObjectId(), data, 91);
        // When a date is set, the task id at offset 21 is replaced by -1 and the date is written
        // at offset 33 through writeDateMinutes.
        ByteWriter.writeInt32(entry.getTaskId(), data, 21);

        if (DateTimeValue.notEqual(entry.getDateValue(), DateTimeValue.MIN_VALUE)) {
            ByteWriter.writeInt32(-1, data, 21);
            ByteWriter.writeDateMinutes(entry.getDateValue().copy(), data, 33);
        }

        ByteWriter.writeDouble(entry.getWidth(), data, 45);
        ByteWriter.writeDouble(entry.getHeight(), data, 53);
        ByteWriter.writeDouble(entry.getVerticalOffset(), data, 61);
        ByteWriter.writeDouble(entry.getHorizontalOffset(), data, 69);

        // A negative width, height or vertical offset also sets marker bytes 17, 19 and 37.
        if (entry.getWidth() < 0.0) {
            data[17] = 100;
        }

        if (entry.getHeight() < 0.0) {
            data[19] = 100;
        }

        if (entry.getVerticalOffset() < 0.0) {
            data[37] = 25;
        }

        // Whether the attachment point is 0 sets or clears the flag bit at offset 15. Empty border
        // or fill colors are written as -1, and other colors as their CodeTable code truncated to
        // a byte.
        ByteWriter.setFlagBit(entry.getAttachmentPoint() == 0, data, 15, (byte) 1);
        data[29] = Color.areEqual(entry.getBorderColor(), Color.empty()) ? (byte) -1 : (byte) CodeTable.toCode(entry.getBorderColor());
        data[30] = (byte) entry.getFillPattern();
        data[31] = Color.areEqual(entry.getFillColor(), Color.empty()) ? (byte) -1 : (byte) CodeTable.toCode(entry.getFillColor());
        data[32] = entry.getBorderLineThickness();
    }
}
