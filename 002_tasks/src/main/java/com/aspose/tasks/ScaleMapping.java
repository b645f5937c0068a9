/*
 * Holds two time tables, two scale trackers and an int-keyed converter; all are set once by the
 * constructor and exposed through getters. toScaledValue resolves a time first through the
 * converter, which yields a column size. If that fails, it tries the end scale, which yields a row
 * size. If the time is in neither, it throws ArgumentException. startTime, endTime and startScale
 * are only stored and returned here.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;

final class ScaleMapping
{
	/**
	 * The parameters arrive as endTime, endScale, startTime, startScale, converter. Because every
	 * setter is private, the mapping cannot change after it is built.
	 */
	public ScaleMapping(IdEntryTable endTime, OffsetTracker endScale, IdEntryTable startTime, OffsetTracker startScale, IntKeyMap converter)
	{
		setEndTime(endTime);
		setStartTime(startTime);
		setEndScale(endScale);
		setStartScale(startScale);
		setConverter(converter);
	}

	/** Процент линейки называния, соответствующий переходу на новый масштаб. */
	private OffsetTracker startScale;
	public final OffsetTracker getStartScale()
	{
		return startScale;
	}
	private void setStartScale(OffsetTracker value)
	{
		startScale = value;
	}

	private IdEntryTable startTime;
	public final IdEntryTable getStartTime()
	{
		return startTime;
	}
	private void setStartTime(IdEntryTable value)
	{
		startTime = value;
	}

	/** Процент линейки называния, соответствующий переходу на предыдущий масштаб. */
	private OffsetTracker endScale;
	public final OffsetTracker getEndScale()
	{
		return endScale;
	}
	private void setEndScale(OffsetTracker value)
	{
		endScale = value;
	}

	/** Преобразует время в значение масштаба: сначала через конвертер, затем через конечный масштаб. */
	public final MatrixSize toScaledValue(int time)
	{
		// The one-element array is the out slot for tryGetValue. It starts at 0 so the slot holds
		// a value before any lookup.
		Integer[] res = new Integer[] { 0 };
		boolean b = getConverter().tryGetValue(time, res);
		int value = res[0];
		if (b)
		{
			return MatrixSize.ofColumns(value);
		}

		// The current value is written back before the slot is reused for the end-scale lookup.
		res[0] = value;
		b = getEndScale().tryGetValue(time, res);
		value = res[0];
		if (b)
		{
			// A hit in the end scale gives rows, while a converter hit gives columns.
			return MatrixSize.ofRows(value);
		}

        // This is reached only when the time is in neither the converter nor the end scale.
        throw new ArgumentException(StringUtil.concat(new String[]{ }), StringDecoder.decode(new byte[] { }));
	}

	/** Время, соответствующее переходу на предыдущий масштаб. */
	private IdEntryTable endTime;
	public final IdEntryTable getEndTime()
	{
		return endTime;
	}
	private void setEndTime(IdEntryTable value)
	{
		endTime = value;
	}

	private IntKeyMap converter;
	public final IntKeyMap getConverter()
	{
		return converter;
	}
	private void setConverter(IntKeyMap value)
	{
		converter = value;
	}
}
