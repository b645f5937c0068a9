/*
 * Formula function with two arguments that returns the last n characters of the first argument's
 * string form, where n comes from the second argument. Example: a number whose string form is
 * "12345.0" with digits 3 yields "5.0". A negative or NaN digit count, a missing argument or a
 * second argument that is not a Double all end as InvalidDataException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.TypeUtil;

class TruncateDigitsFunction extends FunctionToken
{
	public TruncateDigitsFunction()
	{
		super(StringDecoder.decode(new byte[]{}));
	}

	@Override
	public TypedValue copy()
	{
		return new TruncateDigitsFunction();
	}

	@Override
	public Object evaluate(Object context)
	{
		try
		{
			Object number = new FormulaEvaluator(this.getArguments().get(0).getItems()).evaluate(context);
			Double digits = (Double)new FormulaEvaluator(this.getArguments().get(1).getItems()).evaluate(context);
			String buffer = number.toString();

			// Written as a negated comparison, so NaN is rejected along with negative values.
			if (!(digits >= 0))
			{
				throw new FormatException();
			}

			int length = TypeUtil.toInt(digits, 14);
			if (length == 0)
			{
				return StringUtil.EMPTY;
			}
			// A count at or beyond the string length returns the whole string unchanged.
			if (length >= buffer.length())
			{
				return buffer;
			}

			// keep only the last "length" characters
			return StringUtil.substring(buffer, buffer.length() - length);
		}
		catch (Exception ex)
		{
			// Every failure inside the try, including the FormatException thrown above, is
			// replaced by this single exception.
			throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
		}
	}

	@Override
	protected int defaultArgumentCount()
	{
		return 2;
	}
}
