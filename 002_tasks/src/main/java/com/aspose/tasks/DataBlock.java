package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.runtime.BitOps;
import com.aspose.tasks.private_.encoding.TextBuilder;

import java.util.Iterator;

class DataBlock extends LabelledElement {
    private static final String PART_A = ResourceDecoder.decode(new byte[]{});
    private static final String PART_B = ResourceDecoder.decode(new byte[]{});
    private static final String PART_C = ResourceDecoder.decode(new byte[]{});
    private static final String PART_D = ResourceDecoder.decode(new byte[]{});
    private final List<IntervalEntry> intervals = new List<IntervalEntry>();
    private final List<ItemSummary> summaries = new List<ItemSummary>();
    private final int id;
    private CalendarRef owner;
    private String name;

    DataBlock(int id) {
        setTooltip(ResourceDecoder.decode(new byte[]{}));
        setLabel(ResourceDecoder.decode(new byte[]{}));
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        DataBlock casted = BitOps.<DataBlock>castTo(obj, DataBlock.class);
        if (casted == null) {
            return false;
        }
        return IntParser.equal(this.id, casted.id);
    }

    public final List<IntervalEntry> getIntervals() {
        return intervals;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        if (StringHelper.isEmpty(name)) {
            name =
                    StringHelper.concat(new String[]{ResourceDecoder.decode(new byte[]{}),
                            IntParser.format(getId())});
        }
        return name;
    }

    public final void setName(String value) {
        this.name = value;
    }

    public final List<ItemSummary> getSummaries() {
        return summaries;
    }

    private String buildSummariesText() {
        TextBuilder builder = new TextBuilder();
        builder.appendLine(ResourceDecoder.decode(new byte[]{}));
        Iterator iterator = this.summaries.iterator();
        try {
            while (iterator.hasNext()) {
                builder.append(((ItemSummary) iterator.next()).toText());
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        builder.appendLine(ResourceDecoder.decode(new byte[]{}));
        return builder.toString();
    }

    final void setOwner(CalendarRef value) {
        owner = value;
    }

    @Override
    public int hashCode() {
        return this.id;
    }

    public static String buildText(ItemCollection2 dataSources) {
        TextBuilder builder = new TextBuilder();
        builder.appendLine(ResourceDecoder.decode(new byte[]{}));
        Iterator iterator = dataSources.iterator();
        try {
            while (iterator.hasNext()) {
                DataBlock source = (DataBlock) iterator.next();
                builder.appendLine(StringHelper.format(ResourceDecoder.decode(new byte[]{}),
                        new Object[]{source.getName(), Integer.valueOf(source.getId()),
                                source.getFormat().getKey()}));
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        builder.appendLine(ResourceDecoder.decode(new byte[]{}));
        return builder.toString();
    }

    @Override
    public String getDescription() {
        TextBuilder builder = new TextBuilder();
        TextWriterBase.writeEmptyLine(builder);
        builder.appendLine(StringHelper.format(ResourceDecoder.decode(new byte[]{}),
                new Object[]{PART_A, PART_C, PART_D, PART_B}));
        if (this.intervals.size() > 0) {
            builder.append(IntervalEntry.buildText(this.intervals));
        }
        builder.append(buildSummariesText());
        builder.appendLine(ResourceDecoder.decode(new byte[]{}));
        return builder.toString();
    }
}
