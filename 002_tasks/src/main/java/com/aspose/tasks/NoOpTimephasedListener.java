package com.aspose.tasks;

class NoOpTimephasedListener implements CalendarCallback
{
    @Override
    public final void handle(Calendar resource, ByteSlice component, int componentIdentifier)
    {
    }
}
