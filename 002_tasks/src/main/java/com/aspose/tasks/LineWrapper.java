/*
 * Breaks a sequence of text segments, frames and line-break markers into lines no wider than
 * maxWidth, in one greedy pass. layout resets the per-call state, then pops tokens from a reversed
 * work queue so they come out in their original order. Items collect in pending while currentWidth
 * and maxHeight track the open line, and flushLine turns them into a TextLine. A segment that
 * would overflow is split by splitSegment; its head closes the line and its tail is pushed back to
 * start the next line.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class LineWrapper {
    private final ItemList<TextLine> lines = new ItemList<TextLine>();
    /**
     * Fixed 2-point padding; only the right side is used, added to each frame's width.
     */
    private static final Margins padding = new Margins(2.0f, 2.0f, 2.0f, 2.0f);
    /**
     * Height of the tallest item in the open line; flushLine zeroes it along with currentWidth.
     */
    private float maxHeight;
    private final ItemList<EmptyMarker> pending = new ItemList<EmptyMarker>();
    private float currentWidth;
    private final TextMeasurer measurer;
    private final TextStyle defaultStyle;
    private final int maxWidth;

    public LineWrapper(TextMeasurer measurer, TextStyle defaultStyle, int maxWidthPoints) {
        this.measurer = measurer;
        this.defaultStyle = defaultStyle;
        this.maxWidth = maxWidthPoints;
    }

    /**
     * Snapshots pending into a new TextLine with the accumulated width and height, then resets the
     * line state. With nothing pending it still adds an empty line, as happens for a line-break
     * marker at the start of a line.
     */
    private void flushLine() {
        lines.addItem(new TextLine(ArrayHelper.asList(pending.<EmptyMarker>toArray(new EmptyMarker[0])),
                new SizeF(currentWidth, maxHeight)));
        pending.clear();
        currentWidth = 0.0f;
        maxHeight = 0.0f;
    }

    private SplitResult splitSegment(TextSegment segment) {
        // Tries breaks at whitespace first, and falls back to breaks between any two characters
        // only when no whitespace position yields a head that fits.
        SplitResult result = trySplit(segment, 0);
        return result != null ? result : trySplit(segment, 1);
    }

    /**
     * Measures the prefix up to and including each break position in turn. It stops at the first
     * prefix that overflows the open line while the previous prefix still fit; the previous prefix
     * becomes the head. Returns null when no such point exists, for example when every prefix fits
     * or the line is already full.
     */
    private SplitResult trySplit(TextSegment segment, int splitMode) {
        String originalText = segment.getText();
        TextBuilder wordBuffer = new TextBuilder(originalText);
        int splitPos = findBreak(wordBuffer, 0, splitMode);
        int lastBreak = 0;
        String prevAccumulated = StringUtil.EMPTY;
        SizeF accumulatedSize = SizeF.EMPTY.copy();
        TextStyle style = new TextStyle();
        if (segment.getStyle() != null) {
            style.setFontFamilyValue(FontResolver.forName(segment.getStyle().getName()));
            style.setSizeInPoints(NumericParser.toFloat(segment.getFontSize()));
        }
        // Unstyled segments are measured here with TextStyle.createDefaultStyle(), not with the
        // defaultStyle that layout uses.
        TextStyle activeStyle = segment.getStyle() != null ? style : TextStyle.createDefaultStyle();

        while (splitPos >= 0) {
            String currentChunk = substringAt(wordBuffer, splitPos + 1);
            SizeF chunkSize = measurer.measureText(currentChunk, activeStyle, Integer.MAX_VALUE).copy();

            // Example in mode 1 with maxWidth 100 and currentWidth 60: if "abc" measures 35 and
            // "abcd" measures 45, then 35 + 60 < 100 and 45 + 60 >= 100, so the head is "abc". On
            // the first pass the accumulated width is zero. A first chunk that already overflows
            // therefore gives an empty head and a tail holding the whole text.
            if (accumulatedSize.getWidth() + currentWidth < maxWidth && chunkSize.getWidth() + currentWidth >= maxWidth) {
                wordBuffer.remove(0, prevAccumulated.length());
                String head;
                switch (splitMode) {
                    case 0:
                        // In mode 0 the tail starts at the previous whitespace break; the
                        // arguments are a start and a length that reaches the end of the text.
                        head = StringUtil.substring(originalText, lastBreak, originalText.length() - lastBreak);
                        break;
                    case 1:
                        head = StringUtil.substring(originalText, splitPos, originalText.length() - splitPos);
                        break;
                    default:
                        throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), splitMode, null);
                }
                // The tail text is held in the variable named head. Both new segments keep the
                // original segment's style, size, parts and level.
                return new SplitResult(new TextSegment(segment, prevAccumulated), accumulatedSize.copy(), new TextSegment(segment, head));
            }

            chunkSize.copyTo(accumulatedSize);
            prevAccumulated = currentChunk;
            lastBreak = splitPos;
            splitPos = findBreak(wordBuffer, splitPos + 1, splitMode);
        }
        return null;
    }

    private static int findBreak(TextBuilder buffer, int start, int splitMode) {
        for (int i = start; i < buffer.getLength(); i++) {
            // In mode 1 every index counts as a break, so the start position is returned at once;
            // in mode 0 only whitespace counts, and -1 means no break remains.
            if (splitMode != 0 || CharUtil.isWhiteSpace(buffer.charAt(i))) return i;
        }
        return -1;
    }

    private static String substringAt(TextBuilder buffer, int length) {
        if (length > buffer.getLength()) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        char[] buf = new char[length];
        buffer.copyTo(0, buf, 0, length);
        return StringUtil.fromChars(buf);
    }

    public final AssignmentList<TextLine> layout(ExpressionSequence expressions) {
        // A null sequence gives a new empty list and leaves the shared state untouched.
        if (expressions == null) {
            return ArrayHelper.asList(new TextLine[0]);
        }
        lines.clear();
        pending.clear();
        maxHeight = 0.0f;
        currentWidth = 0.0f;
        ItemList<EmptyMarker> queue = new ItemList<EmptyMarker>(ArrayHelper.asList(expressions.<EmptyMarker>getExpressions()));
        // Reversing lets the loop pop from the end in original order. It also lets split tails and
        // deferred frames be pushed back so they are handled next.
        queue.reverse();
        while (queue.size() > 0) {
            EmptyMarker token = queue.get(queue.size() - 1);
            queue.removeAt(queue.size() - 1);
            if (TypeUtil.isInstance(token, LineBreakMarker.class)) {
                flushLine();
            }
            PositionedFrame frame = TypeUtil.as(token, PositionedFrame.class);
            if (frame != null) {
                float width = frame.getFrame().getEnd().getWidth() + padding.getRight();
                // A frame that would overflow is pushed back and retried on a fresh line, but only
                // when the line already holds items. A frame alone on a line is placed even if
                // wider than maxWidth, so the loop always makes progress.
                if (currentWidth + frame.getFrame().getEnd().getWidth() + padding.getRight() > maxWidth && pending.size() > 0) {
                    queue.addItem(frame);
                    flushLine();
                    continue;
                }
                pending.addItem(frame);
                maxHeight = MathHelper.max(maxHeight,
                        frame.getFrame().getEnd().getHeight() + PaddingConstants.getMixedPadding().getTop() + PaddingConstants.getMixedPadding().getBottom());
                currentWidth += width;
            }
            TextSegment textSegment = TypeUtil.as(token, TextSegment.class);
            if (textSegment != null) {
                TextStyle style;
                if (textSegment.getStyle() != null) {
                    style = new TextStyle();
                    style.setFontFamilyValue(FontResolver.forName(textSegment.getStyle().getName()));
                    style.setSizeInPoints(NumericParser.toFloat(textSegment.getFontSize()));
                } else {
                    style = defaultStyle;
                }
                // Each text item adds a 2-point gap to the line width, and the overflow check
                // below includes that gap.
                SizeF measured = measurer.measureText(textSegment.getText(), style, maxWidth).copy();
    
                // Only try wrapping segments that clearly can't fit
                if (currentWidth + measured.getWidth() + 2 > maxWidth) {
                    SplitResult split = splitSegment(textSegment);
                    // On success the head's size replaces the measured size, the head closes the
                    // line, and the tail is queued to be popped next.
                    if (split != null) {
                        split.getSize().copyTo(measured);
                        pending.addItem(split.getHead());
                        maxHeight = MathHelper.max(maxHeight, measured.getHeight());
                        currentWidth += measured.getWidth() + 2;
                        queue.addItem(split.getTail());
                        flushLine();
                        continue;
                    }
                }
    
                // Always add segment normally if it fits or split failed
                pending.addItem(textSegment);
                maxHeight = MathHelper.max(maxHeight, measured.getHeight());
                currentWidth += measured.getWidth() + 2;
            }
    
        }
        // Leftover items become the final line; width and height are not reset here because the
        // next layout call zeroes them first.
        if (pending.size() > 0) {
            lines.addItem(new TextLine(ArrayHelper.asList(pending.<EmptyMarker>toArray(new EmptyMarker[0])),
                    new SizeF(currentWidth, maxHeight)));
            pending.clear();
        }
        return lines;
    }

    /**
     * Holds a split's head, the head's measured size and the tail; the size is copied on the way
     * in and out.
     */
    private static class SplitResult {
        private SizeF size = new SizeF();
        private TextSegment head, tail;

        public SplitResult(TextSegment head, SizeF size, TextSegment tail) {
            this.setHead(head);
            this.setSize(size.copy());
            this.setTail(tail);
        }

        public final SizeF getSize() {
            return this.size.copy();
        }

        private void setSize(SizeF value) {
            this.size = value.copy();
        }

        public final TextSegment getHead() {
            return this.head;
        }

        private void setHead(TextSegment value) {
            this.head = value;
        }

        public final TextSegment getTail() {
            return this.tail;
        }

        private void setTail(TextSegment value) {
            this.tail = value;
        }
    }
}
