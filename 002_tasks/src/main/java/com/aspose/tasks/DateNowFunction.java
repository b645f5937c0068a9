package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class DateNowFunction extends NamedFunction {
    public DateNowFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public Function copy() {
        return new DateNowFunction();
    }

    @Override
    public Object getValue(Object context) {
        return TypeUtil.box(
            DateTimeValue.subtract(
                DateTimeValue.now(),
                DateTimeValue.now().getTimeOfDay()).getDate());
    }
}
