package com.aspose.tasks;

interface CalendarComparer {
    int compare(Calendar first, ByteSegment value);
}
