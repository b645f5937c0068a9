package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DoubleFormatter;

class ObjectConverter extends FormulaFunction
{
	public ObjectConverter()
	{
		super(ByteArrays.decode(new byte[] {}));
	}

	@Override
	public FieldValue self()
	{
		ObjectConverter self = new ObjectConverter();
		return self;
	}

	@Override
	public Object evaluate(Object parameters)
	{
		try
		{
			ExpressionEvaluator evaluator = new ExpressionEvaluator(getArguments().get(0).self());
			String value = evaluator.evaluate(parameters).toString();
			return BooleanConverter.isBoolean(value)
					? BooleanConverter.toNumber(BooleanConverter.parse(value))
					: DoubleFormatter.parse(value);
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
