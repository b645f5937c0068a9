package com.aspose.tasks;

class NumericConverter extends FormulaFunction
{
	public NumericConverter()
	{
		super(StringDecoder.decode(new byte[]{63, -26, -32}));
	}

	@Override
	public FieldValue self()
	{
		return new NumericConverter();
	}

	@Override
	public Object evaluate(Object entity)
	{
		try
		{
			// The single argument is evaluated as an expression that must produce a span. The
			// span's value is returned as a double.
			return (double) toSpanOrThrow(new ExpressionEvaluator(getArguments().get(0).getText()).evaluate(
				entity)).copy();
		}
		catch (RuntimeException ex)
		{
			// Any runtime failure is reported as InvalidDataException with the name list. The
			// caught exception is not attached.
			throw new InvalidDataException(getNameList());
		}
	}

	@Override
	protected int getArgCount()
	{
		return 1;
	}
}
