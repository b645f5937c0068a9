/*
 * A one-argument formula function that evaluates its argument and turns the text result into a
 * number. Boolean text goes through BooleanConverter.toNumber, and any other text goes through
 * DoubleUtils.parse.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.BooleanConverter;


class ObjectConverter extends FunctionToken
{
	public ObjectConverter()
	{
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public TypedValue copy()
	{
		ObjectConverter self = new ObjectConverter();
		return self;
	}

	@Override
	public Object evaluate(Object parameters)
	{
		try
		{
			FormulaEvaluator evaluator = new FormulaEvaluator(getArguments().get(0).getItems());
			String value = evaluator.evaluate(parameters).toString();
			return BooleanConverter.canParse(value)
					? BooleanConverter.toNumber(BooleanConverter.parse(value))
					: DoubleUtils.parse(value);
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
