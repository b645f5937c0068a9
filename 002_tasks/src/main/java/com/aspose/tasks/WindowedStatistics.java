/*
 * Collects up to a fixed number of DateTimeValue samples and reports their minimum, maximum, mean
 * and standard deviation. addValue updates the running mean and the extremes as each value arrives
 * and keeps the values for the deviation pass. getStdDeviation computes the deviation on first
 * call, converts it to a Duration through the project, and caches it. The untyped collection
 * methods cast and forward to the typed ones.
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

class WindowedStatistics implements IGenericCollection
{
	public WindowedStatistics(Project project, int size)
	{
		// Stored as a double so that the tick divisions in addValue and getStdDeviation are done
		// in floating point.
		this.capacity = size;
		this.values = new ItemList<>(size + 1);
		this.project = project;
	}

	public final void addValue(DateTimeValue item)
	{
		// Adding beyond the capacity given to the constructor throws, so at most size values are
		// ever stored.
		if (this.values.size() >= this.capacity)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}
		// Each value adds its ticks divided by capacity, not by the current count; with capacity
		// 4, adding 8 and 12 ticks leaves mean at 5.
		this.mean += (double) item.getTicks() / this.capacity;
		this.values.addItem(item.copy());
		// minValue starts at MAX_VALUE and maxValue at MIN_VALUE, so the first value strictly
		// between those bounds replaces both extremes.
		if (DateTimeValue.lessThan(this.maxValue, item))
		{
			item.copyTo(this.maxValue);
		}
		if (DateTimeValue.greaterThan(this.minValue, item))
		{
			item.copyTo(this.minValue);
		}
	}

	public void push(DateTimeValue item)
	{
		this.addValue(item);
	}

	@Override
	public final void clear()
	{
		// Only the stored values are dropped; mean, extremes, the cached deviation and
		// statsComputed keep their current state.
		this.values.clear();
	}

	public final boolean removeValue(DateTimeValue item)
	{
		throw new NotImplementedException();
	}

	public boolean containsValue(DateTimeValue item)
	{
		return this.removeValue(item);
	}

	public final void copyValues(DateTimeValue[] array, int arrayIndex)
	{
		throw new NotImplementedException();
	}

	public void copyToArray(DateTimeValue[] array, int arrayIndex)
	{
		this.copyValues(array, arrayIndex);
	}

	private Duration toDuration(long time)
	{
		// The tick span is converted to total minutes and handed to the project with format byte 4
		// to build the Duration.
		return this.project.getDuration(new ValueAccumulator(time).getTotalMinutes(), (byte)4);
	}

	public final DateTimeValue getMinValue()
	{
		return this.minValue.copy();
	}

	public final DateTimeValue getMean()
	{
		return new DateTimeValue(TypeUtil.toLong(Double.valueOf(this.mean), 14));
	}

	public final DateTimeValue getMaxValue()
	{
		return this.maxValue.copy();
	}

	/**
	 * Computes sqrt(sum of squared tick differences from mean / capacity). For example, with
	 * capacity 2 and ticks 10 and 20, the mean is 15, the sum is 50 and the result is sqrt(25) = 5
	 * ticks. After the first call the cached value is returned and later additions are ignored.
	 */
	public final Duration getStdDeviation()
	{
		if (!this.statsComputed)
		{
			double sum = 0.0;
			Iterator iterator = this.values.iterator();
			try
			{
				while (iterator.hasNext())
				{
					double value = ((DateTimeValue)iterator.next()).getTicks() - this.mean;
					sum += value * value;
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator)iterator).dispose();
				}
			}
			final Duration duration = this.toDuration(TypeUtil.toLong(Double.valueOf(MathHelper.sqrt(sum / this.capacity)), 14));
			// The result is copied into the stdDeviation field, and that same instance is returned
			// on every call.
			duration.CloneTo(this.stdDeviation);
			this.statsComputed = true;
		}
		return this.stdDeviation;
	}

	@Override
	public final boolean isReadOnly()
	{
		return false;
	}

	@Override
	public final ItemIterator<DateTimeValue> iterator()
	{
		return this.values.iterator();
	}

	public final boolean removeStrict(DateTimeValue item)
	{
		throw new NotImplementedException();
	}

	public boolean removeMatching(DateTimeValue item)
	{
		return this.removeStrict(item);
	}

	@Override
	public final int size()
	{
		// Reports the capacity, not the number of values added so far.
		return TypeUtil.toInt(Double.valueOf(this.capacity), 14);
	}

	public final ItemList<DateTimeValue> snapshotValues()
	{
		// Returns a new list built from the stored values, so later additions do not change it.
		return new ItemList<>(this.values);
	}

	private boolean statsComputed;

	private DateTimeValue minValue = DateTimeValue.MAX_VALUE.copy();

	private double mean;

	private DateTimeValue maxValue = DateTimeValue.MIN_VALUE.copy();

	private final double capacity;

	private final Project project;

	private Duration stdDeviation = new Duration();

	private final ItemList<DateTimeValue> values;

	@Override
	public boolean removeItem(Object item)
	{
		return this.removeMatching((DateTimeValue)item);
	}

	@Override
	public void copyToTArray(Object[] array, int arrayIndex)
	{
		this.copyToArray((DateTimeValue[])array, arrayIndex);
	}

	@Override
	public boolean containsItem(Object item)
	{
		return this.containsValue((DateTimeValue)item);
	}

	@Override
	public void addItem(Object item)
	{
		this.push((DateTimeValue)item);
	}
}
