/*
 * Reads one record through TableReader and copies a single bit of it into the table's show-in-menu
 * setting.
 */
package com.aspose.tasks;

class ShowInMenuProperty extends TableReader {

    @Override
    protected int getHeaderOffset() {
        return 541065224;
    }

    @Override
    protected int getDataOffset() {
        return 541065223;
    }

    @Override
    protected int getTrailerOffset() {
        return 541065222;
    }

    @Override
    protected void readBlock(ByteSlice rekord) {
        // Records shorter than 9 bytes leave the setting unchanged.
        if (rekord.getLength() < 9) {
            return;
        }

        int flag = rekord.byteAt(8) & 0xFF;
        // Only bit 0x08 of the byte at index 8 is used. For example, 0x0C sets true and 0x04 sets
        // false.
        getTable().setShowInMenu((flag & 8) != 0);
    }
}
