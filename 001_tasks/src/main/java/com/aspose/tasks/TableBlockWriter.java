/*
 * Serializes the project's tables into binary blocks. writeContent walks every table and builds a
 * name buffer and a record filled by the subclass. For tables with fields it also builds field
 * data, stored in a block under the key from initSinks. Blocks are keyed by table uid and then
 * written with writeTailBlocks; the record pairs go to writeValueBlocks. Any RuntimeException is
 * wrapped in a TasksWritingException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

abstract class TableBlockWriter extends RowTableWriter {
    protected TableBlockWriter(Project proj, StorageEntry dir) {
        super(proj, dir);
    }

    /**
     * An unlocked first column reserves one extra slot: 3 fields give 3 when locked and 4 when
     * unlocked.
     */
    protected final int countFields(Table table) {
        final int baseCount = table.getTableFields().size();
        return table.getLockFirstColumn() ? baseCount : baseCount + 1;
    }

    /**
     * Layout: an 8-byte header (uid at 0, slot count minus one at 4, row height at 6, date format
     * at 7), then a 12-byte entry per slot, then UTF-16 titles, then the list from writeFieldList.
     * Example: 3 locked fields give a 44-byte start, so the first title goes at offset 44. No
     * fields gives an empty array, which writeContent treats as no field data.
     */
    protected byte[] buildFieldData(Table table) {
        if (table.getTableFields().size() == 0) {
            return ArrayUtils.emptyBytes();
        }

        final int fieldCount = countFields(table);

        byte[] buffer = new byte[8 + 12 * fieldCount];

        ByteWriter.writeInt16(fieldCount - 1, buffer, 4);
        ByteWriter.writeInt32(table.getUid(), buffer, 0);
        setTableHeader(table, buffer);

        int position = 8;
        // Marks the buffer's end, where the next title is appended.
        int localPos = buffer.length;

        // an unlocked first column gets a placeholder entry
        boolean firstColumnInitialized = false;

        Iterator iterator = table.getTableFields().iterator();
        try {
            while (iterator.hasNext()) {
                TableField field = (TableField) iterator.next();
                // When the first column is unlocked, the first field's slot gets -1 in place of
                // its data; each later field fills a full entry.
                if (table.getLockFirstColumn() || firstColumnInitialized) {
                    ByteWriter.writeInt32(field.getField(), buffer, position);
                    buffer[position + 4] = (byte) field.getWidth();

                    final byte[] stringBytes = ByteWriter.stringToUtf16Bytes(field.getTitle());
                    if (stringBytes != null) {
                        // The title's offset is stored in 16 bits at +6; a null result leaves that
                        // offset 0 and appends nothing.
                        ByteWriter.writeInt16(localPos, buffer, position + 6);

                        byte[][] bufferHolder = new byte[][]{buffer};
                        // resizeBuffer replaces the array inside the one-element holder, so buffer
                        // must be reread from it afterward.
                        ArrayUtils.resizeBuffer(bufferHolder, bufferHolder[0].length + stringBytes.length);
                        buffer = bufferHolder[0];

                        ByteWriter.copyBytes(stringBytes, buffer, localPos);
                        localPos += stringBytes.length;
                    }

                    buffer[position + 8] = (byte) field.getAlignTitle();
                    buffer[position + 10] = (byte) field.getAlignData();
                } else {
                    ByteWriter.writeInt32(-1, buffer, position);
                    firstColumnInitialized = true;
                }

                position += 12;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // writeFieldList grows the buffer the same way, so the result is read back from holder[0].
        byte[][] holder = new byte[][]{buffer};
        writeFieldList(table.getTableFields(), holder);
        return holder[0];
    }

    protected abstract int initSinks();

    @Override
    void writeContent() {
        GenericDictionary<Integer, ByteArrayValueType> dictionary =
                new SortedList<Integer, ByteArrayValueType>(getProject().getTables().size());
        ItemList<KeyValuePair<byte[], byte[]>> tables = new ItemList<KeyValuePair<byte[], byte[]>>(getProject().getTables().size());

        try {
            Iterator iterator = getProject().getTables().iterator();
            try {
                while (iterator.hasNext()) {
                    Table table = (Table) iterator.next();
                    // Buffer sizes come from getColumnCount and getRowCount; the name buffer needs
                    // at least 109 bytes for the type byte at 108.
                    byte[] tableRecord = new byte[getColumnCount()];
                    byte[] buffer;
                    {
                        buffer = new byte[getRowCount()];
                        ByteArrayValueType block = ByteArrayValueType.create();
                        ByteWriter.writeInt32(table.getUid(), buffer, 0);
                        ByteWriter.writeString(table.getName(), buffer, 4);
                        buffer[108] = (byte) table.getTableType();

                        fillTableRecord(table, tableRecord);
                        tables.addItem(new KeyValuePair<byte[], byte[]>(tableRecord, buffer));

                        final byte[] fieldBuffer = buildFieldData(table);
                        if (fieldBuffer.length > 0) {
                            // A table without fields still gets a block under its uid, holding no
                            // field data.
                            block.set(initSinks(), fieldBuffer);
                        }

                        dictionary.set_Item(table.getUid(), block);
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            writeTailBlocks(dictionary);
            writeValueBlocks(tables);
        } catch (RuntimeException runtimeException) {
            throw new TasksWritingException(ConstantStrings.textSixth, new com.aspose.tasks.exceptions.Exception(runtimeException), getCache());
        }
    }

    protected abstract void fillTableRecord(Table table, byte[] record);

    /**
     * Only the low 8 bits of row height and date format are kept.
     */
    protected final void setTableHeader(Table table, byte[] buffer) {
        buffer[6] = (byte) table.getRowHeight();
        buffer[7] = (byte) table.getDateFormat();
    }

    /**
     * Appends 6 bytes plus 8 per field: a 16-bit field count at offset 4 of the new area, then
     * 8-byte entries with the id at +0 and bit 0 of +4 set when the header wraps. Example: 2
     * fields add 22 bytes.
     */
    private void writeFieldList(TableFieldCollection fields, byte[][] holder) {
        int destOff = holder[0].length;
        ArrayUtils.resizeBuffer(holder, holder[0].length + fields.size() * 8 + 6);

        ByteWriter.copyBytes(new byte[]{}, holder[0], destOff);
        destOff += 4;

        ByteWriter.writeInt16(fields.size(), holder[0], destOff);
        destOff += 2;

        Iterator iterator = fields.iterator();
        try {
            while (iterator.hasNext()) {
                TableField fld = (TableField) iterator.next();
                final int fieldId = fld.getField();
                ByteWriter.writeIntOrMinusOne(fieldId, holder[0], destOff);

                if (fld.getWrapHeader()) {
                    holder[0][destOff + 4] = (byte) (holder[0][destOff + 4] & 0xff | 1);
                }

                ByteWriter.copyBytes(new byte[]{}, holder[0], destOff + 6);

                destOff += 8;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
