/*
 * Appends one extended-attribute record to the end of a BinaryWriter stream. The header holds a
 * size placeholder, a table pointer and the schema UID. writeIndexTable then writes table 1, which
 * lists the column numbers that have no value, and writeValues writes a column number followed by
 * its encoded value for each column that has one. Both tables use ColumnIndexes to expand each
 * field type into its columns for the block's source count, so together they cover every column.
 * Sizes are patched by seeking back and then returning to the end, so the stream must support
 * seeking and reporting its position.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.BinaryWriter;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 Writes extended attributes of common schema format to byte buffer.
 */
final class ExtendedRecordWriter {

    /**
     * Encodes each present value after its column number; only writeValues uses it.
     */
    private final ValueWriter valueWriter;

    public ExtendedRecordWriter(final ValueWriter valueWriter) {
        this.valueWriter = valueWriter;
    }

    /**
     Writes encoded extended attributes.
     @param projectDataBlock Project data block.
     @param customSchemaUid UID of schema custom attributes are under.
     @param extendedAttributes Custom Attributes.
     @param writer Target writer.
     */
    final void writeAttributes(
                               ProjectDataBlock projectDataBlock, CalendarUid customSchemaUid,
                               FieldValueContainer extendedAttributes, BinaryWriter writer) {

        // Origin 2 seeks to the stream end, so the record is appended after whatever the stream
        // already holds.
        writer.seek(0, 2);
        // Remembers where the size field starts; the stream position is narrowed to int.
        int customAttributesSizeOffset = (int)writer.getBaseStream().getPosition();
        writer.writeInt32(0); // Custom attributes size. We will save it later.
        writer.writeInt32(20); // Table 1 pointer.
        writer.write(customSchemaUid.toByteArray());

        // Custom attributes (tables 1 and 2) will be saved here.

        writeIndexTable(projectDataBlock, extendedAttributes, writer);

        // With a null value set, only the header and an empty table 1 are written.
        if (extendedAttributes.getAttributeValues() != null) {
            writeValues(projectDataBlock, extendedAttributes, writer);
        }

        // Saving custom attributes size.

        int customAttributesSize = (int)(writer.getBaseStream().getPosition() - customAttributesSizeOffset);
        // Origin 0 seeks from the start of the stream; the final seek back to the end leaves the
        // writer positioned for the next append.
        writer.seek(customAttributesSizeOffset, 0);
        writer.writeInt32(customAttributesSize);
        writer.seek(0, 2);
    }

    /**
     Writes values for custom attributes of common schema to specified buffer.
     @param projectDataBlock Project header.
     @param attributes Extended set containing new or replacing values.
     */
    private void writeValues(
                             ProjectDataBlock projectDataBlock, FieldValueContainer attributes,
                             BinaryWriter writer) {

        // Repeats the caller's null check, so the method also works when called directly with a
        // null value set.
        if (attributes.getAttributeValues() != null) {
            Iterator iterator = attributes.getAttributeValues().iterator();
            try {
                while (iterator.hasNext()) {
                    final KeyValuePair customField = (KeyValuePair) iterator.next();
                    // Each entry maps a field type, which must be a boxed Short, to a dictionary
                    // from zero-based column number to value.
                    final short fieldType = (Short) customField.getKey();
                    final Dictionary columnValues = (Dictionary) customField.getValue();
                    final int[] columnIndexes = ColumnIndexes.getColumns(projectDataBlock.getSourceCount(), fieldType);

                    for (int columnNumber = 0; columnNumber < columnIndexes.length; columnNumber++) {
                        final int zeroBasedColumnNumber = columnIndexes[columnNumber];
                        final CustomFieldInfo customFieldInfo = ColumnIndexes.getField(projectDataBlock.getSourceCount(), zeroBasedColumnNumber);
                        Object fieldValue;
                        boolean containsFieldValue = false;
                        Object[] refFieldValue = new Object[] { null };
                        // A column counts as set only when it is present and its value is
                        // non-null; missing or null columns are skipped here because table 1 lists
                        // them.
                        if (columnValues.tryGetValue(zeroBasedColumnNumber, refFieldValue) && refFieldValue[0] != null) {
                            containsFieldValue = true;
                        }
                        fieldValue = refFieldValue[0];

                        if (!containsFieldValue) continue;

                        //noinspection UnnecessaryLocalVariable
                        int uColumNumber = zeroBasedColumnNumber;
                        // Masking keeps the low 16 bits, so a column number of 65536 would be
                        // written as 0.
                        uColumNumber = uColumNumber & 65535;
                        // Each column/value pair is appended at the stream end.
                        writer.seek(0, 2);
                        writer.write(uColumNumber);

                        // The CustomFieldInfo looked up for this column tells valueWriter how to
                        // encode the value.
                        valueWriter.writeValue(customFieldInfo, fieldValue, writer);
                    }
                }
            } finally {
                // Disposes iterators that hold resources, even when writing throws.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     Write table 1 for specified extended attributes of common schema.
     @param projectDataBlock Project header.
     @param attributes Extended attributes to write.
     */
    private static void writeIndexTable(
                                        ProjectDataBlock projectDataBlock, FieldValueContainer attributes,
                                        BinaryWriter writer) {
        // writing table 1 by iterating over extended attributes and writing column number of each element without a value.

        writer.seek(0, 2);
        // Offset of the count field, which is patched once every column has been visited.
        int table1SizeOffset = (int)writer.getBaseStream().getPosition();
        int nonNullValuesCount = 0;
        writer.write(nonNullValuesCount); // Table 1 size. We'll write actual value later.

        // for each custom attribute in schema
        if (attributes.getAttributeValues() != null) {
            Iterator iterator = attributes.getAttributeValues().iterator();
            try {
                while (iterator.hasNext()) {
                    final KeyValuePair customField = (KeyValuePair) iterator.next();
                    final short fieldType = (Short) customField.getKey();
                    final Dictionary columnValues = (Dictionary) customField.getValue();
                    final int[] columnIndexes = ColumnIndexes.getColumns(projectDataBlock.getSourceCount(), fieldType);

                    // Walks the same columns as writeValues, but selects the opposite case.
                    for (final int columnIndex : columnIndexes) {
                        // null value of extended attribute is treated as empty
                        // (empty extended attribute = not set)

                        Object fieldValue;
                        boolean containsFieldValue = false;
                        Object[] refFieldValue = new Object[] { null };
                        if (columnValues.tryGetValue(columnIndex, refFieldValue) && refFieldValue[0] != null) {
                            containsFieldValue = true;
                        }
                        fieldValue = refFieldValue[0];

                        // Columns that have a value are skipped; only missing or null ones are
                        // listed here.
                        if (containsFieldValue) continue;

                        //noinspection UnnecessaryLocalVariable
                        int uColumnIndex = columnIndex;
                        uColumnIndex = uColumnIndex & 65535;

                        writer.write(uColumnIndex);
                        // The count is kept to 16 bits: at 65535 it becomes (65535 & 65535) + 1 =
                        // 65536, which the second mask turns into 0.
                        nonNullValuesCount = (nonNullValuesCount & 65535) + 1;
                        nonNullValuesCount = nonNullValuesCount & 65535;
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) ((ClosableIterator) iterator).dispose();
            }
        }

        // writing actual table 1 size.
        writer.seek(table1SizeOffset, 0);
        writer.write(nonNullValuesCount);
        writer.seek(0, 2); // End of table 1.
    }
}
