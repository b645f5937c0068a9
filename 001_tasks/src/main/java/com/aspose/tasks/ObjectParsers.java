/*
 * Static helpers that turn text field values into dates, doubles, costs and durations. For missing
 * input each returns an empty or zero value without parsing. When parsing throws, the exception is
 * rethrown if no callback was given. Otherwise the callback gets a ParseErrorArgs with the
 * exception, field name, target type and raw text, and its answer is cast to the target type and
 * used instead.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

class ObjectParsers
{
	public static ValueAccumulator toDuration(Object value)
	{
		// Accepts either a Duration, taking its time span, or a ValueAccumulator cast as is. This
		// lets parseDuration take a callback answer of either type.
		return TypeUtil.isInstance(value, Duration.class)
			? TypeUtil.cast(value, Duration.class).getTimeSpanValue()
			: TypeUtil.cast(value, ValueAccumulator.class);
	}

	public static DateTimeValue parseDateTime(Object owner, String fieldName, String value,
											  ParseErrorCallback errorCallback)
	{
		if (StringUtil.isNullOrEmpty(value))
		{
			return new DateTimeValue();
		}
		DateTimeValue result = new DateTimeValue();
		try
		{
			ProjectAttributeHelper.parseObjectValue(value).copyTo(result);
		}
		catch (RuntimeException ex)
		{
			if (errorCallback == null)
			{
				throw ex;
			}
			TypeUtil.cast(
					errorCallback.invoke(owner,
							new ParseErrorArgs(ex, fieldName,
									TypeUtil.typeOf(DateTimeValue.class), value)),
					DateTimeValue.class).copyTo(result);
		}
		return result;
	}

	public static double parseDouble(Object owner, String fieldName, String value,
									 ParseErrorCallback errorCallback)
	{
		if (StringUtil.isNullOrEmpty(value))
		{
			return 0;
		}
		double result = 0;
		try
		{
			boolean isCurrency;
			double[] tempResult = new double[]{0};
			// tryParseDouble reports failure by returning false. The text then takes the
			// isCurrency path: one decoded substring is replaced and the text is parsed again, and
			// a failure there reaches the catch block.
			isCurrency = !ProjectAttributeHelper.tryParseDouble(value, tempResult);
			result = tempResult[0];

			if (isCurrency)
			{
				value = StringUtil.replace(value, StringDecoder.decode(new byte[]{87}), StringDecoder.decode(new byte[]{85}));
				result = ProjectAttributeHelper.parseDouble(value);
			}
		}
		catch (RuntimeException ex)
		{
			if (errorCallback == null)
			{
				throw ex;
			}

			result = TypeUtil.cast(
					errorCallback.invoke(owner,
							new ParseErrorArgs(ex, fieldName, TypeUtil.typeOf(double.class), value)),
					double.class).doubleValue();
		}
		return result;
	}

	public static CostValue parseDecimal(Object owner, String fieldName, String value,
										 ParseErrorCallback errorCallback)
	{
		if (StringUtil.isNullOrEmpty(value))
		{
			return new CostValue();
		}
		CostValue result = new CostValue();
		try
		{
			TextValueHelper.parseMoney(value).copyTo(result);
		}
		catch (RuntimeException ex)
		{
			if (errorCallback == null)
			{
				throw ex;
			}
			TypeUtil.cast(
					errorCallback.invoke(owner,
							new ParseErrorArgs(ex, fieldName, TypeUtil.typeOf(CostValue.class), value)),
					CostValue.class).copyTo(result);
		}
		return result;
	}

	public static ValueAccumulator parseDuration(Object owner, String fieldName, String value,
												ParseErrorCallback errorCallback)
	{
		// Unlike the other parsers, only null returns early; an empty string is passed on to the
		// parser. The ValueAccumulator.ZERO constant is returned directly.
		if (value == null)
		{
			return ValueAccumulator.ZERO;
		}
		ValueAccumulator result = new ValueAccumulator();
		try
		{
			ProjectAttributeHelper.parseDuration(value).copyTo(result);
		}
		catch (RuntimeException ex)
		{
			if (errorCallback == null)
			{
				throw ex;
			}
			// The callback may answer with a Duration or a ValueAccumulator; toDuration turns
			// either into the accumulator that is copied into the result.
			toDuration(errorCallback.invoke(owner,
					new ParseErrorArgs(ex, fieldName, TypeUtil.typeOf(ValueAccumulator.class), value))).copyTo(result);
		}
		return result;
	}
}
