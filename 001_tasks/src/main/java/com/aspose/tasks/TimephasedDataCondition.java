/*
 * Matches timephased data of one type whose start and finish both fall inside a range fixed at
 * construction. check casts any item to TimephasedData before matching.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class TimephasedDataCondition implements ICondition
{
	private final DateTimeValue endRange;

	private final DateTimeValue startRange;

	private final byte dataType;

	public TimephasedDataCondition(byte type, DateTimeValue start, DateTimeValue end)
    {
        endRange = new DateTimeValue();
        startRange = new DateTimeValue();
        dataType = type;
        start.copyTo(startRange);
        end.copyTo(endRange);
	}

	public final boolean matches(TimephasedData timephasedData)
    {
        if (timephasedData.getTimephasedDataType() != dataType) return false;
        // Both bounds are inclusive, and data is tested for containment rather than overlap; data
        // starting before the range start fails even if it ends inside the range.
        return DateTimeValue.greaterOrEqual(timephasedData.getStartRaw(), startRange)
                && DateTimeValue.lessOrEqual(timephasedData.getFinishRaw(), endRange);
	}

	@Override
	public boolean check(Object item)
	{
		// An item that is not TimephasedData throws ClassCastException.
		return matches((TimephasedData)item);
	}
}
