/*
 * Configures the base table block writer for a table of 9 columns and 110 rows with one sink. It
 * writes extended attribute data built from the entries as the tail, and sets bytes 1 and 8 of the
 * table record to 1 and 31.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


final class TableLayoutWriter extends TableBlockWriter {
    public TableLayoutWriter(Project project, StorageEntry directoryEntry) {
        super(project, directoryEntry);
        setColumnCount(9);
        setRowCount(110);
    }

    @Override
    protected int initSinks() {
        return 1;
    }

    @Override
    protected void writeTailBlocks(GenericDictionary<Integer, ByteArrayValueType> entries) {
        writeTailData(new ExtendedAttributeData(entries));
    }

    @Override
    protected void fillTableRecord(Table table, byte[] tableRecord) {
        tableRecord[1] = 1;
        tableRecord[8] = 31;
    }
}
