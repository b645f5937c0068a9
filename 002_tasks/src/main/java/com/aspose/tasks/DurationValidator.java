package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.Exceptions.TimeUnits;

/** 
 This class checks whether the string is Duration.
*/
class DurationValidator implements StringValidator
{
	
	/** 
	 Check whether the string is valid value for the field/type it corresponds.
	 
	 @param value The value.
	 @return True if value is null or empty or duration.
	*/
	@Override
	public final boolean isValid(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			return true;
		}
		
		TimeUnits ts = new TimeUnits();
		TimeUnits[] parsed = { ts };
		boolean valid = value.charAt(0) == 'P' && DurationFormat.tryParseIsoDuration(value, parsed);
		parsed[0].copyTo(ts);
		return valid;
	}
}
