package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;

class QuarterNameFormatter extends RangeHolder {
  @Override
  String formatValue(DateTimeValue d) {
    return IntParser.format(((d.getMonth() - 1) / 3) + 1);
  }
}
