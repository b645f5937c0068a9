/*
 * Parses a view's placement table from the MaskedIdMap entry at getCountOffset. The table begins
 * with an unsigned 16-bit record count. Each record starts with a 16-bit type and a 16-bit size.
 * Type 1 records take a fixed getItemSize bytes, are decoded by readPlacementData and go to
 * getVisualObjectPlacements. Other records are stored raw in getExtraPlacements, but only while
 * canContinue returns true.
 */
package com.aspose.tasks;

abstract class VisualObjectPlacementReader3 {
    protected abstract boolean canContinue();

    protected abstract int getItemSize();

    protected abstract int getCountOffset();

    public final void readPlacements(View view, MaskedIdMap<ByteSlice> da) {
        // The one-element array acts as an out parameter that readInto can fill.
        ByteSlice[] holder = new ByteSlice[] {new ByteSlice()};
        // When readInto returns false, the view is left unchanged.
        boolean error = !da.readInto(this.getCountOffset(), holder);
        ByteSlice placementTable = holder[0];
        if (error) {
            return;
        }

        // Try to read table of objects and retrieve all placements into
        // unknown or common attributes collection. If we don't known type
        // of the object then reading is discontinued.

        int placementOffset = 2;
        int count = BinaryConverter.readUInt16(placementTable.copy(), 0);
        for (int i = 0; i < ((int)count & 0xffff); i++) {
            int placementType = BinaryConverter.readUInt16(placementTable.copy(), placementOffset) & 0xffff;
            // canContinue is asked for every record that is not type 1. A false answer ends the
            // whole loop, and records already added are kept.
            if (placementType != 1) {
                if (!this.canContinue()) {
                    break;
                }
            }

            // The size is read for every record but used only for types other than 1.
            int placementSize = BinaryConverter.readUInt16(placementTable.copy(), placementOffset + 2);

            if (placementType != 1) {
                VisualObjectPlacement placement = new VisualObjectPlacement();
                placement.setKind(placementType);
                // The stored bytes begin at the record's type field. For example, at offset 2 with
                // size 10, bytes 2 to 11 are kept and the next record is read at 12.
                placement.setData(placementTable.copyBytes(placementOffset, placementSize & 0xffff));
                view.getExtraPlacements().addItem(placement);
                placementOffset += (int) placementSize & 0xffff;
            } else {
                VisualObjectPlacement placement = new VisualObjectPlacement();
                placement.setKind(placementType);
                // Type 1 records use the subclass's fixed size, and their own size field is
                // ignored.
                placement.setData(placementTable.copyBytes(placementOffset, getItemSize()));
                readPlacementData(placement, placementTable.copy(), placementOffset);
                placementOffset += getItemSize();
                view.getVisualObjectPlacements().addItem(placement);
            }
        }
    }

    protected abstract void readPlacementData(VisualObjectPlacement placement, ByteSlice data, int placementOffset);
}
