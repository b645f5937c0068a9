package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.budget.DecimalFormatter;
import com.aspose.tasks.private_.runtime.TypeUtil;

class TextValueType extends NamedFunction
{
	public TextValueType()
	{
		super(StringDecoder.decode(new byte[]{}));
	}
	
	@Override
	protected int getArgCount()
	{
		return 1;
	}
	
	@Override
	public Function copy()
	{
		return new TextValueType();
	}
	
	private String formatNumber(double value)
	{
		double rounded = TypeUtil.toInt(Double.valueOf(value), 14);
		return DecimalFormatter.format(rounded, 8);
	}
	
	@Override
	public Object getValue(Object target)
	{
		try
		{
			FormulaEvaluator evaluator = new FormulaEvaluator(getArgumentList().get(0).getFunction());
			Object value = evaluator.evaluate(target);
			
			if (value instanceof DateTimeValue)
			{
				return formatNumber(toOADate((DateTimeValue) value));
			}
			
			String text = value.toString();
	
			double number = OperatorToken.isOperator(text) ? OperatorToken.toDouble(OperatorToken.parseOperator(text)) : DoubleUtils.parse(text);
	
			return formatNumber(number);
		}
		catch (RuntimeException rte)
		{
			throw new ProjectDataException(getEmptyText());
		}
	}
}
