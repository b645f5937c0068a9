package com.aspose.tasks;

class DoubleEvaluator extends FunctionToken
{
	public DoubleEvaluator()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public TypedValue copy()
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
			Object val = new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(value);
			durationTicks = (double)parseRecord(val).getTicks();
			return durationTicks;
		}
		catch (RuntimeException e)
		{
			throw new InvalidDataException(getFunctionName());
		}
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}
}
