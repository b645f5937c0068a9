/*
 * A TimephasedCalculator over NonNegativeQuantity points drawn from several sources, which are
 * wrapped in a ListAdapter. The constructor accumulates from the start and then sets the finish
 * from computeEnd, in that order, so an interval is in place once construction returns.
 * computeValue turns two cumulative points into a rate.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

/**
 * Walks several rate tables together, interval by interval: within each interval the summed rate of the
 * tables does not change.
 */
final class RateIntervalCursor extends TimephasedCalculator<NonNegativeQuantity> {
    public RateIntervalCursor(Collection2<IndexedItemSource<NonNegativeQuantity>> sources, DateTimeValue start) {
        super(new ListAdapter<IndexedItemSource<NonNegativeQuantity>>(sources), start.copy());

        accumulate(getStart().copy());
        setFinish(computeEnd().copy());
    }

    /**
     * The rate of the segment that ends at the point: the amount added since the previous point over the
     * time added since it.
     */
    @Override
    protected double computeValue(IndexedItemSource<NonNegativeQuantity> source, NonNegativeQuantity point) {
        NonNegativeQuantity previous = previousSegment(source);
        // Points are cumulative. Example: previous amount 8 at 2 h and this point 20 at 5 h gives
        // 12 over 3 h, which goes to toRate. With no previous point, amount and duration count
        // from zero.
        double amount = point.getAmount() - (previous != null ? previous.getAmount() : 0.0);
        ValueAccumulator span = ValueAccumulator.subtract(point.getDuration(),
                previous != null ? previous.getDuration() : ValueAccumulator.ZERO);
        return NonNegativeQuantity.toRate(amount, span.copy());
    }
}
