/*
 * Formula function with one argument. It evaluates the argument's items, converts the result to
 * Double if needed, and rounds it with MathHelper.roundToEven.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class RoundFunction2 extends FunctionToken
{
	public RoundFunction2()
	{
		super(StringDecoder.decode(new byte[] { (byte) 32, (byte) -25, (byte) -62 }));
	}

	@Override
	public TypedValue copy()
	{
		return new RoundFunction2();
	}

	@Override
	public Object evaluate(Object arg)
	{
		final Object result = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(arg);
		Double number;
		if (result instanceof Double)
		{
			number = (Double) result;
		}
		else
		{
			number = TypeUtil.convert(result, Double.class);
		}

		if (number != null)
		{
			return MathHelper.roundToEven(number.doubleValue());
		}

		// When the conversion gives null, the raw evaluated result is returned unrounded.
		return result;
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}
}
