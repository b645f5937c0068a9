/*
 * Serializes the project's extended attribute definitions that have a lookup uid into two record
 * tables and a variable-data dictionary, then hands all three to the inherited block writers.
 * writeContent first lays down three placeholder entries and one closing header pair, and seeds
 * the variable data with a root descriptor at key 0. It then walks the definitions in
 * ExtendedAttributeDefinitionComparator order, and writeValueEntries turns each kept value into
 * one record built by buildValueRecord. The sizes set in the constructor and the ExtendedTypeMap
 * installed as parent supply every array length and most field offsets.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ExtendedAttributeWriter9 extends OutlineCodeDataWriter {
    /**
     * The four sizes are later used as byte-array lengths: 10 for fixedMeta, 10 for fixed2Meta, 14
     * for fixedData and 50 for fixed2Data, so every offset written below must stay inside them.
     */
    ExtendedAttributeWriter9(Project project, StorageEntry parent) {
        super(project, parent);
        setColumnCount(10);
        setColumnOffset(10);
        setRowCount(14);
        setRowOffset(50);
        setData(BinaryMarkers.getMarkerFour());
    }

    @Override
    void writeContent() {
        try {
            // The two tables grow in step: each add to fixedBlocks is matched by an add to
            // fixed2Blocks, keeping their entries index-aligned.
            ItemList<KeyValuePair<byte[], byte[]>> fixedBlocks = new ItemList();
            ItemList<KeyValuePair<byte[], byte[]>> fixed2Blocks = new ItemList();
            GenericDictionary<Integer, ByteArrayValueType> varData = new Dictionary();
            byte[] fixedMeta = new byte[this.getColumnCount()];
            byte[] fixed2Meta = new byte[this.getColumnOffset()];
            byte[] fixedData = new byte[this.getRowCount()];
            byte[] fixed2Data = new byte[this.getRowOffset()];
            // buildValueRecord reads its field offsets from this map through getParent().getCount,
            // so it has to be installed before the definition loop runs.
            this.setParent(new ExtendedTypeMap());
            
            ByteWriter.writeInt32(4, fixedMeta, 0);
            // With a 10-byte meta array, this puts the 4 at offset 8, in the last two bytes.
            ByteWriter.writeInt16(4, fixedMeta, this.getColumnCount() - 2);
            
            // three leading entries indexed 0..2
            for(int index = 0; index<3; ++index) {
                // Each placeholder is a 16-byte entry holding its index at offset 0 and -1 at
                // offset 2. All three are paired with the same fixedMeta and fixed2Meta arrays,
                // and the second table gets a zeroed 50-byte block for each.
                byte[] entryData = new byte[16];
                ByteWriter.writeInt16(index, entryData, 0);
                ByteWriter.writeInt16(-1, entryData, 2);
                fixedBlocks.addItem(new KeyValuePair(fixedMeta, entryData));
                fixed2Blocks.addItem(new KeyValuePair(fixed2Meta, new byte[this.getRowOffset()]));
            }
            
            byte[] lastFixedMeta = new byte[this.getColumnCount()];
            ByteWriter.writeInt16(1, lastFixedMeta, 2);
            // The marker pair fills offsets 8 and 9. The fixedData paired with this meta is still
            // all zeros.
            ByteWriter.copyBytes(new byte[]{-45, 1}, lastFixedMeta, this.getColumnCount() - 2);
            fixedBlocks.addItem(new KeyValuePair(lastFixedMeta, fixedData));
            
            ByteWriter.copyBytes(getNullGuid(), fixed2Data, 0);
            ByteWriter.copyBytes(getNullGuid(), fixed2Data, 16);
            ByteWriter.copyBytes(getEmptyBytes(), fixed2Data, 32);
            byte[] lastFixed2Meta = new byte[this.getColumnOffset()];
            ByteWriter.copyBytes(new byte[0], lastFixed2Meta, this.getColumnOffset() - 2);
            fixed2Blocks.addItem(new KeyValuePair(lastFixed2Meta, fixed2Data));
            
            // valueCount carries the record sequence across all definitions. It is passed by a
            // one-element array and read back, because an int argument cannot be updated by the
            // callee.
            int valueCount = 0;
            // var data is keyed by value id; key 0 holds the root entry
            ByteArrayValueType rootDescriptor = ByteArrayValueType.toKey(373293056);
            rootDescriptor.setItem(23, ByteWriter.doubleToRawBytes(0.0D));
            varData.addItem(0, rootDescriptor);
            
            ItemList<ExtendedAttributeDefinition> sortedDefs = this.buildExtendedAttributes();
            // Definitions from buildExtendedAttributes are merged with the project's own before
            // sorting, so sequence numbers follow the comparator order over both sets.
            sortedDefs.addAll(this.getProject().getExtendedAttributes().toList());
            sortedDefs.sort(new ExtendedAttributeDefinitionComparator());
            Iterator iterator = sortedDefs.iterator();
            
            try {
                while(iterator.hasNext()) {
                    ExtendedAttributeDefinition definition = (ExtendedAttributeDefinition)iterator.next();
                    String lookupUid = definition.getLookupUid();
                    // A definition without a lookup uid produces no records and does not advance
                    // the sequence.
                    if (!StringUtil.isNullOrEmpty(lookupUid)) {
                        byte[] lookupBytes = (new CalendarUid(lookupUid)).toByteArray();
                        int[] counter = new int[]{valueCount};
                        writeValueEntries(definition, lookupBytes, fixedBlocks, fixed2Blocks,
                                varData, counter);
                        valueCount = counter[0];
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator)iterator).dispose();
                }
            }
            
            // The three tables are written in this order: variable data, then the first table,
            // then the second.
            this.writeTailBlocks(varData);
            this.writeValueBlocks(fixedBlocks);
            this.writeOffsetBlocks(fixed2Blocks);
        } catch (RuntimeException e) {
            // Any RuntimeException, including the InvalidOperationException raised for a value
            // without an outline value, surfaces as a TasksWritingException built from the cache's
            // string form.
            throw new TasksWritingException(this.getCache().toString());
        }
    }
    
    /**
     * counter[0] is the sequence shared by all definitions, while counter2 restarts for each
     * definition and becomes the row index. For example, with two values in the first definition
     * and three in the second, the sequences are 1, 2 and then 3, 4, 5, and the row indexes are 1,
     * 2 and then 1, 2, 3. Values whose Val is null advance neither counter.
     */
    private void writeValueEntries(ExtendedAttributeDefinition definition,
                                           byte[] lookupBytes, Collection2<KeyValuePair<byte[], byte[]>> fieldsTable,
                                           Collection2<KeyValuePair<byte[], byte[]>> blocksTable,
                                           GenericDictionary<Integer, ByteArrayValueType> fieldDescriptorsTable, int[] counter) {
        int counter2 = 0;
        Iterator<Value> iterator = definition.getValues().iterator();
        
        try {
            while (iterator.hasNext()) {
                Value value = (Value)iterator.next();
                if (value.getVal() != null) {
                    ++counter2;
                    ++counter[0];
                    OutlineValue outlineValue = value.getOutlineValue();
                    // Both counters have already been incremented when this throws.
                    if (outlineValue == null) {
                        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                    }
                    
                    FieldBlock block = buildValueRecord(definition, lookupBytes, outlineValue, counter[0], counter2);
                    // The descriptor is keyed by the value id, next to the root entry at key 0.
                    fieldDescriptorsTable.addItem(value.getId(), block.getOwner());
                    fieldsTable.addItem(new KeyValuePair(block.getPrefix(), block.getPayload()));
                    blocksTable.addItem(new KeyValuePair(block.getHeader(), block.getTrailer()));
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator)iterator).dispose();
            }
        }
    }
    
    private FieldBlock buildValueRecord(ExtendedAttributeDefinition definition,
                                        byte[] lookupBytes, OutlineValue value, int seq, int rowIndex) {
        byte[] fixedData = new byte[getRowCount()];
        byte[] fixed2Data = new byte[getRowOffset()];
        byte[] fixedMeta = new byte[getColumnCount()];
        byte[] fixed2Meta = new byte[getColumnOffset()];
        // The sequence number sits at offset 0. The value id, parent id and outline level go at
        // offsets taken from the parent map.
        ByteWriter.writeInt32(seq, fixedData, 0);
        ByteWriter.writeInt32(value.getValueId(), fixedData, getParent().getCount(40));
        ByteWriter.writeInt32(value.getParentValueId(), fixedData, getParent().getCount(41));
        ByteWriter.writeInt16(computeOutlineLevel(definition.getOutlineValues(), value, (short)0), fixedData, getParent().getCount(43));
        // The guid starts as a copy of EMPTY and is replaced only by a non-empty value guid. When
        // it stays empty, offset 46 of fixed2Data is left as zeros.
        CalendarUid guid = CalendarUid.EMPTY.copy();
        if (CalendarUid.notEqual(value.getGuid(), CalendarUid.EMPTY)) {
            value.getGuid().copyTo(guid);
        }
        
        if (CalendarUid.notEqual(guid, CalendarUid.EMPTY)) {
            ByteWriter.copyBytes(guid.toByteArray(), fixed2Data, getParent().getCount(46));
        }
        
        // The parent is the outline value of the same definition whose value id equals this
        // value's parent id. When no such value exists, the null guid is written at offset 16
        // instead.
        OutlineValue parent = (OutlineValue)TaskHelper2.findFirst(OutlineValue.class, definition.getOutlineValues(),
                new ValueIdCondition(value.getParentValueId()));
        ByteWriter.copyBytes(parent != null ? parent.getGuid().toByteArray() : getNullGuid(), fixed2Data, 16);
        ByteWriter.copyBytes(lookupBytes, fixed2Data, 32);
        // The type code fills offsets 48 and 49, the last two bytes of the 50-byte array.
        ByteWriter.writeInt16(LookupTables.shortOfIndex(value.getType()), fixed2Data, 48);
        ByteArrayValueType descriptor = ByteArrayValueType.toKey(373293056);
        
        byte[] encoded = this.encodeOutlineValue(value, value.getType());
        // The encoded value and the description are each stored only when present, so descriptor
        // items 48 and 49 may be absent.
        if (encoded != null) {
            descriptor.setItem(getParent().getCount(48), encoded);
        }
        
        if (value.getDescription() != null) {
            byte[] description = ByteWriter.stringToUtf16Bytes(value.getDescription());
            descriptor.setItem(getParent().getCount(49), description);
        }
        
        // Record meta carries a 2 at offset 2, where the closing header in writeContent carries a
        // 1. Both end with the same marker pair.
        ByteWriter.writeInt16(2, fixedMeta, 2);
        ByteWriter.copyBytes(new byte[]{-45, 1}, fixedMeta, this.getColumnCount() - 2);
        ByteWriter.copyBytes(new byte[0], fixed2Meta, this.getColumnOffset() - 2);
        // an explicit sort order wins over the row index
        descriptor.setItem(getParent().getCount(47), value.getNumericValue() != null ? ByteWriter.doubleToRawBytes(value.getNumericValue()) : ByteWriter.doubleToRawBytes((double)rowIndex));
        return new FieldBlock(fixedMeta, fixedData, fixed2Meta, fixed2Data, descriptor);
    }
}
