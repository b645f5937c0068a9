/*
 * Formula function that evaluates its one argument for the current task and returns its string
 * form in upper case through StringUtil.toUpper, or null when the argument evaluates to null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class TextConvertFunction extends FunctionToken
{
	public TextConvertFunction()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public TypedValue copy()
	{
		return new TextConvertFunction();
	}

	@Override
	public Object evaluate(Object currentTask)
	{
		// Only the first argument's items are evaluated, which fits the count of one from
		// defaultArgumentCount.
		Object result = new FormulaEvaluator(this.getArguments().get(0).getItems())
				.evaluate(currentTask);

		if (null != result)
		{
			return StringUtil.toUpper(result.toString());
		}

		return null;
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}
}
