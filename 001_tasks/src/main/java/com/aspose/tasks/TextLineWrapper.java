/*
 * Packs a sequence of items into lines no wider than maxWidth. wrap pops items from a reversed
 * pending stack and starts a new line for each DescriptiveObject. Boxes and text runs are placed
 * through addBox and addRun, which update the shared line state. When an item does not fit, the
 * item itself or the overflowing rest of a run is pushed back onto the stack and the line is
 * flushed, so it is retried at the start of the next line. Runs that overflow are split after
 * whitespace first, or after any character if no whitespace break fits.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 Groups labels and boxes into lines that fit within a maximum width.

 Splits labels that overflow the edge of a line.
 */
final class TextLineWrapper {
    private static final RectangleF PADDING = new RectangleF(2.0F, 2.0F, 2.0F, 2.0F);
    private final ItemList<FieldListHolder> lines = new ItemList<FieldListHolder>();
    private float lineHeight;
    private final ItemList<ExportHook> currentLine = new ItemList<ExportHook>();
    private float currentWidth;
    private final TextStyle baseStyle;
    private final LayoutMeasurer measurer;
    private final int maxWidth;

    public TextLineWrapper(LayoutMeasurer measurer, TextStyle baseStyle, int maxWidth) {
        this.measurer = measurer;
        this.baseStyle = baseStyle;
        this.maxWidth = maxWidth;
    }

    /**
     * Adds the current line even when it holds no items, so a DescriptiveObject at the start, or
     * two in a row, yields an empty line of size 0 by 0.
     */
    private void flushLine()
    {
        lines.addItem(new FieldListHolder(ArrayHelper.asList(currentLine.toArray(new ExportHook[0])), new SizeF(currentWidth, lineHeight)));
        currentLine.clear();
        currentWidth = 0;
        lineHeight = 0;
    }

    /**
     * Mode 0 breaks only at whitespace; mode 1 is tried only when mode 0 finds no split, and it
     * may break at any character.
     */
    private WordSplit trySplit(FieldFormatDescriptor frag)
    {
        WordSplit result = splitAt(frag, 0);
        if (result == null)
        {
            // retry breaking at any character.
            result = splitAt(frag, 1);
        }

        return result;
    }

    /**
     * Sizes are copied on the way in and on the way out, so callers cannot change a stored split's
     * size through a shared SizeF.
     */
    private static final class WordSplit {
        private SizeF size = new SizeF();
        private FieldFormatDescriptor first;
        private FieldFormatDescriptor second;

        public WordSplit(FieldFormatDescriptor first, SizeF size, FieldFormatDescriptor second) {
            setFirst(first);
            setSize(size.copy());
            setSecond(second);
        }

        public final SizeF getSize() {
            return size.copy();
        }

        private void setSize(SizeF value) {
            size = value.copy();
        }

        public final FieldFormatDescriptor getFirst() {
            return first;
        }

        private void setFirst(FieldFormatDescriptor value) {
            first = value;
        }

        public final FieldFormatDescriptor getSecond() {
            return second;
        }

        private void setSecond(FieldFormatDescriptor value) {
            second = value;
        }
    }

    /**
     * Grows a prefix of the label one break candidate at a time, each prefix ending with its
     * candidate character. It stops at the first prefix that overflows the room left on the line
     * while the previous prefix still fit, and the previous prefix becomes the first part. For
     * example, with "ab cd ef" in mode 0 and room for "ab " but not "ab cd ", the result is "ab "
     * and "cd ef". If no candidate overflows, or there are no candidates, the result is null.
     */
    private WordSplit splitAt(FieldFormatDescriptor frag, int mode)
    {
        String text = frag.getLabel();
        int breakAfter = 0;
        TextBuilder t = new TextBuilder(text);

        int lastBreakAfterIndex = findBreak(t, 0, mode);
        int startIndex = 0;

        String last = StringUtil.EMPTY;
        SizeF lastFragmentSize = SizeF.EMPTY.copy();

        // A run with an owner is measured in its own font, named by the owner, at the size parsed
        // from its count.
        TextStyle fragStyle = baseStyle;
        if (frag.getOwner() != null)
        {
            fragStyle = baseStyle.copyWithFontDescriptor(new FontDescriptor(frag.getOwner().getName(), NumericParser.toFloat(frag.getCount())));
        }

        while (lastBreakAfterIndex >= 0)
        {
            String fragment = substringChars(t, lastBreakAfterIndex + 1);
            SizeF fragSize = measurer.measure(fragment, fragStyle, Integer.MAX_VALUE).copy();
            // If even the first candidate overflows, last is still empty, so the first part is the
            // empty string and the second part is the whole label.
            if ((lastFragmentSize.getWidth() + currentWidth < maxWidth) && (fragSize.getWidth() + currentWidth >= maxWidth))
            {
                t.remove(0, last.length());
                switch (mode) {
                    case 0:
                        breakAfter = startIndex;
                        break;
                    case 1:
                        // In mode 1 every index is a candidate, so the second part starts at the
                        // character whose prefix overflowed.
                        breakAfter = lastBreakAfterIndex;
                        break;
                    default:
                        throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), mode, null);
                }
                return new WordSplit(new FieldFormatDescriptor(frag, last), lastFragmentSize.copy(), new FieldFormatDescriptor(frag, StringUtil.substring(text, breakAfter, text.length() - breakAfter)));
            }

            fragSize.copyTo(lastFragmentSize);
            last = fragment;
            startIndex = lastBreakAfterIndex + 1;
            lastBreakAfterIndex = findBreak(t, lastBreakAfterIndex + 1, mode);
        }

        return null;
    }

    /**
     * Returns the first whitespace index at or after startIndex in mode 0; in any other mode it
     * returns startIndex itself if that index is inside the text. It returns -1 otherwise.
     */
    private static int findBreak(TextBuilder t, int startIndex, int m)
    {
        for (int i = startIndex; i < t.getLength(); i++)
        {
            if (m != 0 || CharUtil.isWhiteSpace(t.charAt(i)))
            {
                return i;
            }
        }

        return -1;
    }

    private static String substringChars(TextBuilder t, int length)
    {
        if (length > t.getLength())
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        char[] s = new char[length];
        t.copyTo(0, s, 0, length);
        return StringUtil.fromChars(s);
    }

    /**
     * A box that would push the line past maxWidth is pushed back, and the line flushed, only when
     * the line already has items; on an empty line the box is placed even if it is too wide. The
     * box's height counts the top and bottom mixed insets.
     */
    private void addBox(DimensionPair box, ItemList<ExportHook> insertin)
    {
        if ((currentWidth + box.getGrid().getSecondaryKey().getWidth()) + PADDING.getWidth() > maxWidth && currentLine.size() > 0)
        {
            insertin.addItem(box);
            flushLine();
        }
        else
        {
            currentLine.addItem(box);
            lineHeight = MathHelper.max(lineHeight, (box.getGrid().getSecondaryKey().getHeight() + MarginPresets.getMixedInsets().getTop()) + MarginPresets.getMixedInsets().getBottom());

            currentWidth += (box.getGrid().getSecondaryKey().getWidth() + PADDING.getWidth());
        }
    }

    /**
     * Each placed run adds its width plus 2 to the line. If a run would overflow and trySplit
     * finds a break, the first part stays on this line, the rest is pushed back and the line is
     * flushed. Without a break, the whole run is added and the line may exceed maxWidth.
     */
    private void addRun(FieldFormatDescriptor last, ItemList<ExportHook> insertin)
    {
        TextStyle runStyle = baseStyle;
        if (last.getOwner() != null)
        {
            runStyle = baseStyle.copyWithFontDescriptor(new FontDescriptor(last.getOwner().getName(), NumericParser.toFloat(last.getCount())));
        }

        SizeF size = measurer.measure(last.getLabel(), runStyle, maxWidth).copy();
        if ((currentWidth + size.getWidth()) + 2 > maxWidth)
        {
            WordSplit next = trySplit(last);
            if (next != null)
            {
                next.getSize().copyTo(size);
                currentLine.addItem(next.getFirst());

                lineHeight = MathHelper.max(lineHeight, size.getHeight());
                currentWidth += size.getWidth() + 2;

                insertin.addItem(next.getSecond());
                flushLine();
                return;
            }
        }
        currentLine.addItem(last);

        lineHeight = MathHelper.max(lineHeight, size.getHeight());
        currentWidth += size.getWidth() + 2;
    }

    /**
     * Null input gives an empty list. Otherwise the shared state is reset and the internal lines
     * list itself is returned, so a later call clears what an earlier call returned.
     */
    public final AssignmentList<FieldListHolder> wrap(ResolvedSeoArray toWrap) {
        if (toWrap == null) {
            return ArrayHelper.asList(new FieldListHolder[0]);
        }

        // Reset state
        lines.clear();
        currentLine.clear();
        lineHeight = 0;
        currentWidth = 0;

        ItemList<ExportHook> pendingdata = new ItemList<ExportHook>(ArrayHelper.asList(toWrap.getItems()));
        // Reversing means removal from the end yields items in their original order, while items
        // pushed back by addBox or addRun land at the end and are taken next.
        pendingdata.reverse();

        while (pendingdata.size() > 0){

            ExportHook item = pendingdata.get(pendingdata.size() - 1);
            pendingdata.removeAt(pendingdata.size() - 1);
            if (TypeUtil.isInstance(item, DescriptiveObject.class))
            {
                // New line.
                flushLine();
            }
            else
            {
                DimensionPair box = TypeUtil.as(item, DimensionPair.class);
                if (box != null)
                {
                    addBox(box, pendingdata);
                }
                else
                {
                    FieldFormatDescriptor runClass = TypeUtil.as(item, FieldFormatDescriptor.class);
                    if (runClass == null)
                    {
                        continue;
                    }

                    addRun(runClass, pendingdata);
                }
            }
        }

        // A trailing partial line is added only if it has items, unlike in flushLine.
        if (currentLine.size() > 0)
        {
            lines.addItem(new FieldListHolder(ArrayHelper.asList(currentLine.toArray(new ExportHook[0])), new SizeF(currentWidth, lineHeight)));

            currentLine.clear();
        }

        return lines;
    }
}
