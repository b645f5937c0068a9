package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.drawing.Image;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.imaging.ImageFormat;
import com.aspose.tasks.private_.imaging.VectorImage;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.drawing.ImageElement;
import com.aspose.tasks.private_.rendering.RenderTarget;
import com.aspose.tasks.private_.rendering.TextElement;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

abstract class InlineContentRenderer
{
    private final TextMeasurer measurer;
    private final RenderContext context;
    private final RenderTarget output;

    protected InlineContentRenderer(TextMeasurer measurer, RenderContext context, RenderTarget output)
    {
        this.measurer = measurer;
        this.context = context;
        this.output = output;
    }

    private void writeImageItem(Image image, Point topLeft, SizeF size)
    {
        byte[] imageContents = this.serialize(image);
        ImageElement item = new ImageElement(topLeft.copy(), size.copy().copy(), imageContents);
        this.output.add(item);
    }

    public final void drawItems(ExpressionSequence itemsToRender, float offset)
    {
        if (itemsToRender == null)
        {
            return;
        }

        AssignmentList lines = this.measurer.enumerate(itemsToRender);
        float currentHeight = offset;
        Iterator enumerator = lines.iterator();

        try
        {
            while (enumerator.hasNext())
            {
                TextLine line = (TextLine) enumerator.next();
                AssignmentList items = line.getItems();
                SizeF lineSize = line.getSize().copy();
                Point lineLayout = this.layoutItem(line, currentHeight).copy();
                Iterator itemsEnumerator = items.iterator();

                try
                {
                    while (itemsEnumerator.hasNext())
                    {
                        InlineItem item = (InlineItem) itemsEnumerator.next();
                        if (TypeUtil.isInstance(item, PositionedFrame.class))
                        {
                            PositionedFrame frame = TypeUtil.cast(item, PositionedFrame.class);
                            this.drawImageItem(lineLayout.copy(), lineSize.copy(), frame).copyTo(lineLayout);
                        }
                        else if (TypeUtil.isInstance(item, TextSegment.class))
                        {
                            TextSegment segment = TypeUtil.cast(item, TextSegment.class);
                            Point next = this.drawTextItem(segment, lineLayout.copy(), lineSize.copy());
                            next.copyTo(lineLayout);
                        }
                    }
                }
                finally
                {
                    if (TypeUtil.isInstance(itemsEnumerator, ClosableIterator.class))
                    {
                        ((ClosableIterator) itemsEnumerator).dispose();
                    }

                }

                currentHeight = currentHeight + lineSize.getHeight() + 2.0F;
            }
        }
        finally
        {
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class))
            {
                ((ClosableIterator) enumerator).dispose();
            }

        }

    }

    protected abstract Point layoutItem(TextLine textLine, float currentHeight);

    private Point drawImageItem(Point lineLayout, SizeF lineSize, PositionedFrame item)
    {
        Image image = item.getFrame().getSource();
        SizeF frameSize = item.getFrame().getEnd().copy();
        Point layout = new Point(lineLayout.getX() + 1.0F, lineLayout.getY() + lineSize.getHeight() - frameSize.getHeight());
        if (TypeUtil.isInstance(image, VectorImage.class))
        {
            if (!CommonUtils.isNotSpecialPlatform())
            {
                this.writeImageItem(image, layout.copy(), frameSize.copy());
            }
        }
        else
        {
            this.writeImageItem(image, layout.copy(), frameSize.copy());
        }

        return new Point(lineLayout.getX() + frameSize.getWidth() + 2.0F, lineLayout.getY());
    }

    private Point drawTextItem(TextSegment item, Point lineLayout, SizeF lineSize)
    {
        TextStyle textStyle;
        if (item.getStyle() != null)
        {
            textStyle = new TextStyle();
            textStyle.setFontFamilyValue(FontResolver.forName(item.getStyle().getFamilyName()));
            textStyle.setSizeInPoints(NumericParser.toInt(Integer.valueOf(item.getFontSize())));
        }
        else
        {
            textStyle = this.context.getTextStyle();
        }

        String text = item.getText();
        SizeF textSize = this.measurer.measureText(text, textStyle, TypeUtil.toInt(Float.valueOf(this.context.getMaxWidth()), 13)).Clone();
        Point layout = new Point(lineLayout.getX() + 1.0F, lineLayout.getY() + lineSize.getHeight());
        TextElement textBlock = this.context.getTextRenderer().createTextBlock(layout.copy(), textSize.copy(), text, textStyle, 0);
        this.output.add(textBlock);
        return new Point(lineLayout.getX() + textSize.getWidth() + 2.0F, lineLayout.getY());
    }

    private byte[] serialize(Image image)
    {
        MemoryStream stream = new MemoryStream();
        try
        {
            image.save(stream, ImageFormat.getDefault());
            return stream.toArray();
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }

        }
    }

    protected final RenderContext getContext()
    {
        return this.context;
    }
}
