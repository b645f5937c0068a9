/*
 * Implements CalendarCallback with an accept method that ignores its arguments and does nothing.
 */
package com.aspose.tasks;

class NoOpTimephasedListener implements CalendarCallback
{
    @Override
    public final void accept(Calendar resource, ByteSlice component, int componentIdentifier)
    {
    }
}
