package com.aspose.tasks;

class DoubleFunction extends FunctionToken
{
	public DoubleFunction()
	{
		super(StringDecoder.decode(new byte[0]));
	}

	@Override
	public TypedValue copy()
	{
		return new DoubleFunction();
	}

	@Override
	public Object evaluate(Object taskObject)
	{
		try
		{
			FormulaEvaluator evaluator = new FormulaEvaluator(getArguments().get(0).getItems());
			return toDouble2(evaluator.evaluate(taskObject));
		}
		catch (RuntimeException e)
		{
			// Any runtime failure, whether in evaluation or conversion, is reported as a
			// ProjectDataException naming this function.
			throw new ProjectDataException(getFunctionName());
		}
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}
}
