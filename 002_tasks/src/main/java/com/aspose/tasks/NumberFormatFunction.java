/*
 * One-argument formula function that evaluates its argument and returns it as text through
 * formatNumber. A DateTimeValue is first converted with toExcelSerial. Text that BooleanConverter
 * can parse becomes its numeric form, and anything else is parsed as a double from its toString
 * text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.BooleanConverter;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

class NumberFormatFunction extends FunctionToken
{
	public NumberFormatFunction()
	{
		super(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public TypedValue copy()
	{
		return new NumberFormatFunction();
	}

	

	private String formatNumber(double number)
	{
		// The double goes through TypeUtil.toInt before formatting, so only an integer value
		// reaches IntParser.format.
		return IntParser.format(TypeUtil.toInt(Double.valueOf(number), 14), StringDecoder.decode(new byte[] {}));
	}

	@Override
	public Object evaluate(Object sender)
	{
		try
		{
			FormulaEvaluator evaluator = new FormulaEvaluator(this.getArguments().get(0).getItems());
			Object result = evaluator.evaluate(sender);
			if (result instanceof DateTimeValue)
			{
				return formatNumber(toExcelSerial((DateTimeValue) result));
			}

			// A null evaluation result fails here with a NullPointerException, which the catch
			// below turns into an InvalidDataException.
			String value = result.toString();
			// The boolean check runs before numeric parsing, so text that BooleanConverter accepts
			// is never handed to DoubleUtils.parse.
			if (BooleanConverter.canParse(value))
			{
				return formatNumber(BooleanConverter.toNumber(BooleanConverter.parse(value)));
			}

			return formatNumber(DoubleUtils.parse(value));
		}
		catch (RuntimeException e)
		{
			throw new InvalidDataException(this.getFunctionName());
		}
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}

}
