/*
 * Builds the base table from the entries, then copies and loads the entry stored under the id that
 * findFirstPresentId returns.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


class TaskDefaultReader extends ResourceFieldTable
{
	public TaskDefaultReader(GenericDictionary<Integer, ByteSlice> entries)
	{
		super(entries);
		load(entries.get_Item(findFirstPresentId()).copy());
	}
}
