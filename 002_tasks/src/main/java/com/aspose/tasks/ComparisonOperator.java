/*
 * Compares two operand values under the operator's type code and reports the outcome as a boxed
 * double: -1.0 for true and 0.0 for false. apply takes the first interpretation that fits, in a
 * fixed order: both Double, both readable as numbers from their display text, both DateTimeValue,
 * both readable as invariant-culture dates, both Boolean, a Boolean against a Double, and finally
 * two Strings. Codes 14 to 19 select equal, not equal, less, less-or-equal, greater and
 * greater-or-equal. Strings honour only the first two of these.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;

class ComparisonOperator extends OperatorToken
{
	/** 
	 Creates a new instance of the ComparisonOperator class with the specified OP code, operator text and precedence.
	*/
	public ComparisonOperator(int operatorCode, String operatorText, int precedence)
	{
		super(operatorCode, operatorText, precedence);
	}

	@Override
	public Object evaluate(Object lhs, Object rhs, int taskId)
	{
		return TypeUtil.box(Double.valueOf(apply(lhs, rhs)));
	}

	/**
	 * Number parsing runs before date parsing, so two values whose display text parses as a number
	 * are compared as numbers even if they could also be read as dates. Pairs that match no branch
	 * fall through to the value toNumber gives for false.
	 */
	private double apply(Object lhs, Object rhs)
	{
		if (lhs instanceof Double && rhs instanceof Double)
		{
			return compareNumbers(((Double)lhs), ((Double)rhs));
		}

		Double left = toDouble(lhs);
		Double right = toDouble(rhs);
		if (left != null && right != null)
		{
			return compareNumbers(left.doubleValue(), right.doubleValue());
		}

		if (lhs instanceof DateTimeValue && rhs instanceof DateTimeValue)
		{
			return compareDates(((DateTimeValue)lhs), ((DateTimeValue)rhs));
		}

		DateTimeValue leftDate = toDate(lhs);
		DateTimeValue rightDate = toDate(rhs);
		if (leftDate != null && rightDate != null)
		{
			return compareDates(leftDate, rightDate);
		}

		if (lhs instanceof Boolean && rhs instanceof Boolean)
		{
			return compareBooleans(((Boolean)lhs), ((Boolean)rhs));
		}

		// A Boolean facing a Double is converted with toNumber and compared as a number; the next
		// branch covers the same pair the other way round.
		if (lhs instanceof Boolean && rhs instanceof Double)
		{
			return compareNumbers(toNumber(((Boolean)lhs)), ((Double)rhs));
		}

		if (rhs instanceof Boolean && lhs instanceof Double)
		{
			return compareNumbers(((Double)lhs), toNumber(((Boolean)rhs)));
		}

		if (lhs instanceof String && rhs instanceof String)
		{
			return compareStrings(((String)lhs), ((String)rhs));
		}

		return toNumber(false);
	}

	/**
	 * Equality and inequality use CommonUtils.isNearlyEqualDouble rather than ==, so values that
	 * differ only by rounding noise count as equal. Any code outside 14 to 19 yields false.
	 * Example: code 17 with 2.0 and 3.0 evaluates 2.0 <= 3.0, which is true, so the result is
	 * -1.0.
	 */
	private double compareNumbers(double lhs, double rhs)
	{
		boolean result = false;
		switch (getTypeCode())
		{
			case 14:
				result = CommonUtils.isNearlyEqualDouble(lhs, rhs);
				break;
			case 15:
				result = !CommonUtils.isNearlyEqualDouble(lhs, rhs);
				break;
			case 16:
				result = lhs < rhs;
				break;
			case 17:
				result = lhs <= rhs;
				break;
			case 18:
				result = lhs > rhs;
				break;
			case 19:
				result = lhs >= rhs;
				break;
			default:
				break;
		}
		return result ? -1.0 : 0.0;
	}

	private double compareDates(DateTimeValue lhs, DateTimeValue rhs)
	{
		boolean result = false;
		switch (getTypeCode())
		{
			case 14:
				result = lhs.equals(rhs.copy());
				break;
			case 15:
				result = !lhs.equals(rhs.copy());
				break;
			case 16:
				result = DateTimeValue.lessThan(lhs, rhs);
				break;
			case 17:
				result = DateTimeValue.lessOrEqual(lhs, rhs);
				break;
			case 18:
				result = DateTimeValue.greaterThan(lhs, rhs);
				break;
			case 19:
				result = DateTimeValue.greaterOrEqual(lhs, rhs);
				break;
			default:
				break;
		}
		return result ? -1.0 : 0.0;
	}

	private double compareBooleans(boolean lhs, boolean rhs)
	{
		return compareNumbers(toNumber(lhs), toNumber(rhs));
	}

	/**
	 * Only codes 14 and 15 are defined for text; the ordering codes give false, and so 0.0.
	 */
	private double compareStrings(String lhs, String rhs)
	{
		boolean result = false;
		switch (getTypeCode())
		{
			case 14:
				result = StringUtil.areEqual(lhs, rhs);
				break;
			case 15:
				result = !StringUtil.areEqual(lhs, rhs);
				break;
			default:
				break;
		}
		return result ? -1 : 0;
	}

	/**
	 * tryParse writes its result into the one-element array. That value is copied back into result
	 * and returned only when parsing succeeded; otherwise null signals that the value is not a
	 * date.
	 */
	private DateTimeValue toDate(Object value)
	{
		DateTimeValue result = new DateTimeValue();
		DateTimeValue[] parsedValue = { result };
		boolean parsed = DateTimeValue.tryParse(CommonUtils.toDisplayString(value), CultureInfo.getInvariantCulture(), 0, parsedValue);
		parsedValue[0].copyTo(result);
		if (parsed)
		{
			return result;
		}
		return null;
	}

	/**
	 * Uses the same out-slot pattern as toDate and returns null when the display text is not a
	 * number.
	 */
	private Double toDouble(Object value)
	{
		double[] parsedValue = { 0.0 };
		boolean parsed = DoubleUtils.tryParse(CommonUtils.toDisplayString(value), parsedValue);
		double result = parsedValue[0];
		if (parsed)
		{
			return result;
		}
		return null;
	}
}
