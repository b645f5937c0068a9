/*
 * Base for readers that fill Task objects from binary records. readTask writes the uid, the id and
 * the index, then hands the remaining fields to applyAll.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


abstract class TaskRecordReader extends EntryIndexBase<Task, Byte>
{
	protected TaskRecordReader(GenericDictionary<Integer, ByteSlice> entries)
	{
		setCount(1336);
		setIndexes(new int[] { 131092, 50331668 });
		setIdMap(entries);
		// The keys array gets one slot per count, so it is 1336 long.
		setKeys(new CompositeKey[getCount()]);
	}

	protected final void readTask(int uid, Task task, IndexedItems<ByteSlice> vd, ByteSlice fixedData, ByteSlice varData)
	{
		// Empty records and records of exactly 8 or 16 bytes are skipped, and the task is left
		// untouched. The ID is the 32-bit value at offset 4 and the index is the one at offset 36,
		// so these reads need at least 40 bytes.
		if (fixedData.isNotEmpty() && fixedData.getLength() != 16 && fixedData.getLength() != 8)
		{
			task.set(Tsk.UID.Clone(), uid);
			task.set(Tsk.ID.Clone(), BinaryConverter.readInt32Reader(fixedData.copy(), 4));
			task.setIndex(BinaryConverter.readInt32Reader(fixedData.copy(), 36));
			super.applyAll(task, vd, fixedData.copy(), varData.copy());
		}
	}

	public abstract void readTask(int uid, Task task, ValueSet range, Project parent, GenericDictionary<Integer, Calendar> rid2calName, TaskMapHolder indexedMaps);
}
