package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.IntegerBoxing;

class TextFieldFormatter extends SizedElement {
    @Override
    String formatLabel(DateValue value) {
        return IntegerBoxing.toString(value.toInt());
    }
}
