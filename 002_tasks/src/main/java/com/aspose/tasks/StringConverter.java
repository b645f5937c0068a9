package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class StringConverter extends NamedFunction
{
	@Override
	public Function copy()
	{
		return new StringConverter();
	}

	public StringConverter()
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

		if (inputValue == null)
		{
			return null;
		}

		return StringUtil.normalize(inputValue.toString());
	}
}
