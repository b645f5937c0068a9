/*
 * A function token that evaluates its single argument as a formula against the given item and
 * passes the result through parseRecord.
 */
package com.aspose.tasks;

class ExpressionFunction extends FunctionToken
{
	public ExpressionFunction()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public TypedValue copy()
	{
		return new ExpressionFunction();
	}

	@Override
	public Object evaluate(Object item)
	{
		try
		{
			FormulaEvaluator tree = new FormulaEvaluator(getArguments().get(0).getItems());
			return parseRecord(tree.evaluate(item));
		}
		catch (RuntimeException exp)
		{
			// Any runtime failure becomes an InvalidDataException carrying only the function name;
			// the original exception is not attached as its cause.
			throw new InvalidDataException(getFunctionName());
		}
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}
}
