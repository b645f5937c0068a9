package com.aspose.tasks;

import com.aspose.tasks.private_.core.DateValue;

/**
 * Checks the type of timephased data and compares its dates with the
 * given start and finish.
 */  
class TimephasedDataCondition implements ICondition {
    
	public TimephasedDataCondition(byte timephasedDataType, DateValue startTime, DateValue finishTime) {
		timephasedValue = timephasedDataType;
		startTime.copyTo(startTimes);
		finishTime.copyTo(finishTimes);
	}

    @Override
    public boolean check(Object obj) {
        return matches((TimephasedData)obj);
    }

	public final boolean matches(TimephasedData data) {
		byte dataType = data.getTimephasedDataType();
		return
			(dataType == timephasedValue) && 
			DateValue.greaterThan(data.getFinishValue(), startTimes) && 
			DateValue.lessThan(data.getStartValue(), finishTimes);
	}

	private final byte timephasedValue;
	private final DateValue finishTimes = new DateValue();
	private final DateValue startTimes = new DateValue();
}
