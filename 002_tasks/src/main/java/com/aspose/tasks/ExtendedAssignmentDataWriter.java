package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


class ExtendedAssignmentDataWriter extends AssignmentDataWriterBase {
    public ExtendedAssignmentDataWriter(StreamItemReader reader, AssignmentReader field_mapping) {
        super(reader, field_mapping);
        setData((byte[]) getTable().getValues().get_Item(Integer.valueOf(this.findGlyph())));
    }

    public final void writeFields(FieldFormulaTable context, GenericDictionary<Integer, byte[]> blocks) {
        context.applyFormulas(57, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[20]), blocks));
        context.applyFormulas(58, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[21]), blocks));
        context.applyFormulas(67, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[7]), blocks));
        context.applyFormulas(71, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[12]), blocks));
        context.applyFormulas(74, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[28]), blocks));
        context.applyFormulas(69, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[10]), blocks));
        context.applyFormulas(73, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[26]), blocks));
        context.applyFormulas(60, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[25]), blocks));
        context.applyFormulas(62, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[145]), blocks));
        context.applyFormulas(61, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[55]), blocks));
        context.applyFormulas(68, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[8]), blocks));
        context.applyFormulas(78, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[9]), blocks));
        context.applyFormulas(70, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[11]), blocks));
        context.applyFormulas(79, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[13]), blocks));
        context.applyFormulas(80, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[14]), blocks));
        context.applyFormulas(75, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[29]), blocks));
        context.applyFormulas(81, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[30]), blocks));
        context.applyFormulas(82, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[31]), blocks));
        context.applyFormulas(83, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[71]), blocks));
        context.applyFormulas(59, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[24]), blocks));
        context.applyFormulas(66, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[264]), blocks));
        context.applyFormulas(96, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[630]), blocks));
        context.applyFormulas(97, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[631]), blocks));
        context.applyFormulas(98, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[634]), blocks));
        context.applyFormulas(99, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[669]), blocks));
        context.applyFormulas(100, readValue((FieldValue) this.getEntries().get_Item(this.getKeys()[670]), blocks));
    }
}
