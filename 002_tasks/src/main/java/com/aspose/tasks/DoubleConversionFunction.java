package com.aspose.tasks;

class DoubleConversionFunction extends FunctionToken
{
	public DoubleConversionFunction()
	{
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public TypedValue copy()
	{
		return new DoubleConversionFunction();
	}

	@Override
	public Object evaluate(Object sender)
	{
		try
		{
			FormulaEvaluator evaluator = new FormulaEvaluator(this.getArguments().get(0).getItems());
			Object result = evaluator.evaluate(sender);
			Duration duration = parseRecord(result);
			return (double) duration.toNumericValue();
		}
		catch (RuntimeException e)
		{
			throw new InvalidDataException(this.getFunctionName());
		}
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}

}
