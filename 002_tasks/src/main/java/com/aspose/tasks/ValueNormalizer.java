package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DoubleHelper;
import com.aspose.tasks.private_.budget.MathUtil;
import com.aspose.tasks.private_.budget.TimeSpan;
import com.aspose.tasks.private_.globalization.NumberFormats;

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

		TimeSpan durValue = new TimeSpan();

		double[] tempOutDouble = new double[] { currValue };
		success = DoubleHelper.tryParse(in, tempOutDouble);
		currValue = tempOutDouble[0];

		if (success)
		{
			retVal = DoubleHelper.format(MathUtil.round(currValue, 2), NumberFormats.invariant());
		}
		else
		{
			TimeSpan[] tempOutDur = new TimeSpan[] { durValue };
			success = AmountMath.tryParse(in, tempOutDur);
			durValue = tempOutDur[0];

			if (success)
			{
				retVal = AmountMath.format(new TimeSpan(durValue.getAmount(), durValue.getUnit(), durValue.getScale(), durValue.getPrecision(), 0).toAmount());
			}
		}

		return retVal;
	}
}
