/*
 * A one-argument formula function that evaluates its argument expression and, if the result is a
 * Double, returns RandomValues.nextDouble() instead; any other result is returned unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.an.RandomValues;

class NumericValueConverter extends FunctionToken {

	public NumericValueConverter()
	{
		super(StringDecoder.decode(new byte[]{}));

	}

	@Override
	public TypedValue copy()
	{
		return new NumericValueConverter();
	}

	@Override
	public Object evaluate(Object argument)
	{
		Object reference = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(argument);

		if (reference instanceof Double)
		{
			return RandomValues.nextDouble();
		}
		else
		{
			return reference;
		}
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}

}
