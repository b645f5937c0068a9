/*
 * Function token with one argument: it evaluates that argument against an entity, parses the
 * result and returns its day as a double, and reports any runtime failure as invalid data.
 */
package com.aspose.tasks;

class NumericConverter extends FunctionToken
{
	public NumericConverter()
	{
		super(StringDecoder.decode(new byte[]{63, -26, -32}));
	}

	@Override
	public TypedValue copy()
	{
		return new NumericConverter();
	}

	@Override
	public Object evaluate(Object entity)
	{
		try
		{
			return (double) parseRecord(new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(
				entity)).getDay();
		}
		catch (RuntimeException ex)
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
