/*
 * Post-processing step that leaves the calendar unchanged and ignores the exception count.
 */
package com.aspose.tasks;

class NoOpPostProcessor implements CalendarCallback {
    @Override
    public final void accept(
            Calendar c,
            ByteSlice variableFieldsData,
            int parsedExceptionsCount) {
    }
}
