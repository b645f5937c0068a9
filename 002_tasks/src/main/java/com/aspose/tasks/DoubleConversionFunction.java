/*
 * One-argument formula function. It evaluates the argument's token sequence against the sender,
 * passes the result to parseRecord, and returns that value's hour component as a double.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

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
			DateTimeValue duration = parseRecord(result);
			return (double) duration.getHour();
		}
		catch (RuntimeException e)
		{
			// Any runtime failure during evaluation or conversion becomes an InvalidDataException
			// that carries the function name, so callers see a single error type.
			throw new InvalidDataException(this.getFunctionName());
		}
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}

}
