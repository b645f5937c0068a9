package com.aspose.tasks;

import com.aspose.tasks.private_.common.DateTimeValue;
import com.aspose.tasks.private_.common.DoubleFormatter;
import com.aspose.tasks.private_.common.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

class NumericTextFunction extends FormulaFunction {

    public NumericTextFunction() {
        super(StringHelper.decode(new byte[]{}));
    }

    @Override
    public FieldValue self() {
        return new NumericTextFunction();
    }

    private String formatNumber(double value) {
        return IntParser.format(
                TypeUtil.castToInt(Double.valueOf(value), 14),
                StringHelper.decode(new byte[]{}));
    }

    @Override
    public Object evaluate(Object obj) {

        try {
            ExpressionEvaluator evaluator = new ExpressionEvaluator(
                    getArguments().getItem(0).self());
            Object result = evaluator.evaluate(obj);
            if (result instanceof DateTimeValue) {
                return this.formatNumber(toSerialNumber((DateTimeValue) result));
            }

            String strResult = result.toString();

            double val = BooleanConverter.isBooleanText(strResult)
                    ? BooleanConverter.toNumber(BooleanConverter.parseBoolean(strResult))
                    : DoubleFormatter.parse(strResult);

            return this.formatNumber(val);

        } catch (RuntimeException ex) {
            throw new InvalidDataException(super.getFunctionName());
        }
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
