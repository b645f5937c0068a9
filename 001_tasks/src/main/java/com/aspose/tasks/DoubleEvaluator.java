package com.aspose.tasks;

class DoubleEvaluator extends FormulaFunction
{
	public DoubleEvaluator()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public FieldValue self()
	{
		return new DoubleEvaluator();
	}
	/** 
	 Evaluates the argument expression and returns its duration value.
	 
	 @param value The value.
	 @return The duration value.
	 
	*/
	@Override
	public Object evaluate(Object value)
	{
		try
		{
			double durationTicks;
			Object val = new ExpressionEvaluator(getArguments().get(0).getTokens()).evaluate(value);
			durationTicks = (double)toSpanOrThrow(val).getTicks();
			return durationTicks;
		}
		catch (RuntimeException e)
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
