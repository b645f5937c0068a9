/*
 * Steps through timephased data items and exposes the current one as schedule information. Each
 * isScheduled call takes one item from the iterator and stores its start, its value as work, and
 * the calendar work time between its start and finish as duration. It returns false once the items
 * run out. The getters report the last item read, so isScheduled must be called before them;
 * before the first call they return default-constructed values.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.diagnostics.Check;

import java.util.Iterator;

final class TimephasedDataIterator2 implements TaskScheduleInfo
{
	private ValueAccumulator duration = new ValueAccumulator();
	private DateTimeValue start = new DateTimeValue();
	private ValueAccumulator work = new ValueAccumulator();
	private final Calendar calendar;
	private final Iterator<TimephasedData> dataIterator;

	public TimephasedDataIterator2(Calendar calendar, Iterator<TimephasedData> dataIterator)
	{
		if (calendar == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		else if (dataIterator == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.calendar = calendar;
		this.dataIterator = dataIterator;
	}

	@Override
	public final ValueAccumulator getDuration()
	{
		return this.duration.copy();
	}

	private void setDuration(ValueAccumulator value)
	{
		this.duration = value.copy();
	}

	@Override
	public final DateTimeValue getStart()
	{
		return this.start.copy();
	}

	private void setStart(DateTimeValue value)
	{
		this.start = value.copy();
	}

	@Override
	public final ValueAccumulator getWork()
	{
		return this.work.copy();
	}

	private void setWork(ValueAccumulator value)
	{
		this.work = value.copy();
	}

	@Override
	public final boolean isScheduled()
	{
		if (!this.dataIterator.hasNext())
		{
			// Nothing is reset here, so after the last item the getters keep reporting it.
			return false;
		}
		else
		{
			final TimephasedData timephasedData = this.dataIterator.next();
			Check.isTrue(timephasedData != null);
			this.setDuration(this.calendar.getWorkTimeBetween(timephasedData.getStartRaw().copy(), timephasedData.getFinishRaw().copy()).copy());
			this.setWork(timephasedData.getValueRaw().copy());
			this.setStart(timephasedData.getStartRaw().copy());
			return true;
		}
	}
}
