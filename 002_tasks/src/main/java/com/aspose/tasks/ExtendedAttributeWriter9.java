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
    ExtendedAttributeWriter9(Project project, StorageEntry parent) {
        super(project, parent);
        setFixedMetaSize(10);
        setFixed2MetaSize(10);
        setFixedDataSize(14);
        setFixed2DataSize(50);
        setMarker(BinaryMarkers.getMarkerFour());
    }

    @Override
    void write() {
        try {
            ItemList<KeyValuePair<byte[], byte[]>> fixedBlocks = new ItemList();
            ItemList<KeyValuePair<byte[], byte[]>> fixed2Blocks = new ItemList();
            GenericDictionary<Integer, ByteArrayValueType> varData = new Dictionary();
            byte[] fixedMeta = new byte[this.getFixedMetaSize()];
            byte[] fixed2Meta = new byte[this.getFixed2MetaSize()];
            byte[] fixedData = new byte[this.getFixedDataSize()];
            byte[] fixed2Data = new byte[this.getFixed2DataSize()];
            this.setFieldSizeTable(new FieldSizeTable3());
            
            ByteWriter.writeInt32(4, fixedMeta, 0);
            ByteWriter.writeShort(4, fixedMeta, this.getFixedMetaSize() - 2);
            
            // three leading entries indexed 0..2
            for(int index = 0; index<3; ++index) {
                byte[] entryData = new byte[16];
                ByteWriter.writeInt16(index, entryData, 0);
                ByteWriter.writeInt16(-1, entryData, 2);
                fixedBlocks.addItem(new KeyValuePair(fixedMeta, entryData));
                fixed2Blocks.addItem(new KeyValuePair(fixed2Meta, new byte[this.getFixed2DataSize()]));
            }
            
            byte[] lastFixedMeta = new byte[this.getFixedMetaSize()];
            ByteWriter.writeInt16(1, lastFixedMeta, 2);
            ByteWriter.writeBytes(new byte[]{-45, 1}, lastFixedMeta, this.getFixedMetaSize() - 2);
            fixedBlocks.addItem(new KeyValuePair(lastFixedMeta, fixedData));
            
            ByteWriter.writeBytes(this.getDefaultGuidBytes(), fixed2Data, 0);
            ByteWriter.writeBytes(this.getDefaultGuidBytes(), fixed2Data, 16);
            ByteWriter.writeBytes(this.getRootGuidBytes(), fixed2Data, 32);
            byte[] lastFixed2Meta = new byte[this.getFixed2MetaSize()];
            ByteWriter.writeBytes(new byte[0], lastFixed2Meta, this.getFixed2MetaSize() - 2);
            fixed2Blocks.addItem(new KeyValuePair(lastFixed2Meta, fixed2Data));
            
            int valueCount = 0;
            // var data is keyed by value id; key 0 holds the root entry
            ByteArrayValueType rootDescriptor = ByteArrayValueType.toKey(373293056);
            rootDescriptor.setItem(23, ByteWriter.doubleToRawBytes(0.0D));
            varData.addItem(0, rootDescriptor);
            
            ItemList<ExtendedAttributeDefinition> sortedDefs = this.createList();
            sortedDefs.addAll(this.getProject().getExtendedAttributes().getItems());
            sortedDefs.sort(new DefinitionComparator());
            Iterator iterator = sortedDefs.iterator();
            
            try {
                while(iterator.hasNext()) {
                    ExtendedAttributeDefinition definition = (ExtendedAttributeDefinition)iterator.next();
                    String lookupUid = definition.getLookupUid();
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
            
            this.setVarData(varData);
            this.setFixedData(fixedBlocks);
            this.setFixed2Data(fixed2Blocks);
        } catch (RuntimeException e) {
            throw new TasksWritingException(this.getStorageName().toString());
        }
    }
    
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
                    if (outlineValue == null) {
                        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                    }
                    
                    FieldBlock block = buildValueRecord(definition, lookupBytes, outlineValue, counter[0], counter2);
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
        byte[] fixedData = new byte[getFixedDataSize()];
        byte[] fixed2Data = new byte[getFixed2DataSize()];
        byte[] fixedMeta = new byte[getFixedMetaSize()];
        byte[] fixed2Meta = new byte[getFixed2MetaSize()];
        ByteWriter.writeInt32(seq, fixedData, 0);
        ByteWriter.writeInt32(value.getValueId(), fixedData, getParent().getCount(40));
        ByteWriter.writeInt32(value.getParentValueId(), fixedData, getParent().getCount(41));
        ByteWriter.writeShort(this.getLevel(definition.getOutlineValues(), value, (short)0), fixedData, getParent().getCount(43));
        CalendarUid guid = CalendarUid.EMPTY.copy();
        if (CalendarUid.notEqual(value.getGuid(), CalendarUid.EMPTY)) {
            value.getGuid().copyTo(guid);
        }
        
        if (CalendarUid.notEqual(guid, CalendarUid.EMPTY)) {
            ByteWriter.copyBytes(guid.toByteArray(), fixed2Data, getParent().getCount(46));
        }
        
        OutlineValue parent = (OutlineValue)ListSearch.findFirst(OutlineValue.class, definition.getOutlineValues(),
                new ValueIdCondition(value.getParentValueId()));
        ByteWriter.writeBytes(parent != null ? parent.getGuid().toByteArray() : this.getDefaultGuidBytes(), fixed2Data, 16);
        ByteWriter.copyBytes(lookupBytes, fixed2Data, 32);
        ByteWriter.writeInt16(LookupTables.shortOfIndex(value.getType()), fixed2Data, 48);
        ByteArrayValueType descriptor = ByteArrayValueType.toKey(373293056);
        
        byte[] encoded = this.encodeOutlineValue(value, value.getType());
        if (encoded != null) {
            descriptor.setItem(getParent().getCount(48), encoded);
        }
        
        if (value.getDescription() != null) {
            byte[] description = ByteWriter.stringToUtf16Bytes(value.getDescription());
            descriptor.setItem(getParent().getCount(49), description);
        }
        
        ByteWriter.writeInt16(2, fixedMeta, 2);
        ByteWriter.writeBytes(new byte[]{-45, 1}, fixedMeta, this.getFixedMetaSize() - 2);
        ByteWriter.writeBytes(new byte[0], fixed2Meta, this.getFixed2MetaSize() - 2);
        // an explicit sort order wins over the row index
        descriptor.setItem(getParent().getCount(47), value.getSortOrder().hasValue() ? ByteWriter.doubleToRawBytes((Double)value.getSortOrder().getValue()) : ByteWriter.doubleToRawBytes((double)rowIndex));
        return new FieldBlock(fixedMeta, fixedData, fixed2Meta, fixed2Data, descriptor);
    }
}
