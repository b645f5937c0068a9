package com.aspose.tasks;

final class TaskLookupTables
{
	public final com.aspose.tasks.private_.collection.ItemMap<StringPair, com.aspose.tasks.private_.collection.OrderedKeyValueMap<Integer, Task>> getPrimaryMap()
	{
		return primaryMap;
	}

	public final com.aspose.tasks.private_.collection.ItemMap<StringPair, com.aspose.tasks.private_.collection.OrderedKeyValueMap<Integer, Task>> getSecondaryMap()
	{
		return secondaryMap;
	}

	public TaskLookupTables()
	{
	}

	private final com.aspose.tasks.private_.collection.ItemMap<StringPair, com.aspose.tasks.private_.collection.OrderedKeyValueMap<Integer, Task>> primaryMap = new com.aspose.tasks.private_.collection.ItemMap<StringPair, com.aspose.tasks.private_.collection.OrderedKeyValueMap<Integer, Task>>();
	private final com.aspose.tasks.private_.collection.ItemMap<StringPair, com.aspose.tasks.private_.collection.OrderedKeyValueMap<Integer, Task>> secondaryMap = new com.aspose.tasks.private_.collection.ItemMap<StringPair, com.aspose.tasks.private_.collection.OrderedKeyValueMap<Integer, Task>>();
}
