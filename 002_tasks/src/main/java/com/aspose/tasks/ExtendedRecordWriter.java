/*
 * Serialises one record of extended attribute values into a seekable binary writer, appending at
 * the stream end. writeRecord writes a header, then the ids of fields without a value, then code
 * and value pairs for fields that have one, and finally patches the record length into the header.
 * Both lists walk the same categories and ColumnIndexes columns, so each column lands in exactly
 * one of them.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.io.BinaryWriter;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ExtendedRecordWriter {
    /**
     * Encodes each value according to its field info.
     */
    private final ValueWriter writer;

    public ExtendedRecordWriter(ValueWriter writer) {
        this.writer = writer;
    }

    // Reserves the size slot at the record start and patches it once the body is written.
    final void writeRecord(ProjectDataBlock block, CalendarUid recordId, FieldValueContainer attrs, BinaryWriter stream) {
        // Origin 2 is the stream end and origin 0 its start, in every seek call here.
        stream.seek(0, 2);
        int recordStart = (int) stream.getBaseStream().getPosition();
        stream.writeInt32(0);
        // After the size slot come the fixed value 20 and then the record id bytes.
        stream.writeInt32(20);
        stream.write(recordId.toByteArray());
        writeIndexMap(block, attrs, stream);
        if (attrs.getAttributeValues() != null) {
            writeItems(block, attrs, stream);
        }
        // The length counts from the size slot itself, so it covers the header; e.g. a record
        // starting at 100 and ending at 164 stores 64.
        int length = (int) (stream.getBaseStream().getPosition() - recordStart);
        stream.seek(recordStart, 0);
        stream.writeInt32(length);
        // Seeking back to the end leaves the writer ready to append the next record.
        stream.seek(0, 2);
    }

    private void writeItems(ProjectDataBlock block, FieldValueContainer attrs, BinaryWriter stream) {
        if (attrs.getAttributeValues() != null) {
            Iterator it = attrs.getAttributeValues().iterator();
            try {
                KeyValuePair cfDef;
                while (it.hasNext()) {
                    cfDef = (KeyValuePair) it.next();
                    short category = ((Short) cfDef.getKey()).shortValue();
                    Dictionary values = (Dictionary) cfDef.getValue();
                    int[] fldIds = ColumnIndexes.getColumns(block.getSourceCount(), category);
                    for (int i = 0; i < fldIds.length; i++) {
                        int fieldId = fldIds[i];
                        CustomFieldInfo fld = ColumnIndexes.getField(block.getSourceCount(), fieldId);
                        Object[] value = {null};
                        boolean isNullValue = true;
                        // A missing key and a null value are treated alike and skipped here;
                        // writeIndexMap lists those ids instead.
                        if (values.tryGetValue(Integer.valueOf(fieldId), value)) {
                            isNullValue = value[0] == null;
                        }
                        Object val = value[0];
                        if (!isNullValue) {
                            // Only the low 16 bits of the field id are written as the code; e.g.
                            // 0x1A0001 gives 1.
                            int fieldCode = fieldId & 0xffff;
                            stream.seek(0, 2);
                            stream.write(fieldCode);
                            this.writer.writeValue(fld, val, stream);
                        }
                    }
                }
            } finally {
                if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                    ((ClosableIterator) it).dispose();
                }
            }
        }
    }

    // Writes the count followed by the ids of the fields that have no value.
    private static void writeIndexMap(ProjectDataBlock block, FieldValueContainer attrs, BinaryWriter stream) {
        stream.seek(0, 2);
        // The count's position is kept so it can be overwritten once all empty ids are counted.
        int offset = (int) stream.getBaseStream().getPosition();
        int count = 0;
        stream.write(count);
        if (attrs.getAttributeValues() != null) {
            Iterator it = attrs.getAttributeValues().iterator();
            try {
                while (it.hasNext()) {
                    KeyValuePair cfDef = (KeyValuePair) it.next();
                    short category = ((Short) cfDef.getKey()).shortValue();
                    Dictionary values = (Dictionary) cfDef.getValue();
                    for (int id : ColumnIndexes.getColumns(block.getSourceCount(), category)) {
                        Object[] objRef = {null};
                        boolean isEmpty = true;
                        if (values.tryGetValue(Integer.valueOf(id), objRef)) {
                            isEmpty = objRef[0] == null;
                        }
                        Object value = objRef[0];
                        if (isEmpty) {
                            stream.write(id & 65535);
                            // The count is kept in 16 bits, so 65535 plus one wraps to 0.
                            count = (count & 65535) + 1 & 65535;
                        }
                    }
                }
            } finally {
                if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                    ((ClosableIterator) it).dispose();
                }
            }
        }
        // Patches the final count into its placeholder, then returns to the end.
        stream.seek(offset, 0);
        stream.write(count);
        stream.seek(0, 2);
    }
}
