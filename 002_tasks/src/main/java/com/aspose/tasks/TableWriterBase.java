/*
 * Serialises the project's tables into filter-style storage. For each table, writeFilters writes a
 * fixed record (UID, encoded name, table type) and lets the subclass fill the header through
 * fillTableRecord. buildTableData produces a variable-length blob: an 8-byte header, one 12-byte
 * slot per column, appended title strings, then a field entry section from writeFieldEntries.
 * Blobs are keyed by UID in a sorted map under the subclass's getTailRef key, then passed to
 * writeFilterCriteria before the resource index is written.
 */
package com.aspose.tasks;


import com.aspose.tasks.private_.runtime.TypeUtil;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

abstract class TableWriterBase extends FilterWriterBase {

    protected TableWriterBase(Project project, StorageEntry attr) {
        super(project, attr);
    }

    /**
     * An unlocked first column counts as one extra column, so three fields give 3 when locked and
     * 4 when unlocked.
     */
    protected final int countColumns(Table table) {
        return table.getLockFirstColumn() ? table.getTableFields().size() : table.getTableFields().size() + 1;
    }

    /**
     * Returns an empty array for a table with no fields, and writeFilters then omits its tail
     * entry.
     */
    protected byte[] buildTableData(Table table) {
        if (table.getTableFields().size() == 0) {
            return new byte[0];
        }
        int numCols = countColumns(table);
        // With four columns this allocates 8 + 48 = 56 bytes; the header stores the UID at 0,
        // columns minus one at 4, row height at 6 and date format at 7.
        byte[] tableData = new byte[8 + numCols * 12];
        BinaryConverter.writeInt16(numCols - 1, tableData, 4);
        BinaryConverter.writeInt32(table.getUid(), tableData, 0);
        writeTableSettings(table, tableData);
        int nextOffset = 8;
        boolean firstColumn = false;
        // Title text starts right after the last column slot, so with 56 bytes a first 10-byte
        // title lands at offset 56 and the next one at 66.
        int titlePtr = tableData.length;
        Iterator iterator = table.getTableFields().iterator();
        try {
            while (iterator.hasNext()) {
                TableField tableField = (TableField) iterator.next();
                // Only the first field in iteration order takes the placeholder branch, and only
                // when the first column is unlocked.
                if (!table.getLockFirstColumn() && !firstColumn) {
                    // an unlocked first column is written as a placeholder entry
                    BinaryConverter.writeInt32(-1, tableData, nextOffset);
                    firstColumn = true;
                } else {
                    BinaryConverter.writeInt32(tableField.getField(), tableData, nextOffset);
                    // Width, and the alignments below, are truncated to a single byte.
                    tableData[nextOffset + 4] = (byte) tableField.getWidth();
                    byte[] titleData = BinaryConverter.encodeDefaultString(tableField.getTitle());
                    if (titleData != null) {
                        // titles are appended after the column entries and referenced by offset
                        BinaryConverter.writeInt16(titlePtr, tableData, nextOffset + 6);
                        // The one-element holder lets resizeBuffer hand back a grown array, which
                        // is read back into tableData.
                        byte[][] resized = new byte[][]{tableData};
                        ArrayUtils.resizeBuffer(resized, resized[0].length + titleData.length);
                        tableData = resized[0];
                        BinaryConverter.copyBytes(titleData, tableData, titlePtr);
                        titlePtr += titleData.length;
                    }
                    tableData[nextOffset + 8] = (byte) tableField.getAlignTitle();
                    tableData[nextOffset + 10] = (byte) tableField.getAlignData();
                }
                // Every iteration advances by one 12-byte slot, including the placeholder.
                nextOffset += 12;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // writeFieldEntries also grows the buffer, so the result is read from the holder after the
        // call.
        byte[][] result = new byte[][]{tableData};
        writeFieldEntries(table.getTableFields(), result);
        return result[0];
    }

    /**
     * Key under which each table's field blob is stored in its per-table sorted map.
     */
    protected abstract int getTailRef();

    @Override
    void writeFilters() {
        GenericDictionary tblMap = new SortedList<>(getProject().getTables().size());
        ItemList records = new ItemList<>(getProject().getTables().size());
        try {
            Iterator iterator = getProject().getTables().iterator();
            try {
                while (iterator.hasNext()) {
                    Table table = (Table) iterator.next();
                    // The record header and body sizes come from the inherited offset getters, as
                    // in the link writer.
                    byte[] record = new byte[getNameOffset()];
                    byte[] recordData = new byte[getCriteriaOffset()];
                    SortedList tableData = new SortedList<>();
                    BinaryConverter.writeInt32(table.getUid(), recordData, 0);
                    BinaryConverter.copyBytes(BinaryConverter.encodeDefaultString(table.getName()), recordData, 4);
                    // Byte 108 of the body holds the table type, after the name that starts at
                    // offset 4.
                    recordData[108] = (byte) table.getTableType();
                    fillTableRecord(table, record);
                    records.addItem(new KeyValuePair<>(record, recordData));
                    byte[] fieldsData = buildTableData(table);
                    if (fieldsData.length > 0) {
                        tableData.addItem(getTailRef(), fieldsData);
                    }
                    // When two tables share a UID, the later table's blob replaces the earlier one
                    // in tblMap, but both records stay in the index.
                    if (tblMap.containsKey(table.getUid())) {
                        tblMap.set_Item(table.getUid(), tableData);
                        continue;
                    }
                    tblMap.addItem(table.getUid(), tableData);
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
            writeFilterCriteria(tblMap);
            writeResourceFilterIndex((KeyValuePair[]) records.toArray(createKeyValueArray(0)));
        } catch (RuntimeException e) {
            // Unlike the link writer, this keeps the original exception as a cause and passes the
            // record writer itself.
            throw new TasksWritingException(ConstantStrings.textSixth, new com.aspose.tasks.exceptions.Exception(e), getRecordWriter());
        }
    }

    /**
     * Subclasses write their own header bytes into the name-sized record for each table.
     */
    protected abstract void fillTableRecord(Table table, byte[] record);

    /**
     * Row height and date format are truncated to one byte each, filling header bytes 6 and 7.
     */
    protected final void writeTableSettings(Table table, byte[] tableData) {
        tableData[6] = (byte) table.getRowHeight();
        tableData[7] = (byte) table.getDateFormat();
    }

    /**
     * Appends 6 + 8 × n bytes: four leading bytes and a 16-bit field count, then one 8-byte entry
     * per field.
     */
    private void writeFieldEntries(TableFieldCollection tableFields, byte[][] tableData) {
        int p = tableData[0].length;
        // With three fields the buffer grows by 6 + 24 = 30 bytes, and p marks where this section
        // begins.
        ArrayUtils.resizeBuffer(tableData, tableData[0].length + 6 + tableFields.size() * 8);
        BinaryConverter.copyBytes(new byte[]{}, tableData[0], p);
        p += 4;
        BinaryConverter.writeInt16(tableFields.size(), tableData[0], p);
        p += 2;

        Iterator iterator = tableFields.iterator();
        try {
            // Each entry holds the field id as 32 bits at p, a flags byte at p + 4 and two further
            // bytes.
            while (iterator.hasNext()) {
                TableField tableField = (TableField) iterator.next();
                BinaryConverter.writeInt32(tableField.getField(), tableData[0], p);
                if (tableField.getWrapHeader()) {
                    // lowest bit of the flags byte marks a wrapped header
                    tableData[0][p + 4] = (byte) (tableData[0][p + 4] & 0xff | 1);
                }
                BinaryConverter.copyBytes(new byte[]{}, tableData[0], p + 6);
                p += 8;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
