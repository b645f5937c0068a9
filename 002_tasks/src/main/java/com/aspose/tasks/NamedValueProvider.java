package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

class NamedValueProvider extends NamedFunction {

    public NamedValueProvider() {
        super(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public Function copy() {
        return new NamedValueProvider();
    }

    @Override
    public Object getValue(Object args) {
        return TypeUtil.box(DateTimeValue.now().copy());
    }
}
