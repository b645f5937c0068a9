package com.aspose.tasks;

import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.system.DateValue;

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
            DateValue.subtract(
                DateValue.now(),
                DateValue.now().getTimeOfDay()).getDate());
    }
}
