/*
 * A one-argument formula function that evaluates its argument and returns the result's string form
 * normalized by StringUtil, or null when the argument evaluates to null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class ToTextFunction extends FunctionToken
{
	public ToTextFunction()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public TypedValue copy()
	{
		return new ToTextFunction();
	}

	@Override
	public Object evaluate(Object node)
	{
		Object val = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(node);
		return val != null ? StringUtil.normalize(val.toString()) : null;
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}
}
