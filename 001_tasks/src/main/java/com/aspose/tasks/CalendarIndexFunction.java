/*
 * Declares the callback contract for readers of binary calendar record parts.
 */
package com.aspose.tasks;

/**
 * Reads one part of a binary calendar record into the calendar and returns the position the next part starts at.
 */
interface CalendarIndexFunction {
    int computeIndex(Calendar calendar, ByteSlice data);
}
