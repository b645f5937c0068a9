package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class NowFunction extends FormulaFunction {

    public NowFunction() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public FieldValue self() {
        return new NowFunction();
    }

    @Override
    public Object evaluate(Object entity) {
        return TypeUtil.box(DateTimeValue.now().getDate());
    }
}
