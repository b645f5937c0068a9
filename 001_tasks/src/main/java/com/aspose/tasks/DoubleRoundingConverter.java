/*
 * Formula function of one argument: it evaluates that argument and passes numeric results through
 * MathHelper.roundToEven.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class DoubleRoundingConverter extends FunctionToken
{
	public DoubleRoundingConverter()
	{
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public TypedValue copy()
	{
		return new DoubleRoundingConverter();
	}

	@Override
	public Object evaluate(Object context)
	{
		Object argumentValue = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(context);
		Double argumentAsDouble = TypeUtil.as(argumentValue, Double.class);
		// Only Double results are rounded. Any other result, including null, is returned
		// unchanged.
		return argumentAsDouble != null ? Double.valueOf(MathHelper.roundToEven(argumentAsDouble.doubleValue())) : argumentValue;
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}
}
