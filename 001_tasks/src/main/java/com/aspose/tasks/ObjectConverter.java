package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.BooleanConverter;


class ObjectConverter extends FormulaFunction
{
	public ObjectConverter()
	{
		super(StringDecoder.decode(new byte[] {}));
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
			ExpressionEvaluator evaluator = new ExpressionEvaluator(getArguments().get(0).getTokens());
			String value = evaluator.evaluate(parameters).toString();
			return BooleanConverter.canParse(value)
					? BooleanConverter.toNumber(BooleanConverter.parse(value))
					: DoubleUtils.parse(value);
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
