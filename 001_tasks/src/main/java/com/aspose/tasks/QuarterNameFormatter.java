/*
 * Formats a date's quarter as a number string; for example, month 11 gives (11-1)/3+1 = 4.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;

class QuarterNameFormatter extends DateFormatter2 {
  @Override
  String format(DateTimeValue d) {
    return IntParser.format(((d.getMonth() - 1) / 3) + 1);
  }
}
