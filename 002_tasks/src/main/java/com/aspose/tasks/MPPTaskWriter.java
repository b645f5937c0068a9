/*
 * Base writer for the task table that gathers each task's variable-length fields into a map keyed
 * by sizes or counts from the field-id mapper. Some fields also record a handler entry in a meta
 * buffer and raise a shared counter. addTaskFields is the entry point and calls addTextFields and
 * addRecurringFields along the way. The filter index writers put three fixed placeholder entries
 * ahead of the given blocks, then pass the result to the base class or to a PairTableWriter. The
 * constructor builds the field value map and the type index map before any other call.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import java.util.Arrays;

abstract class MPPTaskWriter extends FilterWriterBase {
	protected MPPTaskWriter(Project project, StorageEntry folder) {
		super(project, folder);

		// Both maps are created here, so subclasses find getFieldValues and getTypeIndexMap set
		// once construction has finished.
		setFieldValues(new Dictionary<Integer, Object>());
		initTypeIndexMap();
	}

	private GenericDictionary<Integer, Object> fieldValues;

	protected final GenericDictionary<Integer, Object> getFieldValues() {
		return fieldValues;
	}

	protected final void setFieldValues(GenericDictionary<Integer, Object> value) {
		fieldValues = value;
	}

	private ExtendedAttributesWriter taskSection;

	protected final ExtendedAttributesWriter getTaskSection() {
		return taskSection;
	}

	protected final void setTaskSection(ExtendedAttributesWriter value) {
		taskSection = value;
	}

	
	/**
	 * Ten field ids that subclasses reach through getKnownFieldIds; nothing in this class reads
	 * them.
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
	 * Accepts tasks whose IS_NULL flag is true.
	 */
	protected static class FindNullTask implements ICondition<Task> {
		@Override
		public final boolean check(Task el) {
			return el.get(Tsk.IS_NULL.Clone()).getValue();
		}
	}

	private GenericDictionary<Integer, Integer> typeIndexMap;

	protected final GenericDictionary<Integer, Integer> getTypeIndexMap() {
		return typeIndexMap;
	}

	private void setTypeIndexMap(GenericDictionary<Integer, Integer> value) {
		typeIndexMap = value;
	}

	private ItemValueMap fieldIdMapper;

	protected final ItemValueMap getFieldIdMapper() {
		return fieldIdMapper;
	}

	protected final void setFieldIdMapper(ItemValueMap value) {
		fieldIdMapper = value;
	}

	/**
	 * Maps 0 to 1, 1 to 3, 2 to 2 and 3 to 0. This is a permutation of 0 to 3, so each index in
	 * that range maps to exactly one other.
	 */
	private void initTypeIndexMap() {
		setTypeIndexMap(new Dictionary<Integer, Integer>());
		getTypeIndexMap().addItem(0, 1);
		getTypeIndexMap().addItem(1, 3);
		getTypeIndexMap().addItem(2, 2);
		getTypeIndexMap().addItem(3, 0);
	}

	/**
	 * Sets the final byte to zero so the encoded notes end with a terminator; an empty buffer is
	 * left unchanged.
	 */
	private void clearLastByte(byte[] buffer) {
		if (buffer.length > 0) {
			buffer[buffer.length - 1] = 0;
		}
	}

	/**
	 * The result holds the blocks shifted by three. Slots 0 to 2 get zero-filled keys of
	 * getValueOffset() bytes and values of getListOffset() bytes, and block i goes to slot i+3, so
	 * two blocks give five entries.
	 */
	@Override
	protected void writeFilterIndex(KeyValuePair<byte[], byte[]>[] blocks) {
		KeyValuePair<byte[], byte[]>[] result = createKeyValueArray(blocks.length + 3);

		for (int refIndex = 0; refIndex < 3; refIndex++) {
			byte[] key = new byte[getValueOffset()];
			byte[] value = new byte[getListOffset()];
			result[refIndex] = new KeyValuePair<byte[], byte[]>(key, value);
		}

		for (int refIndex = 3; refIndex < result.length; refIndex++) {
			blocks[refIndex - 3].CloneTo(result[refIndex]);
		}

		super.writeFilterIndex(result);
	}

	/**
	 * The placeholder entries written by writePairs get 16-byte values here.
	 */
	@Override
	protected void writeResourceFilterIndex(KeyValuePair<byte[], byte[]>[] blocks) {
		int valueSize = 16;
		writePairs(blocks, valueSize);
	}

	/**
	 * Returns without writing unless both the name and criteria streams exist. Each of the three
	 * prefixed keys has getNameOffset() bytes holding 4 at offsets 0 and 8. Each value holds its
	 * slot index and then -1 as 16-bit numbers, so slot 1 starts 1, -1. The table header goes to
	 * the name stream and the keys to the criteria stream.
	 */
	protected final void writePairs(KeyValuePair<byte[], byte[]>[] blocks, int valueSize) {
		if (getNameRef() == null || getCriteriaRef() == null) {
			return;
		}

		KeyValuePair<byte[], byte[]>[] result = createKeyValueArray(blocks.length + 3);

		for (int refIndex = 0; refIndex < 3; refIndex++) {
			byte[] key = new byte[getNameOffset()];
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

		PairTableWriter splitter = new PairTableWriter(result, getNameOffset(), -1);
		getNameRef().writeBytes(splitter.getHeader());
		getCriteriaRef().writeBytes(splitter.getKeys());
	}

	/**
	 * Runs only for recurring tasks. It stores the serialized recurrence and, when the task has a
	 * calendar, that calendar's GUID bytes, then marks variableMeta through writeAll with 31.
	 * Unlike the text fields it leaves varDataId unchanged.
	 */
	private void addRecurringFields(Task task, byte[] variableMeta, GenericDictionary<Integer, byte[]> varData) {
		if (task.getRecurringInfo() != null) {
			RecurringTaskSerializer recurringSerializer = new RecurringTaskSerializer();

			varData.addItem(getFieldIdMapper().getSize(188743809),
					recurringSerializer.serialize(task.getRecurringInfo()));

			Calendar signatureCalendar = task.get(Tsk.CALENDAR.Clone());
			if (signatureCalendar != null) {
				byte[] calendarGuid = new com.aspose.tasks.private_.runtime.CalendarUid(signatureCalendar.getGuid())
						.toByteArray();
				varData.addItem(getFieldIdMapper().getSize(188744824), calendarGuid);
			}

			getFieldIdMapper().writeAll(31, variableMeta);
		}
	}

	/**
	 * Formatted text takes precedence over plain text, and only one of them is stored, under the
	 * same key. Formatted text uses the default encoding followed by a zero byte; plain text
	 * goes through TextEncoder.
	 */
	private void addTextFields(Task task, byte[] variableMeta, GenericDictionary<Integer, byte[]> varData,
			byte[] varDataId) {
		byte[] textValue = null;

		if (!StringUtil.isNullOrEmpty(task.getStringValue(Tsk.NOTES_RTF.Clone()))) {
			Encoding encoder = Encoding.getDefault();
			textValue = encoder.getBytes(task.getStringValue(Tsk.NOTES_RTF.Clone()));
			// Arrays.copyOf appends one zero slot, which clearLastByte keeps at zero, so the
			// stored notes end with a zero byte.
			textValue = Arrays.copyOf(textValue, textValue.length + 1);
			clearLastByte(textValue);
		} else if (!StringUtil.isNullOrEmpty(task.getStringValue(Tsk.NOTES_TEXT.Clone()))) {
			// Plain notes are used only when the formatted notes are null or empty. They pass
			// through RtfEncoder.toRtfBytes rather than the default encoding.
			textValue = RtfEncoder.toRtfBytes(task.getStringValue(Tsk.NOTES_TEXT.Clone()));
		}

		if (textValue != null) {
			varData.addItem(getFieldIdMapper().getSize(188743695), textValue);
			getFieldIdMapper().writeHandlersDefault(188743695, variableMeta);
			// varDataId is a one-element array that serves as a counter shared with the caller. It
			// rises only when a handler entry goes into variableMeta.
			varDataId[0]++;
		}
	}

	/**
	 * Entries are added in a fixed order: WBS, name, notes, contact, numeric and cost fields,
	 * external ids, hyperlinks, recurrence, then root-only budget fields. Only WBS, name, notes,
	 * contact and hyperlinks raise varDataId. The numeric, cost and external fields go into
	 * varData alone, with no handler entry.
	 */
	protected void addTaskFields(Task task, byte[] variableMeta, byte[] extendedMeta,
			GenericDictionary<Integer, byte[]> varData, byte[] varDataId) {
		// The WBS string is stored as UTF-16, while the name and contact use
		// BinaryConverter.encodeDefaultString.
		String taskName = task.getStringValue(Tsk.WBS.Clone());
		if (taskName != null) {
			varData.addItem(getFieldIdMapper().getSize(188743696), ByteWriter.stringToUtf16Bytes(taskName));
			getFieldIdMapper().writeHandlersDefault(188743696, variableMeta);
			varDataId[0]++;

			// The WBS level is keyed by getCount(34) rather than getSize. It is written only with
			// a WBS value, and only when the project defines a WBS code.
			if (task.getParentProject().getWBSCodeDefinition() != null) {
				varData.addItem(getFieldIdMapper().getCount(34),
						BinaryConverter.encodeDefaultString(task.getStringValue(Tsk.WBS_LEVEL.Clone())));
				getFieldIdMapper().writeAll(33, variableMeta);
			}
		}

		if (task.getStringValue(Tsk.NAME.Clone()) != null) {
			varData.addItem(getFieldIdMapper().getSize(188743694),
					BinaryConverter.encodeDefaultString(task.getStringValue(Tsk.NAME.Clone())));
			getFieldIdMapper().writeHandlersDefault(188743694, variableMeta);
			varDataId[0]++;
		}

		addTextFields(task, variableMeta, varData, varDataId);

		if (task.getStringValue(Tsk.CONTACT.Clone()) != null) {
			varData.addItem(getFieldIdMapper().getSize(188743792),
					BinaryConverter.encodeDefaultString(task.getStringValue(Tsk.CONTACT.Clone())));
			getFieldIdMapper().writeHandlersDefault(188743792, variableMeta);
			varDataId[0]++;
		}

		// This field and each field down to the overtime costs is written only when its value is
		// non-zero, so a zero value adds no entry.
		if (task.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()) != 0) {
			varData.addItem(getFieldIdMapper().getSize(188744799),
					BinaryConverter.encodeShort(task.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone())));
		}

		if (task.get(Tsk.EARNED_VALUE_METHOD.Clone()) != 0) {
			varData.addItem(getFieldIdMapper().getSize(188744802),
					BinaryConverter.encodeShort(task.get(Tsk.EARNED_VALUE_METHOD.Clone())));
		}

		if (ValueAccumulator.notEqual(task.get(Tsk.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
			varData.addItem(getFieldIdMapper().getSize(188743844),
					BinaryConverter.encodeDurationShort(task.get(Tsk.ACTUAL_OVERTIME_WORK.Clone()).Clone()));
		}

		if (ValueAccumulator.notEqual(task.get(Tsk.REMAINING_OVERTIME_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
			varData.addItem(getFieldIdMapper().getSize(188743845),
					BinaryConverter.encodeDurationShort(task.get(Tsk.REMAINING_OVERTIME_WORK.Clone()).Clone()));
		}

		if (ValueAccumulator.notEqual(task.get(Tsk.ACTUAL_WORK_PROTECTED.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
			varData.addItem(getFieldIdMapper().getSize(188744819),
					BinaryConverter.encodeDurationShort(task.get(Tsk.ACTUAL_WORK_PROTECTED.Clone()).Clone()));
		}

		if (ValueAccumulator.notEqual(task.get(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
			varData.addItem(getFieldIdMapper().getSize(188744820),
					BinaryConverter.encodeDurationShort(task.get(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).Clone()));
		}

		// Costs are stored as raw double bytes in hundredths, so an overtime cost of 12.34 is
		// stored as 1234.0.
		if (CostValue.notEqual(
				task.getCostValue(Tsk.OVERTIME_COST),
				TypeUtil.toDecimal(0, 9))) {
			varData.addItem(getFieldIdMapper().getSize(188743848),
					ByteWriter.doubleToRawBytes(TypeUtil.toDouble(
							task.getCostValue(Tsk.OVERTIME_COST), 15) * 100.0));
		}

		if (CostValue.notEqual(
				task.getCostValue(Tsk.ACTUAL_OVERTIME_COST),
				TypeUtil.toDecimal(0, 9))) {
			varData.addItem(getFieldIdMapper().getSize(188743849),
					ByteWriter.doubleToRawBytes(TypeUtil.toDouble(
							task.getCostValue(Tsk.ACTUAL_OVERTIME_COST), 15) * 100.0));
		}

		if (CostValue.notEqual(
				task.getCostValue(Tsk.REMAINING_OVERTIME_COST),
				TypeUtil.toDecimal(0, 9))) {
			varData.addItem(getFieldIdMapper().getSize(188743850),
					ByteWriter.doubleToRawBytes(TypeUtil.toDouble(
							task.getCostValue(Tsk.REMAINING_OVERTIME_COST), 15) * 100.0));
		}

		// External tasks always get the external ID. The external UID goes under a separate
		// getCount(193) key, and only when it is non-zero.
		if (task.get(Tsk.IS_EXTERNAL_TASK.Clone())) {
			varData.addItem(getFieldIdMapper().getSize(188743912),
					BinaryConverter.encodeInt(task.get(Tsk.EXTERNAL_ID.Clone())));
		}

		if (task.get(Tsk.IS_EXTERNAL_TASK.Clone())
				&& task.getExternalUid() != 0) {
			varData.addItem(getFieldIdMapper().getCount(193),
					BinaryConverter.encodeInt(task.getExternalUid()));
		}

		// The hyperlink entry and its handler are added only when the builder returns bytes; an
		// empty array adds nothing.
		byte[] extraData = new HyperlinkBlockBuilder().buildTaskHyperlinks(task);
		if (extraData.length > 0) {
			varData.addItem(getFieldIdMapper().getSize(188743897), extraData);
			getFieldIdMapper().writeHandlersDefault(188743897, variableMeta);
			varDataId[0]++;
		}

		addRecurringFields(task, variableMeta, varData);

		// Budget fields apply only to the project's root task, and only when extendedMeta is
		// supplied. Their handlers go to extendedMeta, not variableMeta, and varDataId is not
		// changed.
		if (extendedMeta != null) {
			if (task.equals(getProject().getRootTask())
					&& ValueAccumulator.notEqual(task.get(Tsk.BUDGET_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
				varData.addItem(getFieldIdMapper().getSize(188744851),
						BinaryConverter.encodeDurationShort(task.get(Tsk.BUDGET_WORK.Clone()).Clone()));

				getFieldIdMapper().writeHandlersDefault(188744851, extendedMeta);
			}

			if (task.equals(getProject().getRootTask()) && CostValue
					.notEqual(task.getCostValue(Tsk.BUDGET_COST),
							TypeUtil.toDecimal(0, 9))) {
				varData.addItem(getFieldIdMapper().getSize(188744852),
						ByteWriter.doubleToRawBytes(TypeUtil.toDouble(
								task.getCostValue(Tsk.BUDGET_COST), 15) * 100.0));

				getFieldIdMapper().writeHandlersDefault(188744852, extendedMeta);
			}
		}
	}
}
