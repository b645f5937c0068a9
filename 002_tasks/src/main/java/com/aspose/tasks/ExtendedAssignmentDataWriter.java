package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


class ExtendedAssignmentDataWriter extends AssignmentDataWriterBase {
    public ExtendedAssignmentDataWriter(SparseEntryReader reader, AssignmentReader field_mapping) {
        super(reader, field_mapping);
        load(getTable().getEntries().get_Item(Integer.valueOf(this.findGlyph())).toArray());
    }

    public final void writeFields(FieldFormulaTable context, GenericDictionary<Integer, byte[]> blocks) {
        context.setFieldTypeRaw(57, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[20]), blocks));
        context.setFieldTypeRaw(58, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[21]), blocks));
        context.setFieldTypeRaw(67, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[7]), blocks));
        context.setFieldTypeRaw(71, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[12]), blocks));
        context.setFieldTypeRaw(74, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[28]), blocks));
        context.setFieldTypeRaw(69, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[10]), blocks));
        context.setFieldTypeRaw(73, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[26]), blocks));
        context.setFieldTypeRaw(60, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[25]), blocks));
        context.setFieldTypeRaw(62, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[145]), blocks));
        context.setFieldTypeRaw(61, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[55]), blocks));
        context.setFieldTypeRaw(68, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[8]), blocks));
        context.setFieldTypeRaw(78, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[9]), blocks));
        context.setFieldTypeRaw(70, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[11]), blocks));
        context.setFieldTypeRaw(79, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[13]), blocks));
        context.setFieldTypeRaw(80, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[14]), blocks));
        context.setFieldTypeRaw(75, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[29]), blocks));
        context.setFieldTypeRaw(81, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[30]), blocks));
        context.setFieldTypeRaw(82, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[31]), blocks));
        context.setFieldTypeRaw(83, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[71]), blocks));
        context.setFieldTypeRaw(59, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[24]), blocks));
        context.setFieldTypeRaw(66, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[264]), blocks));
        context.setFieldTypeRaw(96, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[630]), blocks));
        context.setFieldTypeRaw(97, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[631]), blocks));
        context.setFieldTypeRaw(98, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[634]), blocks));
        context.setFieldTypeRaw(99, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[669]), blocks));
        context.setFieldTypeRaw(100, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[670]), blocks));
    }
}
