package com.aspose.tasks;

/**
 * Callback that receives a calendar, a byte slice and a block size.
 */
interface CalendarCallback {
	void handle(Calendar calendar, ByteSlice data, int blockSize);
}
