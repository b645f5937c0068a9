/*
 * Holds a text label with an int counter that starts at 0 and is changed by setIndex or increment.
 * writeTo appends the label, a decoded separator, the counter and a second decoded string to a
 * TextBuilder.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;


final class LabelEntry
{
    private int index;
    private String label;

    public LabelEntry(String value)
    {
        setLabel(value);
    }

    public final int getIndex()
    {
        return index;
    }

    public final void setIndex(int index)
    {
        this.index = index;
    }

    public final String getLabel()
    {
        return label;
    }

    private void setLabel(String value)
    {
        this.label = value;
    }

    /**
     * Plain int addition: at Integer.MAX_VALUE the index wraps to Integer.MIN_VALUE.
     */
    public final void increment()
    {
        setIndex(getIndex() + 1);
    }

    public final void writeTo(TextBuilder writer)
    {
        writer.append(getLabel());
        writer.append(StringDecoder.decode(
                new byte[]{32}));
        writer.append(getIndex());
        writer.append(StringDecoder.decode(
                new byte[]{38}));
    }
}
