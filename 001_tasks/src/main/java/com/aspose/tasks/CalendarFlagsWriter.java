/*
 * After the base conversion, reads byte 8 of the fourth value of the set and sets the calendar's
 * baseline flag from its 0x10 bit.
 */
package com.aspose.tasks;

class CalendarFlagsWriter extends CalendarConverter {

  @Override
  public void readCalendar(Calendar calendar, ValueSet valueSet) {
    super.readCalendar(calendar, valueSet);
    int flags = valueSet.getFourth().byteAt(8) & 0xFF;
    calendar.setBaselineFlag(new NullableBool((flags & 0x0000010) == 0x0000010, true));
  }
}
