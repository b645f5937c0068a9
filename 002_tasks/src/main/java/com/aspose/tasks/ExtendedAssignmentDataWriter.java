/*
 * Writes assignment field glyph ids into an ItemValueMap like the basic writer, and covers five
 * more key slots. The constructor loads the table entries for the id from findGlyph, after the
 * base constructor has stored the table and filled the key slots. writeFields resolves each key
 * slot to an entry, casts it to ExtAttrReader, takes its glyph id for the given blocks, and stores
 * it under a numbered count in the context.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


class ExtendedAssignmentDataWriter extends AssignmentDataWriterBase {
    public ExtendedAssignmentDataWriter(SparseEntryReader reader, AssignmentReader field_mapping) {
        super(reader, field_mapping);
        load(getTable().getEntries().get_Item(Integer.valueOf(this.findGlyph())).toArray());
    }

    public final void writeFields(ItemValueMap context, GenericDictionary<Integer, byte[]> blocks) {
        // The first 21 pairs match the basic writer line for line, so both writers fill the same
        // context counts from the same slots.
        context.setCounts(57, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[20]), blocks));
        context.setCounts(58, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[21]), blocks));
        context.setCounts(67, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[7]), blocks));
        context.setCounts(71, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[12]), blocks));
        context.setCounts(74, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[28]), blocks));
        context.setCounts(69, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[10]), blocks));
        context.setCounts(73, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[26]), blocks));
        context.setCounts(60, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[25]), blocks));
        context.setCounts(62, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[145]), blocks));
        context.setCounts(61, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[55]), blocks));
        context.setCounts(68, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[8]), blocks));
        context.setCounts(78, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[9]), blocks));
        context.setCounts(70, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[11]), blocks));
        context.setCounts(79, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[13]), blocks));
        context.setCounts(80, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[14]), blocks));
        context.setCounts(75, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[29]), blocks));
        context.setCounts(81, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[30]), blocks));
        context.setCounts(82, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[31]), blocks));
        context.setCounts(83, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[71]), blocks));
        context.setCounts(59, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[24]), blocks));
        context.setCounts(66, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[264]), blocks));
        // Only this class writes these five pairs: slots 630, 631, 634, 669 and 670 go to counts
        // 96 to 100, in that order.
        context.setCounts(96, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[630]), blocks));
        context.setCounts(97, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[631]), blocks));
        context.setCounts(98, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[634]), blocks));
        context.setCounts(99, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[669]), blocks));
        context.setCounts(100, getGlyphId((ExtAttrReader) this.getEntries().get_Item(this.getKeys()[670]), blocks));
    }
}
