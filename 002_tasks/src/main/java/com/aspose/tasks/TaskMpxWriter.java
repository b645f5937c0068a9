/*
 * Serializes every task of the project into binary records. writeFilters gathers the tasks under
 * the root, sorts them with TaskIdComparator and, for each one, fills four fresh byte arrays plus
 * a sorted map of variable-length entries keyed by small integers. writeTaskFields,
 * writeTaskFlags, writeOutlineCodes, writeExtendedAttributes and writeBaselines fill these
 * structures in that order. After the loop they go to writeFilterCriteria,
 * writeResourceFilterIndex and writeFilterIndex. The writers share three things: the field layout
 * and payload set by getTailRef, the field-id-to-BitFlagMask map built by initRefs, and the
 * companion-key map built by addIdMappings.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

/**
 * Its state is filled in two stages. The constructor fills the two lookup maps once, and each
 * writeFilters call sets the buffer sizes, layout and payload afresh through getTailRef.
 */
class TaskMpxWriter extends AbstractTaskFieldWriter {
	// Maps a custom field's var-data key to the key of its companion entry.
	private final Dictionary<Integer, Integer> fieldIdMap = new Dictionary<Integer, Integer>();

	/**
	 * Both maps are built here, before any write. The offsets, layout and payload are not set
	 * until writeFilters calls getTailRef.
	 */
	public TaskMpxWriter(Project project, StorageEntry extendedAttributes) {
		super(project, extendedAttributes);
		addIdMappings();
		initRefs();
	}

	/**
	 * The four offsets become array lengths in writeFilters: 47 for fixedMeta, 264 for fixedData,
	 * 86 for var2Dat and 54 for fixedData2. A new TaskFieldLayout and CustomFieldDefinitionBlock
	 * are made on every call, so getFieldIds and getPayload are only usable after this has run.
	 */
	protected void getTailRef() {
		setNameOffset(47);
		setCriteriaOffset(264);
		setValueOffset(86);
		setListOffset(54);
		setFieldIds(new TaskFieldLayout());
		setPayload(new CustomFieldDefinitionBlock(getProject()));
	}

	// Field id -> bit that marks the field as present in the fixed meta block.
	private void initRefs() {
		// Replaces any earlier map. In every entry the last argument is a single-bit value from 1
		// to 128, and the middle argument stays between 22 and 43, below the 47-byte length of the
		// fixedMeta array that setBit is later given.
		setValueMap(new Dictionary<>());
		getValueMap().addItem(188744096, new BitFlagMask(0, 36, 8));
		getValueMap().addItem(188744098, new BitFlagMask(0, 36, 16));
		getValueMap().addItem(188744100, new BitFlagMask(0, 36, 32));
		getValueMap().addItem(188744102, new BitFlagMask(0, 36, 64));
		getValueMap().addItem(188744104, new BitFlagMask(0, 36, 128));
		getValueMap().addItem(188744106, new BitFlagMask(0, 37, 1));
		getValueMap().addItem(188744108, new BitFlagMask(0, 37, 2));
		getValueMap().addItem(188744110, new BitFlagMask(0, 37, 4));
		getValueMap().addItem(188744112, new BitFlagMask(0, 37, 8));
		getValueMap().addItem(188744114, new BitFlagMask(0, 37, 16));
		getValueMap().addItem(188743767, new BitFlagMask(0, 26, 32));
		getValueMap().addItem(188743768, new BitFlagMask(0, 26, 64));
		getValueMap().addItem(188743769, new BitFlagMask(0, 26, 128));

		getValueMap().addItem(188743770, new BitFlagMask(0, 27, 1));
		getValueMap().addItem(188743771, new BitFlagMask(0, 27, 2));
		getValueMap().addItem(188743982, new BitFlagMask(0, 27, 4));
		getValueMap().addItem(188743983, new BitFlagMask(0, 27, 8));
		getValueMap().addItem(188743984, new BitFlagMask(0, 27, 16));
		getValueMap().addItem(188743985, new BitFlagMask(0, 27, 32));
		getValueMap().addItem(188743986, new BitFlagMask(0, 27, 64));
		getValueMap().addItem(188743987, new BitFlagMask(0, 34, 64));

		getValueMap().addItem(188743988, new BitFlagMask(0, 34, 128));
		getValueMap().addItem(188743989, new BitFlagMask(0, 35, 1));
		getValueMap().addItem(188743990, new BitFlagMask(0, 35, 2));
		getValueMap().addItem(188743991, new BitFlagMask(0, 35, 4));
		getValueMap().addItem(188743992, new BitFlagMask(0, 35, 8));
		getValueMap().addItem(188743993, new BitFlagMask(0, 35, 16));
		getValueMap().addItem(188743994, new BitFlagMask(0, 35, 32));
		getValueMap().addItem(188743995, new BitFlagMask(0, 35, 64));
		getValueMap().addItem(188743996, new BitFlagMask(0, 35, 128));

		// The ids in this group step by three and take alternate bits 1, 4, 16 and 64. The
		// interleaved ids further down take the bits in between, for example 188743732 takes (24,
		// 1) and 188743733 takes (24, 2).
		getValueMap().addItem(188743732, new BitFlagMask(0, 24, 1));
		getValueMap().addItem(188743735, new BitFlagMask(0, 24, 4));
		getValueMap().addItem(188743738, new BitFlagMask(0, 24, 16));
		getValueMap().addItem(188743741, new BitFlagMask(0, 24, 64));

		getValueMap().addItem(188743744, new BitFlagMask(0, 25, 1));
		getValueMap().addItem(188743962, new BitFlagMask(0, 25, 4));
		getValueMap().addItem(188743964, new BitFlagMask(0, 25, 16));
		getValueMap().addItem(188743966, new BitFlagMask(0, 25, 64));

		getValueMap().addItem(188743968, new BitFlagMask(0, 26, 1));
		getValueMap().addItem(188743970, new BitFlagMask(0, 26, 4));
		getValueMap().addItem(188743733, new BitFlagMask(0, 24, 2));
		getValueMap().addItem(188743736, new BitFlagMask(0, 24, 8));

		getValueMap().addItem(188743739, new BitFlagMask(0, 24, 32));
		getValueMap().addItem(188743742, new BitFlagMask(0, 24, 128));
		getValueMap().addItem(188743745, new BitFlagMask(0, 25, 2));
		getValueMap().addItem(188743963, new BitFlagMask(0, 25, 8));

		getValueMap().addItem(188743965, new BitFlagMask(0, 25, 32));
		getValueMap().addItem(188743967, new BitFlagMask(0, 25, 128));
		getValueMap().addItem(188743969, new BitFlagMask(0, 26, 2));
		getValueMap().addItem(188743971, new BitFlagMask(0, 26, 8));

		// In this run every second bit is used: 128 of the previous group's byte, then 2, 8, 32
		// and 128 of each following byte, ending at bit 2 of byte 30.
		getValueMap().addItem(188743783, new BitFlagMask(0, 27, 128));
		getValueMap().addItem(188743784, new BitFlagMask(0, 28, 2));
		getValueMap().addItem(188743785, new BitFlagMask(0, 28, 8));
		getValueMap().addItem(188743955, new BitFlagMask(0, 28, 32));
		getValueMap().addItem(188743956, new BitFlagMask(0, 28, 128));
		getValueMap().addItem(188743957, new BitFlagMask(0, 29, 2));
		getValueMap().addItem(188743958, new BitFlagMask(0, 29, 8));
		getValueMap().addItem(188743959, new BitFlagMask(0, 29, 32));
		getValueMap().addItem(188743960, new BitFlagMask(0, 29, 128));
		getValueMap().addItem(188743961, new BitFlagMask(0, 30, 2));

		getValueMap().addItem(188743786, new BitFlagMask(0, 42, 64));
		getValueMap().addItem(188743787, new BitFlagMask(0, 42, 128));
		getValueMap().addItem(188743788, new BitFlagMask(0, 43, 1));
		getValueMap().addItem(188743938, new BitFlagMask(0, 43, 2));
		getValueMap().addItem(188743939, new BitFlagMask(0, 43, 4));
		getValueMap().addItem(188743940, new BitFlagMask(0, 43, 8));
		getValueMap().addItem(188743941, new BitFlagMask(0, 43, 16));
		getValueMap().addItem(188743942, new BitFlagMask(0, 43, 32));
		getValueMap().addItem(188743943, new BitFlagMask(0, 43, 64));
		getValueMap().addItem(188743944, new BitFlagMask(0, 43, 128));

		getValueMap().addItem(188743945, new BitFlagMask(0, 31, 1));
		getValueMap().addItem(188743946, new BitFlagMask(0, 31, 2));
		getValueMap().addItem(188743947, new BitFlagMask(0, 31, 4));
		getValueMap().addItem(188743948, new BitFlagMask(0, 31, 8));
		getValueMap().addItem(188743949, new BitFlagMask(0, 31, 16));
		getValueMap().addItem(188743950, new BitFlagMask(0, 31, 32));
		getValueMap().addItem(188743951, new BitFlagMask(0, 31, 64));
		getValueMap().addItem(188743952, new BitFlagMask(0, 31, 128));
		getValueMap().addItem(188743953, new BitFlagMask(0, 32, 1));
		getValueMap().addItem(188743954, new BitFlagMask(0, 32, 2));

		getValueMap().addItem(188743731, new BitFlagMask(0, 22, 64));
		getValueMap().addItem(188743734, new BitFlagMask(0, 22, 128));
		getValueMap().addItem(188743737, new BitFlagMask(0, 23, 1));
		getValueMap().addItem(188743740, new BitFlagMask(0, 23, 2));
		getValueMap().addItem(188743743, new BitFlagMask(0, 23, 4));
		getValueMap().addItem(188743746, new BitFlagMask(0, 23, 8));
		getValueMap().addItem(188743747, new BitFlagMask(0, 23, 16));
		getValueMap().addItem(188743748, new BitFlagMask(0, 23, 32));
		getValueMap().addItem(188743749, new BitFlagMask(0, 23, 64));
		getValueMap().addItem(188743750, new BitFlagMask(0, 23, 128));

		getValueMap().addItem(188743997, new BitFlagMask(0, 32, 4));
		getValueMap().addItem(188743998, new BitFlagMask(0, 32, 8));
		getValueMap().addItem(188743999, new BitFlagMask(0, 32, 16));
		getValueMap().addItem(188744000, new BitFlagMask(0, 32, 32));
		getValueMap().addItem(188744001, new BitFlagMask(0, 32, 64));
		getValueMap().addItem(188744002, new BitFlagMask(0, 32, 128));
		getValueMap().addItem(188744003, new BitFlagMask(0, 33, 1));
		getValueMap().addItem(188744004, new BitFlagMask(0, 33, 2));
		getValueMap().addItem(188744005, new BitFlagMask(0, 33, 4));
		getValueMap().addItem(188744006, new BitFlagMask(0, 33, 8));

		getValueMap().addItem(188744007, new BitFlagMask(0, 33, 16));
		getValueMap().addItem(188744008, new BitFlagMask(0, 33, 32));
		getValueMap().addItem(188744009, new BitFlagMask(0, 33, 64));
		getValueMap().addItem(188744010, new BitFlagMask(0, 33, 128));
		getValueMap().addItem(188744011, new BitFlagMask(0, 34, 1));
		getValueMap().addItem(188744012, new BitFlagMask(0, 34, 2));
		getValueMap().addItem(188744013, new BitFlagMask(0, 34, 4));
		getValueMap().addItem(188744014, new BitFlagMask(0, 34, 8));
		getValueMap().addItem(188744015, new BitFlagMask(0, 34, 16));
		getValueMap().addItem(188744016, new BitFlagMask(0, 34, 32));

		getValueMap().addItem(188743752, new BitFlagMask(0, 37, 32));
		getValueMap().addItem(188743753, new BitFlagMask(0, 37, 64));
		getValueMap().addItem(188743754, new BitFlagMask(0, 37, 128));
		getValueMap().addItem(188743755, new BitFlagMask(0, 38, 1));
		getValueMap().addItem(188743756, new BitFlagMask(0, 38, 2));
		getValueMap().addItem(188743757, new BitFlagMask(0, 38, 4));
		getValueMap().addItem(188743758, new BitFlagMask(0, 38, 8));
		getValueMap().addItem(188743759, new BitFlagMask(0, 38, 16));
		getValueMap().addItem(188743760, new BitFlagMask(0, 38, 32));
		getValueMap().addItem(188743761, new BitFlagMask(0, 38, 64));
		getValueMap().addItem(188743972, new BitFlagMask(0, 38, 128));
		getValueMap().addItem(188743973, new BitFlagMask(0, 39, 1));
		getValueMap().addItem(188743974, new BitFlagMask(0, 39, 2));
		getValueMap().addItem(188743975, new BitFlagMask(0, 39, 4));
		getValueMap().addItem(188743976, new BitFlagMask(0, 39, 8));
		getValueMap().addItem(188743977, new BitFlagMask(0, 39, 16));
		getValueMap().addItem(188743978, new BitFlagMask(0, 39, 32));
		getValueMap().addItem(188743979, new BitFlagMask(0, 39, 64));
		getValueMap().addItem(188743980, new BitFlagMask(0, 39, 128));
		getValueMap().addItem(188743981, new BitFlagMask(0, 40, 1));
	}

	/**
	 * Keys are the var-data keys that writeExtendedAttributes computes as field id minus
	 * 188743680. Only these ten keys have a companion key.
	 */
	private void addIdMappings() {
		fieldIdMap.addItem(103, 183);
		fieldIdMap.addItem(104, 184);
		fieldIdMap.addItem(105, 185);
		fieldIdMap.addItem(275, 337);
		fieldIdMap.addItem(276, 338);
		fieldIdMap.addItem(277, 339);
		fieldIdMap.addItem(278, 340);
		fieldIdMap.addItem(279, 341);
		fieldIdMap.addItem(280, 342);
		fieldIdMap.addItem(281, 343);
	}

	@Override
	void writeFilters() {
		// Any RuntimeException raised while building records is rethrown as a
		// TasksWritingException that carries the record writer.
		try {
			ChildTasksCollector taskBag = new ChildTasksCollector();
			// TaskUtils.apply walks the tree from the root task at level 0 and lets the collector
			// gather tasks. The capacity of the lists below is the collected count plus one.
			TaskUtils.apply(getProject().getRootTask(), taskBag, 0);
			int taskAmount = 1 + taskBag.getTasks().size();
			ItemList<KeyValuePair<byte[], byte[]>> taskData = new ItemList<KeyValuePair<byte[], byte[]>>(taskAmount);
			ItemList<KeyValuePair<byte[], byte[]>> taskExtData = new ItemList<KeyValuePair<byte[], byte[]>>(taskAmount);
			// Keyed by task UID. It collects each task's var-data map for writeFilterCriteria
			// after the loop.
			GenericDictionary taskVar2Data1 = new SortedList<>(taskAmount);
			// Sorting first fixes the order of taskData and taskExtData, and the order of the
			// sequential number written below.
			taskBag.getTasks().sort(new TaskIdComparator());
			// If even one collected task matches NullTaskCondition, the sequential renumbering
			// below is skipped for every task.
			boolean haveNullTask =
					CommonUtils.findFirstItem(Task.class, taskBag.getTasks(), new NullTaskCondition()) != null;
			// Must run before the arrays are allocated, because the four offsets used as array
			// lengths are set there.
			getTailRef();
			int taskId = 0;
			Iterator iterator = taskBag.getTasks().iterator();
			try {
				while (iterator.hasNext()) {
					Task taskItem = (Task) iterator.next();
					// Pushes a scope tagged with the task UID. The same record writer is handed to
					// the exception built in the catch block.
					getRecordWriter().pushScope(58, taskItem.get(Tsk.UID.Clone()));

					// New arrays for each task, so no bytes carry over from one task to the next.
					byte[] fixedMeta = new byte[getNameOffset()];
					byte[] fixedData = new byte[getCriteriaOffset()];
					SortedList<Integer, byte[]> var2Data = new SortedList<>();
					byte[] var2Dat = new byte[getValueOffset()];
					byte[] fixedData2 = new byte[getListOffset()];

					getRecordWriter().openScope(53);

					// The two-array overload writes values into fixedData and fixedData2. It must
					// precede the renumbering below, which overwrites part of fixedData2.
					writeTaskFields(taskItem, fixedData, fixedData2);

					if (!haveNullTask) {
						taskId++;
						// Writes the task's 1-based position in sorted order as a double at offset
						// 16 of fixedData2. For example, the third task gets 3.0.
						BinaryConverter.writeDouble((double) taskId, fixedData2, 16);
					}

					// Has to run before the writers that set mask bits in fixedMeta. Its opening
					// copy of the layout's default data would otherwise overwrite bits already set
					// in that range.
					writeTaskFlags(taskItem, fixedMeta, var2Dat);

					getRecordWriter().startScope(57, new Object[0]);

					writeTaskFields(taskItem, fixedMeta, var2Dat, var2Data);

					writeOutlineCodes(taskItem, fixedMeta, var2Data);

					writeExtendedAttributes(taskItem, fixedMeta, var2Data);

					// Counts the var-data entries from the field, outline-code and attribute
					// writers only. Entries added afterwards by writeBaselines are not included.
					// The cast keeps the low eight bits, so 300 entries would store 44.
					fixedMeta[2] = (byte) var2Data.size();

					getRecordWriter().startScope(51, new Object[0]);

					writeBaselines(taskItem, fixedMeta, fixedData, var2Data);

					getRecordWriter().flush();

					// Each pair keeps one task's arrays together, and list position follows the
					// sorted task order.
					taskData.addItem(new KeyValuePair<byte[], byte[]>(fixedMeta, fixedData));
					taskExtData.addItem(new KeyValuePair<byte[], byte[]>(var2Dat, fixedData2));

					// When two tasks share a UID, the later task's map replaces the earlier one
					// here. Both tasks still keep their entries in the two lists.
					if (taskVar2Data1.containsKey(taskItem.get(Tsk.UID.Clone()))) {
						taskVar2Data1.set_Item(taskItem.get(Tsk.UID.Clone()), var2Data);
					} else {
						taskVar2Data1.addItem(taskItem.get(Tsk.UID.Clone()), var2Data);
					}

					getRecordWriter().flush();
				}
			} finally {
				// Disposes closable iterators even when the loop throws.
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
					((ClosableIterator) iterator).dispose();
				}
			}

			// Runs only after every task is processed, so all three writers receive complete data
			// in sorted order.
			writeFilterCriteria(taskVar2Data1);

			writeResourceFilterIndex(taskData.toArray(createKeyValueArray(0)));

			writeFilterIndex(taskExtData.toArray(createKeyValueArray(0)));
		} catch (RuntimeException ex) {
			throw new TasksWritingException(ConstantStrings.textSixth,
					new com.aspose.tasks.exceptions.Exception(ex), getRecordWriter());
		}
	}

	/**
	 * Baseline number 0 goes into fixed slots of fixedData and, when timephased bytes exist, into
	 * var-data with presence bits in fixedMeta. Baselines 1 to 10 go only into var-data under
	 * shifted keys. With no baseline 0, the start and finish slots get MIN_VALUE date records.
	 */
	protected void writeBaselines(Task task, byte[] fixedMeta, byte[] fixedData, GenericDictionary<Integer, byte[]> var2Data) {
		if (task.getBaselines().size() > 0) {
			Calendar calendar = task.getEffectiveCalendar();
			// Only the first baseline numbered 0 is used, even if there are more.
			TaskBaseline baseline =
					CommonUtils.findFirstItem(TaskBaseline.class, task.getBaselines(), new BaselineNumberCondition(0));
			if (baseline != null) {
				BinaryConverter.copyBytes(BinaryConverter.encodeDateRecord(baseline.copyStart().copy()), fixedData,
						getFieldIds().getSize(188743723));
				BinaryConverter.copyBytes(BinaryConverter.encodeDateRecord(baseline.copyFinish().copy()), fixedData,
						getFieldIds().getSize(188743724));
				BinaryConverter.copyBytes(BinaryConverter.encodeDuration(baseline.getDuration().Clone()), fixedData,
						getFieldIds().getSize(188743707));
				// Stores the fixed cost times 100 as a double, so 12.5 is written as 1250.0.
				BinaryConverter.writeDouble(baseline.getFixedCost() * 100.0, fixedData, getFieldIds().getCount(3));

				// A format of -1 leaves the slot untouched. This call runs after writeTaskFields
				// and overwrites the format it wrote at getCount(1).
				if (baseline.getDurationFormat() != -1) {
					BinaryConverter.writeInt16(ByteConverter.getByteToIntMap().get_Item((byte) baseline.getDurationFormat()).intValue(),
							fixedData, getFieldIds().getCount(1));
				}

				BinaryConverter.copyBytes(BinaryConverter.encodeDurationShort(baseline.getWork().Clone()), fixedData,
						getFieldIds().getSize(188743681));
				BinaryConverter.writeDouble(TypeUtil.toDouble(baseline.copyCostValue(), 15) * 100.0, fixedData,
						getFieldIds().getSize(188743686));

				// Stored bytes from the task's per-number work and cost data come first. Only when
				// a baseline has no stored bytes of that kind, but has timephased data, are the
				// bytes rebuilt from its records of type 9 for work or type 10 for cost.
				byte[] baselineWorkDataBuffer = new byte[0];
				byte[] baselineCostDataBuffer = new byte[0];
				if (baseline.getBaselineBytes() != null) {
					baselineWorkDataBuffer = task.getBaselineWorkData().get_Item(baseline.getBaselineNumber());
				}
				if (baseline.getInterimBaselineBytes() != null) {
					baselineCostDataBuffer = task.getBaselineCostData().get_Item(baseline.getBaselineNumber());
				}

				if (baseline.getTimephasedData() != null && baseline.getBaselineBytes() == null) {
					baselineWorkDataBuffer = TimephasedDataSerializer.buildWorkBytes(
							CommonUtils.filterItems(baseline.getTimephasedData(),
									new TimephasedDataTypeCondition(9)), calendar);
				}

				if (baseline.getTimephasedData() != null && baseline.getInterimBaselineBytes() == null) {
					baselineCostDataBuffer = TimephasedDataSerializer.buildCostBytes(
							CommonUtils.filterItems(baseline.getTimephasedData(),
									new TimephasedDataTypeCondition(10)), calendar);
				}

				// An empty buffer adds no entry and sets no presence bits.
				if (baselineWorkDataBuffer.length > 0) {
					var2Data.addItem(getFieldIds().getCount(4), baselineWorkDataBuffer);
					getFieldIds().writeAll(4, fixedMeta);
				}

				if (baselineCostDataBuffer.length > 0) {
					var2Data.addItem(getFieldIds().getCount(5), baselineCostDataBuffer);
					getFieldIds().writeAll(5, fixedMeta);
				}

			} else {
				// Baselines exist but none is numbered 0, so the same MIN_VALUE start and finish
				// are written as when there are none.
				BinaryConverter.copyBytes(BinaryConverter.encodeDateRecord(DateTimeValue.MIN_VALUE.copy()), fixedData,
						getFieldIds().getSize(188743723));
				BinaryConverter.copyBytes(BinaryConverter.encodeDateRecord(DateTimeValue.MIN_VALUE.copy()), fixedData,
						getFieldIds().getSize(188743724));
			}

			// Baselines 1..10; keys of baselines 6..10 are shifted by a further 7.
			for (int baselineNum = 0; baselineNum < 10; baselineNum++) {
				// Traced values: loop index 0 (baseline 1) gives 0, index 4 (baseline 5) gives 44,
				// index 5 (baseline 6) gives 55 + 7 = 62, and index 9 (baseline 10) gives 99 + 7 =
				// 106.
				int baselineNumAdder = 11 * baselineNum + ((baselineNum > 4) ? 7 : 0);

				TaskBaseline baselineItem = CommonUtils.findFirstItem(TaskBaseline.class, task.getBaselines(),
						new BaselineNumberCondition(baselineNum + 1));
				if (baselineItem != null) {
					var2Data.addItem(baselineNumAdder + getFieldIds().getSize(188744165),
							BinaryConverter.encodeDurationShort(baselineItem.getWork().Clone()));
					var2Data.addItem(baselineNumAdder + getFieldIds().getSize(188744164),
							BinaryConverter.encodeDouble(TypeUtil.toDouble(baselineItem.copyCostValue(), 15)));

					if (baselineItem.getDurationFormat() != -1) {
						var2Data.addItem(baselineNumAdder + getFieldIds().getCount(7),
								BinaryConverter.encodeShort(ByteConverter.getByteToIntMap().get_Item((byte) baselineItem.getDurationFormat())
										.intValue()));
					}

					var2Data.addItem(baselineNumAdder + getFieldIds().getSize(188744162),
							BinaryConverter.encodeDateRecord(baselineItem.copyStart().copy()));
					var2Data.addItem(baselineNumAdder + getFieldIds().getSize(188744163),
							BinaryConverter.encodeDateRecord(baselineItem.copyFinish().copy()));

					// Stores the fixed cost as it is, without the factor of 100 applied to
					// baseline 0.
					var2Data.addItem(baselineNumAdder + getFieldIds().getCount(8),
							BinaryConverter.encodeDouble(baselineItem.getFixedCost()));

					byte[] baselineWorkDataBuffer = new byte[0];
					byte[] baselineCostDataBuffer = new byte[0];
					if (baselineItem.getBaselineBytes() != null) {
						baselineWorkDataBuffer = task.getBaselineWorkData().get_Item(baselineItem.getBaselineNumber());
					}

					if (baselineItem.getInterimBaselineBytes() != null) {
						baselineCostDataBuffer = task.getBaselineCostData().get_Item(baselineItem.getBaselineNumber());
					}

					// The presence check looks at the baseline's timephased data, but the records
					// are filtered from the task's timephased data. The type code comes from
					// FieldOffsets for this baseline number.
					if (baselineItem.getTimephasedData() != null && baselineItem.getBaselineBytes() == null) {
						int fieldId = FieldOffsets.workOffset(baselineNum + 1);
						baselineWorkDataBuffer = TimephasedDataSerializer.buildWorkBytes(
								CommonUtils.filterItems(task.getTimephasedData(),
										new TimephasedDataTypeCondition(fieldId)), calendar);
					}

					if (baselineItem.getTimephasedData() != null && baselineItem.getInterimBaselineBytes() == null) {
						int fieldId = FieldOffsets.costOffset(baselineNum + 1);
						baselineCostDataBuffer = TimephasedDataSerializer.buildCostBytes(
								CommonUtils.filterItems(task.getTimephasedData(),
										new TimephasedDataTypeCondition(fieldId)), calendar);
					}

					// Only non-empty buffers are stored, and no presence bit is set for baselines
					// 1 to 10.
					if (baselineWorkDataBuffer.length > 0) {
						var2Data.addItem(baselineNumAdder + getFieldIds().getCount(9), baselineWorkDataBuffer);
					}

					if (baselineCostDataBuffer.length > 0) {
						var2Data.addItem(baselineNumAdder + getFieldIds().getCount(10), baselineCostDataBuffer);
					}
				}
			}
		} else {
			// A task with no baselines at all still gets MIN_VALUE date records in the baseline
			// start and finish slots.
			BinaryConverter.copyBytes(BinaryConverter.encodeDateRecord(DateTimeValue.MIN_VALUE.copy()), fixedData,
					getFieldIds().getSize(188743723));
			BinaryConverter.copyBytes(BinaryConverter.encodeDateRecord(DateTimeValue.MIN_VALUE.copy()), fixedData,
					getFieldIds().getSize(188743724));
		}
	}

	/**
	 * Attributes without a field id or definition, with an excluded definition, or with an empty
	 * value are skipped. A value GUID produces a 26-byte reference entry. Other types except 0 and
	 * 5 produce a payload-serialized entry. A true cfType 5 flag only sets its presence bit.
	 */
	private void writeExtendedAttributes(Task task, byte[] fixedMeta, GenericDictionary<Integer, byte[]> taskVar2Data) {
		byte[] byteSection = new byte[]
				{1, 7};
		Iterator<ExtendedAttribute> iterator = task.getExtendedAttributes().iterator();
		ExtendedAttribute attribute;
		int val;
		try {
			while (iterator.hasNext()) {
				attribute = iterator.next();
				if (attribute.getFieldId() == null || attribute.getAttributeDefinition() == null ||
						attribute.getAttributeDefinition().isExcluded() || attribute.isEmptyValue()) {
					continue;
				}

				// Layout: bytes 0 and 1 hold {1, 7}, bytes 2 to 5 the index, then the GUID from
				// byte 6. The rest stays zero.
				byte[] thisByteSection = new byte[26];
				int byteIdx = 0;
				BinaryConverter.copyBytes(byteSection, thisByteSection, byteIdx);
				byteIdx = byteIdx + 2;
				BinaryConverter.writeInt32(attribute.getIndex(), thisByteSection, byteIdx);
				byteIdx = byteIdx + 4;
				if (attribute.getValueGuid() != null) {
					BinaryConverter
							.copyBytes(new CalendarUid(attribute.getValueGuid()).toByteArray(), thisByteSection, byteIdx);
					try {
						// A field id that does not parse as an integer drops this attribute
						// through the empty catch.
						val = IntParser.parse(attribute.getFieldId());
						BitFlagMask mask = null;
						mask = getValueMap().containsKey(val) ? TypeUtil.as(getValueMap().get_Item(val),
								BitFlagMask.class)
								: null;
						if (mask != null) {
							mask.setBit(fixedMeta);
						}

						// The var-data key is the field id minus 188743680, so 188743731 becomes
						// 51.
						val -= 188743680;
						// The first attribute stored under a key wins, and later ones with the
						// same key are ignored.
						if (!taskVar2Data.containsKey(val)) {
							taskVar2Data.addItem(val, thisByteSection);
						}
						// Adds a {5, 0} entry under the companion key, for example 183 for key
						// 103. Unlike the entry above, this add is not guarded by containsKey.
						if (attribute.getAttributeDefinition().getCfType() == 3) {
							taskVar2Data.addItem(fieldIdMap.get_Item(val), new byte[]
									{5, 0});
						}

					} catch (FormatException ignored) {
					}
				} else if (attribute.getAttributeDefinition().getCfType() != 5 &&
						attribute.getAttributeDefinition().getCfType() != 0) {
					// In this branch a parse failure is not caught inside this method.
					val = IntParser.parse(attribute.getFieldId());
					BitFlagMask mask = null;
					mask = getValueMap().containsKey(val) ? TypeUtil.as(getValueMap().get_Item(val),
							BitFlagMask.class)
							: null;
					if (mask != null) {
						mask.setBit(fixedMeta);
					}

					val -= 188743680;
					if (!taskVar2Data.containsKey(val)) {
						taskVar2Data.addItem(val, getPayload().serializeAttribute(attribute));
					}
					if (attribute.getAttributeDefinition().getCfType() == 3) {
						taskVar2Data.addItem(fieldIdMap.get_Item(val), new byte[]
								{5, 0});
					}
				}

				// Checked separately from the two branches above. A true cfType 5 flag sets only
				// its presence bit, and a false flag adds nothing.
				if (attribute.getAttributeDefinition() != null &&
						attribute.getAttributeDefinition().getCfType() == 5 &&
						attribute.getFlagValue()) {
					try {
						val = IntParser.parse(attribute.getFieldId());
						BitFlagMask mask = null;
						mask = getValueMap().containsKey(val) ? TypeUtil.as(getValueMap().get_Item(val),
								BitFlagMask.class)
								: null;
						if (mask != null) {
							mask.setBit(fixedMeta);
						}

					} catch (FormatException ignored) {

					}
				}
			}
		} finally {
			// Disposes closable iterators even when the loop throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/**
	 * Each value goes to the fixedData offset the layout reports for a field id through getSize,
	 * or for a slot number through getCount. fixedData2 receives the ID as a double and the task
	 * and parent GUIDs.
	 */
	protected void writeTaskFields(Task task, byte[] fixedData, byte[] fixedData2) {
		BinaryConverter.writeInt32(task.get(Tsk.UID.Clone()).intValue(), fixedData, getFieldIds().getSize(188743766));
		BinaryConverter.writeInt32(task.get(Tsk.ID.Clone()).intValue(), fixedData, getFieldIds().getSize(188743703));
		writeDate(task.getDateValue(Tsk.EARLY_FINISH).copy(), fixedData, getFieldIds().getSize(188743718));
		writeDate(task.getDateValue(Tsk.LATE_START).copy(), fixedData, getFieldIds().getSize(188743719));
		writeDate(task.getDateValue(Tsk.STOP).copy(), fixedData, getFieldIds().getSize(188743780));
		writeDate(task.getDateValue(Tsk.RESUME).copy(), fixedData, getFieldIds().getSize(188743779));
		BinaryConverter.writeInt32(task.get(Tsk.FREE_SLACK.Clone()).intValue(), fixedData,
				getFieldIds().getSize(188743701));
		BinaryConverter.writeInt32(task.get(Tsk.START_SLACK.Clone()).intValue(), fixedData, getFieldIds().getSize(
				188744118));
		BinaryConverter.writeInt32(task.get(Tsk.FINISH_SLACK.Clone()).intValue(), fixedData,
				getFieldIds().getSize(188744119));

		// A task without a parent stores -1 as the parent UID.
		if (task.getParentTask() != null) {
			BinaryConverter.writeInt32(task.getParentTask().get(Tsk.UID.Clone()).intValue(), fixedData,
					getFieldIds().getSize(188743815));
		} else {
			BinaryConverter.writeInt32(-1, fixedData, getFieldIds().getSize(188743815));
		}

		BinaryConverter.writeInt16(task.get(Tsk.OUTLINE_LEVEL.Clone()).intValue(), fixedData,
				getFieldIds().getSize(188743765));

		// Format -1 leaves the slot zero. Format 12 becomes 53 for an estimated task or 21
		// otherwise, and any other format is translated through the byte-to-int map.
		if (task.get(Tsk.DURATION_FORMAT.Clone()).intValue() != -1) {
			int durationFormat;
			if (task.get(Tsk.DURATION_FORMAT.Clone()).intValue() == 12) {
				durationFormat = task.get(Tsk.IS_ESTIMATED.Clone()).getValue() ? 53 : 21;
			} else {
				durationFormat = ByteConverter.getByteToIntMap().get_Item(task.get(Tsk.DURATION_FORMAT.Clone()));
			}
			BinaryConverter.writeInt16(durationFormat, fixedData, getFieldIds().getCount(0));
		}

		BinaryConverter.copyBytes(BinaryConverter.encodeDuration(task.get(Tsk.DURATION.Clone()).Clone()),
				fixedData, getFieldIds().getSize(188743709));

		// Uses the same mapping as the format above, but a -1 here writes 39 instead of leaving
		// the slot empty.
		if (task.getDurationFormat() != -1) {
			int durationFormat;
			if (task.getDurationFormat() == 12) {
				durationFormat = task.get(Tsk.IS_ESTIMATED.Clone()).getValue() ? 53 : 21;
			} else {
				durationFormat = ByteConverter.getByteToIntMap().get_Item(task.getDurationFormat());
			}
			BinaryConverter.writeInt16(durationFormat, fixedData, getFieldIds().getCount(1));
		} else {
			BinaryConverter.writeInt16(39, fixedData, getFieldIds().getCount(1));
		}

		BinaryConverter.copyBytes(BinaryConverter.encodeDuration(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone()),
				fixedData, getFieldIds().getSize(188743708));
		BinaryConverter.copyBytes(BinaryConverter.encodeDuration(task.get(Tsk.REMAINING_DURATION.Clone()).Clone()),
				fixedData, getFieldIds().getSize(188743711));

		BinaryConverter.writeInt16(task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue(), fixedData,
				getFieldIds().getSize(188743697));
		// The leveling delay is stored as its tenths count in a 32-bit slot.
		BinaryConverter.writeInt32(task.get(Tsk.LEVELING_DELAY.Clone()).getTenths(), fixedData,
				getFieldIds().getSize(188743700));

		if (task.get(Tsk.LEVELING_DELAY_FORMAT.Clone()).intValue() != -1) {
			BinaryConverter
					.writeInt16(ByteConverter.getByteToIntMap().get_Item(task.get(Tsk.LEVELING_DELAY_FORMAT.Clone()).byteValue()).intValue(),
							fixedData, getFieldIds().getCount(2));
		}

		writeDate(task.getDateValue(Tsk.START).copy(), fixedData, getFieldIds().getSize(188743715));
		writeDate(task.getDateValue(Tsk.FINISH).copy(), fixedData, getFieldIds().getSize(188743716));
		writeDate(task.getDateValue(Tsk.ACTUAL_START).copy(), fixedData, getFieldIds().getSize(188743721));
		writeDate(task.getDateValue(Tsk.ACTUAL_FINISH).copy(), fixedData, getFieldIds().getSize(188743722));
		writeDate(task.getDateValue(Tsk.CONSTRAINT_DATE).copy(), fixedData, getFieldIds().getSize(188743698));
		BinaryConverter.writeInt16(task.get(Tsk.PRIORITY.Clone()).intValue(), fixedData,
				getFieldIds().getSize(188743705));
		BinaryConverter.writeInt16(task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue(), fixedData,
				getFieldIds().getSize(188743712));
		BinaryConverter.writeInt16(task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue(), fixedData,
				getFieldIds().getSize(188743713));
		BinaryConverter.writeInt16(task.get(Tsk.TYPE.Clone()).intValue(), fixedData,
				getFieldIds().getSize(188743808));
		writeAccrualType(task, fixedData);
		writeDate(task.getDateValue(Tsk.CREATED).copy(), fixedData, getFieldIds().getSize(188743773));
		writeDate(task.getDateValue(Tsk.PRELEVELED_START).copy(), fixedData, getFieldIds().getSize(188744049));
		writeDate(task.getDateValue(Tsk.PRELEVELED_FINISH).copy(), fixedData, getFieldIds().getSize(188744050));
		writeDate(task.getDateValue(Tsk.EARLY_START).copy(), fixedData, getFieldIds().getSize(188743717));
		writeDate(task.getDateValue(Tsk.LATE_FINISH).copy(), fixedData, getFieldIds().getSize(188743720));
		writeDate(task.getDateValue(Tsk.DEADLINE).copy().copy(), fixedData,
				getFieldIds().getSize(188744117));
		// A task with no calendar stores -1 as the calendar UID.
		BinaryConverter.writeInt32(task.get(Tsk.CALENDAR.Clone()) == null ? -1 : task.get(Tsk.CALENDAR.Clone()).getUid(), fixedData, getFieldIds().getSize(188744082));
		BinaryConverter.writeDurationShort(task.get(Tsk.WORK.Clone()).Clone(), fixedData, getFieldIds().getSize(188743680));
		BinaryConverter.writeDurationShort(task.get(Tsk.ACTUAL_WORK.Clone()).Clone(), fixedData, getFieldIds().getSize(188743682));
		BinaryConverter.writeDurationShort(task.get(Tsk.REMAINING_WORK.Clone()).Clone(), fixedData, getFieldIds().getSize(188743684));
		writeDouble(task.getCostValue(Tsk.COST).toDouble(), fixedData, getFieldIds().getSize(188743685), 100);
		writeDouble(TypeUtil.toDecimal(task.get(Tsk.FIXED_COST.Clone()), 14).toDouble(), fixedData,
				getFieldIds().getSize(188743688), 100);
		writeDouble(task.getCostValue(Tsk.ACTUAL_COST).toDouble(), fixedData, getFieldIds().getSize(188743687),
				100);
		writeDouble(task.getCostValue(Tsk.REMAINING_COST).toDouble(), fixedData,
				getFieldIds().getSize(188743690), 100);
		writeDate(task.getDateValue(Tsk.RESUME).copy(), fixedData, getFieldIds().getSize(188743781));
		// writeFilters may later overwrite offset 16 of this array with the task's sequential
		// position.
		BinaryConverter.writeDouble((double) task.get(Tsk.ID.Clone()).intValue(), fixedData2,
				getFieldIds().getCount(24));
		// The GUID is written only when the string is non-empty, so a task without one keeps zero
		// bytes.
		if (!StringUtil.isNullOrEmpty(task.getStringValue(Tsk.GUID.Clone()))) {
			BinaryConverter
					.copyBytes(new CalendarUid(task.getStringValue(Tsk.GUID.Clone())).toByteArray(), fixedData2,
							getFieldIds().getSize(188744823));
		}
		if (task.getParentTask() != null &&
				!StringUtil.isNullOrEmpty(task.getParentTask().getStringValue(Tsk.GUID.Clone()))) {
			BinaryConverter
					.copyBytes(new CalendarUid(task.getParentTask().getStringValue(Tsk.GUID.Clone())).toByteArray(), fixedData2,
							getFieldIds().getCount(30));
		}
		// ORs 0x20 into the first byte of the duration format slot written above, so it must come
		// after that write. A byte holding 21 becomes 53.
		if (NullableBool.to_Boolean(task.get(Tsk.IS_ESTIMATED.Clone()))) {
			fixedData[getFieldIds().getCount(0)] = (byte) (fixedData[getFieldIds().getCount(0)] & 0xff | 0x20);
		}
	}

	/**
	 * Sets presence and state bits in fixedMeta through the layout's writeAll group numbers and
	 * writeHandlersDefault field ids. Physical percent complete is marked in var2Dat instead.
	 */
	private void writeTaskFlags(Task task, byte[] fixedMeta, byte[] var2Dat) {
		// A non-null task starts from the layout's default data, copied in at getLimit. A null
		// task gets group 12 instead.
		if (!task.get(Tsk.IS_NULL.Clone()).getValue()) {
			BinaryConverter.copyBytes(getFieldIds().getData(), fixedMeta,
					getFieldIds().getLimit());
		} else {
			getFieldIds().writeAll(12, fixedMeta);
		}

		// Always ORs bits 1 and 2 into byte 8 and bit 2 into byte 9, whatever the task's flags.
		fixedMeta[8] = (byte) (fixedMeta[8] & 0xff | 2);
		fixedMeta[8] = (byte) (fixedMeta[8] & 0xff | 1);
		fixedMeta[9] = (byte) (fixedMeta[9] & 0xff | 2);

		if (task.get(Tsk.IS_RECURRING.Clone()).getValue()) {
			getFieldIds().writeAll(16, fixedMeta);
			getFieldIds().writeAll(17, fixedMeta);
			getFieldIds().writeAll(18, fixedMeta);
		}

		if (!NullableBool.to_Boolean(task.get(Tsk.IS_EXPANDED.Clone()))) {
			getFieldIds().writeAll(14, fixedMeta);
		}

		if (task.get(Tsk.IS_NULL.Clone()).getValue()) {
			getFieldIds().writeAll(12, fixedMeta);
		}

		// No assignments gives group 21. A single assignment without a resource gives group 21
		// only when the task has exactly one split part. Any other assignment case gives group 15.
		if (task.getAssignments().size() > 0) {
			if (task.getAssignments().size() == 1) {
				ResourceAssignment assignment =
						task.getAssignments().first();
				if (assignment == null ||
						assignment.get(Asn.RESOURCE.Clone()) == null) {
					if (task.getSplitParts().size() == 1) {
						getFieldIds().writeAll(21, fixedMeta);
					}
				} else {
					getFieldIds().writeAll(15, fixedMeta);
				}
			} else {
				getFieldIds().writeAll(15, fixedMeta);
			}
		} else {
			getFieldIds().writeAll(21, fixedMeta);
		}

		// Group 22 marks tasks with more than one split part. It can be set together with group 21
		// or 15.
		if (task.getSplitParts().size() > 1) {
			getFieldIds().writeAll(22, fixedMeta);
		}

		if (task.get(Tsk.IS_CRITICAL.Clone()).getValue()) {
			getFieldIds().writeHandlersDefault(188743699, fixedMeta);
		}

		if (task.get(Tsk.IS_EFFORT_DRIVEN.Clone()).getValue()) {
			getFieldIds().writeHandlersDefault(188743812, fixedMeta);
		}

		if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue()) {
			getFieldIds().writeHandlersDefault(188744079, fixedMeta);
		}

		if (task.get(Tsk.LEVEL_ASSIGNMENTS.Clone()).getValue()) {
			getFieldIds().writeHandlersDefault(188743933, fixedMeta);
		}

		if (task.get(Tsk.LEVELING_CAN_SPLIT.Clone()).getValue()) {
			getFieldIds().writeHandlersDefault(188743932, fixedMeta);
		}

		if (task.get(Tsk.IS_MILESTONE.Clone()).getValue()) {
			getFieldIds().writeHandlersDefault(188743704, fixedMeta);
		}

		if (task.get(Tsk.IS_ROLLUP.Clone()).getValue()) {
			getFieldIds().writeHandlersDefault(188743762, fixedMeta);
		}

		if (task.get(Tsk.HIDE_BAR.Clone()).getValue()) {
			getFieldIds().writeHandlersDefault(188743789, fixedMeta);
		}

		// Group 19 is set only for a percent complete above zero.
		if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
			getFieldIds().writeAll(19, fixedMeta);
		}

		if (task.get(Tsk.IS_MARKED.Clone()).booleanValue()) {
			getFieldIds().writeHandlersDefault(188743751, fixedMeta);
		}

		if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
			getFieldIds().writeHandlersDefault(188743772, fixedMeta);
		}

		// A task with UID 0 has byte 8 replaced by 67, which keeps bits 1 and 2 set above and adds
		// bit 64. It also gets groups 20 and 21.
		if (task.get(Tsk.UID.Clone()).intValue() == 0) {
			fixedMeta[8] = 67;
			getFieldIds().writeAll(20, fixedMeta);
			getFieldIds().writeAll(21, fixedMeta);
		}

		if (task.get(Tsk.IS_SUBPROJECT_READ_ONLY.Clone()).getValue()) {
			getFieldIds().writeHandlersDefault(188743926, fixedMeta);
		}

		if (task.get(Tsk.IS_EXTERNAL_TASK.Clone()).booleanValue()) {
			getFieldIds().writeAll(193, fixedMeta);
		}

		// Only a non-zero physical percent complete sets this mark, and it goes into var2Dat, not
		// fixedMeta.
		if (task.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue() != 0) {
			getFieldIds().writeHandlersDefault(188744799, var2Dat);
		}
	}

	/**
	 * Only outline codes with a field id and a value GUID produce anything. Each one gets a
	 * 26-byte entry laid out like the attribute reference entry, with the value id in bytes 2 to
	 * 5.
	 */
	private void writeOutlineCodes(Task task, byte[] baseData, GenericDictionary<Integer, byte[]> taskVar2Data) {
		Iterator<OutlineCode> iterator = task.getOutlineCodes().iterator();
		try {
			while (iterator.hasNext()) {
				OutlineCode item = iterator.next();
				if (item.getFieldId() == null) {
					continue;
				}
				byte[] thisByteSection = new byte[26];
				int byteIdx = 0;
				// writePair puts the same {1, 7} prefix at bytes 0 and 1 that the attribute writer
				// copies from its array.
				BinaryConverter.writePair((byte) 1, (byte) 7, thisByteSection, byteIdx);
				byteIdx = byteIdx + 2;
				BinaryConverter.writeInt32(item.getValueId(), thisByteSection, byteIdx);
				byteIdx = byteIdx + 4;
				if (item.getValueGuid() != null) {
					BinaryConverter
							.copyBytes(new CalendarUid(item.getValueGuid()).toByteArray(), thisByteSection, byteIdx);
					try {
						// A field id that fails to parse drops only this outline code.
						int val = IntParser.parse(item.getFieldId());
						BitFlagMask mask = null;
						mask = getValueMap().containsKey(val) ? TypeUtil.as(getValueMap().get_Item(val),
								BitFlagMask.class)
								: null;
						if (mask != null) {
							mask.setBit(baseData);
						}

						// Here the key is one higher than the attribute key, so 188743731 becomes
						// 52. The add is not guarded by containsKey.
						val = val - 188743680 + 1;
						taskVar2Data.addItem(val, thisByteSection);
					} catch (FormatException ignored) {
					}
				}
			}
		} finally {
			// Disposes closable iterators even when the loop throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}
}
