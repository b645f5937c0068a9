package com.aspose.tasks;

import com.aspose.tasks.private_.collections.AccessorMap;

class TaskDefaultReader extends TaskRecordReaderBase
{
	public TaskDefaultReader(AccessorMap<Integer, ByteSegment> entries)
	{
		super(entries);
		load(entries.get_Item(getTypeId()).copy());
	}
}
