package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;

/** 
 This class checks whether the string is float number. 
*/
class NumberValidator implements StringValidator
{
	
	/** 
	 Check whether the string is valid value for the field/type it corresponds.
	 
	 @param value The value.
	 @return True if value is null or empty or float number, false otherwise.
	*/
	@Override
	public final boolean isValid(String value)
	{
		double ret = 0;
		// 167 is the set of number style flags accepted by the parser
		return StringUtil.isNullOrEmpty(value) || DoubleUtils.tryParse(value, 167, CultureInfo.getCurrentCulture(), (new double[] { ret }));
	}
}
