/*
 * Represents a formula operator whose type code picks the operation: applyTo handles one operand
 * and evaluate two, and both turn operands into doubles through toOperand. Error-like operands
 * short-circuit to a shared sentinel, and + falls back to text concatenation when an operand is
 * not numeric.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.BooleanConverter;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * An operator of a formula: its OP code is the token type, and it binds more tightly the lower its precedence.
 * Codes: 6 +, 7 -, 8 *, 9 /, 10 &amp;, 11 Mod, 12 ^, 13 \ (integer division), 20 And, 21 Or,
 * 22 Not, 23 unary minus, 24 unary plus; the comparisons 14..19 are held by {@link CriteriaComparator}.
 */
class OperatorToken extends TypedValue
{
	private final int precedence;

	/**
	 * Creates an operator with the given OP code alone, to apply it to two values.
	 */
	public OperatorToken(int operatorCode)
	{
		this(operatorCode, StringUtil.EMPTY, 0);
	}

	/**
	 * Creates an operator with the specified OP code, operator text and precedence.
	 */
	public OperatorToken(int operatorCode, String operatorText, int precedence)
	{
		super(operatorCode, operatorText);
		this.precedence = precedence;
	}

	public final int getOperatorCode()
	{
		return getTypeCode();
	}

	public final boolean isUnary()
	{
		int code = getTypeCode();
		// Only codes 22, 23 and 24 count as unary.
		return code == 22 || code == 23 || code == 24;
	}

	/**
	 * Whether this operator binds less tightly than the other one.
	 */
	public final boolean hasLowerPrecedenceThan(OperatorToken other)
	{
		// A larger number binds more loosely, so precedence 3 is lower than 2.
		return this.precedence > other.precedence;
	}

	protected final double toNumber(boolean value)
	{
		return BooleanConverter.toNumber(value);
	}

	/**
	 * Applies a unary operator to its operand.
	 */
	public Object applyTo(Object operand)
	{
		switch (getTypeCode())
		{
			case 22:
				// Not tests for zero, so any non-zero value, 0.5 included, counts as true and
				// yields the number for false.
				return BooleanConverter.toNumber(toOperand(operand) == 0);
			case 23:
				return -toOperand(operand);
			default:
				// Unary plus, and any other code that reaches here, returns the operand as a
				// number.
				return toOperand(operand);
		}
	}

	/**
	 * Applies a binary operator to its operands.
	 */
	public Object evaluate(Object left, Object right, int valueType)
	{
		// This check runs before the code is read, so an error in either operand passes through
		// every binary operator, concatenation included.
		if (ExtendedAttribute.isErrorLike(left) || ExtendedAttribute.isErrorLike(right))
		{
			return ExtendedAttribute.getSentinel();
		}

		switch (getTypeCode())
		{
			case 6:
				// 1 + "2" adds to 3.0 because "2" parses as a number, while 1 + "a" concatenates.
				if (!isNumeric(left) || !isNumeric(right))
				{
					return concat(left, right);
				}
				return toOperand(left) + toOperand(right);
			case 7:
				return toOperand(left) - toOperand(right);
			case 8:
				return toOperand(left) * toOperand(right);
			case 9:
				// Division follows double arithmetic without exceptions: 1/0 gives Infinity and
				// 0/0 gives NaN.
				return toOperand(left) / toOperand(right);
			case 10:
				return concat(left, right);
			case 11:
				// Both sides are rounded half-to-even first, so 7.5 Mod 2 becomes 8 % 2 = 0.
				return Math.rint(toOperand(left)) % Math.rint(toOperand(right));
			case 12:
				return Math.pow(toOperand(left), toOperand(right));
			case 13:
				// The quotient is truncated toward zero: 7 \ 2 gives 3 and -7 \ 2 gives -3.
				return (double) (long) (Math.rint(toOperand(left)) / Math.rint(toOperand(right)));
			case 20:
				// And and Or act bitwise on the rounded longs: 6 And 3 gives 2, and 6 Or 3 gives
				// 7.
				return (double) (toInteger(left) & toInteger(right));
			case 21:
				return (double) (toInteger(left) | toInteger(right));
			default:
				// Unary and comparison codes reach this branch and throw with the operator text.
				throw new InvalidDataException(getText());
		}
	}

	private static String concat(Object left, Object right)
	{
		return StringUtil.concat(new Object[]{ left == null ? StringUtil.EMPTY : left, right == null ? StringUtil.EMPTY : right });
	}

	private static long toInteger(Object value)
	{
		return (long) Math.rint(toOperand(value));
	}

	private static boolean isNumeric(Object value)
	{
		if (value == null || value instanceof Double || value instanceof Integer || value instanceof Boolean
			|| TypeUtil.isInstance(value, DateTimeValue.class))
		{
			return true;
		}
		// Other values count as numeric when their text matches StringUtil.EMPTY, reads as a
		// boolean, or parses as a double; a parse failure means not numeric.
		String text = NumericParser.toText(value);
		if (StringUtil.areEqual(text, StringUtil.EMPTY) || BooleanConverter.canParse(text))
		{
			return true;
		}
		try
		{
			DoubleUtils.parse(text);
			return true;
		}
		catch (RuntimeException ex)
		{
			return false;
		}
	}

	/**
	 * A value as a number: nothing is 0, a date its day number since 1900 (as the functions count it),
	 * a boolean -1 or 0, and a text its number.
	 */
	private static double toOperand(Object value)
	{
		if (value instanceof Integer)
		{
			return ((Integer) value).intValue();
		}
		if (value instanceof Boolean)
		{
			return BooleanConverter.toNumber(((Boolean) value).booleanValue());
		}
		return FunctionToken.toDoubleValue(value);
	}
}
