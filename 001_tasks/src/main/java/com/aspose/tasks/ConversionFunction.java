package com.aspose.tasks;

class ConversionFunction extends FormulaFunction
{
	public ConversionFunction()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public FieldValue self()
	{
		return new ConversionFunction();
	}

	@Override
	public Object evaluate(Object item)
	{
		try
		{
			return this.evaluateFirstArg(item);
		}
		catch (RuntimeException ex)
		{
			throw new InvalidDataException(getNameList());
		}
	}

	@Override
	protected int getArgCount()
	{
		return 1;
	}
}
