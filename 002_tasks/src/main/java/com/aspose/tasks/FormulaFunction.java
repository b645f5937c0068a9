/*
 * Formula function token with one argument. It evaluates that argument's items with a fresh
 * FormulaEvaluator against the field value, passes a Double result through MathHelper.tan and
 * returns any other result unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

class FormulaFunction extends FunctionToken
{
	public FormulaFunction()
	{
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public com.aspose.tasks.TypedValue copy()
	{
		return new FormulaFunction();
	}

	@Override
	public Object evaluate(Object fieldValue)
	{
		FormulaEvaluator evaluator = new FormulaEvaluator(getArguments().get(0).getItems());
		Object result = evaluator.evaluate(fieldValue);
		if (result instanceof Double)
		{
			result = MathHelper.tan((Double) result);
		}

		return result;
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}
}
