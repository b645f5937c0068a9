package com.aspose.tasks;

/**
 * Callback invoked for a calendar.
 */
interface CalendarCallback {
    /**
     * Handles the calendar.
     *
     * @param calendar calendar to handle.
     * @param signal data passed with the calendar.
     * @param offset offset value.
     */
    void accept(Calendar calendar, ByteSlice signal, int offset);
}
