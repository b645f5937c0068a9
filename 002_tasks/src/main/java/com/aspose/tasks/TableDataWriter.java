/*
 * Serializes a table's column layout into a byte block. A 12-byte header holds the uid, the last
 * column index and flag bits, and one 115-byte record per column follows, each filled by
 * writeField.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class TableDataWriter extends TableHeaderFormat {
    public TableDataWriter(Project project, StorageEntry root) {
        super(project, root);
    }

    @Override
    protected byte[] buildTableData(Table table) {
        // A table with no fields yields an empty array, with no header at all.
        if (table.getTableFields().size() == 0) {
            return ArrayUtils.emptyBytes();
        }

        int count = countColumns(table);
        int offset = 12;
        // The size comes from countColumns, not from the field list: 3 columns give 12 + 345 = 357
        // bytes, with records starting at 12, 127 and 242.
        byte[] tableData = new byte[count * 115 + offset];
        writeTableSettings(table, tableData);
        // These flags are OR-ed in after writeTableSettings, so they add to whatever that call put
        // in byte 8.
        if (table.getAdjustHeaderRowHeight()) {
            tableData[8] |= 0x02;
        }
        if (table.getShowAddNewColumn()) {
            tableData[8] |= 0x04;
        }

        BinaryConverter.writeInt32(table.getUid(), tableData, 0);
        BinaryConverter.writeInt16(count - 1, tableData, 4);
        boolean unnamedItemFound = false;
        Iterator iterator = table.getTableFields().iterator();
        try {
            while (iterator.hasNext()) {
                TableField tf = (TableField) iterator.next();
                // When the first column is not locked, the first field's record holds only -1 and
                // that field's own data is never written; later fields keep their own slots.
                if (!table.getLockFirstColumn() && !unnamedItemFound) {
                    int field = -1;
                    BinaryConverter.writeInt32(field, tableData, offset);
                    unnamedItemFound = true;
                    offset += 115;
                    continue;
                }
                writeField(tf, tableData, offset);
                offset += 115;
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return tableData;
    }

    /**
     * Three field ids are stored under substitute ids. The width is cut to one byte, so 300
     * becomes 44. The UTF-16 title starts 13 bytes into the record, after the alignment bytes at
     * +5 and +7 and the wrap bits at +9.
     */
    private static void writeField(TableField tf, byte[] tableData, int offset) {
        int target = tf.getField();
        switch (tf.getField()) {
            case 188743709:
                target = 188744967;
                break;
            case 188743715:
                target = 188744965;
                break;
            case 188743716:
                target = 188744966;
                break;
        }
        BinaryConverter.writeInt32(target, tableData, offset);
        tableData[offset + 4] = (byte) tf.getWidth();
        byte[] title = BinaryConverter.encodeUtf16String(tf.getTitle());
        if (title != null) {
            BinaryConverter.copyBytes(title, tableData, offset + 13);
        }
        tableData[offset + 5] = (byte) tf.getAlignTitle();
        tableData[offset + 7] = (byte) tf.getAlignData();
        if (tf.getWrapHeader()) {
            tableData[offset + 9] |= 0x01;
        }
        if (tf.getWrapText()) {
            tableData[offset + 9] |= 0x02;
        }
    }
}
