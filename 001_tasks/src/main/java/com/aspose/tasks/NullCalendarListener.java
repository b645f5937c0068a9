package com.aspose.tasks;

/**
 * Calendar callback that does nothing.
 */
class NullCalendarListener implements CalendarCallback {
  @Override
  public final void accept(Calendar calendar, ByteSlice sourceCalendarData, int sourceCalendarVersion) {
  }

}
