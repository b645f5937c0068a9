package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class ScaledDoubleConverter extends FormulaFunction
{
	public ScaledDoubleConverter()
	{
		super(StringDecoder.decode(new byte[]{62,
		                                   -1, -23
		}));
	}

	@Override
	public FieldValue self()
	{
		return new ScaledDoubleConverter();
	}

	@Override
	public Object evaluate(Object day)
	{
		// Only a Double result becomes an integer. Any other result, including null, is returned
		// unchanged.
		Object obj = new ExpressionEvaluator(getArguments().get(0).getTokens()).evaluate(day);
		if (obj instanceof Double)
		{
			double d = (Double)obj;
			return TypeUtil.box(MathHelper.roundToEven(d));
		}
		else
		{
			return obj;
		}
	}

	@Override
	protected int getArgCount()
	{
		return 1;
	}
}
