/*
 * Formula function that returns one character repeated: the first argument gives the count and the
 * second the character, and any runtime failure while evaluating is reported as
 * InvalidDataException naming the function.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

class CharPadFunction extends FunctionToken {
    public CharPadFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new com.aspose.tasks.CharPadFunction();
    }

    @Override
    public Object evaluate(Object context) {
        try {
            int count = TypeUtil.toInt(new FormulaEvaluator(getArguments().get(0).getItems()).evaluate(context), 14);
            // A negative count is rejected before the second argument is evaluated.
            if (count < 0) {
                throw new InvalidDataException(getFunctionName());
            }

            String sv = NumericParser.toText(new FormulaEvaluator(getArguments().get(1).getItems()).evaluate(context));
            // Examples: count 3 with "65" gives "AAA", and count 2 with "xyz" gives "xx". An empty
            // text fails at charAt(0), and that failure is caught and reported as
            // InvalidDataException.
            int[] cp = {0};
            // A numeric argument is taken as a character code, anything else by its first character.
            return IntParser.tryParse(sv, cp)
                    ? StringUtil.repeat((char) cp[0], count) :
                    StringUtil.repeat(sv.charAt(0), count);
        } catch (RuntimeException e) {
            throw new InvalidDataException(getFunctionName());
        }
    }

    @Override
    protected int defaultArgumentCount() {
        // Two arguments: the count, then the character.
        return 2;
    }
}
