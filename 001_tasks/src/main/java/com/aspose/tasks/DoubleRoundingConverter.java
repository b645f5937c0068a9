package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class DoubleRoundingConverter extends FormulaFunction
{
	public DoubleRoundingConverter()
	{
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public FieldValue self()
	{
		return new DoubleRoundingConverter();
	}

	@Override
	public Object evaluate(Object context)
	{
		Object argumentValue = new ExpressionEvaluator(getArguments().get(0).getTokens()).evaluate(context);
		Double argumentAsDouble = TypeUtil.as(argumentValue, Double.class);
		return argumentAsDouble != null ? Double.valueOf(MathHelper.roundToEven(argumentAsDouble.doubleValue())) : argumentValue;
	}

	@Override
	protected int getArgCount()
	{
		return 1;
	}
}
