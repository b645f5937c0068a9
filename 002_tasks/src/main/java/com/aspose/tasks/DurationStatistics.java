/*
 * Collects a fixed number of DateTimeValue samples and tracks their minimum, maximum, running mean
 * and a lazily computed standard deviation. addValue updates every statistic as each sample
 * arrives. getStandardDeviation later walks the stored samples against the running mean and turns
 * the result into a project Duration. The IGenericCollection methods that take Object cast their
 * argument to DateTimeValue and forward it to the typed methods.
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

class DurationStatistics implements IGenericCollection
{
	/**
	 * The extremes start at the opposite ends of the range, so the first added value replaces both
	 * of them.
	 */
	private DateTimeValue minimum = DateTimeValue.MAX_VALUE.copy();
	private double sum;
	private DateTimeValue maximum = DateTimeValue.MIN_VALUE.copy();
	/**
	 * The expected number of samples. It caps how many can be added and is the divisor for both
	 * the mean and the variance.
	 */
	private final double count;
	private final ItemList<DateTimeValue> samples;
	private final Project project;
	private Duration standardDeviation = new Duration();
	private boolean computed;

	public DurationStatistics(Project project, int count)
	{
		this.count = count;
		samples = new ItemList<DateTimeValue>(count + 1);
		this.project = project;
	}

	public final void addValue(DateTimeValue value)
	{
		// Adding a sample once count samples are stored throws InvalidOperationException.
		if (samples.size() >= count)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		// Each value adds ticks/count, so sum equals the mean only after count values have been
		// added. For example, with count 4, the values 100 and 200 give 75.
		sum += value.getTicks() / count;
		samples.addItem(value.copy());


		if (DateTimeValue.lessThan(maximum, value))
		{
			// copyTo overwrites the existing field in place instead of keeping a reference to the
			// caller's value.
			value.copyTo(maximum);
		}

		if (DateTimeValue.greaterThan(minimum, value))
		{
			value.copyTo(minimum);
		}
	}

	@Override
	public final void clear()
	{
		samples.clear();
	}

	public final boolean contains(DateTimeValue value)
	{
		throw new NotImplementedException();
	}

	public final void copyToArray(DateTimeValue[] array, int index)
	{
		throw new NotImplementedException();
	}

	private Duration toDuration(long ticks)
	{
		// The ticks are converted to total days, and the project builds the Duration from that
		// number.
		return project.getDuration(new ValueAccumulator(ticks).getTotalDays(), (byte) 4);
	}

	public final DateTimeValue getMinimum()
	{
		return minimum.copy();
	}

	public final DateTimeValue getMean()
	{
		return new DateTimeValue(TypeUtil.toLong(sum, 14));
	}

	public final DateTimeValue getMaximum()
	{
		return maximum.copy();
	}

	public final Duration getStandardDeviation()
	{
		// The result is cached after the first call. Later calls return the same Duration object
		// without recomputing.
		if (!computed)
		{
			double sumSquares = 0.0;
			Iterator iterator = samples.iterator();
			try
			{
				while (iterator.hasNext())
				{
					double diff = ((DateTimeValue) iterator.next()).getTicks() - sum;

					sumSquares += diff * diff;
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}

			// This is the population deviation: the square root of the summed squared differences
			// from the mean, divided by count.
			toDuration(TypeUtil.toLong(MathHelper.sqrt(sumSquares / count), 14)).CloneTo(standardDeviation);

			computed = true;
		}

		return standardDeviation;
	}

	@Override
	public final boolean isReadOnly()
	{
		return false;
	}

	@Override
	public final ItemIterator<DateTimeValue> iterator()
	{
		return samples.iterator();
	}

	public final boolean remove(DateTimeValue value)
	{
		throw new NotImplementedException();
	}

	@Override
	public final int size()
	{
		// This reports the count given to the constructor, not the number of samples actually
		// added.
		return TypeUtil.toInt(count, 14);
	}

	public final ItemList<DateTimeValue> toList()
	{
		return new ItemList<DateTimeValue>(samples);
	}

	public void addSample(DateTimeValue value)
	{
		addValue(value);
	}

	public boolean containsSample(DateTimeValue value)
	{
		return contains(value);
	}

	public void copyTo(DateTimeValue[] array, int index)
	{
		copyToArray(array, index);
	}

	public boolean removeSample(DateTimeValue value)
	{
		return remove(value);
	}

	@Override
	public boolean removeItem(Object value)
	{
		return removeSample((DateTimeValue) value);
	}

	@Override
	public void copyToTArray(Object[] array, int index)
	{
		copyTo((DateTimeValue[]) array, index);
	}

	@Override
	public boolean containsItem(Object value)
	{
		return containsSample((DateTimeValue) value);
	}

	/**
	 * Casts to DateTimeValue, so a value of any other type throws ClassCastException.
	 */
	@Override
	public void addItem(Object value)
	{
		addSample((DateTimeValue) value);
	}
}
