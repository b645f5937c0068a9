package com.aspose.tasks;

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
		return IntParser.format(TypeUtil.toInt(Double.valueOf(number), 14), StringDecoder.decode(new byte[] {}));
	}

	@Override
	public Object execute(Object sender)
	{
		try
		{
			FormulaEvaluator evaluator = new FormulaEvaluator(this.getArguments().getArgument(0).getExpression());
			Object result = evaluator.evaluate(sender);
			if (result instanceof DateTimeValue)
			{
				return formatNumber(toExcelSerial((DateTimeValue) result));
			}

			String value = result.toString();
			if (FormulaOperator.canParse(value))
			{
				return formatNumber(FormulaOperator.toDouble(FormulaOperator.parse(value)));
			}

			return formatNumber(DoubleUtils.parse(value));
		}
		catch (RuntimeException e)
		{
			throw new InvalidDataException(this.functionName());
		}
	}

	@Override
	protected int getArgumentCount()
	{
		return 1;
	}

}
