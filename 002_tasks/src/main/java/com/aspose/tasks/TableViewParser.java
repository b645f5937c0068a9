/*
 * Reads a table's row settings, two header flags and a list of fixed-size field records from a
 * binary slice, and appends a TableField for each record.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class TableViewParser extends ShowInMenuBlock {
    /**
     Loads table fields information.

     @param stream The stream to load from.
     */
    @Override
    protected void readFields(ByteSlice stream) {
        if (stream.isNotEmpty() == false)
            return;

        readRowSettings(stream.copy());
        {
            getTable().setAdjustHeaderRowHeight((stream.byteAt(8) & 0xFF & 0x02) != 0);
            getTable().setShowAddNewColumn((stream.byteAt(8) & 0xFF & 0x04) != 0);
        }

        // Records start at 0x0C and are 0x73 bytes apart, and the loop runs count+1 times: with
        // count 2 it reads 0x0C, 0x7F and 0xF2.
        int count = BinaryConverter.readUInt16(stream.copy(), 0x04) & 0xFFFF;
        int offset = 0x0C;

        for (int i = 0; i <= count; i++, offset += 0x73) {
            TableField field = new TableField();
            {
                field.setField(FieldNameFormatter.mapLegacyFieldId(BinaryConverter.readInt32Reader(stream.copy(), offset)));
                // A first record with field -1 unlocks the first column and adds no field.
                if ((i == 0) && (field.getField() == -1)) {
                    getTable().setLockFirstColumn(false);
                    continue;
                }

                field.setWidth(stream.byteAt(offset + 4) & 0xFF);
                field.setAlignTitle(parseAlignment(stream.byteAt(offset + 5)));
                field.setAlignData(parseAlignment(stream.byteAt(offset + 7)));

                field.setWrapHeader((stream.byteAt(offset + 9) & 0xFF & 0x01) != 0);
                field.setWrapText((stream.byteAt(offset + 9) & 0xFF & 0x02) != 0);

                field.setTitle(BinaryConverter.readStringToEnd(stream.copy(), offset + 0x0D));
                if (StringUtil.isNullOrEmpty(field.getTitle()))
                    field.setTitle(null);

                getTable().getTableFields().add(field);
            }
        }
    }
}
