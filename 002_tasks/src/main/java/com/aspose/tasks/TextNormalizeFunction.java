/*
 * Formula function that evaluates its one argument for the current task and returns its string
 * form trimmed by StringUtil.trim, or null when the argument evaluates to null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class TextNormalizeFunction extends FunctionToken
{
	public TextNormalizeFunction()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public TypedValue copy()
	{
		return new TextNormalizeFunction();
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
			return StringUtil.trim(result.toString());
		}

		return null;
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}
}
