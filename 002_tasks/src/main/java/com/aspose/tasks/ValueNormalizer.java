package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.globalization.CultureInfo;

/** 
 Normalizes a value string: a number is rounded to two decimals and written in invariant form,
 otherwise a parsed time value is rebuilt with its last component set to zero.
*/
class ValueNormalizer
{
	static Object normalizeNumber(String in)
	{
		Object retVal = in;
		boolean success;

		double currValue = 0;

		ValueAccumulator durValue = new ValueAccumulator();

		double[] tempOutDouble = new double[] { currValue };
		success = DoubleUtils.tryParse(in, tempOutDouble);
		currValue = tempOutDouble[0];

		if (success)
		{
			retVal = DoubleUtils.format(MathHelper.round(currValue, 2), CultureInfo.getInvariantCulture());
		}
		else
		{
			ValueAccumulator[] tempOutDur = new ValueAccumulator[] { durValue };
			success = DurationFormat.tryParseDuration(in, tempOutDur);
			durValue = tempOutDur[0];

			if (success)
			{
				retVal = DurationFormat.formatIso(new ValueAccumulator(durValue.getDays(), durValue.getHours(), durValue.getMinutes(), durValue.getSeconds(), 0).copy());
			}
		}

		return retVal;
	}
}
