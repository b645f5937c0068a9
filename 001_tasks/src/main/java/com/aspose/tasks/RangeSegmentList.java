/*
 * Builds a list of ResourceTimeSpan segments and keeps a running total in getValue(). Each piece
 * has a lag, which is the value DurationFormat.divide returns for its resume amount and start
 * amount. If a piece's lag is within 0.0001 of the last segment's, it is folded into that segment;
 * otherwise a new segment is appended. Segments hold cumulative start and duration copied from the
 * totals, so after each call the last segment's start and duration match getValue(). addRange
 * derives a new segment's finish from the calendar, while addSegment takes it as given.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class RangeSegmentList extends ValueHolder4<ResourceTimeSpan> {

    /**
     * Installs an empty ResourceTimeSpan as the totals holder before any segment is added.
     */
    public RangeSegmentList(boolean ctor3OrImplicit) {

        super(ctor3OrImplicit);
        setValue(new ResourceTimeSpan());
    }

    public RangeSegmentList() {

        this(true);
    }

    final void addRange(Calendar c, ValueAccumulator start, ValueAccumulator end) {
        final double lag = DurationFormat.divide(end.copy(), start.copy());
        ResourceTimeSpan lastSeg = (getChildren().size() > 0)
            ? (ResourceTimeSpan) getChildren().get(getChildren().size() - 1)
            : null;
        // If last and new segments have similar lags, than we can just extend the last one.
        if (lastSeg != null && MathHelper.abs(lastSeg.getLag() - lag) < 0.0001) {
            // The last segment and the totals grow by the same amounts and so stay equal; the
            // finish span is left unchanged.
            lastSeg.setDuration(ValueAccumulator.add(lastSeg.getDuration(), end).copy());
            lastSeg.setStartDate(ValueAccumulator.add(lastSeg.getStartDate(), start).copy());
            getValue().setDuration(ValueAccumulator.add(getValue().getDuration(), end).copy());
            getValue().setStartDate(ValueAccumulator.add(getValue().getStartDate(), start).copy());
        } else {

            if (lastSeg == null) {
                // The first segment takes its finish from the totals' span, so that span must
                // already be set (not MIN_VALUE).
                if (DateTimeValue.areEqual(getValue().getSpan(), DateTimeValue.MIN_VALUE)) {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                } else {
                    appendSegment(start.copy(), getValue().getSpan().copy(), end.copy(), lag);
                }
            } else {
                // Span between the starts of the last two segments.
                ValueAccumulator prevEnd =
                    ValueAccumulator
                        .subtract(lastSeg.getStartDate(),
                            (getChildren().size() > 1)
                                ? ((ResourceTimeSpan) getChildren().get(
                                        getChildren().size() - 2)).getStartDate()
                                : ValueAccumulator.ZERO)
                        .copy();
                // Because start amounts are cumulative, the subtraction recovers what the last
                // segment alone added: cumulative starts 4 and 10 give 6. The finish is that much
                // work past the last segment's span, moved by findWorkStart to the next working
                // time.
                DateTimeValue p = c
                    .addWork(lastSeg.getSpan().copy(), prevEnd.copy())
                    .copy();
                c.findWorkStart(p.copy()).copyTo(p);
                // The lag already differs from the last segment's, so appendSegment appends rather
                // than merges.
                appendSegment(start.copy(), p.copy(), end.copy(), lag);
            }
        }
    }

    final void addSegment(ValueAccumulator start, DateTimeValue finish, ValueAccumulator resumeAt) {
        double lag = DurationFormat.divide(resumeAt.copy(), start.copy());
        appendSegment(start.copy(), finish.copy(), resumeAt.copy(), lag);
    }

    final void appendSegment(ValueAccumulator start, DateTimeValue finish, ValueAccumulator resumeAt, double lag) {
        // Both amounts must be nonzero; ZERO for either raises ArgumentException.
        if (ValueAccumulator.areEqual(start, ValueAccumulator.ZERO)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        }
        if (ValueAccumulator.areEqual(resumeAt, ValueAccumulator.ZERO)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        }
        ResourceTimeSpan lastSeg = (getChildren().size() > 0)
            ? (ResourceTimeSpan) getChildren().get(getChildren().size() - 1)
            : null;
        // If last and new segments have similar lags, than we can just extend the last one.
        if (lastSeg != null && MathHelper.abs(lastSeg.getLag() - lag) < 0.0001) {
            lastSeg.setDuration(ValueAccumulator.add(lastSeg.getDuration(), resumeAt).copy());
            lastSeg.setStartDate(ValueAccumulator.add(lastSeg.getStartDate(), start).copy());
            getValue().setDuration(ValueAccumulator.add(getValue().getDuration(), resumeAt).copy());
            getValue().setStartDate(ValueAccumulator.add(getValue().getStartDate(), start).copy());
        } else {
            // The totals' span tracks the latest finish, and takes finish directly while it is
            // still MIN_VALUE.
            getValue().setSpan(((DateTimeValue.areEqual(getValue().getSpan(), DateTimeValue.MIN_VALUE))
                ? finish
                : ProjectDates.later(finish.copy(), getValue().getSpan().copy())).copy());
            // Totals are advanced before the segment is built, so the new segment records the
            // cumulative values that include this piece.
            getValue().setStartDate(ValueAccumulator.add(getValue().getStartDate(), start).copy());
            getValue().setDuration(ValueAccumulator.add(getValue().getDuration(), resumeAt).copy());
            // Add new segment
            ResourceTimeSpan seg =
                new ResourceTimeSpan(getValue().getStartDate().copy(), finish.copy(), getValue().getDuration().copy(), lag);
            getChildren().addItem(seg);
        }
    }
}
