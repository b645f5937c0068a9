package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;

class ObjectEvaluator extends FormulaFunction
{
	public ObjectEvaluator()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public FieldValue self()
	{
		return new ObjectEvaluator();
	}

	@Override
	public Object evaluate(Object value)
	{
		Object evaluated = new ExpressionEvaluator(getArguments().get(0).getTokens()).evaluate(value);
		DateTimeValue t = new DateTimeValue();
		DateTimeValue[] converted = {t};
		boolean hasErrors;
		hasErrors = !tryParseSpan(evaluated, converted);
		DateTimeValue result = converted[0];
		if (hasErrors)
		{
			throw new InvalidDataException(getNameList());
		}
		return result;

	}

	@Override
	protected int getArgCount()
	{
		return 1;
	}
}
