/*
 * Decodes task records of one layout into a Task, taking most core fields and flag bits from fixed
 * byte offsets and using the attribute map only for a few keyed lookups. readProjectData drives
 * the variable part in a set order: baselines, outline codes, the WBS level, external-task data,
 * and then finalizeBaselines. Baseline 0 comes from the fixed record, while baselines 1 to 10 and
 * the earned-value fields come from a BlockTable2 view. computeWork, readAssignmentData and
 * readProjectData act only on a non-null task with a third slice of at least 206 bytes, apart from
 * the 16-byte scale case.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Reads task data.
 */
final class TaskRecordParser extends BaseTaskReader
{
	/**
	 * The public constructor builds its own FieldMapTable. The package-private one below takes the
	 * caller's map instead, which changes only the keyed lookups such as the calendar id, earned
	 * value method, physical percent and the matched flags.
	 */
	public TaskRecordParser(final Project project)
	{
		super(project);
		this.setAttributeMap(new FieldMapTable());
	}

	TaskRecordParser(final Project project, ItemValueMap taskFieldOffsets)
	{
		super(project);
		this.setAttributeMap(taskFieldOffsets);
	}
	
	@Override
	protected MPPExtendedAttributeReader createExtendedAttributeReader()
	{
		return new ExtendedAttributeIdReader(this.getProject(), 1);
	}

	/**
	 * Despite its name, this reads the earned value method and the physical percent from the
	 * baseline block view. A found earned value slice shorter than 2 bytes falls back to the
	 * project default, while a missing one leaves the task's value unchanged.
	 */
	private void readOvertime(Task task, IndexedItems<com.aspose.tasks.ByteSlice> vTaskVarData)
	{
		ByteSlice data = new ByteSlice();
		ByteSlice[] arr = {data};
		if (vTaskVarData.readInto(getAttributeMap().getSize(188744802), arr))
		{
			data = arr[0];
			if (data.getLength() >= 2)
			{
				task.set(Tsk.EARNED_VALUE_METHOD.Clone(), ByteWriter.readUInt16At(data.copy(), 0) & 0xffff);
			}
			else
			{
				task.set(Tsk.EARNED_VALUE_METHOD.Clone(), getProject().get(Prj.DEFAULT_TASK_EV_METHOD.Clone()));
			}

		}
		// The physical percent is set only when its slice is found and holds at least 2 bytes.
		if (vTaskVarData.readInto(getAttributeMap().getSize(188744799), arr) &&
				arr[0].getLength() >= 2)
		{
			data = arr[0];
			task.set(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(), ByteWriter.readUInt16At(data.copy(), 0) & 0xffff);
		}
	}

	/**
	 * Baseline 0 is added only when readBaseline returns one. Baselines 1 to 10 need a nonzero
	 * optional-value key and a non-empty slice under it, and finalizeBaselines runs in every case.
	 */
	@Override
	protected void readBaselines(Task task, final IndexedItems<ByteSlice> vTaskVarData, final com.aspose.tasks.ByteSlice vTask) {
		// Read baseline 0.
		final TaskBaseline baseline0 = this.readBaseline(task, vTask.copy(), vTaskVarData);
		if (baseline0 != null) {
			task.getBaselines().addBaseline(baseline0);
		}

		// Read baselines 1 - 10.
		ByteSlice data = vTaskVarData.valueAt(
				getCalendars().getExtFields().getOptionalValue()).copy();
		// The slice is fetched before the key is checked, so a zero key still causes a lookup, but
		// its result is then ignored.
		if (getCalendars().getExtFields().getOptionalValue() != 0 &&  data.isNotEmpty()) {
			// The numbered baselines and the earned-value fields are both read from the same block
			// view built over this slice.
			final BlockTable2 baseline = new BlockTable2(data.copy());
			this.readBaselineRange(task, baseline.getBlockView());
			this.readOvertime(task, baseline.getBlockView());
		}
		this.finalizeBaselines(task);
	}

	/**
	 * In this reader the scale is read only when a null task has a third slice of exactly 16
	 * bytes, using the double at offset 8, which is its last 8 bytes; a null task with a 20-byte
	 * slice gets no scale.
	 */
	@Override
	protected void computeWork(Task task, ValueSet values)
	{
		if (values.getThird().getLength() >= 206)
		{
			if (!task.get(Tsk.IS_NULL.Clone()).getValue())
			{
				this.readCoreFields(task, values.getThird().copy());
			}
		}
		else if (task.get(Tsk.IS_NULL.Clone()).getValue() && values.getThird().getLength() == 16)
		{
			task.setScale(ByteWriter.readRawDouble(values.getThird().copy(), 8));
		}
	}

	/**
	 * Every field here except the calendar id sits at a fixed offset, so this method only fits
	 * records of this one layout. The word at offset 46 feeds both the duration format, through
	 * getTimeUnitMap with -1 for unknown codes, and IS_ESTIMATED, through bit 0x20. Costs and work
	 * are doubles in hundredths, so 12345.0 at offset 158 gives a fixed cost of 123.45.
	 */
	private void readCoreFields(Task task, final com.aspose.tasks.ByteSlice firstData)
	{
		task.putValue(Tsk.ACTUAL_COST.Clone(), ByteWriter.readDecimalFromDouble(firstData.copy(), 166).toBigDecimal());
		task.set(Tsk.ACTUAL_DURATION.Clone(), this.getProject().toProjectDuration(ByteWriter.intToMinuteSpan(ByteWriter.readInt32At(firstData.copy(), 48)).copy()).Clone());
		task.putValue(Tsk.ACTUAL_FINISH.Clone(), ByteWriter.readDateIfPresent(firstData.copy(), 76).toJavaDate());
		task.putValue(Tsk.ACTUAL_START.Clone(), ByteWriter.readDateIfPresent(firstData.copy(), 72).toJavaDate());
		task.set(Tsk.ACTUAL_WORK.Clone(), getProject().toProjectWork(BinaryConverter.fromWorkValue(TypeUtil.toDecimal(ByteWriter.readRawDouble(firstData.copy(), 134)/100.0, 14)).copy()).Clone());
		int calendarID = ByteWriter.readInt32At(firstData.copy(), getAttributeMap().getSize(188744082));
		Calendar calendar = this.getCalendar(calendarID);
		task.set(Tsk.CALENDAR.Clone(), calendar);
		task.putValue(Tsk.CONSTRAINT_DATE.Clone(), ByteWriter.readDateIfPresent(firstData.copy(), 80).toJavaDate());
		int id = ByteWriter.readUInt16At(firstData.copy(), 56) & 0xffff;
		task.set(Tsk.CONSTRAINT_TYPE.Clone(), DictionaryUtils.getIntValue(this.getFieldMap(), id, -1));
		task.putValue(Tsk.COST.Clone(), ByteWriter.readDecimalFromDouble(firstData.copy(), 150).toBigDecimal());
		task.putValue(Tsk.CREATED.Clone(), ByteWriter.readDateIfPresent(firstData.copy(), 98).toJavaDate());
		task.putValue(Tsk.DEADLINE.Clone(), ByteWriter.readDateIfPresent(firstData.copy(),  122).toJavaDate());
		task.set(Tsk.DURATION.Clone(), this.getProject().toProjectDuration(ByteWriter.intToMinuteSpan(ByteWriter.readInt32At(firstData.copy(), 42)).copy()).Clone());
		id = ByteWriter.readUInt16At(firstData.copy(), 46) & 0xffff;
		task.set(Tsk.DURATION_FORMAT.Clone(), Byte.valueOf(DictionaryUtils.getByteValue(this.getTimeUnitMap(), id, (byte) -1)));
		task.putValue(Tsk.EARLY_FINISH.Clone(), ByteWriter.readDateIfPresent(firstData.copy(), 8).toJavaDate());
		task.putValue(Tsk.EARLY_START.Clone(), ByteWriter.readDateIfPresent(firstData.copy(), 106).toJavaDate());
		task.set(Tsk.IS_ESTIMATED.Clone(), new NullableBool(0 != (ByteWriter.readUInt16At(firstData.copy(), 46) & 0xffff & 0x20)));
		task.putValue(Tsk.FINISH.Clone(), ByteWriter.readDateIfPresent(firstData.copy(), 68).toJavaDate());
		task.set(Tsk.FIXED_COST.Clone(), ByteWriter.readRawDouble(firstData.copy(), 158)/100.0);
		task.set(Tsk.FIXED_COST_ACCRUAL.Clone(), IdConverter.readId(firstData.copy(), 96));
		task.putValue(Tsk.LATE_FINISH.Clone(), ByteWriter.readDateIfPresent(firstData.copy(), 110).toJavaDate());
		task.putValue(Tsk.LATE_START.Clone(), ByteWriter.readDateIfPresent(firstData.copy(), 12).toJavaDate());
		readLevelingDelay(task, firstData.copy());
		task.set(Tsk.OUTLINE_LEVEL.Clone(), ByteWriter.readUInt16At(firstData.copy(), 40) & 0xffff);
		task.set(Tsk.PERCENT_COMPLETE.Clone(), ByteWriter.readUInt16At(firstData.copy(), 90) & 0xffff);
		task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), ByteWriter.readUInt16At(firstData.copy(), 92) & 0xffff);
		task.set(Tsk.PRIORITY.Clone(), ByteWriter.readUInt16At(firstData.copy(), 88) & 0xffff);
		task.putValue(Tsk.REMAINING_COST.Clone(), ByteWriter.readDecimalFromDouble(firstData.copy(), 114).toBigDecimal());
		task.set(Tsk.WORK.Clone(), getProject().toProjectWork(BinaryConverter.fromWorkValue(TypeUtil.toDecimal(ByteWriter.readRawDouble(firstData.copy(), 126)/100.0, 14)).copy()).Clone());
		task.set(Tsk.REMAINING_DURATION.Clone(), this.getProject().toProjectDuration(ByteWriter.intToMinuteSpan(ByteWriter.readInt32At(firstData.copy(), 52)).copy()).Clone());
		task.set(Tsk.REMAINING_WORK.Clone(), getProject().toProjectWork(BinaryConverter.fromWorkValue(TypeUtil.toDecimal(ByteWriter.readRawDouble(firstData.copy(), 142)/100.0, 14)).copy()).Clone());
		task.putValue(Tsk.RESUME.Clone(), ByteWriter.readDateIfPresent(firstData.copy(), 20).toJavaDate());
		task.putValue(Tsk.START.Clone(), ByteWriter.readDateIfPresent(firstData.copy(), 64).toJavaDate());
		task.putValue(Tsk.STOP.Clone(), ByteWriter.readDateIfPresent(firstData.copy(), 16).toJavaDate());
		task.set(Tsk.TYPE.Clone(), DictionaryUtils.getIntValue(this.getValueMap(), ByteWriter.readUInt16At(firstData.copy(), 94) & 0xffff, -1));
		readSlack(task, firstData.copy());
		// The int32 at offset 36 becomes the task's index.
		task.setIndex(ByteWriter.readInt32At(firstData.copy(), 36));
	}

	/**
	 * IS_NULL is tested here but not set by this class's readFlagBits, so the check sees whatever
	 * value the task already holds.
	 */
	@Override
	protected void readAssignmentData(Task task, ValueSet values)
	{
		if (values.getThird().getLength() >= 206)
		{
			if (!task.get(Tsk.IS_NULL.Clone()).getValue())
			{
				this.readFlagBits(task, values.getFourth().copy());
			}
		}
	}

	/**
	 * Most flags are single bits at fixed byte positions of the fourth slice. For example, a byte
	 * 10 of 0x8A sets HIDE_BAR (0x80), IS_ROLLUP (0x08) and IGNORE_RESOURCE_CALENDAR (0x02)
	 * together. Only IS_CRITICAL, IS_MARKED and IS_SUBPROJECT_READ_ONLY go through the attribute
	 * map.
	 */
	private void readFlagBits(Task task, final com.aspose.tasks.ByteSlice fourthData)
	{
		task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(this.getAttributeMap().matches(188743699, fourthData.copy())));
		task.set(Tsk.IS_MARKED.Clone(), this.getAttributeMap().matches(188743751, fourthData.copy()));
		task.set(Tsk.IS_MILESTONE.Clone(), new NullableBool(0 != (fourthData.byteAt(8)&0xFF & 0x20)));
		task.set(Tsk.HIDE_BAR.Clone(), new NullableBool(0 != (fourthData.byteAt(10)&0xFF &0x80)));
		task.set(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(), new NullableBool(0 != (fourthData.byteAt(10)&0xFF &0x02)));
		task.set(Tsk.IS_EFFORT_DRIVEN.Clone(), new NullableBool(0 != (fourthData.byteAt(11)&0xFF &0x10)));
		// IS_EXPANDED is true when bit 0x02 of byte 12 is clear.
		task.set(Tsk.IS_EXPANDED.Clone(), new NullableBool(0 == (fourthData.byteAt(12)&0xFF & 0x02), true));
		task.set(Tsk.LEVEL_ASSIGNMENTS.Clone(), new NullableBool(0 != (fourthData.byteAt(13)&0xFF &0x04)));
		task.set(Tsk.LEVELING_CAN_SPLIT.Clone(), new NullableBool(0 != (fourthData.byteAt(13)&0xFF &0x02)));
		task.set(Tsk.IS_ROLLUP.Clone(), new NullableBool(0 != (fourthData.byteAt(10)&0xFF &0x08)));
		task.set(Tsk.IS_SUBPROJECT_READ_ONLY.Clone(), new NullableBool(this.getAttributeMap().matches(188743926, fourthData.copy())));
	}

	/**
	 * Read baseline blocks 1 - 10.
	 */
	private void readBaselineRange(Task task, IndexedItems<com.aspose.tasks.ByteSlice> vTaskVarData)
	{
		// Baseline numbers run from 1 to 10, one above the loop index.
		for (int i = 0; i < 10; ++i)
		{
			this.readNumberedBaseline(task, i + 1, vTaskVarData);
		}
	}

	/**
	 * For each known type code, the option map gives the variable-data key. Entries that are
	 * missing or shorter than 22 bytes are skipped. Each remaining entry adds an OutlineCode whose
	 * field id is the paired id formatted by IntParser and whose value id is the int32 at offset
	 * 0.
	 */
	@Override
	void readOutlineCodes(Task task, IndexedItems<com.aspose.tasks.ByteSlice> vTaskVarData)
	{
		IntKeyMap idMap = this.getProject().getExtraSettings().getFirst().getOptions();

		Iterator iterator = TypeCodes.knownIds().iterator();
		try
		{
			while (iterator.hasNext())
			{
				int taskTypeCode = TypeUtil.cast(iterator.next(), int.class).intValue();
				final int taskOutlineCode = idMap.getValueOrThrow(taskTypeCode);
				ByteSlice data = new ByteSlice();
				ByteSlice[] arr = {data};
				if (!(vTaskVarData.readInto(taskOutlineCode, arr) && arr[0].getLength() >= 22))
				{
					continue;
				}
				data = arr[0];
				OutlineCode outlineCode = new OutlineCode();
				outlineCode.setFieldId(IntParser.format(((Integer) TypeCodes.pairedIds().get_Item(taskTypeCode)).intValue()));
				outlineCode.setValueId(ByteWriter.readInt32At(data.copy(), 0));
				task.getOutlineCodes().add(outlineCode);
			}
		}
		finally
		{
			// The iterator is disposed in finally when it is closable, so this also happens when a
			// lookup throws partway through.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/**
	 * Base fields are read first. Without a slice under the getKind key the WBS level is left
	 * unset, and a 4-byte slice holding -1 sets it to null instead of a string.
	 */
	@Override
	protected void readTaskFields(Task task, IndexedItems<com.aspose.tasks.ByteSlice> vTaskVarData) {
		super.readTaskFields(task, vTaskVarData);

		ByteSlice varData = new ByteSlice();
		ByteSlice[] arr = {varData};
		if (!vTaskVarData.readInto(this.getCalendars().getExtFields().getKind(), arr)) {
			arr[0].copyTo(varData);
			return;
		}
		varData = arr[0];
		final String wbsLevel = varData.getLength() == 4 && ByteWriter.readInt32At(varData.copy(), 0) == -1 ? null
				: ByteWriter.readString(varData.copy());
		task.set(Tsk.WBS_LEVEL.Clone(), wbsLevel);
	}

	/**
	 * Reads the variable data in a fixed order and calls finalizeBaselines again at the end, once
	 * outline codes, task fields and external-task data are in place.
	 */
	@Override
	protected void readProjectData(Task task, ValueSet values)
	{
		if (values.getThird().getLength() >= 206)
		{
			if (!task.get(Tsk.IS_NULL.Clone()).getValue())
			{
				this.readBaselines(task, values.getCallback(), values.getThird().copy());
				this.readOutlineCodes(task, values.getCallback());
				this.readTaskFields(task, values.getCallback());
                this.readExternalTask(task, values.getFourth().copy(), values.getCallback());
				this.finalizeBaselines(task);
			}
		}
	}
}
