/*
 * Converts one task record into a Task by mapping stored field entries to byte positions and then
 * parsing from those positions. The constructor fills slots of the inherited key array with
 * composite keys and loads the block chosen by findFirstPresentId. convertTask calls writeBarData
 * to fill a fresh TaskFieldOffsets from those keys and hands it to TaskRecordParser. When the
 * third slice of the value set is long enough, it then sets the remaining fields and recomputes
 * slack and work. Every key slot writeBarData reads is assigned in initBarEntries, so the two
 * lists have to be changed together.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class ChartBarWriter extends TaskRecordConverter
{
	/**
	 * initBarEntries runs before load, so the key array is already filled when the block is
	 * loaded.
	 */
	public ChartBarWriter(GenericDictionary<Integer, ByteSlice> blocks)
	{
		super(blocks);
		this.initBarEntries();
		this.load(getDataBlocks().get_Item(this.findFirstPresentId()).copy());
	}

	/**
	 * Each line looks up the entry for one key slot, lets resolveValue turn it into a size through
	 * the callback, and stores it under a fixed id. Only slot 402 is guarded with containsKey; the
	 * other slots are fetched without a check.
	 */
	public final void writeBarData(TaskFieldOffsets offsets, IndexedItems<ByteSlice> callback)
	{
		offsets.setSizes(188743687, this.resolveValue(getEntries().get_Item(getKeys()[7]), callback));
		offsets.setSizes(188743708, this.resolveValue(getEntries().get_Item(getKeys()[28]), callback));
		offsets.setSizes(188743722, this.resolveValue(getEntries().get_Item(getKeys()[42]), callback));
		offsets.setSizes(188743849, this.resolveValue(getEntries().get_Item(getKeys()[169]), callback));
		offsets.setSizes(188743844, this.resolveValue(getEntries().get_Item(getKeys()[164]), callback));
		offsets.setSizes(188743721, this.resolveValue(getEntries().get_Item(getKeys()[41]), callback));
		offsets.setSizes(188743682, this.resolveValue(getEntries().get_Item(getKeys()[2]), callback));
		offsets.setSizes(188743698, this.resolveValue(getEntries().get_Item(getKeys()[18]), callback));
		offsets.setSizes(188743697, this.resolveValue(getEntries().get_Item(getKeys()[17]), callback));
		offsets.setSizes(188743685, this.resolveValue(getEntries().get_Item(getKeys()[5]), callback));
		offsets.setSizes(188743773, this.resolveValue(getEntries().get_Item(getKeys()[93]), callback));
		offsets.setSizes(188744117, this.resolveValue(getEntries().get_Item(getKeys()[437]), callback));
		offsets.setSizes(188743709, this.resolveValue(getEntries().get_Item(getKeys()[29]), callback));
		// Count 0 is derived from the size stored just above plus 4, so it has to stay after that
		// line. convertTask reads the duration format code at this position: a size of 100 gives
		// count 104, and the code is read as a 16-bit value starting at byte 104 of the third
		// slice.
		offsets.setCounts(0, offsets.getSize(188743709) + 4);
		offsets.setSizes(188743716, this.resolveValue(getEntries().get_Item(getKeys()[36]), callback));
		offsets.setSizes(188743880, this.resolveValue(getEntries().get_Item(getKeys()[200]), callback));
		offsets.setSizes(188743718, this.resolveValue(getEntries().get_Item(getKeys()[38]), callback));
		offsets.setSizes(188743717, this.resolveValue(getEntries().get_Item(getKeys()[37]), callback));
		offsets.setSizes(188743720, this.resolveValue(getEntries().get_Item(getKeys()[40]), callback));
		offsets.setSizes(188743719, this.resolveValue(getEntries().get_Item(getKeys()[39]), callback));
		offsets.setSizes(188743765, this.resolveValue(getEntries().get_Item(getKeys()[249]), callback));
		offsets.setSizes(188743712, this.resolveValue(getEntries().get_Item(getKeys()[32]), callback));
		offsets.setSizes(188743713, this.resolveValue(getEntries().get_Item(getKeys()[33]), callback));
		offsets.setSizes(188743705, this.resolveValue(getEntries().get_Item(getKeys()[25]), callback));
		offsets.setSizes(188743690, this.resolveValue(getEntries().get_Item(getKeys()[10]), callback));
		offsets.setSizes(188743711, this.resolveValue(getEntries().get_Item(getKeys()[31]), callback));
		offsets.setSizes(188743850, this.resolveValue(getEntries().get_Item(getKeys()[170]), callback));
		offsets.setSizes(188743845, this.resolveValue(getEntries().get_Item(getKeys()[165]), callback));
		offsets.setSizes(188743684, this.resolveValue(getEntries().get_Item(getKeys()[4]), callback));
		offsets.setSizes(188743779, this.resolveValue(getEntries().get_Item(getKeys()[99]), callback));
		offsets.setSizes(188743715, this.resolveValue(getEntries().get_Item(getKeys()[35]), callback));
		offsets.setSizes(188743780, this.resolveValue(getEntries().get_Item(getKeys()[100]), callback));
		offsets.setSizes(188743808, this.resolveValue(getEntries().get_Item(getKeys()[128]), callback));
		offsets.setSizes(188743680, this.resolveValue(getEntries().get_Item(getKeys()[0]), callback));
		// The slot 402 entry is optional. When present, its own offset is used; otherwise the size
		// stored earlier under 188743720 plus 8 is used (a size of 60 gives 68), so that size must
		// be written before this point.
		FieldValueStore tail = null;
		if (getEntries().containsKey(getKeys()[402]))
		{
			tail = getEntries().get_Item(getKeys()[402]);
		}
		int tailOffset;
		if (tail != null)
		{
			tailOffset = tail.getOffset();
		}
		else
		{
			tailOffset = offsets.getSize(188743720) + 8;
		}
		offsets.setSizes(188744082, tailOffset);
	}

	/**
	 * Pairs each slot with an int and a byte code; some slots assigned here are not read by
	 * writeBarData.
	 */
	private void initBarEntries()
	{
		getKeys()[7] = new CompositeKey(3, (byte)58);
		getKeys()[28] = new CompositeKey(6, (byte)57);
		getKeys()[42] = new CompositeKey(2, (byte)56);
		getKeys()[169] = new CompositeKey(3, (byte)59);
		getKeys()[164] = new CompositeKey(16, (byte)61);
		getKeys()[41] = new CompositeKey(2, (byte)55);
		getKeys()[2] = new CompositeKey(16, (byte)60);
		getKeys()[120] = new CompositeKey(5, (byte)69);
		getKeys()[200] = new CompositeKey(9, (byte)50);
		getKeys()[11] = new CompositeKey(3, (byte)88);
		getKeys()[12] = new CompositeKey(3, (byte)87);
		getKeys()[402] = new CompositeKey(17, (byte)73);
		getKeys()[18] = new CompositeKey(2, (byte)74);
		getKeys()[17] = new CompositeKey(10, (byte)72);
		getKeys()[112] = new CompositeKey(1, (byte)6);
		getKeys()[5] = new CompositeKey(3, (byte)53);
		getKeys()[93] = new CompositeKey(2, (byte)5);
		getKeys()[83] = new CompositeKey(8, (byte)70);
		getKeys()[437] = new CompositeKey(2, (byte)75);
		getKeys()[29] = new CompositeKey(6, (byte)14);
		getKeys()[36] = new CompositeKey(2, (byte)13);
		getKeys()[46] = new CompositeKey(28, (byte)42);
		getKeys()[1143] = new CompositeKey(25, (byte)101);
		getKeys()[38] = new CompositeKey(2, (byte)38);
		getKeys()[37] = new CompositeKey(2, (byte)37);
		getKeys()[1122] = new CompositeKey(29, (byte)90);
		getKeys()[40] = new CompositeKey(2, (byte)40);
		getKeys()[39] = new CompositeKey(2, (byte)39);
		getKeys()[14] = new CompositeKey(1, (byte)2);
		getKeys()[102] = new CompositeKey(1, (byte)9);
		getKeys()[249] = new CompositeKey(19, (byte)10);
		getKeys()[32] = new CompositeKey(19, (byte)51);
		getKeys()[33] = new CompositeKey(19, (byte)52);
		getKeys()[25] = new CompositeKey(12, (byte)11);
		getKeys()[10] = new CompositeKey(3, (byte)65);
		getKeys()[31] = new CompositeKey(6, (byte)64);
		getKeys()[170] = new CompositeKey(3, (byte)68);
		getKeys()[165] = new CompositeKey(16, (byte)67);
		getKeys()[4] = new CompositeKey(16, (byte)66);
		getKeys()[99] = new CompositeKey(2, (byte)19);
		getKeys()[35] = new CompositeKey(2, (byte)12);
		getKeys()[45] = new CompositeKey(28, (byte)41);
		getKeys()[100] = new CompositeKey(2, (byte)18);
		getKeys()[3] = new CompositeKey(28, (byte)43);
		getKeys()[16] = new CompositeKey(1, (byte)7);
		getKeys()[0] = new CompositeKey(16, (byte)17);
		getKeys()[128] = new CompositeKey(13, (byte)3);
	}

	/**
	 * Shared by all instances; maps the 16-bit code read in convertTask to the byte stored as the
	 * duration format.
	 */
	private static final GenericDictionary<Integer, Byte> codeTable = ByteConverter.getIntToByteMap();

	/**
	 * The parser pass always runs; everything after the length check needs at least 16 bytes in
	 * the third slice.
	 */
	@Override
	public void convertTask(int id, Task task, ValueSet values, Project project, GenericDictionary<Integer, Calendar> calendars, TaskMapHolder taskMaps)
	{
		this.setProject(project);
		TaskFieldOffsets offsets = new TaskFieldOffsets();
		writeBarData(offsets, values.getCallback());
		(new TaskRecordParser(project, offsets)).populateTask(task, values, taskMaps, calendars);

		if (values.getThird().getLength() < 16)
		{
			return;
		}

		this.setTaskFields(id, task, values.getCallback(), values.getThird().copy(), ByteSlice.EMPTY.copy());
		// The read value is masked with 0xffff so it stays in the range 0 to 65535 before lookup,
		// and -1 is passed as the fallback for codes absent from codeTable.
		task.set(Tsk.DURATION_FORMAT.Clone(), DictionaryUtils.getByteValue(codeTable, ByteWriter.readUInt16At(values.getThird().copy(), offsets.getCount(0)) & 0xffff, (byte)-1));
		// NaN or infinite fixed costs read from the record are replaced by 0.
		if (DoubleUtils.isNonFinite(task.get(Tsk.FIXED_COST.Clone()).doubleValue()))
		{
			task.set(Tsk.FIXED_COST.Clone(), 0d);
		}

		// Slack and work fields are recomputed last, after all values above have been set on the
		// task.
		BaseTaskReader.computeTotalSlack(task);
		BaseTaskReader.updateWorkFields(task);
	}
}
