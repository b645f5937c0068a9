/*
 * Timephased calculator whose value for each item is the weight its OriginWeight carries.
 * Construction accumulates from the start date, then sets the finish to the computed end.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class CoordinateScale extends TimephasedCalculator<OriginWeight> {
    public CoordinateScale(
            IndexedList<IndexedItemSource<OriginWeight>> items,
            DateTimeValue defaultStartDate) {
        super(items, defaultStartDate.copy());

        accumulate(getStart().copy());
        setFinish(computeEnd().copy());
    }

    @Override
    protected double computeValue(IndexedItemSource<OriginWeight> data, OriginWeight weights) {
        return weights.getWeight();
    }
}
