package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.IntMath;

class DoubleRoundingConverter extends FormulaFunction
{
	public DoubleRoundingConverter()
	{
		super(StringHelper.decode(new byte[] {}));
	}

	@Override
	public FieldValue self()
	{
		return new DoubleRoundingConverter();
	}

	@Override
	public Object evaluate(Object context)
	{
		Object argumentValue = new ExpressionEvaluator(getArguments().itemAt(0).self()).evaluate(context);
		Double argumentAsDouble = com.aspose.tasks.private_.lang.TypeUtil.castTo(argumentValue, Double.class);
		return argumentAsDouble != null ? Double.valueOf(IntMath.round(argumentAsDouble.doubleValue())) : argumentValue;
	}

	@Override
	protected int getArgCount()
	{
		return 1;
	}
}
