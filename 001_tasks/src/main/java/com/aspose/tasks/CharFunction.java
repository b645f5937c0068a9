/*
 * Implements a two-argument formula function. The first argument is evaluated as a repeat count
 * and the second as text, and the result is one character repeated that many times.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

class CharFunction extends FunctionToken {
    public CharFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }


    @Override
    public TypedValue copy() {
        return new CharFunction();
    }

    @Override
    public Object evaluate(Object data) {
        try {
            // Both arguments are evaluated against the same data object. The first is coerced to
            // an int, and a negative count fails evaluation.
            int count = TypeUtil.toInt(new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(data),
                    14);
            int charCode;
            if (count < 0) {
                throw new InvalidDataException(getFunctionName());
            }
            String s = NumericParser
                    .toText(new FormulaEvaluator(getArguments().get(1).getItems())
                            .evaluate(data));
            // c receives the parsed integer. For example, count 3 with text "65" gives (char) 65,
            // so the result is "AAA", while text "xy" gives "xxx".
            int[] c = {0};
            // A parsable argument is taken as a character code, otherwise its first character is repeated
            String r = StringUtil.repeat(IntParser.tryParse(s, c) ? (char) c[0] : s.charAt(0), count);
            charCode = c[0];
            return r;
        } catch (RuntimeException e) {
            throw new InvalidDataException(getFunctionName());
        }
    }

    @Override
    protected int defaultArgumentCount() {
        return 2;
    }
}
