package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

class CharConverter extends NamedFunction
{
	@Override
	public Function copy()
	{
		return new CharConverter();
	}

	public CharConverter()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	protected int getArgCount()
	{
		return 1;
	}

	@Override
	public Object getValue(Object arg)
	{
		FormulaEvaluator inputEvaluator = new FormulaEvaluator(getArgumentList().get(0).getExpression());
		Object inputValue = inputEvaluator.evaluate(arg);
		String truncated = TypeUtil.as(inputValue, String.class);

		if (StringUtil.isNullOrEmpty(truncated))
		{
			return null;
		}

		return TypeUtil.box((double)truncated.charAt(0));
	}
}
