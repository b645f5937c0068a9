package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.drawing.Image;
import com.aspose.tasks.private_.drawing.PointF;
import com.aspose.tasks.private_.drawing.Size;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.imaging.ImageFormat;
import com.aspose.tasks.private_.imaging.VectorImage;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.rendering.ImageElement;
import com.aspose.tasks.private_.rendering.RenderTarget;
import com.aspose.tasks.private_.rendering.TextElement;
import com.aspose.tasks.private_.runtime.TypeExtensions;

import java.util.Iterator;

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

    private void writeImageItem(Image image, PointF topLeft, Size size)
    {
        byte[] imageContents = this.serialize(image);
        ImageElement item = new ImageElement(topLeft.Clone(), Size.toSizeF(size).Clone(), imageContents);
        this.output.add(item);
    }

    public final void drawItems(ExpressionSequence itemsToRender, float offset)
    {
        if (itemsToRender == null)
        {
            return;
        }

        IGenericEnumerable lines = this.measurer.enumerate(itemsToRender);
        float currentHeight = offset;
        Iterator enumerator = lines.iterator();

        try
        {
            while (enumerator.hasNext())
            {
                TextLine line = (TextLine) enumerator.next();
                IGenericEnumerable items = line.getItems();
                SizeF lineSize = line.getSize().Clone();
                PointF lineLayout = this.layoutItem(line, currentHeight).Clone();
                Iterator itemsEnumerator = items.iterator();

                try
                {
                    while (itemsEnumerator.hasNext())
                    {
                        InlineItem item = (InlineItem) itemsEnumerator.next();
                        if (TypeExtensions.isInstanceOf(item, PositionedFrame.class))
                        {
                            PositionedFrame frame = TypeExtensions.cast(item, PositionedFrame.class);
                            this.drawImageItem(lineLayout.Clone(), lineSize.Clone(), frame).CloneTo(lineLayout);
                        }
                        else if (TypeExtensions.isInstanceOf(item, TextSegment.class))
                        {
                            TextSegment segment = TypeExtensions.cast(item, TextSegment.class);
                            PointF next = this.drawTextItem(segment, lineLayout.Clone(), lineSize.Clone());
                            next.CloneTo(lineLayout);
                        }
                    }
                }
                finally
                {
                    if (TypeExtensions.isOfType(itemsEnumerator, Disposable.class))
                    {
                        ((Disposable) itemsEnumerator).dispose();
                    }

                }

                currentHeight = currentHeight + lineSize.getHeight() + 2.0F;
            }
        }
        finally
        {
            if (TypeExtensions.isOfType(enumerator, Disposable.class))
            {
                ((Disposable) enumerator).dispose();
            }

        }

    }

    protected abstract PointF layoutItem(TextLine textLine, float currentHeight);

    private PointF drawImageItem(PointF lineLayout, SizeF lineSize, PositionedFrame item)
    {
        Image image = item.getFrame().getSource();
        Size frameSize = item.getFrame().getEnd().Clone();
        PointF layout = new PointF(lineLayout.getX() + 1.0F, lineLayout.getY() + lineSize.getHeight() - frameSize.getHeight());
        if (TypeExtensions.isInstanceOf(image, VectorImage.class))
        {
            if (!CommonUtils.isNotSpecialPlatform())
            {
                this.writeImageItem(image, layout.Clone(), frameSize.Clone());
            }
        }
        else
        {
            this.writeImageItem(image, layout.Clone(), frameSize.Clone());
        }

        return new PointF(lineLayout.getX() + frameSize.getWidth() + 2.0F, lineLayout.getY());
    }

    private PointF drawTextItem(TextSegment item, PointF lineLayout, SizeF lineSize)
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
        SizeF textSize = this.measurer.measureText(text, textStyle, TypeExtensions.convertToInt(Float.valueOf(this.context.getMaxWidth()), 13)).Clone();
        PointF layout = new PointF(lineLayout.getX() + 1.0F, lineLayout.getY() + lineSize.getHeight());
        TextElement textBlock = this.context.getTextRenderer().createTextBlock(layout.Clone(), textSize.Clone(), text, textStyle, 0);
        this.output.add(textBlock);
        return new PointF(lineLayout.getX() + textSize.getWidth() + 2.0F, lineLayout.getY());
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
