/*
 * Calendar wrapper whose matches test is true for a date whose day equals day and whose month,
 * converted to a zero-based index, equals month; apply does nothing.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class MonthMatcher extends BaseCalendarWrapper {
  private final int day;
  private final int month;

  public MonthMatcher(Calendar calendar, int day, int month) {
    super(calendar);
    this.day = day;
    this.month = month;
  }

  /**
   * Maps months 1 to 12 onto 0 to 11, so month 3 gives 2 and must equal the month field; any other
   * month number raises ArgumentOutOfRangeException.
   */
  private int monthIndex(DateTimeValue date) {
    switch (date.getMonth()) {
      case 1:
        return 0;
      case 2:
        return 1;
      case 3:
        return 2;
      case 4:
        return 3;
      case 5:
        return 4;
      case 6:
        return 5;
      case 7:
        return 6;
      case 8:
        return 7;
      case 9:
        return 8;
      case 10:
        return 9;
      case 11:
        return 10;
      case 12:
        return 11;
    }
    throw new ArgumentOutOfRangeException(
        StringDecoder.decode(new byte[]{}), Integer.valueOf(date.getMonth()), null);
  }

  @Override
  boolean matches(DateTimeValue date) {
    int otherMonth = monthIndex(date.copy());
    return (date.getDay() == day) && (otherMonth == month);
  }

  @Override
  void apply() {}
}
