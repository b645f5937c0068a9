package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.BitOps;

class NumberFormatFunction extends FunctionToken
{
	public NumberFormatFunction()
	{
		super(ResourceDecoder.decode(new byte[] {}));
	}

	@Override
	public TypedValue copy()
	{
		return new NumberFormatFunction();
	}

	

	private String formatNumber(double number)
	{
		return IntParser.format(BitOps.convertTo(Double.valueOf(number), 14), ResourceDecoder.decode(new byte[] {}));
	}

	@Override
	public Object execute(Object sender)
	{
		try
		{
			FormulaEvaluator evaluator = new FormulaEvaluator(this.getArguments().getArgument(0).getExpression());
			Object result = evaluator.evaluate(sender);
			if (result instanceof DateTicks)
			{
				return formatNumber(toExcelSerial((DateTicks) result));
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
			throw new ProjectReaderException(this.functionName());
		}
	}

	@Override
	protected int getArgumentCount()
	{
		return 1;
	}

}
