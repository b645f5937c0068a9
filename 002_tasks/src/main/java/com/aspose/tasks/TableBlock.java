/*
 * Writes table records with a 10-byte name area and a 230-byte criteria area. Byte 8 holds the
 * show-in-menu bit 0x8 that MenuVisibilityBlock reads back.
 */
package com.aspose.tasks;

class TableBlock extends TableWriterBase {

    public TableBlock(Project project, StorageEntry documentStorage) {
        super(project, documentStorage);
        setNameOffset(10);
        setCriteriaOffset(230);
        setHeaderBytes(new byte[]{});
    }

    @Override
    protected int getTailRef() {
        return 6;
    }

    @Override
    protected void fillTableRecord(Table table, byte[] record) {
        record[2] = 1;
        // 0xd7 is 11010111 in binary, with bit 0x8 clear, so a table shown in the menu gets 0xdf
        // and one that is hidden keeps 0xd7.
        record[8] = (byte) 0xd7;
        if (table.getShowInMenu()) {
            record[8] |= 8;
        }
    }
}
