/*
 * Draws a sequence of inline text and image items into a drawable output, one wrapped line at a
 * time. drawItems asks the TextMeasurer to wrap the sequence into TextLine objects and gets each
 * line's starting point from the subclass's layoutItem. It then walks that line's items left to
 * right, and each draw call returns the point where the next item starts. Images are encoded as
 * PNG bytes and added as ImageElement children, while text segments become TextDrawCommand
 * children created through the context's canvas. Lines are stacked downward by their height plus a
 * gap of 2, the same step TextMeasurer.measure uses when it reports total height.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.drawing.Image;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.imaging.ImageFormat;
import com.aspose.tasks.private_.vector.VectorDrawable;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.drawing.ImageElement;
import com.aspose.tasks.private_.drawing.AbstractDrawable;
import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

/**
 * Subclasses supply only layoutItem; the measurer, context and output are set at construction and
 * are used by every draw call.
 */
abstract class InlineContentRenderer
{
    private final TextMeasurer measurer;
    private final ProjectSaveContext context;
    private final AbstractDrawable output;

    protected InlineContentRenderer(TextMeasurer measurer, ProjectSaveContext context, AbstractDrawable output)
    {
        this.measurer = measurer;
        this.context = context;
        this.output = output;
    }

    /**
     * Encodes the image through serialize and appends the resulting element to the output at
     * topLeft with the given size.
     */
    private void writeImageItem(Image image, Point topLeft, SizeF size)
    {
        byte[] imageContents = this.serialize(image);
        ImageElement item = new ImageElement(topLeft.copy(), size.copy().copy(), imageContents);
        this.output.addChild(item);
    }

    /**
     * A null sequence draws nothing. offset is the height handed to layoutItem for the first line,
     * and each later line adds the previous line's height plus 2. For example, offset 10 with line
     * heights 12 and 14 gives layoutItem 10 and then 24.
     */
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
                // This point is the line's cursor; each drawn item overwrites it through copyTo,
                // so the next item starts where the previous one ended.
                Point lineLayout = this.layoutItem(line, currentHeight).copy();
                Iterator itemsEnumerator = items.iterator();

                try
                {
                    while (itemsEnumerator.hasNext())
                    {
                        // Items that are neither PositionedFrame nor TextSegment are skipped and
                        // do not move the cursor.
                        EmptyMarker item = (EmptyMarker) itemsEnumerator.next();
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
                    // Disposes the iterator even when drawing throws, but only if it is a
                    // ClosableIterator.
                    if (TypeUtil.isInstance(itemsEnumerator, ClosableIterator.class))
                    {
                        ((ClosableIterator) itemsEnumerator).dispose();
                    }

                }

                // The 2.0F gap must match the one in TextMeasurer.measure, or the measured height
                // and the drawn height drift apart.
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

    /**
     * Places the frame's image 1 unit right of the cursor and bottom-aligned in the line at y +
     * lineHeight - frameHeight, sized by the frame's end size. For example, cursor (20, 50), line
     * height 16 and frame 24x10 put the image at (21, 56) and return the next cursor (46, 50).
     * Vector images are written only when CommonUtils.isNotSpecialPlatform() returns false, but
     * the cursor advances either way.
     */
    private Point drawImageItem(Point lineLayout, SizeF lineSize, PositionedFrame item)
    {
        Image image = item.getFrame().getSource();
        SizeF frameSize = item.getFrame().getEnd().copy();
        Point layout = new Point(lineLayout.getX() + 1.0F, lineLayout.getY() + lineSize.getHeight() - frameSize.getHeight());
        if (TypeUtil.isInstance(image, VectorDrawable.class))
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

    /**
     * A segment with its own style gets a new TextStyle built from that style's font name and the
     * segment's font size; otherwise the context's shared style is used. The text is measured
     * against the context width, placed 1 unit right of the cursor at y + lineHeight, and the
     * cursor moves right by the text width plus 2.
     */
    private Point drawTextItem(TextSegment item, Point lineLayout, SizeF lineSize)
    {
        TextStyle textStyle;
        if (item.getStyle() != null)
        {
            textStyle = new TextStyle();
            textStyle.setFontFamilyValue(FontResolver.forName(item.getStyle().getName()));
            textStyle.setSizeInPoints(NumericParser.toInt(Integer.valueOf(item.getFontSize())));
        }
        else
        {
            textStyle = this.context.getTextStyle();
        }

        String text = item.getText();
        SizeF textSize = this.measurer.measureText(text, textStyle, TypeUtil.toInt(Float.valueOf(this.context.getWidth()), 13)).copy();
        Point layout = new Point(lineLayout.getX() + 1.0F, lineLayout.getY() + lineSize.getHeight());
        TextDrawCommand textBlock = this.context.getCanvas().createText(layout.copy(), textSize.copy(), text, textStyle, 0);
        this.output.addChild(textBlock);
        return new Point(lineLayout.getX() + textSize.getWidth() + 2.0F, lineLayout.getY());
    }

    /**
     * Writes the image to an in-memory stream as PNG and returns the bytes; the stream is disposed
     * even if saving throws.
     */
    private byte[] serialize(Image image)
    {
        MemoryStream stream = new MemoryStream();
        try
        {
            image.save(stream, ImageFormat.getPng());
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

    protected final ProjectSaveContext getContext()
    {
        return this.context;
    }
}
