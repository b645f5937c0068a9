/*
 * Builds the binary field data for a table view: a 12-byte header followed by a 115-byte record
 * per column. The header comes from writeHeader, with extra bits ORed into byte 8, and each record
 * is written by writeField.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

class TableDataWriter extends TableSettingsWriter
{
    public TableDataWriter(Project proj, DirectoryEntry storage)
    {
        super(proj, storage);
    }

    @Override
    protected byte[] buildFieldData(Table table)
    {
        int colCount;
        
        if (table.getTableFields().size() == 0)
        {
            // A table without fields produces an empty array instead of a header.
            return ArrayUtils.emptyBytes();
        }
        
        colCount = countFields(table);
        // For example, 3 columns give 12 + 3 × 115 = 357 bytes.
        byte[] buffer = new byte[12 + colCount * 115];
        writeHeader(table, buffer);
        
        if (table.getAdjustHeaderRowHeight())
        {
            // The flag bits are ORed after writeHeader, so the bits it set in byte 8 are kept; bit
            // 2 means adjust header row height and bit 4 means show the add-new column.
            buffer[8] = (byte)((int)(buffer[8] & 255) | 2);
        }
        
        if (table.getShowAddNewColumn())
        {
            buffer[8] = (byte)((int)(buffer[8] & 255) | 4);
        }
        
        ByteWriter.writeInt32(table.getUid(), buffer, 0);
        // The column count is stored minus one.
        ByteWriter.writeInt16(colCount - 1, buffer, 4);
        int offset = 12;
        boolean writingPlaceHolder = false;
        
        Iterator iterator = table.getTableFields().iterator();
        try
        {
            while (iterator.hasNext())
            {
                TableField field = (TableField) iterator.next();
                // When the first column is not locked, the first field's slot gets -1 in place of
                // a field id and that field's other data is not written; every later field is
                // written normally.
                if (!table.getLockFirstColumn() && !writingPlaceHolder)
                {
                    ByteWriter.writeInt32( - 1, buffer, offset);
                    writingPlaceHolder = true;
                }
                else
                {
                    writeField(field, buffer, offset);
                }
                offset += 115;
            }
        }
        finally
        {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator) iterator).dispose();
            }
        }
        
        return buffer;
    }

    private static void writeField(TableField field, byte[] buf, int offset)
    {
        // Three field ids are replaced by substitutes before writing; all other ids pass through
        // unchanged.
        int fieldId = field.getField();
        switch (field.getField())
        {
        case 188743709:
            fieldId = 188744967;
            break;
            
        case 188743715:
            fieldId = 188744965;
            break;
            
        case 188743716:
            fieldId = 188744966;
            break;
        }
        
        ByteWriter.writeInt32(fieldId, buf, offset);
        // Record layout: field id at 0, width (truncated to a byte) at 4, title alignment at 5,
        // data alignment at 7, wrap flags at 9 and the UTF-16 title from offset 13.
        buf[offset + 4] = (byte)field.getWidth();
        byte[] title = ByteWriter.stringToUtf16Bytes(field.getTitle());
        if (title != null)
        {
            ByteWriter.copyBytes(title, buf, offset + 13);
        }
        buf[offset + 5] = (byte)field.getAlignTitle();
        buf[offset + 7] = (byte)field.getAlignData();
        if (field.getWrapHeader())
        {
            // Bit 1 of byte 9 marks header wrapping and bit 2 marks text wrapping.
            buf[offset + 9] = (byte)((int)(buf[offset + 9] & 255) | 1);
        }
        if (field.getWrapText())
        {
            buf[offset + 9] = (byte)((int)(buf[offset + 9] & 255) | 2);
        }
    }
}
