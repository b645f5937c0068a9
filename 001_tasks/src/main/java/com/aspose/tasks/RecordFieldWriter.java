package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


class RecordFieldWriter extends ResourceAssignmentFieldMap {
    public RecordFieldWriter(GenericDictionary<Integer, ByteSlice> catalogItems, AssignmentReader assignmentReader) {
        super(catalogItems, assignmentReader);

        loadFixedData(((ByteSlice) getCatalog().get_Item(Integer.valueOf(getCatalogKey()))).getData());
    }

    public final void writeTo(ItemValueMap values, IndexedItems<ByteSlice> vardata) {
        values.setValue(57, readValue((FieldDescriptor) getFieldMap().get_Item(getFieldOffsets()[20]), vardata));
        values.setValue(58, readValue((FieldDescriptor) getFieldMap().get_Item(getFieldOffsets()[21]), vardata));
        values.setValue(67, readValue((FieldDescriptor) getFieldMap().get_Item(getFieldOffsets()[7]), vardata));
        values.setValue(71, readValue((FieldDescriptor) getFieldMap().get_Item(getFieldOffsets()[12]), vardata));
        values.setValue(74, readValue((FieldDescriptor) getFieldMap().get_Item(getFieldOffsets()[28]), vardata));
        values.setValue(69, readValue((FieldDescriptor) getFieldMap().get_Item(getFieldOffsets()[10]), vardata));
        values.setValue(73, readValue((FieldDescriptor) getFieldMap().get_Item(getFieldOffsets()[26]), vardata));
        values.setValue(68, readValue((FieldDescriptor) getFieldMap().get_Item(getFieldOffsets()[8]), vardata));
        values.setValue(78, readValue((FieldDescriptor) getFieldMap().get_Item(getFieldOffsets()[9]), vardata));
        values.setValue(70, readValue((FieldDescriptor) getFieldMap().get_Item(getFieldOffsets()[11]), vardata));
        values.setValue(79, readValue((FieldDescriptor) getFieldMap().get_Item(getFieldOffsets()[13]), vardata));
        values.setValue(80, readValue((FieldDescriptor) getFieldMap().get_Item(getFieldOffsets()[14]), vardata));
        values.setValue(75, readValue((FieldDescriptor) getFieldMap().get_Item(getFieldOffsets()[29]), vardata));
        values.setValue(81, readValue((FieldDescriptor) getFieldMap().get_Item(getFieldOffsets()[30]), vardata));
        values.setValue(82, readValue((FieldDescriptor) getFieldMap().get_Item(getFieldOffsets()[31]), vardata));
        values.setValue(59, readValue((FieldDescriptor) getFieldMap().get_Item(getFieldOffsets()[24]), vardata));
        values.setValue(66, readValue((FieldDescriptor) getFieldMap().get_Item(getFieldOffsets()[264]), vardata));
        values.setValue(96, readValue((FieldDescriptor) getFieldMap().get_Item(getFieldOffsets()[630]), vardata));
        values.setValue(97, readValue((FieldDescriptor) getFieldMap().get_Item(getFieldOffsets()[631]), vardata));
        values.setValue(98, readValue((FieldDescriptor) getFieldMap().get_Item(getFieldOffsets()[634]), vardata));
        values.setValue(255853213, readValue((FieldDescriptor) getFieldMap().get_Item(getFieldOffsets()[669]), vardata));
        values.setValue(255853214, readValue((FieldDescriptor) getFieldMap().get_Item(getFieldOffsets()[670]), vardata));
    }
}
