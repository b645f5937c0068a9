package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CostFormatter;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.DecimalFormatter;
import com.aspose.tasks.private_.util.TypeUtil;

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
		double rounded = TypeUtil.roundTo(Double.valueOf(value), 14);
		return DecimalFormatter.format(rounded, 8);
	}
	
	@Override
	public Object getValue(Object target)
	{
		try
		{
			FormulaEvaluator evaluator = new FormulaEvaluator(getArgumentList().get(0).getFunction());
			Object value = evaluator.evaluate(target);
			
			if (value instanceof DateValue)
			{
				return formatNumber(toOADate((DateValue) value));
			}
			
			String text = value.toString();
	
			double number = OperatorToken.isOperator(text) ? OperatorToken.toDouble(OperatorToken.parseOperator(text)) : CostFormatter.parse(text);
	
			return formatNumber(number);
		}
		catch (RuntimeException rte)
		{
			throw new ProjectDataException(getEmptyText());
		}
	}
}
