package com.aspose.tasks;

class ExpressionFunction extends FormulaFunction
{
	public ExpressionFunction()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public FieldValue self()
	{
		return new ExpressionFunction();
	}

	@Override
	public Object evaluate(Object item)
	{
		try
		{
			ExpressionEvaluator tree = new ExpressionEvaluator(getArguments().get(0).getTokens());
			return wrapResult(tree.evaluate(item));
		}
		catch (RuntimeException exp)
		{
			throw new InvalidDataException(getNameList());
		}
	}

	@Override
	protected int getArgCount()
	{
		return 1;
	}
}
