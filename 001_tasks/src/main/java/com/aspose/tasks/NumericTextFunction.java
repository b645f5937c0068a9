/*
 * Turns the single argument's value into number text. A date result becomes its toOADate number.
 * Any other result is read as text, first as a boolean turned into a number and otherwise as a
 * double. Both paths end in formatNumber, and any RuntimeException is reported as
 * InvalidDataException with the function name.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.BooleanConverter;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

class NumericTextFunction extends FunctionToken {

    public NumericTextFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new NumericTextFunction();
    }

    /**
     * The double passes through TypeUtil.toInt before IntParser.format applies the decoded
     * pattern, so the text is always built from an int.
     */
    private String formatNumber(double value) {
        return IntParser.format(
                TypeUtil.toInt(Double.valueOf(value), 14),
                StringDecoder.decode(new byte[]{}));
    }

    @Override
    public Object evaluate(Object obj) {

        try {
            FormulaEvaluator evaluator = new FormulaEvaluator(
                    getArguments().get(0).getItems());
            Object result = evaluator.evaluate(obj);
            if (result instanceof DateTimeValue) {
                return this.formatNumber(toOADate((DateTimeValue) result));
            }

            // A null evaluation result makes toString throw NullPointerException, which the catch
            // reports as InvalidDataException.
            String strResult = result.toString();

            double val = BooleanConverter.canParse(strResult)
                    ? BooleanConverter.toNumber(BooleanConverter.parse(strResult))
                    : DoubleUtils.parse(strResult);

            return this.formatNumber(val);

        } catch (RuntimeException ex) {
            throw new InvalidDataException(super.getFunctionName());
        }
    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }
}
