/*
 * Callback contract for receiving raw record data and calendar directory entries.
 */
package com.aspose.tasks;

interface TaskEventListener {
	void handleRecord(CachedBytes data, boolean resetPosition);

	void handleCalendar(DirectoryEntry calendarRoot);
}
