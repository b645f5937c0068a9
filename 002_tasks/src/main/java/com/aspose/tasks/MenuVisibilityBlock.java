/*
 * Reads a table's menu visibility from its data block, taking the show-in-menu flag from bit 0x8
 * of byte 8 under keys 8, 7 and 6.
 */
package com.aspose.tasks;

class MenuVisibilityBlock extends BaseTableReader {

    @Override
    protected int getDataKey() {
        return 0x08;
    }

    @Override
    protected int getTitleKey() {
        return 0x07;
    }

    @Override
    protected int getHeaderKey() {
        return 0x06;
    }

    @Override
    protected void readTableData(byte[] data) {
        // Null data, or data shorter than 9 bytes, leaves the table's flag unchanged instead of
        // indexing past the end.
        if (data == null || data.length < 9) {
            return;
        }

        // This reads the bit that TableBlock.fillTableRecord sets.
        getTable().setShowInMenu((data[8] & 0xFF & 0x8) != 0);
    }
}
