/*
 * Formula function that rounds its first argument according to its type. A number is rounded to
 * the digit count from an optional second argument, which is 0 when absent. A date is returned as
 * toOaDate() without rounding. A string that parses as a double is rounded to even with no digit
 * count, and anything else comes back unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;

final class RoundFunction3 extends FunctionToken
{
	public RoundFunction3()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public TypedValue copy()
	{
		return new RoundFunction3();
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 2;
	}

	@Override
	public int getArgumentCount()
	{
		return 1;
	}

	@Override
	public Object evaluate(Object currentFieldValue)
	{
		Object obj = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(currentFieldValue);
		Double n = TypeUtil.as(obj, Double.class);
		int numberOfDigits = 0;
		if (getArguments().size() > 1)
		{
			numberOfDigits = TypeUtil.toInt(Double.valueOf(toDoubleValue(new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(currentFieldValue))),14);
		}
		if (n != null)
		{
			return MathHelper.round(
				n.doubleValue(),
				numberOfDigits);
		}
		else
		{
			DateTimeValue date = TypeUtil.as(obj, DateTimeValue.class);
			if (date != null)
			{
				return date.toOaDate();
			}
			else
			{
				String s = TypeUtil.as(obj, String.class);
				// One-element array serving as the output slot of tryParse. A null string skips
				// parsing and falls through to returning the object as is.
				double[] val = {0.0};
				boolean isDouble = s != null && DoubleUtils.tryParse(s, val);
				double parseToDouble = val[0];
				if (isDouble)
				{
					return MathHelper.roundToEven(
						parseToDouble);
				}
				else
				{
					return obj;
				}
			}
		}
	}
}
