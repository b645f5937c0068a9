/*
 * Breaks a sequence of text segments and positioned frames into lines no wider than a given width.
 * layout drains the items one at a time. Each item either forces a line break, is placed as a
 * frame, or is placed as a word. A word that does not fit is split where possible. When an item
 * overflows, the part that did not fit goes back onto the work queue as spillover and the current
 * line is flushed, so the spillover starts the next line. The running line state lives in instance
 * fields, which makes each call to layout stateful, and layout resets that state on entry.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

final class LineLayout {
    /**
     * Only the right padding of 2 is used; it is added after every frame.
     */
    private static final Margins PADDING = new Margins(2f, 2f, 2f, 2f);
    private final com.aspose.tasks.private_.collections.ItemList<TextLine> lines = new ItemList<TextLine>();
    /**
     * Holds the tallest item height on the current line, not a width; flushLine passes it as the
     * line size's height.
     */
    private float maxLineWidth;
    /**
     * Items placed on the line being built, in order; moved into a TextLine and cleared by
     * flushLine.
     */
    private final com.aspose.tasks.private_.collections.ItemList<EmptyMarker> pendingRuns = new ItemList<EmptyMarker>();
    private float currentWidth;
    private final TextStyle baseStyle;
    private final TextMeasurer measurer;

    public LineLayout(TextMeasurer measurer, TextStyle baseStyle) {
        this.measurer = measurer;
        this.baseStyle = baseStyle;
    }

    /**
     * Closes the current line at size (currentWidth, maxLineWidth) and resets the running state
     * for the next line.
     */
    private void flushLine() {
        lines.addItem(new TextLine(ArrayHelper.asList(pendingRuns.toArray(new EmptyMarker[0])), new SizeF(currentWidth, maxLineWidth)));
        pendingRuns.clear();
        currentWidth = 0f;
        maxLineWidth = 0f;
    }

    /**
     * Tries policy 0 first, where every character index is a break candidate. It falls back to
     * policy 1, which breaks only at whitespace, when policy 0 finds no split.
     */
    private SplitResult splitWord(TextSegment field, int width) {
        SplitResult result = findSplit(field, 0, width);
        return result != null ? result : findSplit(field, 1, width);
    }

    /**
     * Walks break positions, measuring each growing prefix at unbounded width. It stops at the
     * first prefix whose width plus currentWidth reaches width while cum's does not, and returns
     * the last prefix as head with a tail cut from fullText. It returns null when no prefix
     * crosses the limit, or when the crossing happens before any earlier break exists.
     */
    private SplitResult findSplit(TextSegment field, int splitPolicy, int width) {
        final String fullText = field.getText();
        TextBuilder source = new TextBuilder(fullText);
        int i = indexOfBreak(source, 0, splitPolicy);
        int prevLength = 0;
        String prefix = StringUtil.EMPTY;
        final SizeF cum = SizeF.EMPTY.copy();

        // A styled segment is measured with the base style re-fonted to the segment's font name
        // and size, so widths match how the segment is drawn.
        final TextStyle prefixStyle = field.getStyle() != null
                ? baseStyle.copyWithFontDescriptor(new FontDescriptor(field.getStyle().getName(), NumericParser.toFloat(field.getFontSize())))
                : baseStyle;

        while (i >= 0) {
            final String prefix2 = substringChars(source, i + 1);
            final SizeF size = measurer.measureText(prefix2, prefixStyle, Integer.MAX_VALUE);

            if ((cum.getWidth() + currentWidth < width) && (size.getWidth() + currentWidth >= width)) {
                // Nothing fit before the first break, so there is no head to keep and the caller
                // must try another policy or place the word whole.
                if (prevLength == 0) {
                    return null;
                }

                switch (splitPolicy) {
                    case 0:
                        // remainder starts at the previous break
                        source.remove(0, prefix.length());
                        final String leftText = StringUtil.substring(fullText, prevLength, fullText.length() - prevLength);
                        return new SplitResult(new TextSegment(field, prefix), cum.copy(), new TextSegment(field, leftText));
                    case 1:
                        // remainder starts at the current break
                        source.remove(0, prefix.length());
                        final String leftText2 = StringUtil.substring(fullText, i, fullText.length() - i);
                        return new SplitResult(new TextSegment(field, prefix), cum.copy(), new TextSegment(field, leftText2));
                }
                // Reached only for a policy other than 0 or 1.
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), splitPolicy, null);
            }

            cum.copyTo(size);
            prefix = prefix2;
            prevLength = i;
            i = indexOfBreak(source, i + 1, splitPolicy);
        }
        return null;
    }

    /**
     * With policy 0 this returns start itself while start is in range; otherwise it returns the
     * first whitespace index at or after start. It returns -1 when the builder is exhausted.
     */
    private static int indexOfBreak(TextBuilder source, int start, int splitPolicy) {
        for (int i = start; i < source.getLength(); i++) {
            if (splitPolicy == 0 || CharUtil.isWhiteSpace(source.charAt(i))) return i;
        }
        return -1;
    }

    /**
     * Returns the first length characters, rejecting a length longer than the builder.
     */
    private static String substringChars(TextBuilder source, int length) {
        if (length > source.getLength()) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        final char[] chars = new char[length];
        source.copyTo(0, chars, 0, length);
        return StringUtil.fromChars(chars);
    }

    /**
     * Overflow wraps the frame only when the line already holds something. A frame wider than
     * width on an empty line is placed anyway, so the loop cannot requeue it forever. Example:
     * currentWidth 90, frame width 10, right padding 2, width 100 gives 102 > 100, so the frame is
     * requeued and the line is flushed.
     */
    private void addRun(final PositionedFrame run,
                        final com.aspose.tasks.private_.collections.ItemList<EmptyMarker> spillover, final int width) {
        if (currentWidth + run.getFrame().getEnd().getWidth() + PADDING.getRight() > width && pendingRuns.size() > 0) {
            spillover.addItem(run);
            flushLine();
        } else {
            pendingRuns.addItem(run);
            // Line height takes the frame's height plus the mixed top and bottom padding.
            maxLineWidth = MathHelper.max(maxLineWidth, run.getFrame().getEnd().getHeight() + PaddingConstants.getMixedPadding().getBottom() + PaddingConstants.getMixedPadding().getTop());
            currentWidth += run.getFrame().getEnd().getWidth() + PADDING.getRight();
        }
    }

    /**
     * Each word costs its measured width plus a fixed gap of 2.
     */
    private void addWord(final TextSegment word, final com.aspose.tasks.private_.collections.ItemList<EmptyMarker> spillover,
                         final int width) {
        final TextStyle wordStyle = word.getStyle() != null
                ? baseStyle.copyWithFontDescriptor(new FontDescriptor(word.getStyle().getName(), NumericParser.toFloat(word.getFontSize())))
                : baseStyle;
        final SizeF size = measurer.measureText(word.getText(), wordStyle, width);
        // Splitting is attempted only on overflow. If no split is found, the whole word is still
        // added and may exceed width.
        if (currentWidth + size.getWidth() + 2f > width) {
            SplitResult split = splitWord(word, width);
            // The head fills the current line. The tail is pushed as spillover so it is the next
            // item popped, and the line is closed.
            if (split != null) {
                size.copyTo(split.getMeasure());
                pendingRuns.addItem(split.getHead());
                maxLineWidth = MathHelper.max(maxLineWidth, size.getHeight());
                currentWidth += size.getWidth() + 2f;
                spillover.addItem(split.getTail());
                flushLine();
                return;
            }
        }
        pendingRuns.addItem(word);
        maxLineWidth = MathHelper.max(maxLineWidth, size.getHeight());
        currentWidth += size.getWidth() + 2f;
    }

    /**
     * A null sequence yields an empty list without touching state. Otherwise the result is the
     * internal lines list, which the next call clears.
     */
    public final AssignmentList<TextLine> layout(ExpressionSequence layout, int width) {
        if (layout == null) return ArrayHelper.asList(new TextLine[0]);

        lines.clear();
        pendingRuns.clear();
        maxLineWidth = 0f;
        currentWidth = 0f;

        final com.aspose.tasks.private_.collections.ItemList<EmptyMarker> queue = new ItemList<EmptyMarker>(ArrayHelper.asList(layout.getExpressions()));
        // Reversed so that taking from the end yields items in their original order, and spillover
        // appended at the end is handled immediately next.
        queue.reverse();

        while (queue.size() > 0) {
            EmptyMarker item = queue.get(queue.size() - 1);
            queue.removeAt(queue.size() - 1);

            // Items that are neither a line break, a frame nor a segment are dropped.
            if (TypeUtil.isInstance(item, LineBreakMarker.class)) {
                flushLine();
            } else {
                final PositionedFrame nested = TypeUtil.as(item, PositionedFrame.class);
                if (nested != null) {
                    addRun(nested, queue, width);
                } else {
                    final TextSegment word = TypeUtil.as(item, TextSegment.class);
                    if (word != null) {
                        addWord(word, queue, width);
                    }
                }
            }
        }

        // The final partial line is kept. Its width and height are not reset here; the next layout
        // call resets them.
        if (pendingRuns.size() > 0) {
            lines.addItem(new TextLine(ArrayHelper.asList(pendingRuns.toArray(new EmptyMarker[0])), new SizeF(currentWidth, maxLineWidth)));
            pendingRuns.clear();
        }
        return lines;
    }

    /**
     * Carries a split's head, the measure recorded for it, and the tail to reprocess; measure is
     * stored and returned via copy().
     */
    private static final class SplitResult {
        private SizeF measure = new SizeF();
        private TextSegment head;
        private TextSegment tail;

        public SplitResult(final TextSegment head, final SizeF measure, final TextSegment tail) {
            this.setHead(head);
            this.setMeasure(measure.copy());
            this.setTail(tail);
        }

        public final SizeF getMeasure() {
            return measure.copy();
        }

        private void setMeasure(SizeF value) {
            measure = value.copy();
        }

        public final TextSegment getHead() {
            return head;
        }

        private void setHead(TextSegment value) {
            head = value;
        }

        public final TextSegment getTail() {
            return tail;
        }

        private void setTail(TextSegment value) {
            tail = value;
        }
    }
}
