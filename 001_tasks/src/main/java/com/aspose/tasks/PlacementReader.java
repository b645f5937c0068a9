/*
 * Reads one record of visual object placements from a data map into a view. Subclasses supply the
 * record type, the fixed entry size, a stop condition and the parsing of kind 1 entries. The
 * record starts with an unsigned 16-bit count, and each entry starts with a 16-bit kind and a
 * 16-bit byte count.
 */
package com.aspose.tasks;

abstract class PlacementReader {
    public final void readPlacements(View view, MaskedIdMap<ByteSlice> dataItems) {
        ByteSlice[] allocator = new ByteSlice[1];
        allocator[0] = new ByteSlice();

        // readInto fills the one-element array as an out parameter; a false result leaves the view
        // untouched.
        boolean failed = !dataItems.readInto(this.getRecordType(), allocator);
        ByteSlice outItem = allocator[0];
        if (failed) {
            return;
        }

        int count = ByteWriter.readUInt16At(outItem.copy(), 0);
        int offset = 2;

        for (int i = 0; i < (count & 0xffff); i++) {
            int kind = ByteWriter.readUInt16At(outItem.copy(), offset) & 0xffff;
            // canReadMore is consulted only for entries that are not kind 1; when it returns
            // false, the loop stops and the remaining entries are skipped.
            if (kind != 1 && !canReadMore()) {
                break;
            }

            // Other kinds keep byteCount bytes starting at the entry's own kind field and advance
            // by that count, while kind 1 ignores it and advances by getItemSize. For example, a
            // count of 2 with a kind 3 entry of 10 bytes at offset 2 puts the next entry at offset
            // 12.
            int byteCount = ByteWriter.readUInt16At(outItem.copy(), offset + 2);

            if (kind != 1) {
                VisualObjectPlacement item = new VisualObjectPlacement();
                item.setKind(kind);
                item.setData(outItem.copyBytes(offset, byteCount & 0xffff));
                view.getExtraPlacements().addItem(item);
                offset += byteCount & 0xffff;
            } else {
                // kind 1 entries have a fixed size and carry extra data
                VisualObjectPlacement placement = new VisualObjectPlacement();
                placement.setKind(kind);
                placement.setData(outItem.copyBytes(offset, getItemSize()));
                readItemData(placement, outItem.copy(), offset);
                offset += getItemSize();
                view.getVisualObjectPlacements().addItem(placement);
            }
        }
    }

    protected abstract int getRecordType();

    protected abstract int getItemSize();

    protected abstract boolean canReadMore();

    protected abstract void readItemData(VisualObjectPlacement placement, ByteSlice data, int offset);
}
