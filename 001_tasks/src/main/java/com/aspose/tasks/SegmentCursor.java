/*
 * Walks the items of one or two RangeSegmentLists in order, first list then second. Each
 * successful hasValue call moves to the next item and exposes its start and duration as
 * differences from the previous item of the same list, along with the item's span. The getters
 * report the values of the latest hasValue call, so hasValue must return true before they are
 * read.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class SegmentCursor implements ScheduleValue {
    private ValueAccumulator lowerBound = new ValueAccumulator();
    private DateTimeValue amount = new DateTimeValue();
    private ValueAccumulator upperBound = new ValueAccumulator();
    private RangeSegmentList _currentSource;
    private int _sourceIndex;
    private ResourceTimeSpan _currentItem;
    private int _itemIndex = -1;
    private RangeSegmentList[] _sources;

    public SegmentCursor(RangeSegmentList first, RangeSegmentList second) {
        // Passing two nulls is rejected; when exactly one list is given, coalesce picks the
        // non-null one.
        if (first == null && second == null) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        } else if (first != null && second != null) {
            _sources = new RangeSegmentList[] {first, second};
        } else {
            _sources = new RangeSegmentList[] {TypeUtil.coalesce(first, second)};
        }
        // Only the first list must report isFlag; a second list is not checked.
        if (_sources[0].isFlag()) {
            _currentSource = _sources[0];
        } else {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }
    }

    @Override
    public final ValueAccumulator getUnit() {
        return lowerBound.copy();
    }

    private void setLowerBound(ValueAccumulator value) {
        lowerBound = value.copy();
    }

    @Override
    public final DateTimeValue getDateTime() {
        return amount.copy();
    }

    private void setAmount(DateTimeValue value) {
        amount = value.copy();
    }

    @Override
    public final ValueAccumulator getDefaultUnit() {
        return upperBound.copy();
    }

    private void setUpperBound(ValueAccumulator value) {
        upperBound = value.copy();
    }

    @Override
    public final boolean hasValue() {
        // The index is pre-incremented from -1. When it passes the end, including for an empty
        // list, the cursor moves to the next list, with the index reset and no previous item. Once
        // every list is used up, this returns false, and it keeps returning false on later calls.
        while (++_itemIndex >= _currentSource.size3()) {
            if (++_sourceIndex >= _sources.length)
                return false;
            _currentSource = _sources[_sourceIndex];
            _itemIndex = -1;
            _currentItem = null;
        }
        ResourceTimeSpan lastSpan = _currentItem;

        _currentItem = (ResourceTimeSpan) _currentSource.getChildren().get(_itemIndex);

        // Bounds are reported relative to the previous item of the same source.
        ValueAccumulator spanLowerBound = (lastSpan != null ? lastSpan.getStartDate() : ValueAccumulator.ZERO).copy();
        ValueAccumulator spanUpperBound = (lastSpan != null ? lastSpan.getDuration() : ValueAccumulator.ZERO).copy();
        setLowerBound(ValueAccumulator.subtract(_currentItem.getStartDate(), spanLowerBound).copy());
        setUpperBound(ValueAccumulator.subtract(_currentItem.getDuration(), spanUpperBound).copy());
        setAmount(_currentItem.getSpan().copy());

        return true;
    }
}
