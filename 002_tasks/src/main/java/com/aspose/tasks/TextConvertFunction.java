package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.StringHelper;

class TextConvertFunction extends FunctionToken
{
	public TextConvertFunction()
	{
		super(ResourceDecoder.decode(new byte[]{}));
	}

	@Override
	public TypedValue copy()
	{
		return new TextConvertFunction();
	}

	@Override
	public Object evaluate(Object currentTask)
	{
		Object result = new FormulaEvaluator(this.getArguments().get(0).getExpression())
				.evaluate(currentTask);

		if (null != result)
		{
			return StringHelper.toUpperCase(result.toString());
		}

		return null;
	}

	@Override
	protected int arity()
	{
		return 1;
	}
}
