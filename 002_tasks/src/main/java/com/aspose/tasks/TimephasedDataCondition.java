/*
 * Matches timephased data of one type whose interval strictly overlaps the given start and finish.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * Checks the type of timephased data and compares its dates with the
 * given start and finish.
 */  
class TimephasedDataCondition implements ICondition {
    
	public TimephasedDataCondition(byte timephasedDataType, DateTimeValue startTime, DateTimeValue finishTime) {
		timephasedValue = timephasedDataType;
		startTime.copyTo(startTimes);
		finishTime.copyTo(finishTimes);
	}

    @Override
    public boolean check(Object obj) {
        // Any object that is not TimephasedData throws ClassCastException.
        return matches((TimephasedData)obj);
    }

	public final boolean matches(TimephasedData data) {
		byte dataType = data.getTimephasedDataType();
		// Both tests are strict, so data ending exactly at the range start or starting exactly at
		// its finish is excluded. For example, a 12:00-13:00 item fails against an 8:00-12:00
		// range.
		return
			(dataType == timephasedValue) && 
			DateTimeValue.greaterThan(data.getFinishValue(), startTimes) && 
			DateTimeValue.lessThan(data.getStartValue(), finishTimes);
	}

	private final byte timephasedValue;
	private final DateTimeValue finishTimes = new DateTimeValue();
	private final DateTimeValue startTimes = new DateTimeValue();
}
