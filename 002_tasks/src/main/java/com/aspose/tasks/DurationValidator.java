package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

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
		if (StringUtil.isNullOrEmpty(value))
		{
			return true;
		}
		
		ValueAccumulator ts = new ValueAccumulator();
		ValueAccumulator[] parsed = { ts };
		boolean valid = value.charAt(0) == 'P' && DurationFormat.tryParseDuration(value, parsed);
		parsed[0].copyTo(ts);
		return valid;
	}
}
