package com.aspose.tasks;

class StringEvaluator extends FormulaFunction
{
	public StringEvaluator()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public FieldValue self()
	{
		return new StringEvaluator();
	}

	@Override
	public Object evaluate(Object value)
	{
		try
		{
			return new ExpressionEvaluator(getArguments().get(0).getTokens()).evaluate(value).toString();
		}
		catch (RuntimeException ee)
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
