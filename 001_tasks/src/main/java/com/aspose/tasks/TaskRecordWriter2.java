/*
 * Converts one task record into a Task by way of a TaskFieldLayout2 of sizes keyed by numeric ids.
 * The constructor registers a table of composite keys in the inherited key array and loads the
 * first present data block. writeRecord looks up stored entries by those keys and resolves each
 * against the record's layout. Each result is stored in the layout under a fixed id. convertTask
 * runs four steps in order: it sets the project, fills the layout, lets TaskCostReader populate
 * the task from it, and finally calls setTaskFields.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


class TaskRecordWriter2 extends TaskRecordConverter
{
	public TaskRecordWriter2(GenericDictionary<Integer, ByteSlice> fieldMap)
	{
		// The base constructor must run first, since initFieldTable and the load call both use the
		// inherited key array and data blocks.
		super(fieldMap);
		initFieldTable();
		// initFieldTable has already filled the keys when this runs; the block used is the one
		// found by findFirstPresentId, passed as a copy.
		load(((ByteSlice) getDataBlocks().get_Item(Integer.valueOf(findFirstPresentId()))).copy());
	}

	public final void writeRecord(TaskFieldLayout2 taskInfo, IndexedItems<ByteSlice> layout)
	{
		// Each line pairs a fixed key index with a fixed id; the value comes from resolving that
		// key's FieldValueStore against the layout.
		taskInfo.setSizes(188743687, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[7]), layout));
		taskInfo.setSizes(188743708, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[28]), layout));
		taskInfo.setSizes(188743722, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[42]), layout));
		taskInfo.setSizes(188743849, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[169]), layout));
		taskInfo.setSizes(188743844, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[164]), layout));
		taskInfo.setSizes(188743721, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[41]), layout));
		taskInfo.setSizes(188743682, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[2]), layout));
		taskInfo.setSizes(188743698, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[18]), layout));
		taskInfo.setSizes(188743697, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[17]), layout));
		taskInfo.setSizes(188743685, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[5]), layout));
		taskInfo.setSizes(188743773, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[93]), layout));
		taskInfo.setSizes(188744117, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[437]), layout));
		taskInfo.setSizes(188743709, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[29]), layout));
		// Count slot 0 is the size just stored under 188743709 plus 4, so it must follow that
		// setSizes call; a size of 20 gives 24.
		taskInfo.setCounts(0, taskInfo.getSize(188743709) + 4);
		taskInfo.setSizes(188743716, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[36]), layout));
		taskInfo.setSizes(188743880, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[200]), layout));
		taskInfo.setSizes(188743718, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[38]), layout));
		taskInfo.setSizes(188743717, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[37]), layout));
		taskInfo.setSizes(188743720, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[40]), layout));
		taskInfo.setSizes(188743719, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[39]), layout));
		taskInfo.setSizes(188743765, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[249]), layout));
		taskInfo.setSizes(188743712, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[32]), layout));
		taskInfo.setSizes(188743713, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[33]), layout));
		taskInfo.setSizes(188743705, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[25]), layout));
		taskInfo.setSizes(188743690, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[10]), layout));
		taskInfo.setSizes(188743711, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[31]), layout));
		taskInfo.setSizes(188743850, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[170]), layout));
		taskInfo.setSizes(188743845, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[165]), layout));
		taskInfo.setSizes(188743684, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[4]), layout));
		taskInfo.setSizes(188743779, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[99]), layout));
		taskInfo.setSizes(188743715, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[35]), layout));
		taskInfo.setSizes(188743780, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[100]), layout));
		taskInfo.setSizes(188743808, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[128]), layout));
		taskInfo.setSizes(188743680, resolveValue((FieldValueStore) getEntries().get_Item(getKeys()[0]), layout));

		FieldValueStore tpBase = null;
		// Only key index 402 is checked with containsKey before use; every other key is read
		// directly.
		if (getEntries().containsKey(getKeys()[402]))
		{
			tpBase = (FieldValueStore) getEntries().get_Item(getKeys()[402]);
		}

		// When entry 402 exists, its own offset is used; otherwise the size stored under 188743720
		// plus 8, so a stored 100 gives 108. That fallback relies on the earlier setSizes for
		// 188743720.
		int offsetBase = tpBase != null ? tpBase.getOffset() : taskInfo.getSize(188743720) + 8;
		taskInfo.setSizes(188744082, offsetBase);
	}

	private void initFieldTable()
	{
		// Each slot of the inherited key array gets a CompositeKey of an int and a byte; slot 1143
		// requires the array to hold at least 1144 entries.
		getKeys()[7] = new CompositeKey<Byte>(3, (byte) 58);
	getKeys()[28] = new CompositeKey<Byte>(6, (byte) 57);
	getKeys()[42] = new CompositeKey<Byte>(2, (byte) 56);
	getKeys()[169] = new CompositeKey<Byte>(3, (byte) 59);
	getKeys()[164] = new CompositeKey<Byte>(16, (byte) 61);
	getKeys()[41] = new CompositeKey<Byte>(2, (byte) 55);
	getKeys()[2] = new CompositeKey<Byte>(16, (byte) 60);
	getKeys()[120] = new CompositeKey<Byte>(5, (byte) 69);
	getKeys()[11] = new CompositeKey<Byte>(3, (byte) 88);
	getKeys()[12] = new CompositeKey<Byte>(3, (byte) 87);
	getKeys()[402] = new CompositeKey<Byte>(17, (byte) 73);
	getKeys()[18] = new CompositeKey<Byte>(2, (byte) 74);
	getKeys()[17] = new CompositeKey<Byte>(10, (byte) 72);
	getKeys()[5] = new CompositeKey<Byte>(3, (byte) 53);
	getKeys()[93] = new CompositeKey<Byte>(2, (byte) 5);
	getKeys()[83] = new CompositeKey<Byte>(8, (byte) 70);
	getKeys()[437] = new CompositeKey<Byte>(2, (byte) 75);
	getKeys()[29] = new CompositeKey<Byte>(6, (byte) 14);
	getKeys()[36] = new CompositeKey<Byte>(2, (byte) 13);
	getKeys()[46] = new CompositeKey<Byte>(28, (byte) 42);
	getKeys()[200] = new CompositeKey<Byte>(9, (byte) 50);
	getKeys()[1143] = new CompositeKey<Byte>(25, (byte) 101);
	getKeys()[38] = new CompositeKey<Byte>(2, (byte) 38);
	getKeys()[37] = new CompositeKey<Byte>(2, (byte) 37);
	getKeys()[255] = new CompositeKey<Byte>(17, (byte) 36);
	getKeys()[1122] = new CompositeKey<Byte>(29, (byte) 90);
	getKeys()[40] = new CompositeKey<Byte>(2, (byte) 40);
	getKeys()[39] = new CompositeKey<Byte>(2, (byte) 39);
	getKeys()[14] = new CompositeKey<Byte>(1, (byte) 2);
	getKeys()[102] = new CompositeKey<Byte>(1, (byte) 9);
	getKeys()[249] = new CompositeKey<Byte>(19, (byte) 10);
	getKeys()[32] = new CompositeKey<Byte>(19, (byte) 51);
	getKeys()[33] = new CompositeKey<Byte>(19, (byte) 52);
	getKeys()[25] = new CompositeKey<Byte>(12, (byte) 11);
	getKeys()[10] = new CompositeKey<Byte>(3, (byte) 65);
	getKeys()[31] = new CompositeKey<Byte>(6, (byte) 64);
	getKeys()[170] = new CompositeKey<Byte>(3, (byte) 68);
	getKeys()[165] = new CompositeKey<Byte>(16, (byte) 67);
	getKeys()[4] = new CompositeKey<Byte>(16, (byte) 66);
	getKeys()[99] = new CompositeKey<Byte>(2, (byte) 19);
	getKeys()[35] = new CompositeKey<Byte>(2, (byte) 12);
	getKeys()[100] = new CompositeKey<Byte>(2, (byte) 18);
	getKeys()[128] = new CompositeKey<Byte>(13, (byte) 3);
	getKeys()[3] = new CompositeKey<Byte>(28, (byte) 43);
	getKeys()[16] = new CompositeKey<Byte>(1, (byte) 7);
	getKeys()[0] = new CompositeKey<Byte>(16, (byte) 17);
	}

	@Override
	public void convertTask(int index, Task destTask, ValueSet recordSet, Project project, GenericDictionary<Integer, Calendar> calendarMap, TaskMapHolder resJavaTaskMaps)
	{
		// The project is set before the layout is built, so every later step runs with it.
		setProject(project);

		TaskFieldLayout2 taskInfo = new TaskFieldLayout2();
		// The layout must be filled before TaskCostReader is created, because the reader takes
		// taskInfo as built here.
		writeRecord(taskInfo, recordSet.getCallback());

		TaskCostReader extractor = new TaskCostReader(project, taskInfo);
		extractor.populateTask(destTask, recordSet, resJavaTaskMaps, calendarMap);

		// Remaining task fields are set last, from the record callback and copies of the record
		// set's third and first values.
		setTaskFields(index, destTask, recordSet.getCallback(), recordSet.getThird().copy(), recordSet.getFirst().copy());
	}
}
