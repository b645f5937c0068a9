/*
 * Builds the binary table of outline-code values for the project's extended attributes as three
 * collections: a header list of byte pairs, a data list of byte pairs, and a map from value id to
 * keyed descriptor fields. writeContent seeds each collection with fixed leading records. It then
 * walks the project's attribute definitions in sorted order, and writeAttribute adds one record
 * per non-null value through createValueRecord. A running counter, passed in a one-element int
 * array, numbers the values across all attributes. The collections reach the base class's block
 * writers only after every attribute has been processed.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class ExtendedAttributeWriter8 extends OutlineCodeDataWriter {
    /**
     * Fixes the buffer sizes used below: 10-byte prefix and descriptor buffers, a 14-byte record
     * buffer and a 34-byte record buffer.
     */
    public ExtendedAttributeWriter8(Project parent, StorageEntry entry) {
        super(parent, entry);
        this.setColumnCount(10);
        this.setColumnOffset(10);
        this.setRowCount(14);
        this.setRowOffset(34);
        this.setData(BinaryMarkers.getMarkerFour());
    }

    /**
     * Installs a fresh ExtendedTypeMap as parent; every getParent() offset, limit and marker read
     * in this writer depends on it, so writeContent calls this first.
     */
    protected void bindFields() {
        this.setParent(new ExtendedTypeMap());
    }

    @Override
    void writeContent() {
        this.bindFields();
        try {
            ItemList header = new ItemList();
            ItemList data = new ItemList();
            GenericDictionary descriptors = new Dictionary();
            byte[] pair = new byte[this.getColumnCount()];
            byte[] descriptorBuffer = new byte[this.getColumnOffset()];
            byte[] trailer = new byte[this.getRowCount()];
            byte[] mapData = new byte[this.getRowOffset()];
            // The pair buffer holds 4 at offset 0 and 4 at offset 8 (column count 10 minus 2).
            ByteWriter.writeInt32(4, pair, 0);
            ByteWriter.writeInt16(4, pair, this.getColumnCount() - 2);
            // Three fixed leading entries, indexed 0 to 2, each with -1 at offset 2 of its 16-byte
            // descriptor; the same pair and descriptorBuffer arrays are passed for all three.
            for (int i = 0; i < 3; ++i) {
                byte[] descriptor = new byte[16];
                ByteWriter.writeInt16(i, descriptor, 0);
                ByteWriter.writeInt16(-1, descriptor, 2);
                header.addItem(new KeyValuePair(pair, descriptor));
                data.addItem(new KeyValuePair(descriptorBuffer, new byte[50]));
            }
            // The fourth leading record gets 1 at offset 2, the parent's marker data at the
            // parent's limit, and an unwritten 14-byte trailer.
            byte[] dedupToken = new byte[this.getColumnCount()];
            ByteWriter.writeInt16(1, dedupToken, 2);
            ByteWriter.copyBytes(this.getParent().getData(), dedupToken, this.getParent().getLimit());
            header.addItem(new KeyValuePair(dedupToken, trailer));
            // Its data-side counterpart pairs the null guid with the parent's other marker data.
            ByteWriter.copyBytes(this.getNullGuid(), mapData, 0);
            byte[] outlineTrailer = new byte[this.getColumnOffset()];
            ByteWriter.copyBytes(this.getParent().getOtherData(), outlineTrailer, this.getParent().getLimit());
            data.addItem(new KeyValuePair(outlineTrailer, mapData));
            // The leading record takes id 0 in the descriptor map with value 0.0, so real values
            // are numbered from 1.
            int flag = 0;
            ByteArrayValueType dedupKey = ByteArrayValueType.toKey(373293056);
            dedupKey.setItem(this.getParent().getCount(47), ByteWriter.doubleToRawBytes(0.0));
            descriptors.addItem(Integer.valueOf(0), dedupKey);
            // Built attributes are merged in where absent and the list is sorted first, so value
            // numbering follows the comparator's order.
            ItemList attributes = this.buildExtendedAttributes();
            this.getProject().getExtendedAttributes().addMissing(attributes);
            this.getProject().getExtendedAttributes().sort(new ExtendedAttributeComparator());
            Iterator iterator = this.getProject().getExtendedAttributes().iterator();
            try {
                while (iterator.hasNext()) {
                    ExtendedAttributeDefinition ea = (ExtendedAttributeDefinition) iterator.next();
                    // The lookup uid is preferred over the guid; a definition with neither adds no
                    // values.
                    String lutName = StringUtil.isNullOrEmpty(ea.getLookupUid()) ? ea.getGuid() : ea.getLookupUid();
                    if (StringUtil.isNullOrEmpty(lutName)) continue;
                    // The counter travels in a one-element array and is read back after each call,
                    // so the next attribute continues the numbering.
                    int[] idHolder = new int[]{flag};
                    this.writeAttribute(ea, new CalendarUid(lutName).toByteArray(), header, data, descriptors, idHolder);
                    flag = idHolder[0];
                }
            }
            finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
            this.writeTailBlocks(descriptors);
            this.writeValueBlocks(header);
            this.writeOffsetBlocks(data);
        }
        catch (RuntimeException e) {
            // Unchecked failures are rethrown with the writer's cache contents appended to the
            // message.
            throw new TasksWritingException(e.getMessage() + this.getCache().toString());
        }
    }

    /**
     * Adds one header entry, one data entry and one descriptor per value whose getVal() is
     * non-null; skipped values take no number. offsetInAttribute restarts at 1 per attribute while
     * ref[0] keeps counting: attribute A with values x, null, y, then B with z, gives x=(1,1),
     * y=(2,2), z=(3,1).
     */
    private void writeAttribute(ExtendedAttributeDefinition ea, byte[] lutId, ItemList<KeyValuePair<byte[], byte[]>> header, ItemList<KeyValuePair<byte[], byte[]>> data, GenericDictionary<Integer, ByteArrayValueType> descriptors, int[] ref) {
        int offsetInAttribute = 0;
        Iterator iterator = ea.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                Value fieldValueOwner = (Value) iterator.next();
                if (fieldValueOwner.getVal() == null) continue;
                ++offsetInAttribute;
                ++ref[0];
                // Both counters are already advanced when a missing outline value stops the write.
                if (fieldValueOwner.getOutlineValue() == null) {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
                FieldBlock block = this.createValueRecord(ea, lutId, fieldValueOwner.getOutlineValue(), ref[0], offsetInAttribute);
                descriptors.set_Item(fieldValueOwner.getId(), block.getOwner());
                header.addItem(new KeyValuePair(block.getPrefix(), block.getPayload()));
                data.addItem(new KeyValuePair(block.getHeader(), block.getTrailer()));
            }
        }
        finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Positions inside con and data come from the parent's counts; flags counts the optional
     * descriptor fields present, from 0 to 2.
     */
    private FieldBlock createValueRecord(ExtendedAttributeDefinition ea, byte[] lutId, OutlineValue fieldValueOwner, int fileOffset, int offsetInAttribute) {
        byte[] con = new byte[this.getRowCount()];
        byte[] data = new byte[this.getRowOffset()];
        byte[] prefix = new byte[this.getColumnCount()];
        byte[] descriptorBuffer = new byte[this.getColumnOffset()];
        byte flags = 0;
        ByteWriter.copyBytes(this.getParent().getData(), prefix, this.getParent().getLimit());
        ByteWriter.copyBytes(this.getParent().getOtherData(), descriptorBuffer, this.getParent().getLimit());
        if (fieldValueOwner.isCollapsed()) {
            this.getParent().writeAll(52, prefix);
        }
        ByteWriter.writeInt32(fileOffset, con, 0);
        ByteWriter.writeInt32(fieldValueOwner.getValueId(), con, this.getParent().getCount(40));
        ByteWriter.writeInt16(computeOutlineLevel(ea.getOutlineValues(), fieldValueOwner, (short)0), con, this.getParent().getCount(43));
        if (CalendarUid.notEqual(fieldValueOwner.getGuid(), CalendarUid.EMPTY)) {
            ByteWriter.copyBytes(fieldValueOwner.getGuid().toByteArray(), data, this.getParent().getCount(46));
        }
        ByteWriter.copyBytes(lutId, data, this.getParent().getCount(44));
        ByteWriter.writeInt16(LookupTables.shortOfIndex(fieldValueOwner.getType()), data, this.getParent().getCount(45));
        ByteArrayValueType descriptor = ByteArrayValueType.toKey(373293056);
        byte[] depField = encodeOutlineValue(fieldValueOwner, fieldValueOwner.getType());
        if (depField != null) {
            descriptor.setItem(this.getParent().getCount(48), depField);
            ++flags;
        }
        if (!StringUtil.isNullOrEmpty(fieldValueOwner.getDescription())) {
            byte[] descBytes = ByteWriter.stringToUtf16Bytes(fieldValueOwner.getDescription());
            descriptor.setItem(this.getParent().getCount(49), descBytes);
            this.getParent().writeAll(51, prefix);
            ++flags;
        }
        // number of optional fields written for this value
        ByteWriter.writeInt16(flags & 0xFF, prefix, 2);
        this.getParent().writeAll(53, descriptorBuffer);
        // Holds the numeric value, or else the 1-based position in the attribute, e.g. 2.0 for the
        // second non-null value.
        descriptor.setItem(this.getParent().getCount(47), fieldValueOwner.getNumericValue() != null ? ByteWriter.doubleToRawBytes(fieldValueOwner.getNumericValue().doubleValue()) : ByteWriter.doubleToRawBytes((double)offsetInAttribute));
        return new FieldBlock(prefix, con, descriptorBuffer, data, descriptor);
    }
}
