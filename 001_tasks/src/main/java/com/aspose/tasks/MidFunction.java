/*
 * Formula function that returns part of a string. It takes a source value, a one-based start
 * position and an optional length, each evaluated from its argument's items.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class MidFunction extends FunctionToken
{
	public MidFunction()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 3;
	}

	@Override
	public TypedValue copy()
	{
		return new MidFunction();
	}

	@Override
	public Object evaluate(Object context)
	{
		Object str = new FormulaEvaluator(this.getArguments().get(0).getItems()).evaluate(context);
		// A null source returns null before the position is evaluated.
		if (str == null)
		{
			return null;
		}

		Double pos = TypeUtil.convert(new FormulaEvaluator(this.getArguments().get(1).getItems()).evaluate(context), Double.class);
		if ((pos == null) || (pos < 0))
		{
			throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
		}

		String strValue = str.toString();
		// A start past the end gives an empty string rather than an out-of-range error.
		if ((pos != null) && (pos > strValue.length()))
		{
			return StringUtil.EMPTY;
		}

		int len = strValue.length();
		if (this.getArguments().size() > 2)
		{
			Double lenObj = TypeUtil.convert(new FormulaEvaluator(this.getArguments().get(2).getItems()).evaluate(context), Double.class);
			if (lenObj != null)
			{
				len = TypeUtil.toInt(lenObj, 14);
			}
		}

		// The position is one-based. For source "abcdef", position 2 and length 3, start is 1 and
		// the count is min(3, 6 - 1) = 3. Without a third argument, the count is capped by the
		// remaining characters.
		int start = TypeUtil.toInt(pos, 14) - 1;
		return StringUtil.substring(strValue, start, (int)MathHelper.min(len, strValue.length() - start));
	}

	@Override
	public int getArgumentCount()
	{
		return 2;
	}
}
