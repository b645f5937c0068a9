/*
 * Formula function of one argument that returns the character code of the first character of the
 * evaluated text, as a double, so "Abc" gives 65.0. A result that is not a string, or is empty,
 * gives null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

class CharConverter extends FunctionToken
{
	@Override
	public TypedValue copy()
	{
		return new CharConverter();
	}

	public CharConverter()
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
		// A value that is not a String becomes null here, so numbers and dates fall into the null
		// return below.
		String truncated = TypeUtil.as(inputValue, String.class);

		if (StringUtil.isNullOrEmpty(truncated))
		{
			return null;
		}

		return TypeUtil.box((double)truncated.charAt(0));
	}
}
