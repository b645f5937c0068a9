/*
 * Holds two maps from a StringPair key to a SortedList of tasks keyed by integer. Both maps are
 * created empty with the object and the fields are final. The getters return the fields
 * themselves, so callers fill and read the maps through them.
 */
package com.aspose.tasks;

final class TaskLookupTables
{
	public final com.aspose.tasks.private_.collections.Dictionary<StringPair, com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, Task>> getPrimaryMap()
	{
		return primaryMap;
	}

	public final com.aspose.tasks.private_.collections.Dictionary<StringPair, com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, Task>> getSecondaryMap()
	{
		return secondaryMap;
	}

	public TaskLookupTables()
	{
	}

	/**
	 * Each key holds its tasks in a SortedList ordered by the integer key.
	 */
	private final com.aspose.tasks.private_.collections.Dictionary<StringPair, com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, Task>> primaryMap = new com.aspose.tasks.private_.collections.Dictionary<StringPair, com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, Task>>();
	private final com.aspose.tasks.private_.collections.Dictionary<StringPair, com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, Task>> secondaryMap = new com.aspose.tasks.private_.collections.Dictionary<StringPair, com.aspose.tasks.private_.Collections.Generic.SortedList<Integer, Task>>();
}
