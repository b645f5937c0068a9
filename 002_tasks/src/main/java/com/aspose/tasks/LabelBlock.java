package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;

class LabelBlock
{

    public LabelBlock()
    {
    }

    private String text;

    public final String getText()
    {
        return text;
    }

    public final void setText(String value)
    {
        text = value;
    }

    private Point font = new Point();

    /**
     * The label's location (held under the name font) is copied both in and out, so callers cannot
     * change the stored location through a returned or passed instance.
     */
    public final Point getFont()
    {
        return font.copy();
    }

    public final void setFont(Point value)
    {
        font = value.copy();
    }

    private SizeF size = new SizeF();

    public final SizeF getSize()
    {
        return size.copy();
    }

    public final void setSize(SizeF value)
    {
        size = value.copy();
    }

    private String tag;

    public final String getTag()
    {
        return tag;
    }

    public final void setTag(String value)
    {
        tag = value;
    }

    public LabelBlock(String text)
    {
        this(text, Point.EMPTY.copy());
    }

    public LabelBlock(String text, Point font)
    {
        setTag(text);
        setFont(font.copy());
        // Every label built from text starts with a fixed size of 200 by 20.
        setSize(new SizeF(200.0F, 20.0F));
    }

}
