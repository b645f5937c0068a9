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
	public Object execute(Object sender)
	{
		try
		{
			FormulaEvaluator evaluator = new FormulaEvaluator(this.getArguments().getArgument(0).getExpression());
			Object result = evaluator.evaluate(sender);
			Duration duration = parseRecord(result);
			return (double) duration.toNumericValue();
		}
		catch (RuntimeException e)
		{
			throw new InvalidDataException(this.functionName());
		}
	}

	@Override
	protected int getArgumentCount()
	{
		return 1;
	}

}
