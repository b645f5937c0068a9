package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.runtime.BitOps;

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
            int count = BitOps.toInt(new FormulaEvaluator(getArguments().getItem(0).getExpression()).evaluate(context), 14);
            if (count < 0) {
                throw new ProjectReaderException(functionName());
            }

            String sv = NumericParser.toStringValue(new FormulaEvaluator(getArguments().getItem(1).getExpression()).evaluate(context));
            int[] cp = {0};
            // A numeric argument is taken as a character code, anything else by its first character.
            return IntParser.tryParse(sv, cp)
                    ? StringHelper.repeat((char) cp[0], count) :
                    StringHelper.repeat(sv.charAt(0), count);
        } catch (RuntimeException e) {
            throw new ProjectReaderException(functionName());
        }
    }

    @Override
    protected int getMaxArgumentCount() {
        return 2;
    }
}
