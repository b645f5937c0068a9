package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.formatting.FormatterFactory;

class DurationFormatter2 extends SizedElement {
    @Override
    String formatLabel(DateTimeValue value) {
        return IntParser.format(FormatterFactory.getInstance().getFormatter().format(value.copy(), getHeight(), getWidth()));
    }
}
