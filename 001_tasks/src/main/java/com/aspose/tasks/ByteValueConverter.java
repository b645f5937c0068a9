package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DoubleFormatter;
import com.aspose.tasks.private_.runtime.StringUtil;

/**
 * Formula function that converts its argument to a byte value.
 */
class ByteValueConverter extends FormulaFunction {

    /**
     * Ctor.
     */
    public ByteValueConverter() {
        super(ByteArrays.decode(new byte[]{}));
    }

    @Override
    protected int getArgCount() {
        return 1;
    }

    @Override
    public FieldValue self() {
        return new ByteValueConverter();
    }

    @Override
    public Object evaluate(Object incoming) {
        try {
            ExpressionEvaluator arg = new ExpressionEvaluator(
                    this.getArguments().get(
                            0).getExpression());
            Object result = arg.evaluate(incoming);
            String resultStr = StringUtil.trim(result.toString());
            if (StringUtil.areEqual(resultStr, ByteArrays.decode(new byte[]{}))
                    || StringUtil.areEqual(resultStr, ByteArrays.decode(new byte[]{})))
            {
                return 0;
            }

            double rawValue = DoubleFormatter.parse(result.toString());
            int resultInt = com.aspose.tasks.private_.lang.
                    TypeUtil.convertToInt(Double.valueOf(rawValue), 14);
            if (resultInt < 0 || resultInt >= 256) {
                throw new ArgumentOutOfRangeException(
                        ByteArrays.decode(new byte[]{}));
            }

            return (double) resultInt;
        } catch (RuntimeException ex) {
            throw new InvalidDataException(this.getNameList());
        }
    }
}
