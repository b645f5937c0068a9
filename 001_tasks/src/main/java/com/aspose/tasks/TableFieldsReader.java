/*
 * Parses a binary table record into table settings and its field list. After the row settings are
 * read, byte 8 holds two table flags. The unsigned 16-bit value at offset 4, plus one, gives the
 * record count. Records of 115 bytes each follow from offset 12.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class TableFieldsReader extends ShowInMenuProperty {
    @Override
    protected void readFields(ByteSlice input) {
        if (input.isNotEmpty()) {
            readRowSettings(input.copy());

            // Bit 1 of byte 8 sets header row height adjustment, and bit 2 sets the add-new-column
            // option.
            getTable().setAdjustHeaderRowHeight((input.byteAt(8) & 0xFF & (1 << 1)) != 0);
            getTable().setShowAddNewColumn((input.byteAt(8) & 0xFF & (1 << 2)) != 0);

            // A stored value of 2 gives 3 records, at offsets 12, 127 and 242.
            int numTableFields = (ByteWriter.readUInt16At(input.copy(), 4) & 0xFFFF) + 1;

            // field records start at offset 12 and are 115 bytes each
            int pos = 12;
            for (int i = 0; i < numTableFields; i++) {
                TableField tableField = new TableField();
                tableField.setField(FieldNameFormatter.mapLegacyFieldId(ByteWriter.readInt32At(input.copy(), pos)));
                // A first record whose mapped field id is -1 is not added and clears
                // lock-first-column instead. pos still advances past it.
                if ((i == 0) && (tableField.getField() == -1))
                    getTable().setLockFirstColumn(false);
                else {
                    // Within each record, width is the unsigned byte at +4, alignments are at +5
                    // and +7, wrap flags are at +9, and the title starts at +13.
                    tableField.setWidth(input.byteAt(pos + 4) & 0xFF);
                    tableField.setAlignTitle(parseAlignment(input.byteAt(pos + 5)));
                    tableField.setAlignData(parseAlignment(input.byteAt(pos + 7)));
                    tableField.setWrapHeader((input.byteAt(pos + 9) & 0xFF & (1 << 0)) != 0);
                    tableField.setWrapText((input.byteAt(pos + 9) & 0xFF & (1 << 1)) != 0);
                    tableField.setTitle(ByteWriter.readStringToEnd(input.copy(), pos + 13));

                    // An empty title is stored as null.
                    if (StringUtil.isNullOrEmpty(tableField.getTitle())) tableField.setTitle(null);

                    getTable().getTableFields().add(tableField);
                }

                pos += 115;
            }
        }
    }
};
