package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;


class CharFromNumberConverter extends NamedFunction {
    public CharFromNumberConverter() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public Function copy() {
        return new CharFromNumberConverter();
    }

    @Override
    public Object getValue(Object context) {
        FormulaEvaluator evaluator = new FormulaEvaluator(getArgumentList().get_Item(0).getExpression());
        Double value = (Double) evaluator.evaluate(context);
        // Only codes in the single-byte range produce a character.
        if (value >= 0.0 && value < 256.0) {
            return StringUtil.fromChars(new char[] { TypeUtil.toChar(value, 14) });
        }
        return null;
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
