package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;
import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerator;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.NotImplementedException;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

class DurationStatistics implements IGenericCollection
{
	private DateTicks minimum = DateTicks.MAX_VALUE.copy();
	private double sum;
	private DateTicks maximum = DateTicks.MIN_VALUE.copy();
	private final double count;
	private final List<DateTicks> samples;
	private final Project project;
	private Duration standardDeviation = new Duration();
	private boolean computed;

	public DurationStatistics(Project project, int count)
	{
		this.count = count;
		samples = new List<DateTicks>(count + 1);
		this.project = project;
	}

	public final void addValue(DateTicks value)
	{
		if (samples.size() >= count)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		sum += value.getTicks() / count;
		samples.addItem(value.copy());


		if (DateTicks.lessThan(maximum, value))
		{
			value.copyTo(maximum);
		}

		if (DateTicks.greaterThan(minimum, value))
		{
			value.copyTo(minimum);
		}
	}

	@Override
	public final void clear()
	{
		samples.clear();
	}

	public final boolean contains(DateTicks value)
	{
		throw new NotImplementedException();
	}

	public final void copyToArray(DateTicks[] array, int index)
	{
		throw new NotImplementedException();
	}

	private Duration toDuration(long ticks)
	{
		return project.getDuration(new TimeUnits(ticks).getTotalDays(), 4);
	}

	public final DateTicks getMinimum()
	{
		return minimum.copy();
	}

	public final DateTicks getMean()
	{
		return new DateTicks(BitOps.toLong(sum, 14));
	}

	public final DateTicks getMaximum()
	{
		return maximum.copy();
	}

	public final Duration getStandardDeviation()
	{
		if (!computed)
		{
			double sumSquares = 0.0;
			Iterator iterator = samples.iterator();
			try
			{
				while (iterator.hasNext())
				{
					double diff = ((DateTicks) iterator.next()).getTicks() - sum;

					sumSquares += diff * diff;
				}
			}
			finally
			{
				if (BitOps.isInstance(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}

			toDuration(BitOps.toLong(MathHelper.sqrt(sumSquares / count), 14)).CloneTo(standardDeviation);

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
	public final IGenericEnumerator<DateTicks> iterator()
	{
		return samples.iterator();
	}

	public final boolean remove(DateTicks value)
	{
		throw new NotImplementedException();
	}

	@Override
	public final int size()
	{
		return BitOps.toInt(count, 14);
	}

	public final List<DateTicks> toList()
	{
		return new List<DateTicks>(samples);
	}

	public void addSample(DateTicks value)
	{
		addValue(value);
	}

	public boolean containsSample(DateTicks value)
	{
		return contains(value);
	}

	public void copyTo(DateTicks[] array, int index)
	{
		copyToArray(array, index);
	}

	public boolean removeSample(DateTicks value)
	{
		return remove(value);
	}

	@Override
	public boolean removeItem(Object value)
	{
		return removeSample((DateTicks) value);
	}

	@Override
	public void copyToTArray(Object[] array, int index)
	{
		copyTo((DateTicks[]) array, index);
	}

	@Override
	public boolean containsItem(Object value)
	{
		return containsSample((DateTicks) value);
	}

	@Override
	public void addItem(Object value)
	{
		addSample((DateTicks) value);
	}
}
