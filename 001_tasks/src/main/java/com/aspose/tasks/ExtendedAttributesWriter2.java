/*
 * Serializes the outline values of the project's extended attribute definitions into the writer's
 * fixed-size byte records. The constructor sets four record lengths, which parse uses to size
 * every buffer. parse seeds two lists of byte-array pairs with fixed leading records, and a map of
 * value-map blocks with an entry under id 0. It then sorts the definitions and, for each one with
 * a lookup uid, has writeAttributeValues and buildOutlineValueRecord append one record set per
 * outline value. One code counter runs across all definitions. The results are flushed by
 * writeTableEntries, writeDataPair and applyPairedData in that order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

/**
 * Writes outline values of extended attribute definitions.
 */
final class ExtendedAttributesWriter2 extends OutlineCodeWriter {
    /**
     * Ctor.
     *
     * @param project Project to write.
     * @param directory Directory entry to write.
     */
    ExtendedAttributesWriter2(final Project project,
                              final DirectoryEntry directory) {
        super(project, directory);
        // These four lengths must be set before parse runs, because each buffer there is sized
        // from them: quaternary 10, secondary 10, tertiary 14 and primary 50 bytes.
        this.setQuaternaryLength(10);
        this.setSecondaryLength(10);
        this.setTertiaryLength(14);
        this.setPrimaryLength(50);
        this.setPayload(ByteMarkers.getHeaderMarker());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    void parse() {
        try {
            // headElements pairs a quaternary-sized buffer with its data, and primaryElements
            // pairs a secondary-sized buffer with a primary-sized one. Value records are added in
            // the same pairing.
            ItemList<KeyValuePair<byte[], byte[]>> headElements
                    = new ItemList<KeyValuePair<byte[], byte[]>>();
            ItemList<KeyValuePair<byte[], byte[]>> primaryElements
                    = new ItemList<KeyValuePair<byte[], byte[]>>();
            // Holds one value-map block per value id; id 0 is seeded with a fixed block before any
            // attribute is written.
            GenericDictionary<Integer, ByteArrayValueType> ownerMap
                    = new SortedList<Integer, ByteArrayValueType>();

            byte[] headerData = new byte[this.getQuaternaryLength()];
            byte[] trailerData = new byte[this.getSecondaryLength()];
            byte[] tailData = new byte[this.getTertiaryLength()];
            byte[] eightsData = new byte[this.getPrimaryLength()];

            // A fresh TaskFieldMap is installed before any record is built.
            setFieldMap(new TaskFieldMap());

            // header
            ByteWriter.writeInt32(4, headerData, 0);
            // Writes the last two bytes of the 10-byte header, at offset 8. The int32 written just
            // above already holds 4 at offset 0.
            ByteWriter.writeInt16(4, headerData, this.getQuaternaryLength() - 2);

            // Adds three leading rows numbered 0 to 2, each with a 16-byte data block carrying its
            // index at offset 0 and -1 at offset 2. All three rows share the same headerData and
            // trailerData arrays, so a change to either array affects all three.
            for (int i = 0; i < 3; i++) {
                byte[] data = new byte[16];
                ByteWriter.writeInt16(i, data, 0);
                ByteWriter
                        .writeInt16(-1,
                                data, 2);

                headElements
                        .addItem(new KeyValuePair<byte[], byte[]>(
                                headerData,
                                data));

                // Each leading row gets its own zeroed 50-byte buffer, paired with the shared
                // trailer buffer.
                primaryElements
                        .addItem(new KeyValuePair<byte[], byte[]>(
                                trailerData,
                                new byte[this.getPrimaryLength()]));
            }

            // Writes 1 at offset 2 and the two marker bytes at offset 8, then pairs the result
            // with the zeroed 14-byte tailData. Value records use the same layout with 2 in place
            // of 1.
            byte[] headElement = new byte[this.getQuaternaryLength()];

            ByteWriter.writeInt16(1, headElement, 2);
            ByteWriter
                    .copyBytes(new byte[]{
                                        (byte) 0xd3,
                                        1},
                            headElement, this.getQuaternaryLength() - 2);

            headElements
                    .addItem(
                            new KeyValuePair<byte[], byte[]>(
                                    headElement,
                                    tailData));

            // The header bytes go to offsets 0 and 16 and the empty bytes to offset 32; all of
            // them must fit within the 50-byte buffer.
            ByteWriter.copyBytes(this.getHeaderBytes(), eightsData, 0);
            ByteWriter.copyBytes(this.getHeaderBytes(), eightsData, 16);
            ByteWriter.copyBytes(this.getEmptyBytes(), eightsData, 32);

            byte[] header = new byte[this.getSecondaryLength()];

            ByteWriter.copyBytes(
                    new byte[]{},
                    header,
                    this.getSecondaryLength() - 2);

            primaryElements
                    .addItem(
                            new KeyValuePair<byte[], byte[]>(
                                    header,
                                    eightsData));

            // Incremented before each use, so the first written value gets code 1.
            int codeNumber = 0;

            // The id-0 block carries the raw double bytes of 0.0 at slot 23.
            ByteArrayValueType map = ByteArrayValueType
                    .toKey(373293056);

            map.put(23, ByteWriter.doubleToRawBytes(0.0));

            ownerMap.addItem(Integer.valueOf(0), map);

            // Appends the project's definitions to the list the writer returns, then sorts it with
            // ExtendedAttributeComparator2, so record order follows that comparator.
            ItemList<ExtendedAttributeDefinition> attributeElements = this
                    .getExtendedAttributeDefinitions();

            attributeElements
                    .addRange(
                            (Iterable) this.getProject()
                                    .getExtendedAttributes().getItems());
            attributeElements
                    .sort(
                            new ExtendedAttributeComparator2());

            Iterator iterator = attributeElements.iterator();
            try {
                while (iterator.hasNext()) {
                    ExtendedAttributeDefinition element
                            = (ExtendedAttributeDefinition) iterator.next();
                    String attrTypeGuid = element.getLookupUid();
                    // Definitions with a null or empty lookup uid write nothing and consume no
                    // code number.
                    if (StringUtil.isNullOrEmpty(attrTypeGuid)) {
                        continue;
                    }

                    // The lookup uid is parsed as a CalendarUid; its bytes are copied into every
                    // value record of this definition at offset 32.
                    byte[] code = new CalendarUid(
                            attrTypeGuid).toByteArray();
                    // The one-element array lets writeAttributeValues advance the shared counter,
                    // which is read back afterwards. For example, definitions with 2 and 3 written
                    // values get codes 1 and 2, then 3, 4 and 5.
                    int[] num = new int[]{codeNumber};
                    writeAttributeValues(
                            element, code, headElements,
                            primaryElements, ownerMap, num);
                    codeNumber = num[0];
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            // The value-map blocks go first, then the head pairs, then the primary pairs.
            writeTableEntries(ownerMap);
            this.writeDataPair(headElements);
            applyPairedData(primaryElements);

        } catch (RuntimeException e) {
            // Any runtime failure, including the missing-outline-value exception from
            // writeAttributeValues, is rethrown as TasksWritingException built from the store's
            // text.
            throw new TasksWritingException(this.getStore().toString());
        }
    }

    /**
     * Writes attribute values.
     *
     * @param element Attribute definition.
     * @param code Attribute code.
     * @param headElements Head elements.
     * @param primaryElements Primary elements.
     * @param ownerMap Value map.
     * @param codeNumber Code number.
     */
    private void
            writeAttributeValues(
            final ExtendedAttributeDefinition element,
            final byte[] code,
            final Collection2<KeyValuePair<byte[],
            byte[]>> headElements,
            final Collection2<KeyValuePair<byte[],
            byte[]>> primaryElements,
            final GenericDictionary<Integer, ByteArrayValueType> ownerMap,
            final int[] codeNumber) {
        // Restarts at 0 for each definition and counts only values with a non-null getVal.
        // codeNumber, by contrast, keeps counting across definitions.
        int valueIndex = 0;
        Iterator iterator = element.getValueItems().iterator();
        try {
            while (iterator.hasNext()) {
                Value timephasedValue = (Value) iterator.next();
                // Skipped values consume neither the value index nor the code number.
                if (timephasedValue.getVal() == null) {
                    continue;
                }

                valueIndex++;
                codeNumber[0]++;

                // A value that has a payload but no outline value aborts the whole parse through
                // the catch in parse.
                if (timephasedValue.getOutlineValue()
                        == null) {
                    throw new InvalidOperationException(
                            StringDecoder.decode(new byte[]{}));
                }

                OutlineValue value = timephasedValue
                        .getOutlineValue();

                // The record is built with the running code number and this definition's value
                // index; the lines below route its buffers.
                RawRecord dataChunk = this.buildOutlineValueRecord(
                        element, code, value, codeNumber[0], valueIndex);

                // The record's value-map block is filed under the value's id.
                ownerMap.addItem(
                        Integer.valueOf(timephasedValue.getId()),
                        dataChunk.getOwner());

                // The record's buffers are split across the two lists, matching how parse pairs
                // its leading rows.
                headElements
                        .addItem(
                                new KeyValuePair<byte[],
                                byte[]>(
                                        dataChunk.getData(),
                                        dataChunk.getHeader()));

                primaryElements
                        .addItem(
                                new KeyValuePair<byte[],
                                byte[]>(
                                        dataChunk.getExtraData(),
                                        dataChunk
                                                .getTrailer()));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Builds the attribute value chunk.
     *
     * @param element Attribute definition.
     * @param code Attribute code.
     * @param value Additional value
     * @param codeNumber Code number.
     * @param valueIndex Value index.
     * @return Built attribute value chunk.
     */
    private RawRecord buildOutlineValueRecord(
            final ExtendedAttributeDefinition element,
            final byte[] code,
            final OutlineValue value,
            final int codeNumber,
            final int valueIndex) {
        // Buffers are sized 14, 50, 10 and 10 bytes from the lengths set in the constructor; any
        // byte not written below stays zero.
        byte[] data = new byte[this.getTertiaryLength()];
        byte[] byteList = new byte[this.getPrimaryLength()];
        byte[] headerList = new byte[this.getQuaternaryLength()];
        byte[] header = new byte[this.getSecondaryLength()];

        // The code number goes at offset 0. The value id, parent value id and outline level go at
        // offsets that the data sink reports for their field ids.
        ByteWriter.writeInt32(codeNumber, data, 0);
        ByteWriter
                .writeInt32(
                        value.getValueId(),
                        data, this.getDataSink().offsetOf(40));
        ByteWriter
                .writeInt32(
                        value.getParentValueId(),
                        data, this.getDataSink().offsetOf(41));
        // The outline level is computed against the definition's full outline value list, starting
        // from level 0.
        ByteWriter
                .writeInt16(
                        computeOutlineLevel(
                                element
                                        .getOutlineValueList(), value, (short) 0),
                        data, this
                                .getDataSink().offsetOf(43));

        // Starts from EMPTY and is replaced only by a non-empty guid. An empty guid therefore
        // leaves offset 46's region of the buffer as zeros.
        CalendarUid guid = CalendarUid.EMPTY
                .copy();

        if (CalendarUid.notEqual(
                value
                        .getGuidValue(),
                CalendarUid.EMPTY)) {
            value.getGuidValue().copyTo(guid);
        }

        if (CalendarUid.notEqual(
                guid,
                CalendarUid.EMPTY)) {
            ByteWriter
                    .copyBytes(
                            guid.toByteArray(),
                            byteList, this.getDataSink()
                                    .offsetOf(46));
        }

        // The parent is the first outline value whose id equals this value's parent id. When there
        // is none, the header bytes fill offset 16 instead of a parent guid.
        OutlineValue parent = CollectionUtil
                .findFirstByCondition(
                        OutlineValue.class, element.getOutlineValueList(),
                        new OutlineValueIdCondition(
                                value
                                        .getParentValueId()));

        ByteWriter
                .copyBytes(
                        parent != null ? parent
                                .getGuidValue().toByteArray() : this
                                .getHeaderBytes(),
                        byteList,
                        16);

        ByteWriter.copyBytes(code, byteList, 32);

        // The type code takes the last two bytes of the 50-byte buffer, at offset 48.
        ByteWriter
                .writeInt16(
                        TypeCodes.toCode(
                                value
                                        .getType()), byteList,
                        48);

        // Uses the same key constant as the id-0 block in parse.
        ByteArrayValueType mapping = ByteArrayValueType
                .toKey(373293056);

        byte[] valueArray = encodeOutlineValue(
                value, value.getType());

        // A value that encodes to null gets no encoded-value entry in the map.
        if (valueArray != null) {
            mapping
                    .put(
                            this.getDataSink().offsetOf(48),
                            valueArray);
        }

        // The description is stored as UTF-16 bytes, and only when it is present.
        if (value.getDescription() != null) {
            byte[] descArray = ByteWriter
                    .stringToUtf16Bytes(
                            value.getDescription());

            mapping
                    .put(
                            this.getDataSink()
                                    .offsetOf(49),
                            descArray);
        }

        // Same layout as the leading head element in parse, but with 2 at offset 2 instead of 1.
        ByteWriter.writeInt16(2,
                headerList, 2);

        ByteWriter
                .copyBytes(new byte[]{
                                    (byte) 0xd3,
                                    1},
                        headerList, this.getQuaternaryLength() - 2);

        ByteWriter
                .copyBytes(
                        new byte[]{}, header,
                        this.getSecondaryLength() - 2);

        // An explicit sort order is stored as raw double bytes; otherwise the value index is used.
        // For example, the third written value with no sort order gets 3.0.
        mapping
                .put(
                        this.getDataSink()
                                .offsetOf(47),
                        value
                                .getSortOrder().hasValue()
                                ? ByteWriter
                                        .doubleToRawBytes(
                                                ((Double) value
                                                        .getSortOrder().getValue()).doubleValue())
                                : ByteWriter
                                .doubleToRawBytes(
                                        (double) valueIndex));

        return new RawRecord(headerList, data, header, byteList, mapping);
    }
}
