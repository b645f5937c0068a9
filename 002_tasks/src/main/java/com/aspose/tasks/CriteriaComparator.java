/*
 * Evaluates a comparison operator over two loosely typed operands, and each compare helper yields
 * -1.0 when the relation holds and 0.0 when it does not. evaluate first returns a sentinel if
 * either side is error-like. Otherwise compareObjects tries typed comparisons in a fixed order:
 * Double instances, values whose text parses as a double, DateTimeValue instances, values whose
 * text parses as a DateTimeValue, booleans or a boolean against a Double, and finally strings. The
 * first step that accepts both operands decides the result, so two numeric strings are compared as
 * numbers and never reach the string step. The operator code from the superclass selects which
 * relation each helper applies.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;

final class CriteriaComparator extends com.aspose.tasks.OperatorToken
{
    public CriteriaComparator(int id, String symbol, int type)
    {
        super(id, symbol, type);
    }

    @Override
    public Object evaluate(Object left, Object right, int valueType)
    {
        // An error-like operand on either side yields the sentinel rather than -1.0 or 0.0.
        if (ExtendedAttribute.isErrorLike(left) || ExtendedAttribute.isErrorLike(right))
        {
            return ExtendedAttribute.getSentinel();
        }

        return this.compareObjects(left, right);
    }

    // Tries each way of comparing the operands in turn until one applies.
    private double compareObjects(Object left, Object right)
    {
        // tryCompareNumbers hands back, through these one-element arrays, the operands that were
        // Double instances; they are kept for the boolean step, which needs them even when only
        // one side was a Double.
        Double numericLeft = null;
        Double numericRight = null;
        Double[] leftRef = new Double[] { numericLeft };
        Double[] rightRef = new Double[] { numericRight };
        double[] result = new double[] { 0.0 };
        boolean compared = this.tryCompareNumbers(left, right, leftRef, rightRef, result);
        numericLeft = leftRef[0];
        numericRight = rightRef[0];
        if (compared)
        {
            return result[0];
        }

        // Reached when at least one side is not a Double instance; e.g. with operator 16, if
        // DoubleUtils parses "5" and "10" to 5 and 10, then 5 < 10 holds, the result is -1.0, and
        // the string step, which handles only codes 14 and 15, is never reached.
        if (this.tryCompareDoubles(left, right, result))
        {
            return result[0];
        }

        if (this.tryCompareDurationObjects(left, right, result))
        {
            return result[0];
        }

        if (this.tryCompareParsedDurations(left, right, result))
        {
            return result[0];
        }

        if (this.tryCompareBooleanOrNumber(left, right, numericRight, numericLeft, result))
        {
            return result[0];
        }

        // If no step accepted both operands, the result is whatever toNumber gives for false.
        return this.tryCompareStrings(left, right, result) ? result[0] : this.toNumber(false);
    }

    /**
     * Maps operator codes 14 to 19 onto equal, not equal, less, less-or-equal, greater and
     * greater-or-equal; any other code leaves the flag false and yields 0.0. Equality goes through
     * TaskHelper2.isEqual rather than ==.
     */
    private double compareDoubles(double a, double b)
    {
        boolean flag = false;
        switch (this.getOperatorCode())
        {
            case 14:
                flag = TaskHelper2.isEqual(a, b);
                break;

            case 15:
                flag = !TaskHelper2.isEqual(a, b);
                break;

            case 16:
                flag = a < b;
                break;

            case 17:
                flag = a <= b;
                break;

            case 18:
                flag = a > b;
                break;

            case 19:
                flag = a >= b;
                break;
        }

        // -1.0 encodes true and 0.0 false, the same encoding every compare helper returns.
        return flag ? -1.0 : 0.0;
    }

    /**
     * Same code-to-relation mapping as compareDoubles, but using DateTimeValue's equals and its
     * static ordering helpers.
     */
    private double compareDurations(com.aspose.tasks.private_.runtime.DateTimeValue left, com.aspose.tasks.private_.runtime.DateTimeValue right)
    {
        boolean flag = false;
        switch (this.getOperatorCode())
        {
            case 14:
                flag = left.equals(right.copy());
                break;

            case 15:
                flag = !left.equals(right.copy());
                break;

            case 16:
                flag = com.aspose.tasks.private_.runtime.DateTimeValue.lessThan(left, right);
                break;

            case 17:
                flag = com.aspose.tasks.private_.runtime.DateTimeValue.lessOrEqual(left, right);
                break;

            case 18:
                flag = com.aspose.tasks.private_.runtime.DateTimeValue.greaterThan(left, right);
                break;

            case 19:
                flag = com.aspose.tasks.private_.runtime.DateTimeValue.greaterOrEqual(left, right);
                break;
        }

        return flag ? -1.0 : 0.0;
    }

    /**
     * Turns each boolean into a number with toNumber and then applies the numeric relation, so
     * ordering operators also work on two booleans.
     */
    private double compareBooleans(boolean left, boolean right)
    {
        double num = this.toNumber(left);
        double num2 = this.toNumber(right);
        return this.compareDoubles(num, num2);
    }

    /**
     * Only codes 14 and 15 are handled, through StringUtil.areEqual; ordering codes 16 to 19 on
     * two strings give 0.0.
     */
    private double compareStrings(String left, String right)
    {
        boolean flag = false;
        switch (this.getOperatorCode())
        {
            case 14:
                flag = StringUtil.areEqual(left, right);
                break;

            case 15:
                flag = !StringUtil.areEqual(left, right);
                break;
        }

        return flag ? -1.0 : 0.0;
    }

    /**
     * nRight and nLeft are non-null only when that operand was a Double instance, as captured by
     * tryCompareNumbers; a boolean paired with a numeric string is not handled here. Two booleans
     * are checked first.
     */
    private boolean tryCompareBooleanOrNumber(Object left, Object right, Double nRight, Double nLeft, double[] result)
    {
        Boolean boolLeft = TypeUtil.as(left, (new Boolean(true)).getClass());
        Boolean boolRight = TypeUtil.as(right, (new Boolean(true)).getClass());
        boolean flag = boolLeft != null;
        boolean flag2 = boolRight != null;
        if (flag && flag2)
        {
            double num = this.compareBooleans(boolLeft.booleanValue(), boolRight.booleanValue());
            result[0] = num;
            return true;
        }

        if (flag && (nRight != null))
        {
            double num3 = this.compareDoubles(this.toNumber(boolLeft.booleanValue()), nRight.doubleValue());
            result[0] = num3;
            return true;
        }

        if (flag2 && (nLeft != null))
        {
            double num4 = this.compareDoubles(this.toNumber(boolRight.booleanValue()), nLeft.doubleValue());
            result[0] = num4;
            return true;
        }

        // On failure result is reset to 0.0; compareObjects reads it only after a true return.
        result[0] = 0.0;
        return false;
    }

    /**
     * Parses the text of each operand, so strings, boxed numbers and any other object whose
     * toString parses as a double all qualify.
     */
    private boolean tryCompareDoubles(Object left, Object right, double[] result)
    {
        Double nLeft = this.toDouble(left);
        Double nRight = this.toDouble(right);
        if ((nLeft != null) && (nRight != null))
        {
            double num = this.compareDoubles(nLeft, nRight);
            result[0] = num;
            return true;
        }

        result[0] = 0.0;
        return false;
    }

    /**
     * Accepts only operands that are already Double instances, with no parsing; it publishes both
     * casts through nLeft and nRight whether or not it succeeds.
     */
    private boolean tryCompareNumbers(Object left, Object right, Double[] nLeft, Double[] nRight, double[] result)
    {
        nLeft[0] = TypeUtil.as(left, Double.class);
        nRight[0] = TypeUtil.as(right, Double.class);
        boolean flag = nLeft[0] != null;
        boolean flag2 = nRight[0] != null;
        if (flag && flag2)
        {
            double num = this.compareDoubles(nLeft[0], nRight[0]);
            result[0] = num;
            return true;
        }

        result[0] = 0.0;
        return false;
    }

    /**
     * Both operands must already be DateTimeValue instances; the values compared are the ones
     * returned by copy().
     */
    private boolean tryCompareDurationObjects(Object left, Object right, double[] result)
    {
        com.aspose.tasks.private_.runtime.DateTimeValue durationLeft = TypeUtil.as(left, (new com.aspose.tasks.private_.runtime.DateTimeValue()).getClass());
        com.aspose.tasks.private_.runtime.DateTimeValue durationRight = TypeUtil.as(right, (new com.aspose.tasks.private_.runtime.DateTimeValue()).getClass());
        boolean flag = durationLeft != null;
        boolean flag2 = durationRight != null;
        if (flag && flag2)
        {
            double num = this.compareDurations(durationLeft.copy(), durationRight.copy());
            result[0] = num;
            return true;
        }

        result[0] = 0.0;
        return false;
    }

    /**
     * Only String operands qualify; anything else fails here and falls to the final default.
     */
    private boolean tryCompareStrings(Object left, Object right, double[] result)
    {
        String l = TypeUtil.as(left, "".getClass());
        String r = TypeUtil.as(right, "".getClass());
        if ((l != null) && (r != null))
        {
            double num = this.compareStrings(l, r);
            result[0] = num;
            return true;
        }

        result[0] = 0.0;
        return false;
    }

    /**
     * Parses each operand's text as a DateTimeValue; it runs after the direct-instance step, so
     * typed values are compared without parsing.
     */
    private boolean tryCompareParsedDurations(Object left, Object right, double[] result)
    {
        com.aspose.tasks.private_.runtime.DateTimeValue durationLeft = this.toDuration(left);
        com.aspose.tasks.private_.runtime.DateTimeValue durationRight = this.toDuration(right);
        boolean flag = durationLeft != null;
        boolean flag2 = durationRight != null;
        if (flag && flag2)
        {
            double num = this.compareDurations(durationLeft.copy(), durationRight.copy());
            result[0] = num;
            return true;
        }

        result[0] = 0.0;
        return false;
    }

    /**
     * Returns null for a null operand or for text that does not parse; parsing uses the current
     * culture, so the same text can parse differently under different locale settings.
     */
    private com.aspose.tasks.private_.runtime.DateTimeValue toDuration(Object obj)
    {
        com.aspose.tasks.private_.runtime.DateTimeValue[] durationRef =
            new com.aspose.tasks.private_.runtime.DateTimeValue[] { new com.aspose.tasks.private_.runtime.DateTimeValue() };
        return ((obj != null) && com.aspose.tasks.private_.runtime.DateTimeValue.tryParse(obj.toString(), CultureInfo.getCurrentCulture(), 0, durationRef)) ? durationRef[0].copy() : null;
    }

    /**
     * Returns null for null input or for text DoubleUtils cannot parse, which the caller treats as
     * this step not applying.
     */
    private Double toDouble(Object obj)
    {
        double[] resultRef = new double[] { 0.0 };
        return ((obj != null) && DoubleUtils.tryParse(obj.toString(), resultRef)) ? resultRef[0] : null;
    }
}
