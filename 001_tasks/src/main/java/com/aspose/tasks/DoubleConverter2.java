package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class DoubleConverter2 extends FormulaFunction {
    public DoubleConverter2() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public FieldValue self() {
        return new DoubleConverter2();
    }

    @Override
    public Object evaluate(Object args) {
        Object parsed = new ExpressionEvaluator(getArguments().get(0).getTokens()).evaluate(args);

        if (parsed instanceof Double) {
            return TypeUtil.box(MathHelper.apply(((Double) parsed).doubleValue()));
        } else {
            throw new InvalidDataException(getNameList());
        }
    }

    @Override
    public int getArity() {
        return 1;
    }
}
