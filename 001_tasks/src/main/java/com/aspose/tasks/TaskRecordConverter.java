/*
 * Base for converters that fill a Task from one MPP task row. The constructor sets a container of
 * 1336 entries with two field ids and the shared data blocks. setTaskFields reads the fixed block
 * and then passes both blocks to the base class.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


// Base converter for MPP task record rows.
abstract class TaskRecordConverter extends ContainerIndexBase<Task, Byte>
{
	protected TaskRecordConverter(GenericDictionary<Integer, ByteSlice> dataBlocks)
	{
		super();
		setCount(1336);
		setFieldIds(new int[]{131092, 50331668});
		setDataBlocks(dataBlocks);
		// Sized from the count set above, so setCount must run first.
		setKeys(new CompositeKey[getCount()]);
	}

	public abstract void convertTask(int rowIndex, Task task, ValueSet indices, Project project, GenericDictionary<Integer, Calendar> calendars, TaskMapHolder maps);

	protected final void setTaskFields(int rowIndex, Task task, IndexedItems<ByteSlice> indices,
		ByteSlice fixDataBlock, ByteSlice varDataBlock)
	{
		// Empty, 16-byte and 8-byte fixed blocks are skipped. Otherwise UID is rowIndex, ID is the
		// int at offset 4, and the index is the int at offset 36.
		if (fixDataBlock.isNotEmpty() && fixDataBlock.getLength() != 16 && fixDataBlock.getLength() != 8)
		{
			task.set(Tsk.UID.Clone(), rowIndex);
			task.set(Tsk.ID.Clone(), ByteWriter.readInt32At(fixDataBlock.copy(), 4));
			task.setIndex(ByteWriter.readInt32At(fixDataBlock.copy(), 36));
			super.applyToEntries(task, indices, fixDataBlock.copy(), varDataBlock.copy());
		}
	}
}
