package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class MidFunction extends FormulaFunction
{
	public MidFunction()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	protected int getArgCount()
	{
		return 3;
	}

	@Override
	public FieldValue self()
	{
		return new MidFunction();
	}

	@Override
	public Object evaluate(Object context)
	{
		Object str = new ExpressionEvaluator(this.getArguments().get(0).getTokens()).evaluate(context);
		if (str == null)
		{
			return null;
		}

		Double pos = TypeUtil.convert(new ExpressionEvaluator(this.getArguments().get(1).getTokens()).evaluate(context), Double.class);
		if ((pos == null) || (pos < 0))
		{
			throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
		}

		String strValue = str.toString();
		if ((pos != null) && (pos > strValue.length()))
		{
			return StringUtil.EMPTY;
		}

		int len = strValue.length();
		if (this.getArguments().size() > 2)
		{
			Double lenObj = TypeUtil.convert(new ExpressionEvaluator(this.getArguments().get(2).getTokens()).evaluate(context), Double.class);
			if (lenObj != null)
			{
				len = TypeUtil.toInt(lenObj, 14);
			}
		}

		int start = TypeUtil.toInt(pos, 14) - 1;
		return StringUtil.substring(strValue, start, (int)MathHelper.min(len, strValue.length() - start));
	}

	@Override
	public int getArity()
	{
		return 2;
	}
}
