/*
 * Formula function of one argument that returns the evaluated value's toString text, passed
 * through StringUtil.normalize. It returns null when the argument evaluates to null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class StringConverter extends FunctionToken
{
	@Override
	public TypedValue copy()
	{
		return new StringConverter();
	}

	public StringConverter()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}

	@Override
	public Object evaluate(Object arg)
	{
		FormulaEvaluator inputEvaluator = new FormulaEvaluator(getArguments().get(0).getItems());
		Object inputValue = inputEvaluator.evaluate(arg);

		if (inputValue == null)
		{
			return null;
		}

		return StringUtil.normalize(inputValue.toString());
	}
}
