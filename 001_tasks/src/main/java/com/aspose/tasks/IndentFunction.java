package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

class IndentFunction extends FormulaFunction
{
	public IndentFunction()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public FieldValue self()
	{
		return new IndentFunction();
	}

	@Override
	public Object evaluate(Object item)
	{
		double result;
		ExpressionEvaluator indentEvaluator = new ExpressionEvaluator(getArguments().get(0).getTokens());
		Object tempVar = indentEvaluator.evaluate(item);
		result = (Double)tempVar;
		if (result >= 0)
		{
			return StringUtil.repeat(' ', (int)result);
		}

		throw new InvalidDataException(getNameList());
	}

	@Override
	protected int getArgCount()
	{
		return 1;
	}
}
