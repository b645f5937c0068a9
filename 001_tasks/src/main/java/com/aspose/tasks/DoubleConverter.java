/*
 * Evaluates a one-argument formula function that turns its argument's value into a double. The
 * argument expression is evaluated first. Double, CostValue and Integer results convert directly.
 * Any other result is turned into text, cut down to its leading numeric prefix and passed to the
 * localized number parser. A runtime failure at any step is reported as InvalidDataException
 * carrying the function's name list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.StringUtil;

class DoubleConverter extends FormulaFunction {
    public DoubleConverter() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public FieldValue self() {
        return new DoubleConverter();
    }

    @Override
    public Object evaluate(Object value) {
        try {
            // Only the first argument is read, which matches the single argument that getArgCount
            // declares.
            ExpressionEvaluator evaluator = new ExpressionEvaluator(getArguments().itemAt(0).getExpression());
            Object result = evaluator.evaluate(value);
            boolean found = false;
            // The one-element array acts as an out parameter that tryGetDouble fills.
            double[] number = new double[] { 0.0 };
            found = this.tryGetDouble(result, number);
            double parsed = number[0];
            // Non-numeric results fall back to text. For example, the text "12.5kg" is cut to
            // "12.5" and that prefix is then parsed.
            return found ? parsed : LocalizedParser.parseNumber(this.parseNumber(result.toString()));
        } catch (RuntimeException e) {
            // A null evaluation result fails at toString and ends here too, as does any runtime
            // failure in the parser.
            throw new InvalidDataException(this.getNameList());
        }
    }

    @Override
    protected int getArgCount() {
        return 1;
    }

    private String parseNumber(String text) {
        TextBuilder builder = new TextBuilder(text.length());
        boolean seenDot = false;

        for(int index = 0; index < text.length(); ++index) {
            char current = text.charAt(index);
            // seenDot travels through a one-element array so that acceptChar can set it, and it is
            // copied back after each call.
            boolean[] dotFlag = new boolean[] { seenDot };
            boolean stop = !acceptChar(current, index, builder, dotFlag);
            seenDot = dotFlag[0];
            // The first rejected character ends the scan and the rest of the text is ignored. For
            // example, "-3.14.5" yields "-3.14" because the second dot stops it.
            if (stop) {
                break;
            }
        }

        String number = builder.toString();
        // The prefix is kept only if it is non-empty and differs, ignoring case, from both decoded
        // strings; otherwise a decoded fallback string is returned.
        if (!StringUtil.isNullOrEmpty(number) && !StringUtil.equalsIgnoreCase(number, StringDecoder.decode(new byte[] {})) && !StringUtil.equalsIgnoreCase(number, StringDecoder.decode(new byte[] {}))) {
            return number;
        } else {
            return StringDecoder.decode(new byte[] {});
        }
    }

    // Returns false when the character ends the numeric prefix.
    private static boolean acceptChar(char current, int index, TextBuilder builder, boolean[] seenDot) {
        // Whitespace is skipped without being appended and does not end the prefix, so "1 2"
        // yields "12".
        if (CharUtil.isWhiteSpace(current)) {
            return true;
        } else if (current != '-' && current != '+') {
            if (current == '.') {
                if (seenDot[0]) {
                    return false;
                }

                builder.append(current);
                seenDot[0] = true;
            } else {
                if (!CharUtil.isDigit(current)) {
                    return false;
                }

                builder.append(current);
            }
        } else {
            // A sign is accepted only at index 0 of the original text, so in "5-" the '-' ends the
            // prefix and "5" remains.
            if (index != 0) {
                return false;
            }

            builder.append(current);
        }

        return true;
    }

    /**
     * Only Double, CostValue and Integer are recognised. Any other type, such as Long or Float,
     * sets 0.0, returns false and is sent through text parsing instead.
     */
    private boolean tryGetDouble(Object value, double[] result) {
        if (TypeUtil.isInstance(value, Double.class)) {
            result[0] = TypeUtil.cast(value, double.class).doubleValue();
            return true;
        } else if (TypeUtil.isInstance(value, CostValue.class)) {
            result[0] = TypeUtil.toDouble((CostValue) value, 15);
            return true;
        } else if (TypeUtil.isInstance(value, Integer.class)) {
            result[0] = ((Integer) value).intValue();
            return true;
        } else {
            result[0] = 0.0;
            return false;
        }
    }
}
