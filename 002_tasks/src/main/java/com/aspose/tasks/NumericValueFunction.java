/*
 * Formula function that turns the value of its one argument into a Double. evaluate runs the
 * argument's items through a FormulaEvaluator. Double, CostValue and Integer results are converted
 * directly by extractNumber; any other result is converted by parsing the leading numeric part of
 * its text, which sanitizeNumber cuts out. Any runtime failure along the way is reported as a
 * ProjectDataException carrying the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

class NumericValueFunction extends FunctionToken {

    public NumericValueFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new NumericValueFunction();
    }

    @Override
    public Object evaluate(Object obj) {
        try {
            // Only the first argument is evaluated; defaultArgumentCount declares one.
            FormulaEvaluator task = new FormulaEvaluator(getArguments().get(0).getItems());
            Object result = task.evaluate(obj);

            double unused = 0d;
            double[] primitiveResult = { 0d };

            if (extractNumber(result, primitiveResult)) {
                return Double.valueOf(primitiveResult[0]);
            }

            // Text path: a null result makes toString throw, and the catch below turns that into a
            // ProjectDataException.
            return Double.valueOf(
                                    NumberParsing.parseDouble(sanitizeNumber(result.toString())));
        } catch (RuntimeException exc) {
            // The caught exception is not passed on, so only the function name reaches the caller.
            throw new ProjectDataException(getFunctionName());
        }

    }

    @Override
    protected int defaultArgumentCount() {
        return 1;
    }

    // Keeps the leading numeric part of the text.
    private String sanitizeNumber(String value) {
        TextBuilder builder = new TextBuilder(value.length());
        boolean decimalFound = false;
        // Whitespace anywhere is dropped, a sign is kept only at position 0 of the original text,
        // one decimal point is allowed, and the first other character stops the scan. So "12.5kg"
        // gives "12.5", "1.2.3" gives "1.2", "1 2" gives "12", and " -5" gives an empty string
        // because the sign sits at position 1.
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            // The flag travels through a one-element array so appendNumberChar can update it.
            boolean[] localState = { decimalFound };
            boolean shouldStop = false;
            if (!appendNumberChar(ch, i, builder, localState)) {
                shouldStop = true;
            }
            decimalFound = localState[0];

            if (shouldStop) {
                break;
            }
        }

        String res = builder.toString();
        // An empty result, or one equal to either of two constants, is replaced by a constant
        // before it reaches the parser.
        if (StringUtil.isNullOrEmpty(res) || StringUtil.areEqual(res, StringDecoder.decode(new byte[]{})) || StringUtil.areEqual(res,
                StringDecoder.decode(new byte[]{}))) {
            return StringDecoder.decode(new byte[]{});
        }

        return res;
    }

    /**
     * Returns false to stop the scan; true means the character was consumed, whether it was
     * appended or, for whitespace, dropped.
     */
    private static boolean appendNumberChar(char ch, int index, TextBuilder builder,
            boolean[] decimalFound) {
        if (CharUtil.isWhiteSpace(ch)) {
            return true;
        }

        if (ch == '-' || ch == '+') {
            if (index != 0) {
                return false;
            }

            builder.append(ch);
            return true;
        }

        if (ch == '.') {
            if (decimalFound[0]) {
                return false;
            }

            builder.append(ch);
            decimalFound[0] = true;
            return true;
        }

        if (CharUtil.isDigit(ch)) {
            builder.append(ch);
            return true;
        }

        return false;
    }

    private boolean extractNumber(Object value, double[] output) {
        if (TypeUtil.isInstance(value, Double.class)) {
            output[0] = TypeUtil.cast(value, Double.TYPE).doubleValue();
            return true;
        }

        if (TypeUtil.isInstance(value, CostValue.class)) {
            output[0] = TypeUtil.toDouble((CostValue) value, 15);
            return true;
        }

        if (TypeUtil.isInstance(value, Integer.class)) {
            output[0] = ((Integer) value).intValue();
            return true;
        }

        // For unhandled types the output is 0 and false sends evaluate down the text path.
        output[0] = 0d;
        return false;
    }
}
