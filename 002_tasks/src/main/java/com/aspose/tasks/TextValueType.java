/*
 * A one-argument formula function that evaluates its argument and returns it as numeric text.
 * Dates go through toOADate, text that BooleanConverter accepts becomes its number, and any other
 * text goes through DoubleUtils.parse.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.BooleanConverter;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

class TextValueType extends FunctionToken
{
	public TextValueType()
	{
		super(StringDecoder.decode(new byte[]{}));
	}
	
	@Override
	protected int defaultArgumentCount()
	{
		return 1;
	}
	
	@Override
	public TypedValue copy()
	{
		return new TextValueType();
	}
	
	private String formatNumber(double value)
	{
		double rounded = TypeUtil.toInt(Double.valueOf(value), 14);
		// The cast to int drops any fractional part that remains after toInt, before the number is
		// formatted.
		return NumericParser.toText((int) rounded, 8);
	}
	
	@Override
	public Object evaluate(Object target)
	{
		try
		{
			FormulaEvaluator evaluator = new FormulaEvaluator(getArguments().get(0).getItems());
			Object value = evaluator.evaluate(target);
			
			if (value instanceof DateTimeValue)
			{
				return formatNumber(toOADate((DateTimeValue) value));
			}
			
			String text = value.toString();
	
			double number = BooleanConverter.canParse(text) ? BooleanConverter.toNumber(BooleanConverter.parse(text)) : DoubleUtils.parse(text);
	
			return formatNumber(number);
		}
		catch (RuntimeException rte)
		{
			// Any runtime failure becomes a ProjectDataException carrying only the function name,
			// and the original cause is not kept. This includes a null evaluation result reaching
			// toString.
			throw new ProjectDataException(getFunctionName());
		}
	}
}
