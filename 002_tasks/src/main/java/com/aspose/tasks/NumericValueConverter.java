package com.aspose.tasks;

import com.aspose.tasks.private_.an.RandomValues;

class NumericValueConverter extends UnaryFunction {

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
	public Object calculate(Object argument)
	{
		Object reference = new FormulaEvaluator(getArguments().getItem(0).copy()).evaluate(argument);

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
	protected int getArity()
	{
		return 1;
	}

}
