package com.aspose.tasks;

interface CalendarCallback {
	void handle(Calendar calendar, ByteSegment data, int blockSize);
}
