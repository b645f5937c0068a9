package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.OutRef;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.collections.AccessorMap;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.Dictionary2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.KeyValuePair;
import com.aspose.tasks.private_.lang.TypeUtil;

import java.util.Iterator;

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
            AccessorMap<Integer, BinaryFieldDescriptor> varData = new Dictionary2();
            byte[] fixedMeta = new byte[this.getFixedMetaSize()];
            byte[] fixed2Meta = new byte[this.getFixed2MetaSize()];
            byte[] fixedData = new byte[this.getFixedDataSize()];
            byte[] fixed2Data = new byte[this.getFixed2DataSize()];
            this.setFieldSizeTable(new FieldSizeTable3());
            
            ByteWriter.writeInt(4, fixedMeta, 0);
            ByteWriter.writeShort(4, fixedMeta, this.getFixedMetaSize() - 2);
            
            // three leading entries indexed 0..2
            for(int index = 0; index<3; ++index) {
                byte[] entryData = new byte[16];
                ByteWriter.writeShort(index, entryData, 0);
                ByteWriter.writeShort(-1, entryData, 2);
                fixedBlocks.addItem(new KeyValuePair(fixedMeta, entryData));
                fixed2Blocks.addItem(new KeyValuePair(fixed2Meta, new byte[this.getFixed2DataSize()]));
            }
            
            byte[] lastFixedMeta = new byte[this.getFixedMetaSize()];
            ByteWriter.writeShort(1, lastFixedMeta, 2);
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
            BinaryFieldDescriptor rootDescriptor = BinaryFieldDescriptor.toKey(373293056);
            rootDescriptor.setField(23, ByteWriter.doubleToBytes(0.0D));
            varData.addItem(0, rootDescriptor);
            
            ItemList<ExtendedAttributeDefinition> sortedDefs = this.createList();
            sortedDefs.addAll(this.getProject().getExtendedAttributes().getItems());
            sortedDefs.sort(new DefinitionComparator());
            Iterator iterator = sortedDefs.iterator();
            
            try {
                while(iterator.hasNext()) {
                    ExtendedAttributeDefinition definition = (ExtendedAttributeDefinition)iterator.next();
                    String lookupUid = definition.getLookupUid();
                    if (!StringUtils.isNullOrEmpty(lookupUid)) {
                        byte[] lookupBytes = (new OutRef(lookupUid)).toByteArray();
                        int[] counter = new int[]{valueCount};
                        writeValueEntries(definition, lookupBytes, fixedBlocks, fixed2Blocks,
                                varData, counter);
                        valueCount = counter[0];
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                    ((CloseableIterator)iterator).dispose();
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
                                           AccessorMap<Integer, BinaryFieldDescriptor> fieldDescriptorsTable, int[] counter) {
        int counter2 = 0;
        Iterator<Value> iterator = definition.getValueStore().iterator();
        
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
            if (TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator)iterator).dispose();
            }
        }
    }
    
    private FieldBlock buildValueRecord(ExtendedAttributeDefinition definition,
                                        byte[] lookupBytes, OutlineValue value, int seq, int rowIndex) {
        byte[] fixedData = new byte[getFixedDataSize()];
        byte[] fixed2Data = new byte[getFixed2DataSize()];
        byte[] fixedMeta = new byte[getFixedMetaSize()];
        byte[] fixed2Meta = new byte[getFixed2MetaSize()];
        ByteWriter.writeInt(seq, fixedData, 0);
        ByteWriter.writeInt(value.getValueId(), fixedData, getParent().getOffset(40));
        ByteWriter.writeInt(value.getParentValueId(), fixedData, getParent().getOffset(41));
        ByteWriter.writeShort(this.getLevel(definition.getOutlineValueList(), value, (short)0), fixedData, getParent().getOffset(43));
        OutRef guid = OutRef.EMPTY.copy();
        if (OutRef.notEquals(value.getGuid(), OutRef.EMPTY)) {
            value.getGuid().copyTo(guid);
        }
        
        if (OutRef.notEquals(guid, OutRef.EMPTY)) {
            ByteWriter.writeBytes(guid.toByteArray(), fixed2Data, getParent().getOffset(46));
        }
        
        OutlineValue parent = (OutlineValue)ListSearch.findFirst(OutlineValue.class, definition.getOutlineValueList(),
                new ValueIdCondition(value.getParentValueId()));
        ByteWriter.writeBytes(parent != null ? parent.getGuid().toByteArray() : this.getDefaultGuidBytes(), fixed2Data, 16);
        ByteWriter.writeBytes(lookupBytes, fixed2Data, 32);
        ByteWriter.writeShort(LookupTables.shortOfIndex(value.getType()), fixed2Data, 48);
        BinaryFieldDescriptor descriptor = BinaryFieldDescriptor.toKey(373293056);
        
        byte[] encoded = this.encodeOutlineValue(value, value.getType());
        if (encoded != null) {
            descriptor.setField(getParent().getOffset(48), encoded);
        }
        
        if (value.getDescription() != null) {
            byte[] description = ByteWriter.stringToBytes(value.getDescription());
            descriptor.setField(getParent().getOffset(49), description);
        }
        
        ByteWriter.writeShort(2, fixedMeta, 2);
        ByteWriter.writeBytes(new byte[]{-45, 1}, fixedMeta, this.getFixedMetaSize() - 2);
        ByteWriter.writeBytes(new byte[0], fixed2Meta, this.getFixed2MetaSize() - 2);
        // an explicit sort order wins over the row index
        descriptor.setField(getParent().getOffset(47), value.getSortOrder().hasValue() ? ByteWriter.doubleToBytes((Double)value.getSortOrder().getValue()) : ByteWriter.doubleToBytes((double)rowIndex));
        return new FieldBlock(fixedMeta, fixedData, fixed2Meta, fixed2Data, descriptor);
    }
}
