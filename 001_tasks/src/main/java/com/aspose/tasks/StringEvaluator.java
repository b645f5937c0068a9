/*
 * One-argument formula function returning the text of its evaluated argument. Any
 * RuntimeException, including one from a null result, becomes InvalidDataException named after the
 * function.
 */
package com.aspose.tasks;

class StringEvaluator extends FunctionToken
{
	public StringEvaluator()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public TypedValue copy()
	{
		return new StringEvaluator();
	}

	@Override
	public Object evaluate(Object value)
	{
		try
		{
			return new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(value).toString();
		}
		catch (RuntimeException ee)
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
