/*
 * A one-argument formula function that evaluates its argument, rounds a Double result with
 * MathHelper.roundToEven and returns any other result unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class ScaledDoubleConverter extends FunctionToken
{
	public ScaledDoubleConverter()
	{
		super(StringDecoder.decode(new byte[]{62,
		                                   -1, -23
		}));
	}

	@Override
	public TypedValue copy()
	{
		return new ScaledDoubleConverter();
	}

	@Override
	public Object evaluate(Object day)
	{
		Object obj = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(day);
		if (obj instanceof Double)
		{
			double d = (Double)obj;
			return TypeUtil.box(MathHelper.roundToEven(d));
		}
		else
		{
			return obj;
		}
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}
}
