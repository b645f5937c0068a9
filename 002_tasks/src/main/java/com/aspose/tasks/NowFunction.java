package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.runtime.BitOps;

class NowFunction extends FunctionToken {

    public NowFunction() {
        super(dbs.a(new byte[]{}));
    }

    @Override
    public TypedValue copy() {
        return new NowFunction();
    }

    @Override
    public Object evaluate(Object state) {
        return BitOps.box(DateTicks.now().toDate());
    }
}
