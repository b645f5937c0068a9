/*
 * Represents one block of data owned by a CalendarRef, identified by an integer id, holding
 * interval entries and item summaries, and producing text about itself and about a collection of
 * blocks. Equality and hash code depend only on the id, so two blocks with the same id act as the
 * same key in hashed collections whatever their contents. getName falls back to a name generated
 * from the id when none is set, and the static buildText uses that name with the id and format key
 * to write one line per block.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class DataBlock extends LabelledElement {
    private static final String PART_A = StringDecoder.decode(new byte[]{});
    private static final String PART_B = StringDecoder.decode(new byte[]{});
    private static final String PART_C = StringDecoder.decode(new byte[]{});
    private static final String PART_D = StringDecoder.decode(new byte[]{});
    private final ItemList<IntervalEntry> intervals = new ItemList<IntervalEntry>();
    private final ItemList<ItemSummary> summaries = new ItemList<ItemSummary>();
    private final int id;
    private CalendarRef owner;
    private String name;

    DataBlock(int id) {
        setTooltip(StringDecoder.decode(new byte[]{}));
        setLabel(StringDecoder.decode(new byte[]{}));
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        DataBlock casted = TypeUtil.<DataBlock>as(obj, DataBlock.class);
        if (casted == null) {
            return false;
        }
        // Only the id is compared; intervals, summaries, name and owner play no part.
        return IntParser.areEqual(this.id, casted.id);
    }

    public final ItemList<IntervalEntry> getIntervals() {
        return intervals;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        // The generated name is stored in the field on first use, so a later setName with null or
        // empty text makes the next call generate it again.
        if (StringUtil.isNullOrEmpty(name)) {
            name =
                    StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}),
                            IntParser.format(getId())});
        }
        return name;
    }

    public final void setName(String value) {
        this.name = value;
    }

    public final ItemList<ItemSummary> getSummaries() {
        return summaries;
    }

    /**
     * Wraps the text of every summary, in list order, between an opening and a closing line; with
     * no summaries only those two lines are written.
     */
    private String buildSummariesText() {
        TextBuilder builder = new TextBuilder();
        builder.appendLine(StringDecoder.decode(new byte[]{}));
        Iterator iterator = this.summaries.iterator();
        try {
            while (iterator.hasNext()) {
                builder.append(((ItemSummary) iterator.next()).toText());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        builder.appendLine(StringDecoder.decode(new byte[]{}));
        return builder.toString();
    }

    final void setOwner(CalendarRef value) {
        owner = value;
    }

    @Override
    public int hashCode() {
        return this.id;
    }

    /**
     * Writes one formatted line per block with its name, id and format key, between an opening and
     * a closing line. Calling getName here stores a generated name in any block that had none.
     */
    public static String buildText(ItemCollection2 dataSources) {
        TextBuilder builder = new TextBuilder();
        builder.appendLine(StringDecoder.decode(new byte[]{}));
        Iterator iterator = dataSources.iterator();
        try {
            while (iterator.hasNext()) {
                DataBlock source = (DataBlock) iterator.next();
                builder.appendLine(StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{source.getName(), Integer.valueOf(source.getId()),
                                source.getFormat().getKey()}));
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        builder.appendLine(StringDecoder.decode(new byte[]{}));
        return builder.toString();
    }

    @Override
    public String getDescription() {
        TextBuilder builder = new TextBuilder();
        TextWriterBase.writeEmptyLine(builder);
        builder.appendLine(StringUtil.format(StringDecoder.decode(new byte[]{}),
                new Object[]{PART_A, PART_C, PART_D, PART_B}));
        // The interval section is written only when intervals exist, while the summaries section
        // is always written, even when empty.
        if (this.intervals.size() > 0) {
            builder.append(IntervalEntry.joinEntries(this.intervals));
        }
        builder.append(buildSummariesText());
        builder.appendLine(StringDecoder.decode(new byte[]{}));
        return builder.toString();
    }
}
