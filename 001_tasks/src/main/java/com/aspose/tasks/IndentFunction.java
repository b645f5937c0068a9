/*
 * A one-argument formula function that evaluates its argument's items as a nested formula and
 * returns that many spaces, cutting the number down to an int; for example, 3.7 gives three
 * spaces.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

class IndentFunction extends FunctionToken
{
	public IndentFunction()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public TypedValue copy()
	{
		return new IndentFunction();
	}

	@Override
	public Object evaluate(Object item)
	{
		double result;
		FormulaEvaluator indentEvaluator = new FormulaEvaluator(getArguments().get(0).getItems());
		Object tempVar = indentEvaluator.evaluate(item);
		// The nested result must be a Double, or this cast fails.
		result = (Double)tempVar;
		if (result >= 0)
		{
			return StringUtil.repeat(' ', (int)result);
		}

		// A negative count throws an InvalidDataException naming the function.
		throw new InvalidDataException(getFunctionName());
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}
}
