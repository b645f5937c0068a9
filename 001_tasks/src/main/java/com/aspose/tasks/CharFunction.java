package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

class CharFunction extends FormulaFunction {
    public CharFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }


    @Override
    public FieldValue self() {
        return new CharFunction();
    }

    @Override
    public Object evaluate(Object data) {
        try {
            int count = TypeUtil.toInt(new ExpressionEvaluator(getArguments().get(0).getTokens()).evaluate(data),
                    14);
            int charCode;
            if (count < 0) {
                throw new InvalidDataException(getNameList());
            }
            String s = NumericParser
                    .toText(new ExpressionEvaluator(getArguments().get(1).getTokens())
                            .evaluate(data));
            int[] c = {0};
            // A parsable argument is taken as a character code, otherwise its first character is repeated
            String r = StringUtil.repeat(IntParser.tryParse(s, c) ? (char) c[0] : s.charAt(0), count);
            charCode = c[0];
            return r;
        } catch (RuntimeException e) {
            throw new InvalidDataException(getNameList());
        }
    }

    @Override
    protected int getArgCount() {
        return 2;
    }
}
