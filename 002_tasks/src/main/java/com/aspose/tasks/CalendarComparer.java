/*
 * Declares a single comparison of a Calendar against a ByteSlice, giving an int result.
 */
package com.aspose.tasks;

interface CalendarComparer {
    int compare(Calendar first, ByteSlice value);
}
