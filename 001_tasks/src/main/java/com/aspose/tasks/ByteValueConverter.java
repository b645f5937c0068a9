/*
 * Evaluates its single argument as a byte value. The argument's expression is evaluated against
 * the incoming object, and its trimmed text is first checked against two fixed strings that map
 * straight to 0. Otherwise the untrimmed text is parsed as a double, converted to an int that must
 * lie in 0..255, and returned as a double. Every runtime failure in these steps surfaces as an
 * InvalidDataException carrying the function's name list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.StringUtil;

/**
 * Formula function that converts its argument to a byte value.
 */
class ByteValueConverter extends FormulaFunction {

    /**
     * Ctor.
     */
    public ByteValueConverter() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    protected int getArgCount() {
        // Matches evaluate, which reads only argument 0.
        return 1;
    }

    @Override
    public FieldValue self() {
        return new ByteValueConverter();
    }

    @Override
    public Object evaluate(Object incoming) {
        try {
            // With no argument, get(0) throws, and the catch below turns that into
            // InvalidDataException.
            ExpressionEvaluator arg = new ExpressionEvaluator(
                    this.getArguments().get(
                            0).getExpression());
            Object result = arg.evaluate(incoming);
            String resultStr = StringUtil.trim(result.toString());
            if (StringUtil.areEqual(resultStr, StringDecoder.decode(new byte[]{}))
                    || StringUtil.areEqual(resultStr, StringDecoder.decode(new byte[]{})))
            {
                return 0;
            }

            double rawValue = DoubleUtils.parse(result.toString());
            int resultInt = TypeUtil.toInt(Double.valueOf(rawValue), 14);
            // For example, 12 passes and returns 12.0, while 256 or -1 throws here and is then
            // rewrapped by the catch.
            if (resultInt < 0 || resultInt >= 256) {
                throw new ArgumentOutOfRangeException(
                        StringDecoder.decode(new byte[]{}));
            }

            return (double) resultInt;
        } catch (RuntimeException ex) {
            // Hides the cause, including the range exception thrown above, behind a single data
            // error for this function.
            throw new InvalidDataException(this.getNameList());
        }
    }
}
