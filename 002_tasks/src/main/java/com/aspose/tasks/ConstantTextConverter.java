/*
 * Formula function that takes one argument, evaluates that argument's tokens with a
 * FormulaEvaluator and passes the result to parseRecord.
 */
package com.aspose.tasks;

class ConstantTextConverter
		extends FunctionToken
{
	public ConstantTextConverter()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public TypedValue copy()
	{
		return new ConstantTextConverter();
	}

	@Override
	public Object evaluate(Object context)
	{
		try
		{
			FormulaEvaluator parser = new FormulaEvaluator(getArguments().get(0).getItems());

			return parseRecord(parser.evaluate(context));
		}
		catch (RuntimeException e)
		{
			// Any runtime failure, in evaluation or in parsing, is rethrown as a
			// ProjectDataException carrying this function's name.
			throw new ProjectDataException(this.getFunctionName());
		}
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}
}
