/*
 * Turns a task's optional properties into byte blocks in a caller-supplied dictionary, and puts
 * three generated leading entries in front of filter index tables before passing them on.
 * writeTaskFields is the main path. It checks task properties one at a time, encodes those that
 * are set or non-zero with BinaryConverter, and stores each block under a key from the
 * ItemValueMap. For many fields it also records handlers in the guids buffer. writeNotes and
 * writeRecurring run as steps inside it. setFieldIds must be called before writeTaskFields or
 * writeAccrualType, because both dereference that map.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 Base class for writers which write fields of task
*/
abstract class AbstractTaskFieldWriter extends FilterWriterBase
{
	/** 
	 Constructor for filter writer
	 
	 @param file Reference to the current project.
	*/
	protected AbstractTaskFieldWriter(Project file, StorageEntry storage)
	{
		super(file, storage);
		// Subclasses may replace these header bytes through setHeaderBytes.
		setHeaderBytes(MarkerBytes.getMarker11());
	}

	/**
	 * Integer-keyed values that subclasses supply through setValueMap; the field starts null.
	 */
	private GenericDictionary<Integer, Object> valueMap;
	protected final GenericDictionary<Integer, Object> getValueMap()
	{
		return valueMap;
	}
	protected final void setValueMap(GenericDictionary<Integer, Object> value)
	{
		valueMap = value;
	}

	/**
	 * Extended-attribute writer that subclasses supply through setPayload; the field starts null.
	 */
	private ExtendedAttributesWriter payload;
	protected final ExtendedAttributesWriter getPayload()
	{
		return payload;
	}
	protected final void setPayload(ExtendedAttributesWriter value)
	{
		payload = value;
	}

	/**
	 * Ten fixed field ids built once per writer. The reference is final, but the same list
	 * instance is handed to every caller.
	 */
	private final ItemList<Integer> knownFieldIds = new ItemList<Integer>(ArrayHelper.asList(ArrayHelper.wrap(new int[]{188743783, 188743784, 188743785, 188743955, 188743956, 188743957, 188743958, 188743959, 188743960, 188743961})));
	protected final ItemList<Integer> getKnownFieldIds()
	{
		return knownFieldIds;
	}

	/**
	 * Maps field ids to dictionary keys through getSize or getCount, and writes handler entries
	 * into guid buffers. It starts null.
	 */
	private ItemValueMap fieldIds;
	protected final ItemValueMap getFieldIds()
	{
		return fieldIds;
	}
	protected final void setFieldIds(ItemValueMap value)
	{
		fieldIds = value;
	}

	/**
	 * An empty array is left as it is, so no index error can occur.
	 */
	private void clearTrailingByte(byte[] data)
	{
		if (data.length > 0)
		{
			data[data.length - 1] = 0;
		}
	}

	@Override
	protected void writeFilterIndex(KeyValuePair<byte[], byte[]>[] items)
	{
		// The result is three entries longer than the input. Each generated key is
		// getValueOffset() zero bytes and each value is getListOffset() zero bytes. For example, 5
		// items give 8 pairs.
		KeyValuePair<byte[], byte[]>[] result = createKeyValueArray(items.length + 3);
		for (int index = 0; index < 3; index++)
		{
			byte[] key = new byte[getValueOffset()];
			byte[] value = new byte[getListOffset()];
			result[index] = (new KeyValuePair<byte[], byte[]>(key, value));
		}

		// Each caller item is copied into slot index+3, so the three generated entries stay first
		// and the input order is kept.
		for (int index = 3; index < result.length; index++)
		{
			items[index - 3].CloneTo(result[index]);
		}

		super.writeFilterIndex(result);
	}

	@Override
	protected void writeResourceFilterIndex(KeyValuePair<byte[], byte[]>[] items)
	{
		{
			// A list offset of 16 makes each generated value 16 bytes long.
			buildEncryptedPairs(items, 16);
		}
	}

	protected final void buildEncryptedPairs(KeyValuePair<byte[], byte[]>[] items, int listOffset)
	{
		// If either target stream reference is null, nothing is written and the items are dropped
		// without an error.
		if (getNameRef() != null && getCriteriaRef() != null)
		{
			KeyValuePair<byte[], byte[]>[] result = createKeyValueArray(items.length + 3);
			for (int index = 0; index < 3; index++)
			{
				byte[] key = new byte[getNameOffset()];
				byte[] value = new byte[listOffset];
				// Each generated key holds the int 4 at byte offsets 0 and 8; the rest of the key
				// stays zero.
				BinaryConverter.writeInt32(4, key, 0);
				BinaryConverter.writeInt32(4, key, 8);

				// Each value starts with its entry index (0, 1 or 2) as a short, followed by
				// 0xffff; the remaining bytes are zero.
				BinaryConverter.writeInt16(index, value, 0);
				BinaryConverter.writeInt16((short) 0xffff, value, 2);

				result[index] = (new KeyValuePair<byte[], byte[]>(key, value));
			}

			for (int index = 3; index < result.length; index++)
			{
				items[index - 3].CloneTo(result[index]);
			}

			// The pair table uses key size getNameOffset(). Its header goes to the name stream and
			// its keys go to the criteria stream.
			PairTableWriter table = new PairTableWriter(result, getNameOffset(), -1);
			getNameRef().writeBytes(table.getHeader());
			getCriteriaRef().writeBytes(table.getKeys());
		}
	}

	/**
	 * Writes the fixed-cost accrual as a 16-bit code into data at the offset that
	 * getSize(188743880) gives, so data must reach that offset plus two bytes.
	 */
	protected final void writeAccrualType(Task task, byte[] data)
	{
		int accrualType = task.get(Tsk.FIXED_COST_ACCRUAL.Clone());

		int bitCode;
		// A value of -1 becomes 0x03, a value of 3 becomes 0x00, and any other value is converted
		// by BitExtractor.intToShortCode.
		switch (accrualType)
		{
			case -1:
				bitCode = 0x03;
				break;
			case 3:
				bitCode = 0x00;
				break;
			default:
				bitCode = BitExtractor.intToShortCode(accrualType);
				break;
		}

		BinaryConverter.writeInt16((short)bitCode, data, getFieldIds().getSize(188743880));
	}

	/**
	 * Does nothing for a non-recurring task. Otherwise it adds the serialized recurrence, adds the
	 * calendar uid only if the task has a calendar, and calls writeAll(31) whether or not a
	 * calendar exists.
	 */
	private void writeRecurring(Task task, byte[] guids, GenericDictionary<java.lang.Integer,byte[]> fields)
	{
		if (task.getRecurringInfo() != null)
		{
			RecurringTaskSerializer rw = new RecurringTaskSerializer();
			fields.addItem(getFieldIds().getSize(188743809), rw.serialize(task.getRecurringInfo()));
			Calendar calendar = task.get(Tsk.CALENDAR.Clone());
			if (calendar != null)
			{
				byte[] calendarData = new CalendarUid(calendar.getGuid()).toByteArray();
				fields.addItem(getFieldIds().getSize(188744824), calendarData);
			}

			getFieldIds().writeAll(31, guids);
		}
	}

	private void writeNotes(Task task, byte[] guids, GenericDictionary<java.lang.Integer,byte[]> fields)
	{
		// RTF notes take priority over plain-text notes. If both are empty, no entry is added and
		// no handlers are written.
		byte[] notes = null;
		if (!StringUtil.isNullOrEmpty(task.getStringValue(Tsk.NOTES_RTF.Clone())))
		{
			byte[] encoded = Encoding.getDefault().getBytes(task.getStringValue(Tsk.NOTES_RTF.Clone()));
			// Copying into an array one element longer adds the terminator. For example, a 7-byte
			// encoding becomes 8 bytes.
			notes = java.util.Arrays.copyOf(encoded, encoded.length + 1);
			// One byte is added after the encoded text, and that last byte is 0.
			clearTrailingByte(notes);
		}
		else if (!StringUtil.isNullOrEmpty(task.getStringValue(Tsk.NOTES_TEXT.Clone())))
		{
			// Plain text is converted to RTF bytes, so both branches store RTF.
			notes = RtfEncoder.toRtfBytes(task.getStringValue(Tsk.NOTES_TEXT.Clone()));
		}

		if (notes == null)
		{
			return;
		}

		fields.addItem(getFieldIds().getSize(188743695), notes);
		getFieldIds().writeHandlersDefault(188743695, guids);
	}

	protected void writeTaskFields(Task task, byte[] guids, byte[] mpxgUids, GenericDictionary<java.lang.Integer,byte[]> fields)
	{
		// Only a null WBS is skipped; an empty string is still encoded and stored.
		String wbsTag = task.getStringValue(Tsk.WBS.Clone());
		if (wbsTag != null)
		{
			fields.addItem(getFieldIds().getSize(188743696), BinaryConverter.encodeDefaultString(wbsTag));
			getFieldIds().writeHandlersDefault(188743696, guids);
			// The WBS level is stored only when the task has a WBS and the project defines a WBS
			// code mask.
			if (task.getParentProject().getWBSCodeDefinition() != null)
			{
				// The level is keyed by getCount(34), not getSize, and its formulas use
				// 33.
				fields.addItem(getFieldIds().getCount(34), BinaryConverter.encodeDefaultString(task.getStringValue(Tsk.WBS_LEVEL.Clone())));
				getFieldIds().writeAll(33, guids);
			}
		}

		if (task.getStringValue(Tsk.NAME.Clone()) != null)
		{
			fields.addItem(getFieldIds().getSize(188743694), BinaryConverter.encodeDefaultString(task.getStringValue(Tsk.NAME.Clone())));
			getFieldIds().writeHandlersDefault(188743694, guids);
		}

		writeNotes(task, guids, fields);

		if (task.getStringValue(Tsk.CONTACT.Clone()) != null)
		{
			fields.addItem(getFieldIds().getSize(188743792), BinaryConverter.encodeDefaultString(task.getStringValue(Tsk.CONTACT.Clone())));
			getFieldIds().writeHandlersDefault(188743792, guids);
		}

		// A zero percent complete or zero earned-value method is left out. Non-zero values are
		// stored as shorts.
		if (task.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()) != 0)
		{
			fields.addItem(getFieldIds().getSize(188744799), BinaryConverter.encodeShort(task.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone())));
		}

		if (task.get(Tsk.EARNED_VALUE_METHOD.Clone()) != 0)
		{
			fields.addItem(getFieldIds().getSize(188744802), BinaryConverter.encodeShort(task.get(Tsk.EARNED_VALUE_METHOD.Clone())));
		}

		// Overtime and protected work durations are compared to zero through their time-span value
		// and are stored only when non-zero.
		if (ValueAccumulator.notEqual(task.get(Tsk.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			fields.addItem(getFieldIds().getSize(188743844), BinaryConverter.encodeDurationShort(task.get(Tsk.ACTUAL_OVERTIME_WORK.Clone()).Clone()));
		}

		if (ValueAccumulator.notEqual(task.get(Tsk.REMAINING_OVERTIME_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			fields.addItem(getFieldIds().getSize(188743845), BinaryConverter.encodeDurationShort(task.get(Tsk.REMAINING_OVERTIME_WORK.Clone()).Clone()));
		}

		if (ValueAccumulator.notEqual(task.get(Tsk.ACTUAL_WORK_PROTECTED.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			fields.addItem(getFieldIds().getSize(188744819), BinaryConverter.encodeDurationShort(task.get(Tsk.ACTUAL_WORK_PROTECTED.Clone()).Clone()));
		}

		if (ValueAccumulator.notEqual(task.get(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
		{
			fields.addItem(getFieldIds().getSize(188744820), BinaryConverter.encodeDurationShort(task.get(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).Clone()));
		}

		// A cost is stored only when it differs from decimal zero. It is written as a double
		// scaled by 100, so 12.34 becomes 1234.0.
		if (CostValue.notEqual(task.getCostValue(Tsk.OVERTIME_COST), TypeUtil.toDecimal(0, 9)))
		{
			fields.addItem(getFieldIds().getSize(188743848), BinaryConverter.encodeDouble(TypeUtil.toDouble(task.getCostValue(Tsk.OVERTIME_COST), 15) * 100.0));
		}

		if (CostValue.notEqual(task.getCostValue(Tsk.ACTUAL_OVERTIME_COST), TypeUtil.toDecimal(0, 9)))
		{
			fields.addItem(getFieldIds().getSize(188743849), BinaryConverter.encodeDouble(TypeUtil.toDouble(task.getCostValue(Tsk.ACTUAL_OVERTIME_COST), 15) * 100.0));
		}

		if (CostValue.notEqual(task.getCostValue(Tsk.REMAINING_OVERTIME_COST), TypeUtil.toDecimal(0, 9)))
		{
			fields.addItem(getFieldIds().getSize(188743850), BinaryConverter.encodeDouble(TypeUtil.toDouble(task.getCostValue(Tsk.REMAINING_OVERTIME_COST), 15) * 100.0));
		}

		// The external id is written for every external task. The external uid below also requires
		// a non-zero value and is keyed through getCount(193).
		if (task.get(Tsk.IS_EXTERNAL_TASK.Clone()))
		{
			fields.addItem(getFieldIds().getSize(188743912), BinaryConverter.encodeInt(task.get(Tsk.EXTERNAL_ID.Clone())));
		}

		if (task.get(Tsk.IS_EXTERNAL_TASK.Clone()) && task.getExternalUid() != 0)
		{
			fields.addItem(getFieldIds().getCount(193), BinaryConverter.encodeInt(task.getExternalUid()));
		}

		// The hyperlink block is always built, but it is stored only when it has at least one
		// byte.
		byte[] hyperlinkBytes = new HyperlinkBlockBuilder().buildTaskHyperlinks(task);
		if (hyperlinkBytes.length > 0)
		{
			fields.addItem(getFieldIds().getSize(188743897), hyperlinkBytes);
			getFieldIds().writeHandlersDefault(188743897, guids);
		}

		writeRecurring(task, guids, fields);

		// Budget work and budget cost are written only for the project's root task, only when
		// mpxgUids is supplied, and only when non-zero. Their handlers go into mpxgUids rather
		// than guids.
		if (mpxgUids != null)
		{
			if (task.equals(getProject().getRootTask()) && ValueAccumulator.notEqual(task.get(Tsk.BUDGET_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
			{
				fields.addItem(getFieldIds().getSize(188744851), BinaryConverter.encodeDurationShort(task.get(Tsk.BUDGET_WORK.Clone()).Clone()));
				getFieldIds().writeHandlersDefault(188744851, mpxgUids);
			}

			if (task.equals(getProject().getRootTask()) && CostValue.notEqual(task.getCostValue(Tsk.BUDGET_COST), TypeUtil.toDecimal(0, 9)))
			{
				fields.addItem(getFieldIds().getSize(188744852), BinaryConverter.encodeDouble(TypeUtil.toDouble(task.getCostValue(Tsk.BUDGET_COST), 15) * 100.0));
				getFieldIds().writeHandlersDefault(188744852, mpxgUids);
			}
		}
	}
}
