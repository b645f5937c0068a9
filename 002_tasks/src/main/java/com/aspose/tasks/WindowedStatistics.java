package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.MathUtil;
import com.aspose.tasks.private_.budget.TimeInterval;
import com.aspose.tasks.private_.collections.ItemCollection;
import com.aspose.tasks.private_.collections.ItemIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.Casts;

import java.util.Iterator;

class WindowedStatistics implements ItemCollection
{
	public WindowedStatistics(Project project, int size)
	{
		this.capacity = size;
		this.values = new ItemList<>(size + 1);
		this.project = project;
	}

	public final void addValue(DateValue item)
	{
		if (this.values.size() >= this.capacity)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}
		this.mean += item.toDouble() / this.capacity;
		this.values.addItem(item.copy());
		if (DateValue.isBefore(this.maxValue, item))
		{
			item.copyTo(this.maxValue);
		}
		if (DateValue.isAfter(this.minValue, item))
		{
			item.copyTo(this.minValue);
		}
	}

	public void push(DateValue item)
	{
		this.addValue(item);
	}

	@Override
	public final void clear()
	{
		this.values.clear();
	}

	public final boolean removeValue(DateValue item)
	{
		throw new NotImplementedException();
	}

	public boolean containsValue(DateValue item)
	{
		return this.removeValue(item);
	}

	public final void copyValues(DateValue[] array, int arrayIndex)
	{
		throw new NotImplementedException();
	}

	public void copyToArray(DateValue[] array, int arrayIndex)
	{
		this.copyValues(array, arrayIndex);
	}

	private Duration toDuration(long time)
	{
		return this.project.getDuration(new TimeInterval(time).getTotal(), (byte)4);
	}

	public final DateValue getMinValue()
	{
		return this.minValue.copy();
	}

	public final DateValue getMean()
	{
		return new DateValue(Casts.toLong(Double.valueOf(this.mean), 14));
	}

	public final DateValue getMaxValue()
	{
		return this.maxValue.copy();
	}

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
					double value = ((DateValue)iterator.next()).toDouble() - this.mean;
					sum += value * value;
				}
			}
			finally
			{
				if (Casts.isInstanceOf(iterator, CloseableIterator.class))
				{
					((CloseableIterator)iterator).dispose();
				}
			}
			final Duration duration = this.toDuration(Casts.toLong(Double.valueOf(MathUtil.sqrt(sum / this.capacity)), 14));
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
	public final ItemIterator<DateValue> iterator()
	{
		return this.values.iterator();
	}

	public final boolean removeStrict(DateValue item)
	{
		throw new NotImplementedException();
	}

	public boolean removeMatching(DateValue item)
	{
		return this.removeStrict(item);
	}

	@Override
	public final int size()
	{
		return Casts.toInt(Double.valueOf(this.capacity), 14);
	}

	public final ItemList<DateValue> snapshotValues()
	{
		return new ItemList<>(this.values);
	}

	private boolean statsComputed;

	private DateValue minValue = DateValue.MAX_VALUE.copy();

	private double mean;

	private DateValue maxValue = DateValue.MIN_VALUE.copy();

	private final double capacity;

	private final Project project;

	private Duration stdDeviation = new Duration();

	private final ItemList<DateValue> values;

	@Override
	public boolean removeItem(Object item)
	{
		return this.removeMatching((DateValue)item);
	}

	@Override
	public void copyToTArray(Object[] array, int arrayIndex)
	{
		this.copyToArray((DateValue[])array, arrayIndex);
	}

	@Override
	public boolean containsItem(Object item)
	{
		return this.containsValue((DateValue)item);
	}

	@Override
	public void addItem(Object item)
	{
		this.push((DateValue)item);
	}
}
