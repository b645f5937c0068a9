package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

class DoubleToCharConverter extends FormulaFunction {
    public DoubleToCharConverter() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public FieldValue self() {
        return new DoubleToCharConverter();
    }

    @Override
    public Object evaluate(Object value) {
        Double val = (Double) new ExpressionEvaluator(getArguments().get(0).getTokens()).evaluate(value);
        return val >= 0 && val < 256 ? StringUtil.fromChars(new char[]{TypeUtil.toChar(val, 14)}) : null;
    }

    @Override
    protected int getArgCount() {
        return 1;
    }
}
