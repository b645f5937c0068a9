package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


class TaskDefaultReader extends TaskRecordReaderBase
{
	public TaskDefaultReader(GenericDictionary<Integer, ByteSlice> entries)
	{
		super(entries);
		load(entries.get_Item(getTypeId()).copy());
	}
}
