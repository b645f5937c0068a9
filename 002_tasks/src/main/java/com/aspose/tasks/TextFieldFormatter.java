package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;

class TextFieldFormatter extends SizedElement {
    @Override
    String formatLabel(DateTimeValue value) {
        return IntParser.format(value.toInt());
    }
}
