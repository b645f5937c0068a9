package com.aspose.tasks;

import com.aspose.tasks.private_.common.DateTimeValue;
import com.aspose.tasks.private_.drawing.ArgbColor;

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
        MppValueCodec.writeIdentifier(entry.getOleObjectId(), data, 91);
        MppValueCodec.writeInteger(entry.getTaskId(), data, 21);

        if (DateTimeValue.notEquals(entry.getPlacementDate(), DateTimeValue.MIN_VALUE)) {
            MppValueCodec.writeInteger(-1, data, 21);
            MppValueCodec.writeInteger(entry.getPlacementDate().toDate(), data, 33);
        }

        MppValueCodec.writeDouble(entry.getWidth(), data, 45);
        MppValueCodec.writeDouble(entry.getHeight(), data, 53);
        MppValueCodec.writeDouble(entry.getVerticalOffset(), data, 61);
        MppValueCodec.writeDouble(entry.getHorizontalOffset(), data, 69);

        if (entry.getWidth() < 0.0) {
            data[17] = 100;
        }

        if (entry.getHeight() < 0.0) {
            data[19] = 100;
        }

        if (entry.getVerticalOffset() < 0.0) {
            data[37] = 25;
        }

        MppValueCodec.writeFlag(entry.getAttachmentPoint() == 0, data, 15, (byte) 1);
        data[29] = ArgbColor.areEqual(entry.getBorderColor(), ArgbColor.empty()) ? (byte) -1 : (byte) ColorPalette.indexOf(entry.getBorderColor().toArgb());
        data[30] = (byte) entry.getFillPattern();
        data[31] = ArgbColor.areEqual(entry.getFillColor(), ArgbColor.empty()) ? (byte) -1 : (byte) ColorPalette.indexOf(entry.getFillColor().toArgb());
        data[32] = entry.getBorderLineThickness();
    }
}
