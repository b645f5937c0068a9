package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

abstract class MPPTaskWriter extends MPPWriterBase {
	/**
	 * Field defaults and the type index map are set here so both exist before any write.
	 */
	protected MPPTaskWriter(Project project, OutlineCodesFolder folder) {
		super(project, folder);

		setFieldValues(TaskFieldDefaults.create());
		initTypeIndexMap();
	}

	private GenericDictionary<Integer, Object> fieldValues;

	protected final GenericDictionary<Integer, Object> getFieldValues() {
		return fieldValues;
	}

	protected final void setFieldValues(GenericDictionary<Integer, Object> value) {
		fieldValues = value;
	}

	private TaskSection taskSection;

	protected final TaskSection getTaskSection() {
		return taskSection;
	}

	protected final void setTaskSection(TaskSection value) {
		taskSection = value;
	}

	
	/**
	 * Fixed id list. The getter returns this same list, so changes made through it persist for the
	 * writer.
	 */
	private final ItemList<Integer> knownFieldIds = new ItemList<Integer>(ArrayHelper.asList(ArrayHelper.wrap(new int[] { 
			188743783, 
			188743784, 
			188743785, 
			188743955, 
			188743956, 
			188743957, 
			188743958, 
			188743959, 
			188743960, 
			188743961 
		})));

	protected final ItemList<Integer> getKnownFieldIds() {
		return knownFieldIds;
	}

	/**
	 * Selects tasks whose IS_NULL field is true.
	 */
	protected static class FindNullTask implements ICondition<Task> {
		@Override
		public final boolean check(Task el) {
			return el.getFieldValue(TaskFields.IS_NULL.getKey()).getValue();
		}
	}

	private GenericDictionary<Integer, Integer> typeIndexMap;

	protected final GenericDictionary<Integer, Integer> getTypeIndexMap() {
		return typeIndexMap;
	}

	private void setTypeIndexMap(GenericDictionary<Integer, Integer> value) {
		typeIndexMap = value;
	}

	private FieldIdMapper fieldIdMapper;

	protected final FieldIdMapper getFieldIdMapper() {
		return fieldIdMapper;
	}

	protected final void setFieldIdMapper(FieldIdMapper value) {
		fieldIdMapper = value;
	}

	/**
	 * A permutation of 0..3; keys outside that range are absent.
	 */
	private void initTypeIndexMap() {
		setTypeIndexMap(new Dictionary<Integer, Integer>());
		getTypeIndexMap().addItem(0, 1);
		getTypeIndexMap().addItem(1, 3);
		getTypeIndexMap().addItem(2, 2);
		getTypeIndexMap().addItem(3, 0);
	}

	/**
	 * Overwrites the final byte rather than appending one, so the length stays the same. For
	 * example, a three-byte encoding keeps two bytes of text and a zero. Empty arrays are left as
	 * they are.
	 */
	private void clearLastByte(byte[] buffer) {
		if (buffer.length > 0) {
			buffer[buffer.length - 1] = 0;
		}
	}

	/**
	 * Prepends three all-zero pairs sized by the padding key and value sizes, shifting the
	 * caller's blocks to index 3. An empty input still yields three pairs.
	 */
	@Override
	protected void writePadded(KeyValuePair<byte[], byte[]>[] blocks) {
		KeyValuePair<byte[], byte[]>[] result = createPairs(blocks.length + 3);

		for (int refIndex = 0; refIndex < 3; refIndex++) {
			byte[] key = new byte[getPaddingKeySize()];
			byte[] value = new byte[getPaddingValueSize()];
			result[refIndex] = new KeyValuePair<byte[], byte[]>(key, value);
		}

		for (int refIndex = 3; refIndex < result.length; refIndex++) {
			blocks[refIndex - 3].CloneTo(result[refIndex]);
		}

		super.writePadded(result);
	}

	/**
	 * Each of the three reference pairs gets a 16-byte value.
	 */
	@Override
	protected void writeBlocks(KeyValuePair<byte[], byte[]>[] blocks) {
		int valueSize = 16;
		writePairs(blocks, valueSize);
	}

	/**
	 * Does nothing when either stream is missing. Otherwise it prepends three reference pairs, so
	 * the caller's blocks start at index 3. Each key holds 4 at offsets 0 and 8, so the key size
	 * must be at least 12. Each value holds its index 0..2 at offset 0 and -1 at offset 2, so
	 * valueSize must be at least 4.
	 */
	protected final void writePairs(KeyValuePair<byte[], byte[]>[] blocks, int valueSize) {
		if (getDataStream() == null || getMetaStream() == null) {
			return;
		}

		KeyValuePair<byte[], byte[]>[] result = createPairs(blocks.length + 3);

		for (int refIndex = 0; refIndex < 3; refIndex++) {
			byte[] key = new byte[getKeySize()];
			byte[] value = new byte[valueSize];

			com.aspose.tasks.ByteWriter.writeInt32(4, key, 0);
			com.aspose.tasks.ByteWriter.writeInt32(4, key, 8);
			com.aspose.tasks.ByteWriter.writeInt16(refIndex, value, 0);
			com.aspose.tasks.ByteWriter.writeInt16(-1, value, 2);
			result[refIndex] = new KeyValuePair<byte[], byte[]>(key, value);
		}

		for (int refIndex = 3; refIndex < result.length; refIndex++) {
			blocks[refIndex - 3].CloneTo(result[refIndex]);
		}

		ByteBlockSplitter splitter = new ByteBlockSplitter(result, getKeySize(), -1);
		getDataStream().write(splitter.getDataBlock());
		getMetaStream().write(splitter.getMetaBlock());
	}

	/**
	 * Runs only for recurring tasks. The calendar GUID is added only when a calendar is set, but
	 * flag index 31 is set either way. Neither entry bumps the varData counter.
	 */
	private void addRecurringFields(Task task, byte[] variableMeta, GenericDictionary<Integer, byte[]> varData) {
		if (task.getRecurringInfo() != null) {
			RecurringInfoSerializer recurringSerializer = new RecurringInfoSerializer();

			varData.addItem(getFieldIdMapper().getKey(188743809),
					recurringSerializer.serialize(task.getRecurringInfo()));

			Calendar signatureCalendar = task.getFieldValue(TaskFields.CALENDAR.getKey());
			if (signatureCalendar != null) {
				byte[] calendarGuid = new com.aspose.tasks.private_.runtime.CalendarUid(signatureCalendar.getGuidText())
						.toByteArray();
				varData.addItem(getFieldIdMapper().getKey(188744824), calendarGuid);
			}

			getFieldIdMapper().setFlagByIndex(31, variableMeta);
		}
	}

	/**
	 * Formatted text takes precedence over plain text, and only one of them is stored, under the
	 * same key. Formatted text uses the default encoding with its last byte zeroed; plain text
	 * goes through TextEncoder.
	 */
	private void addTextFields(Task task, byte[] variableMeta, GenericDictionary<Integer, byte[]> varData,
			byte[] varDataId) {
		byte[] textValue = null;

		if (!StringUtil.isNullOrEmpty(task.getTextValue(TaskFields.FORMATTED_TEXT.getKey()))) {
			Encoding encoder = Encoding.getDefault();
			textValue = encoder.getBytes(task.getTextValue(TaskFields.FORMATTED_TEXT.getKey()));
			clearLastByte(textValue);
		} else if (!StringUtil.isNullOrEmpty(task.getTextValue(TaskFields.PLAIN_TEXT.getKey()))) {
			textValue = TextEncoder.encode(task.getTextValue(TaskFields.PLAIN_TEXT.getKey()));
		}

		if (textValue != null) {
			varData.addItem(getFieldIdMapper().getKey(188743695), textValue);
			getFieldIdMapper().setFlag(188743695, variableMeta);
			varDataId[0]++;
		}
	}

	/**
	 * Adds each present field to varData under its mapped key. Only the name, outline number,
	 * text, notes and extra entries set a flag in variableMeta and bump varDataId[0]. The numeric
	 * fields are written only when nonzero and touch neither. varDataId is a one-element byte
	 * array used as an out counter, so it wraps from 127 to -128.
	 */
	protected void addTaskFields(Task task, byte[] variableMeta, byte[] extendedMeta,
			GenericDictionary<Integer, byte[]> varData, byte[] varDataId) {
		String taskName = task.getTextValue(TaskFields.NAME.getKey());
		if (taskName != null) {
			varData.addItem(getFieldIdMapper().getKey(188743696), ByteWriter.stringToUtf16Bytes(taskName));
			getFieldIdMapper().setFlag(188743696, variableMeta);
			varDataId[0]++;

			// WBS is written only for named tasks in a project that has a WBS code definition.
			if (task.getParentProject().getWBSCodeDefinition() != null) {
				varData.addItem(getFieldIdMapper().getKeyByIndex(34),
						ByteWriter.encodeString(task.getTextValue(TaskFields.WBS.getKey())));
				getFieldIdMapper().setFlagByIndex(33, variableMeta);
			}
		}

		if (task.getTextValue(TaskFields.OUTLINE_NUMBER.getKey()) != null) {
			varData.addItem(getFieldIdMapper().getKey(188743694),
					ByteWriter.encodeString(task.getTextValue(TaskFields.OUTLINE_NUMBER.getKey())));
			getFieldIdMapper().setFlag(188743694, variableMeta);
			varDataId[0]++;
		}

		addTextFields(task, variableMeta, varData, varDataId);

		if (task.getTextValue(TaskFields.NOTES.getKey()) != null) {
			varData.addItem(getFieldIdMapper().getKey(188743792),
					ByteWriter.encodeString(task.getTextValue(TaskFields.NOTES.getKey())));
			getFieldIdMapper().setFlag(188743792, variableMeta);
			varDataId[0]++;
		}

		if (task.getFieldValue(TaskFields.EXTRA_WORK.getKey()).intValue() != 0) {
			varData.addItem(getFieldIdMapper().getKey(188744799),
					ByteWriter.encodeInt(task.getFieldValue(TaskFields.EXTRA_WORK.getKey()).intValue()));
		}

		if (task.getFieldValue(TaskFields.EFFORT_DRIVEN_FLAG.getKey()).intValue() != 0) {
			varData.addItem(getFieldIdMapper().getKey(188744802),
					ByteWriter.encodeInt(task.getFieldValue(TaskFields.EFFORT_DRIVEN_FLAG.getKey()).intValue()));
		}

		if (CostValue.notEqual(task.getFieldValue(TaskFields.TOTAL_COST.getKey()).toDecimal(), CostValue.ZERO)) {
			varData.addItem(getFieldIdMapper().getKey(188743844),
					ByteWriter.encodeDecimal(task.getFieldValue(TaskFields.TOTAL_COST.getKey()).Clone()));
		}

		if (CostValue.notEqual(task.getFieldValue(TaskFields.FIXED_COST.getKey()).toDecimal(), CostValue.ZERO)) {
			varData.addItem(getFieldIdMapper().getKey(188743845),
					ByteWriter.encodeDecimal(task.getFieldValue(TaskFields.FIXED_COST.getKey()).Clone()));
		}

		if (CostValue.notEqual(task.getFieldValue(TaskFields.PROTECTED_WORK.getKey()).toDecimal(), CostValue.ZERO)) {
			varData.addItem(getFieldIdMapper().getKey(188744819),
					ByteWriter.encodeDecimal(task.getFieldValue(TaskFields.PROTECTED_WORK.getKey()).Clone()));
		}

		if (CostValue.notEqual(task.getFieldValue(TaskFields.ACWP.getKey()).toDecimal(), CostValue.ZERO)) {
			varData.addItem(getFieldIdMapper().getKey(188744820),
					ByteWriter.encodeDecimal(task.getFieldValue(TaskFields.ACWP.getKey()).Clone()));
		}

		// Percentages are stored times 100, so a field value of 0.25 is written as 25.0. A zero
		// value is skipped.
		if (com.aspose.tasks.private_.Exceptions.ObjectComparer.notEquals(
				task.getFieldValue(TaskFields.PHYSICAL_PERCENT_COMPLETE.getKey()),
				TypeUtil.toDecimal(0, 9))) {
			varData.addItem(getFieldIdMapper().getKey(188743848),
					ByteWriter.doubleToRawBytes(TypeUtil.toDouble(
							task.getFieldValue(TaskFields.PHYSICAL_PERCENT_COMPLETE.getKey()), 15) * 100.0));
		}

		if (com.aspose.tasks.private_.Exceptions.ObjectComparer.notEquals(
				task.getFieldValue(TaskFields.PERCENT_COMPLETE.getKey()),
				TypeUtil.toDecimal(0, 9))) {
			varData.addItem(getFieldIdMapper().getKey(188743849),
					ByteWriter.doubleToRawBytes(TypeUtil.toDouble(
							task.getFieldValue(TaskFields.PERCENT_COMPLETE.getKey()), 15) * 100.0));
		}

		if (com.aspose.tasks.private_.Exceptions.ObjectComparer.notEquals(
				task.getFieldValue(TaskFields.PERCENT_WORK_COMPLETE.getKey()),
				TypeUtil.toDecimal(0, 9))) {
			varData.addItem(getFieldIdMapper().getKey(188743850),
					ByteWriter.doubleToRawBytes(TypeUtil.toDouble(
							task.getFieldValue(TaskFields.PERCENT_WORK_COMPLETE.getKey()), 15) * 100.0));
		}

		// The external ID is written for every external task; the external UID only when it is
		// also nonzero.
		if (task.getFieldValue(TaskFields.EXTERNAL_TASK.getKey()).booleanValue()) {
			varData.addItem(getFieldIdMapper().getKey(188743912),
					ByteWriter.encodeShort(task.getFieldValue(TaskFields.EXTERNAL_ID.getKey()).intValue()));
		}

		if (task.getFieldValue(TaskFields.EXTERNAL_TASK.getKey()).booleanValue()
				&& task.getFieldValue(TaskFields.EXTERNAL_UID.getKey()).intValue() != 0) {
			varData.addItem(getFieldIdMapper().getKeyByIndex(193),
					ByteWriter.encodeShort(task.getFieldValue(TaskFields.EXTERNAL_UID.getKey()).intValue()));
		}

		// An empty serialization adds nothing and sets no flag.
		byte[] extraData = new TaskExtraSerializer().serialize(task);
		if (extraData.length > 0) {
			varData.addItem(getFieldIdMapper().getKey(188743897), extraData);
			getFieldIdMapper().setFlag(188743897, variableMeta);
			varDataId[0]++;
		}

		addRecurringFields(task, variableMeta, varData);

		// Rollup fields apply only to the root task and only when extendedMeta is given. Their
		// flags go into extendedMeta, not variableMeta.
		if (extendedMeta != null) {
			if (task.equals(getProject().getRootTask())
					&& CostValue.notEqual(task.getFieldValue(TaskFields.ROLLUP_COST.getKey()).toDecimal(), CostValue.ZERO)) {
				varData.addItem(getFieldIdMapper().getKey(188744851),
						ByteWriter.encodeDecimal(task.getFieldValue(TaskFields.ROLLUP_COST.getKey()).Clone()));

				getFieldIdMapper().setFlag(188744851, extendedMeta);
			}

			if (task.equals(getProject().getRootTask()) && com.aspose.tasks.private_.Exceptions.ObjectComparer
					.notEquals(task.getFieldValue(TaskFields.ROLLUP_NUMBER.getKey()),
							TypeUtil.toDecimal(0, 9))) {
				varData.addItem(getFieldIdMapper().getKey(188744852),
						ByteWriter.doubleToRawBytes(TypeUtil.toDouble(
								task.getFieldValue(TaskFields.ROLLUP_NUMBER.getKey()), 15) * 100.0));

				getFieldIdMapper().setFlag(188744852, extendedMeta);
			}
		}
	}
}
