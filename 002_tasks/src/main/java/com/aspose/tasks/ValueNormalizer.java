package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DoubleHelper;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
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

		ValueAccumulator durValue = new ValueAccumulator();

		double[] tempOutDouble = new double[] { currValue };
		success = DoubleHelper.tryParse(in, tempOutDouble);
		currValue = tempOutDouble[0];

		if (success)
		{
			retVal = DoubleHelper.format(MathHelper.round(currValue, 2), NumberFormats.invariant());
		}
		else
		{
			ValueAccumulator[] tempOutDur = new ValueAccumulator[] { durValue };
			success = DurationFormat.tryParseDuration(in, tempOutDur);
			durValue = tempOutDur[0];

			if (success)
			{
				retVal = DurationFormat.format(new ValueAccumulator(durValue.getTotalMinutes(), durValue.getUnit(), durValue.getScale(), durValue.getPrecision(), 0).copy());
			}
		}

		return retVal;
	}
}
