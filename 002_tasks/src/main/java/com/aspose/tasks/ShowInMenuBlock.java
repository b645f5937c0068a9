/*
 * Supplies three fixed offsets to the table reader and sets the table's show-in-menu flag from bit
 * 0x8 of a block's ninth byte.
 */
package com.aspose.tasks;

/// <summary>
/// Reads the show-in-menu flag of a table.
/// </summary>
class ShowInMenuBlock extends TableReader {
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
    protected void readBlock(ByteSlice data) {
        // Blocks of 8 bytes or fewer have no flag byte and leave the setting unchanged.
        if (data.getLength() < 9) {
            return;
        }

        int flag = data.byteAt(8) & 0xff;

        this.getTable().setShowInMenu((flag & 0x8) != 0);
    }
}
