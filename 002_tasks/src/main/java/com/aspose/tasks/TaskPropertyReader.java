/*
 * Reads one task's properties from a map of binary record slices. The constructor registers
 * composite keys in numbered slots, then loads the slice for the first known identifier. readTask
 * resolves the slots used by writeFields into a FieldOffsetTable2 and hands that table to
 * TaskRecordParser to fill the task. When the third slice is long enough, it then reads the
 * remaining values from it and recomputes the derived fields.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class TaskPropertyReader extends TaskRecordReader {
	private static final GenericDictionary<Integer, Byte> durationFormats = ByteConverter.getIntToByteMap();

	public TaskPropertyReader(GenericDictionary<Integer, ByteSlice> idMap) {
		super(idMap);
		// The slots are filled before load runs, so any key lookup that load triggers sees them.
		populateSlots();
		load(((ByteSlice)getIdMap().get_Item(findFirstKnown())).copy());
	}

	/**
	 * Each line looks up the item for one slot, resolves it through the converter, and stores the
	 * result under a fixed field number. Only slot 402 is checked for presence first, so every
	 * other lookup assumes an entry exists.
	 */
	public final void writeFields(FieldOffsetTable2 table, IndexedItems<ByteSlice> converter) {
		table.setSize(188743687, resolve(getItemMap().get_Item(getKeys()[7]), converter));
		table.setSize(188743708, resolve(getItemMap().get_Item(getKeys()[28]), converter));
		table.setSize(188743722, resolve(getItemMap().get_Item(getKeys()[42]), converter));
		table.setSize(188743849, resolve(getItemMap().get_Item(getKeys()[169]), converter));
		table.setSize(188743844, resolve(getItemMap().get_Item(getKeys()[164]), converter));
		table.setSize(188743721, resolve(getItemMap().get_Item(getKeys()[41]), converter));
		table.setSize(188743682, resolve(getItemMap().get_Item(getKeys()[2]), converter));
		table.setSize(188743698, resolve(getItemMap().get_Item(getKeys()[18]), converter));
		table.setSize(188743697, resolve(getItemMap().get_Item(getKeys()[17]), converter));
		table.setSize(188743685, resolve(getItemMap().get_Item(getKeys()[5]), converter));
		table.setSize(188743773, resolve(getItemMap().get_Item(getKeys()[93]), converter));
		table.setSize(188744117, resolve(getItemMap().get_Item(getKeys()[437]), converter));
		table.setSize(188743709, resolve(getItemMap().get_Item(getKeys()[29]), converter));
		// Count 0 is that size plus 4; readTask later reads the 16-bit duration format at this
		// position in the third slice. This line must follow the setSize call whose value it
		// reads.
		table.setCount(0, table.getSize(188743709) + 4);
		table.setSize(188743716, resolve(getItemMap().get_Item(getKeys()[36]), converter));
		table.setSize(188743880, resolve(getItemMap().get_Item(getKeys()[200]), converter));
		table.setSize(188743718, resolve(getItemMap().get_Item(getKeys()[38]), converter));
		table.setSize(188743717, resolve(getItemMap().get_Item(getKeys()[37]), converter));
		table.setSize(188743720, resolve(getItemMap().get_Item(getKeys()[40]), converter));
		table.setSize(188743719, resolve(getItemMap().get_Item(getKeys()[39]), converter));
		table.setSize(188743765, resolve(getItemMap().get_Item(getKeys()[249]), converter));
		table.setSize(188743712, resolve(getItemMap().get_Item(getKeys()[32]), converter));
		table.setSize(188743713, resolve(getItemMap().get_Item(getKeys()[33]), converter));
		table.setSize(188743705, resolve(getItemMap().get_Item(getKeys()[25]), converter));
		table.setSize(188743690, resolve(getItemMap().get_Item(getKeys()[10]), converter));
		table.setSize(188743711, resolve(getItemMap().get_Item(getKeys()[31]), converter));
		table.setSize(188743850, resolve(getItemMap().get_Item(getKeys()[170]), converter));
		table.setSize(188743845, resolve(getItemMap().get_Item(getKeys()[165]), converter));
		table.setSize(188743684, resolve(getItemMap().get_Item(getKeys()[4]), converter));
		table.setSize(188743779, resolve(getItemMap().get_Item(getKeys()[99]), converter));
		table.setSize(188743715, resolve(getItemMap().get_Item(getKeys()[35]), converter));
		table.setSize(188743780, resolve(getItemMap().get_Item(getKeys()[100]), converter));
		table.setSize(188743808, resolve(getItemMap().get_Item(getKeys()[128]), converter));
		table.setSize(188743680, resolve(getItemMap().get_Item(getKeys()[0]), converter));
		// Slot 402 is optional. When it is present its offset is stored; otherwise the size stored
		// for field 188743720 plus 8 is used, so a size of 40 gives 48.
		FieldValueStore<Task, Byte> item = null;
		if (getItemMap().containsKey(getKeys()[402])) {
			item = getItemMap().get_Item(getKeys()[402]);
		}

		table.setSizes(188744082, (item != null ? item.getOffset() : table.getSize(188743720) + 8));
	}

	// Registers the record keys looked up by writeFields, indexed by slot.
	private void populateSlots() {
		// Slot numbers are indices into getKeys and must match those read in writeFields. Each key
		// pairs a number with a byte code.
		getKeys()[7] = new CompositeKey<Byte>(3, (byte)0x39);

		getKeys()[28] = new CompositeKey<Byte>(6, (byte)0x38);

		getKeys()[42] = new CompositeKey<Byte>(2, (byte)0x37);

		getKeys()[169] = new CompositeKey<Byte>(3, (byte)0x3a);

		getKeys()[164] = new CompositeKey<Byte>(16, (byte)0x3c);

		getKeys()[41] = new CompositeKey<Byte>(2, (byte)0x36);

		getKeys()[2] = new CompositeKey<Byte>(16, (byte)0x3b);

		getKeys()[120] = new CompositeKey<Byte>(5, (byte)0x44);

		getKeys()[200] = new CompositeKey<Byte>(9, (byte)0x31);

		getKeys()[11] = new CompositeKey<Byte>(3, (byte)0x57);

		getKeys()[12] = new CompositeKey<Byte>(3, (byte)0x56);

		getKeys()[402] = new CompositeKey<Byte>(17, (byte)0x48);

		getKeys()[18] = new CompositeKey<Byte>(2, (byte)0x49);

		getKeys()[17] = new CompositeKey<Byte>(10, (byte)0x47);

		getKeys()[112] = new CompositeKey<Byte>(1, (byte)0x06);

		getKeys()[5] = new CompositeKey<Byte>(3, (byte)0x34);

		getKeys()[93] = new CompositeKey<Byte>(2, (byte)0x05);

		getKeys()[83] = new CompositeKey<Byte>(8, (byte)0x45);

		getKeys()[437] = new CompositeKey<Byte>(2, (byte)0x4a);

		getKeys()[29] = new CompositeKey<Byte>(6, (byte)0x0e);

		getKeys()[36] = new CompositeKey<Byte>(2, (byte)0x0d);

		getKeys()[46] = new CompositeKey<Byte>(28, (byte)0x29);

		getKeys()[1143] = new CompositeKey<Byte>(25, (byte)0x64);

		getKeys()[38] = new CompositeKey<Byte>(2, (byte)0x25);

		getKeys()[37] = new CompositeKey<Byte>(2, (byte)0x24);

		getKeys()[1122] = new CompositeKey<Byte>(29, (byte)0x59);

		getKeys()[40] = new CompositeKey<Byte>(2, (byte)0x27);

		getKeys()[39] = new CompositeKey<Byte>(2, (byte)0x26);

		getKeys()[14] = new CompositeKey<Byte>(1, (byte)0x02);

		getKeys()[102] = new CompositeKey<Byte>(1, (byte)0x09);

		getKeys()[249] = new CompositeKey<Byte>(19, (byte)0x0a);

		getKeys()[32] = new CompositeKey<Byte>(19, (byte)0x32);

		getKeys()[33] = new CompositeKey<Byte>(19, (byte)0x33);

		getKeys()[25] = new CompositeKey<Byte>(12, (byte)0x0b);

		getKeys()[10] = new CompositeKey<Byte>(3, (byte)0x40);

		getKeys()[31] = new CompositeKey<Byte>(6, (byte)0x3f);

		getKeys()[170] = new CompositeKey<Byte>(3, (byte)0x43);

		getKeys()[165] = new CompositeKey<Byte>(16, (byte)0x42);

		getKeys()[4] = new CompositeKey<Byte>(16, (byte)0x41);

		getKeys()[99] = new CompositeKey<Byte>(2, (byte)0x12);

		getKeys()[35] = new CompositeKey<Byte>(2, (byte)0x0c);

		getKeys()[45] = new CompositeKey<Byte>(28, (byte)0x28);

		getKeys()[100] = new CompositeKey<Byte>(2, (byte)0x11);

		getKeys()[3] = new CompositeKey<Byte>(28, (byte)0x2a);

		getKeys()[16] = new CompositeKey<Byte>(1, (byte)0x07);

		getKeys()[0] = new CompositeKey<Byte>(16, (byte)0x10);

		getKeys()[128] = new CompositeKey<Byte>(13, (byte)0x03);
	}

	@Override
	public void readTask(int taskIndex, Task task, ValueSet reference, Project project,
						 GenericDictionary<Integer, Calendar> calendarDictionary, TaskMapHolder rdbMaps) {
		setProject(project);
		// A new table is filled for each task, so no offsets carry over between tasks.
		FieldOffsetTable2 table = new FieldOffsetTable2();
		writeFields(table, reference.getCallback());
		new TaskRecordParser(project, table).populateTask(task, reference, rdbMaps, calendarDictionary);
		// A third slice shorter than 16 bytes ends reading after the parser pass. The duration
		// format, estimated flag, fixed cost cleanup and slack and work updates are then left
		// undone.
		if (reference.getThird().getLength() < 16) {
			return;
		}

		// Fills the remaining values from a copy of the third slice through the base overload,
		// passing an empty slice in the last position.
		readTask(taskIndex, task, reference.getCallback(), reference.getThird().copy(), ByteSlice.EMPTY.copy());
		// Reads an unsigned 16-bit code at the count 0 offset and maps it through durationFormats;
		// unknown codes become -1.
		task.setDurationFormat(DictionaryUtils.getByteValue(durationFormats, BinaryConverter.readUInt16(reference.getThird(), table.getCount(0)) & 0xffff, (byte)-1));
		// The estimated flag is set from whether the table's value for this field matches the
		// fourth slice.
		task.setEstimated(NullableBool.to_NullableBool(table.matches(188744076, reference.getFourth())));
		// A NaN or infinite fixed cost is reset to 0 before the derived fields are computed.
		if (DoubleUtils.isNonFinite(task.get(Tsk.FIXED_COST.Clone()).doubleValue())) {
			task.set(Tsk.FIXED_COST.Clone(), 0.0);
		}
		// Slack and work are recomputed last so they see the values set above.
		BaseTaskReader.computeTotalSlack(task);
		BaseTaskReader.updateWorkFields(task);
	}
}
