/*
 * Collects a fixed number of date-time values and reports their minimum, their maximum, a tick sum
 * exposed as the mean, and a standard deviation turned into a project duration. add keeps the
 * list, the running sum and both extremes in step. getStandardDeviation computes its value on the
 * first call and stores it for later calls. The constructor fixes the capacity, and add throws
 * once that many values are held. The Object-typed collection methods cast their argument and
 * forward to the typed ones.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.collections.ItemList;

class RunningStatistics implements IGenericCollection {
    private boolean dirty;
    /**
     * Starts at the largest date so the first added value becomes the minimum; maximum starts at
     * the smallest date for the same reason.
     */
    private DateTimeValue minimum = DateTimeValue.MAX_VALUE.copy();
    private double sum;
    private DateTimeValue maximum = DateTimeValue.MIN_VALUE.copy();
    /**
     * The capacity is held as a double so the division in add is done in floating point; size()
     * reports this capacity, not the number of values added.
     */
    private final double count;
    private final Project project;
    private Duration standardDeviation = new Duration();

    private final ItemList<DateTimeValue> values;

    public RunningStatistics(Project project, int count) {
        this.count = count;

        values = new ItemList<DateTimeValue>(count + 1);
        this.project = project;
    }

    public final void add(DateTimeValue value) {
        if (this.values.size() < this.count) {
            // Each value adds ticks/count, so once count values are in, sum is their mean in
            // ticks; e.g. count 2 with ticks 100 and 300 gives 50 + 150 = 200.
            this.sum += value.getTicks() / this.count;
            this.values.addItem(value.copy());

            if (DateTimeValue.lessThan(this.maximum, value)) {
                value.copyTo(this.maximum);
            }

            if (DateTimeValue.greaterThan(this.minimum, value)) {
                value.copyTo(this.minimum);
            }

            return;
        }

        // Reached only when the list already holds count values.
        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public final void clear() {
        this.values.clear();
    }

    public final boolean containsAll(DateTimeValue item) {
        throw new NotImplementedException();
    }

    public final void copyTo(DateTimeValue[] array, int arrayIndex) {
        throw new NotImplementedException();
    }

    private Duration toDuration(long ticks) {
        return this.project.getDuration(new ValueAccumulator(ticks).getTotalDays(), (byte) 4);
    }

    public final DateTimeValue getMinimum() {
        return this.minimum.copy();
    }

    /**
     * Rounds the sum to a long tick count; it equals the mean once count values have been added.
     */
    public final DateTimeValue getMean() {
        return new DateTimeValue(TypeUtil.toLong(Double.valueOf(this.sum), 14));
    }

    public final DateTimeValue getMaximum() {
        return this.maximum.copy();
    }

    /**
     * On the first call it sums the squared differences of each value's ticks from sum, divides by
     * count, takes the square root and stores the result as a duration; e.g. ticks 100 and 300
     * with sum 200 give (10000 + 10000) / 2 = 10000, square root 100 ticks. The dirty flag then
     * makes later calls return the stored object.
     */
    public final Duration getStandardDeviation() {
        if (!this.dirty) {
            double deviation = 0.0D;

            Iterator iterator = this.values.iterator();
            try {
                while (iterator.hasNext()) {
                    final double diff = ((DateTimeValue) iterator.next()).getTicks() - this.sum;
                    deviation += diff * diff;
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            final double mean = MathHelper.sqrt(deviation / this.count);
            this.toDuration(TypeUtil.toLong(Double.valueOf(mean), 14)).CloneTo(this.standardDeviation);

            this.dirty = true;
        }

        return this.standardDeviation;
    }

    @Override
    public final boolean isReadOnly() {
        return false;
    }

    @Override
    public final ItemIterator<DateTimeValue> iterator() {
        return this.values.iterator();
    }

    public final boolean removeElement(DateTimeValue item) {
        throw new NotImplementedException();
    }

    @Override
    public final int size() {
        // Converts the double capacity back to an int, so this is the limit set in the
        // constructor.
        return TypeUtil.toInt(Double.valueOf(this.count), 14);
    }

    public final ItemList<DateTimeValue> getValues() {
        // Returns a new ItemList built from the values rather than the field itself.
        return new ItemList<DateTimeValue>(this.values);
    }

    public void addValue(DateTimeValue value) {
        this.add(value);
    }

    public boolean containsValue(DateTimeValue value) {
        return this.containsAll(value);
    }

    public void copyValuesTo(DateTimeValue[] array, int arrayIndex) {
        this.copyTo(array, arrayIndex);
    }

    public boolean removeValue(DateTimeValue value) {
        return this.removeElement(value);
    }

	/**
	 * These Object-typed overrides cast and forward, so an argument that is not a DateTimeValue
	 * (or an array that is not a DateTimeValue[]) throws ClassCastException.
	 */
	@Override
	public boolean removeItem(Object item) {
		return removeValue((DateTimeValue) item);
	}

	@Override
	public void copyToTArray(Object[] array, int arrayIndex) {
		copyValuesTo((DateTimeValue[]) array, arrayIndex);
	}

	@Override
	public boolean containsItem(Object item) {
		return containsValue((DateTimeValue) item);
	}

	@Override
	public void addItem(Object item) {
		addValue((DateTimeValue) item);
	}
}
