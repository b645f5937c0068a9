package com.aspose.tasks;

class DoubleFunction extends NamedFunction
{
	public DoubleFunction()
	{
		super(StringDecoder.decode(new byte[0]));
	}

	@Override
	public Function copy()
	{
		return new DoubleFunction();
	}

	@Override
	public Object getValue(Object taskObject)
	{
		try
		{
			FormulaEvaluator evaluator = new FormulaEvaluator(getArgumentList().get(0).getExpression());
			return (double) toNumber(evaluator.evaluate(taskObject)).getValue();
		}
		catch (RuntimeException e)
		{
			throw new ProjectDataException(getEmptyText());
		}
	}

	@Override
	protected int getArgCount()
	{
		return 1;
	}
}
