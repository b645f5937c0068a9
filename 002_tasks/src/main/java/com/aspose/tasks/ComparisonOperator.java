package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.BitOps;

class ComparisonOperator extends FormulaOperator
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
		return BitOps.box(Double.valueOf(apply(lhs, rhs)));
	}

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

		if (lhs instanceof DateTicks && rhs instanceof DateTicks)
		{
			return compareDates(((DateTicks)lhs), ((DateTicks)rhs));
		}

		DateTicks leftDate = toDate(lhs);
		DateTicks rightDate = toDate(rhs);
		if (leftDate != null && rightDate != null)
		{
			return compareDates(leftDate, rightDate);
		}

		if (lhs instanceof Boolean && rhs instanceof Boolean)
		{
			return compareBooleans(((Boolean)lhs), ((Boolean)rhs));
		}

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

	private double compareNumbers(double lhs, double rhs)
	{
		boolean result = false;
		switch (getTypeCode())
		{
			case 14:
				result = CommonUtils.isNearlyEqual(lhs, rhs);
				break;
			case 15:
				result = !CommonUtils.isNearlyEqual(lhs, rhs);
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

	private double compareDates(DateTicks lhs, DateTicks rhs)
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
				result = DateTicks.lessThan(lhs, rhs);
				break;
			case 17:
				result = DateTicks.lessOrEqual(lhs, rhs);
				break;
			case 18:
				result = DateTicks.greaterThan(lhs, rhs);
				break;
			case 19:
				result = DateTicks.greaterOrEqual(lhs, rhs);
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

	private double compareStrings(String lhs, String rhs)
	{
		boolean result = false;
		switch (getTypeCode())
		{
			case 14:
				result = StringHelper.areEqual(lhs, rhs);
				break;
			case 15:
				result = !StringHelper.areEqual(lhs, rhs);
				break;
			default:
				break;
		}
		return result ? -1 : 0;
	}

	private DateTicks toDate(Object value)
	{
		DateTicks result = new DateTicks();
		DateTicks[] parsedValue = { result };
		boolean parsed = DateTicks.tryParse(CommonUtils.toDisplayString(value), CultureInfo.getInvariantCulture(), 0, parsedValue);
		parsedValue[0].copyTo(result);
		if (parsed)
		{
			return result;
		}
		return null;
	}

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
