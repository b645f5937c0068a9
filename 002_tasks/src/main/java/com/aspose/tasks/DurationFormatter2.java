package com.aspose.tasks;

import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.IntegerBoxing;
import com.aspose.tasks.private_.formatting.FormatterFactory;

class DurationFormatter2 extends SizedElement {
    @Override
    String formatLabel(DateValue value) {
        return IntegerBoxing.toText(FormatterFactory.getInstance().getFormatter().format(value.toDate(), getHeight(), getWidth()));
    }
}
