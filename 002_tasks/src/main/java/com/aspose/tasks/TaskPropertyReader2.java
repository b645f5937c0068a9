/*
 * Fills a Task's fields from binary record data, as a BaseTaskReader whose overridden hooks each
 * take a ValueSet holding up to four byte slices and a keyed table of extra slices. Each fixed
 * field sits at an offset looked up by numeric key in the FieldMapTable attribute map. The first
 * slice holds the GUID, scale and manually scheduled dates, the second the active and manual
 * flags, the third the fixed-offset values, durations and work, and the fourth the schedule flags.
 * The keyed table supplies text, overtime, protected work, budget and earned value fields. Several
 * steps read fields set earlier: readEstimatedDuration and readTexts read IS_MANUAL, and
 * REGULAR_WORK is derived from WORK and OVERTIME_WORK.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StringUtil;


class TaskPropertyReader2 extends BaseTaskReader
{
	/**
	 * Minimum third-slice length needed before the fixed-offset values and durations are read;
	 * computeWork also uses it to pick the short-record scale path.
	 */
	private int threshold;

	private int getThreshold()
	{
		return threshold;
	}

	private void setThreshold(int value)
	{
		threshold = value;
	}

	public TaskPropertyReader2(Project project)
	{
		super(project);

		// Installed before anything is read, because every offset lookup in this class goes
		// through this map.
		setAttributeMap(new FieldMapTable());

		// The threshold is the offset of the right key of the project's first extra setting, so a
		// third slice reaches that offset only when the fixed fields are present.
		setThreshold(project.getExtraSettings().getFirst().getRightKey().getOffset());
	}


	/**
	 * Reads the duration, remaining, actual and work fields from the third slice, each at its own
	 * offset from the attribute map.
	 */
	private void readDurations(Task task, ByteSlice reader)
	{
		// The low 16 bits of the flags word give both the time-unit code and the estimated bit;
		// codes missing from the time-unit map become -1.
		int flags = BinaryConverter.readUInt16(reader.copy(), getAttributeMap().getCount(0));

		byte timeUnit = DictionaryHelper.getOrDefault(getTimeUnitMap(), flags & 0xffff, (byte)-1);

		Duration durationValue = new Duration(task.getParentProject(), BinaryConverter.durationFromMinutesInt(BinaryConverter.readInt32Reader(reader.copy(), getAttributeMap().getSize(188743709))), timeUnit);
		// Bit 0x20 marks the duration as estimated; for example flags 0x0025 give 0x25 & 32 = 32,
		// so IS_ESTIMATED is true.
		NullableBool isEstmd = new NullableBool((flags & 32) != 0);
		task.setField(Duration.class, Tsk.DURATION.Clone(), durationValue.Clone());
		task.setField(NullableBool.class, Tsk.IS_ESTIMATED.Clone(), isEstmd.Clone());

		// Remaining and actual durations are converted to project durations, while DURATION keeps
		// the unit taken from the flags word.
		Duration rem = getProject().toProjectDuration(BinaryConverter.durationFromMinutesInt(BinaryConverter.readInt32Reader(reader.copy(), getAttributeMap().getSize(188743711))));
		task.setField(Duration.class, Tsk.REMAINING_DURATION.Clone(), rem.Clone());

		Duration actdur = getProject().toProjectDuration(BinaryConverter.durationFromMinutesInt(BinaryConverter.readInt32Reader(reader.copy(), getAttributeMap().getSize(188743708))));
		task.setField(Duration.class, Tsk.ACTUAL_DURATION.Clone(), actdur.Clone());

		// Work values use readDurationTenths rather than the 32-bit minute reads used for the
		// durations above.
		task.setField(Duration.class, Tsk.WORK.Clone(), getProject().toProjectWork(BinaryConverter.readDurationTenths(reader.copy(), getAttributeMap().getSize(188743680))));
		task.setField(Duration.class, Tsk.ACTUAL_WORK.Clone(), getProject().toProjectWork(BinaryConverter.readDurationTenths(reader.copy(), getAttributeMap().getSize(188743682))));
		task.setField(Duration.class, Tsk.REMAINING_WORK.Clone(), getProject().toProjectWork(BinaryConverter.readDurationTenths(reader.copy(), getAttributeMap().getSize(188743684))));
	}

	/**
	 * The first slice is optional: when present, its values are read from it; when empty, a new
	 * GUID is generated and the scale falls back to the task ID.
	 */
	@Override
	protected void readOptionalFields(Task task, ValueSet varByteBlock)
	{
		if (varByteBlock.getFirst().isNotEmpty())
		{
			// readEstimatedDuration reads IS_MANUAL, so that flag has to be set on the task before
			// this call.
			readEstimatedDuration(task, varByteBlock.getFirst().copy());
			// The GUID occupies bytes 0 to 15, so it is read only when the slice holds at least 16
			// bytes.
			if (varByteBlock.getFirst().getLength() >= 16)
			{
				task.set(Tsk.GUID.Clone(), GuidUtil.formatGuid(BinaryConverter.readGuid(varByteBlock.getFirst().copy(), 0).copy()));
			}
			// The scale is read only when the first slice has at least 24 bytes that are not all
			// zero and the third slice is not exactly 16 bytes long.
			if (varByteBlock.getThird().getLength() != 16 && varByteBlock.getFirst().getLength() >= 24 && !ListUtils.isAllZero(varByteBlock.getFirst().copy()))
			{
				task.setScale(ByteWriter.readRawDouble(varByteBlock.getFirst().copy(), getAttributeMap().getCount(24)));

			}
		}
		else
		{
			task.set(Tsk.GUID.Clone(), GuidUtil.formatGuid(com.aspose.tasks.private_.runtime.CalendarUid.newGuid().copy()));
			// With no first slice, the integer ID becomes the scale; for example ID 7 gives 7.0.
			task.setScale((double)task.get(Tsk.ID.Clone()).intValue());
		}
	}

	/**
	 * A missing second slice leaves IS_ACTIVE false and leaves IS_MANUAL, DISPLAY_AS_SUMMARY and
	 * IGNORE_WARNINGS unset.
	 */
	@Override
	protected void readOptionalData(Task task, ValueSet varByteBlock)
	{
		if (varByteBlock.getSecond().isNotEmpty())
		{
			readActiveFlags(task, varByteBlock.getSecond().copy());
		}
		else
		{
			task.set(Tsk.IS_ACTIVE.Clone(), new NullableBool(false));
		}
	}

	/**
	 * Each flag is set by testing the slice against a keyed entry in the attribute map; IS_ACTIVE
	 * and DISPLAY_AS_SUMMARY pass true as a second NullableBool argument, and IGNORE_WARNINGS
	 * stores the plain boolean.
	 */
	private void readActiveFlags(Task task, ByteSlice reader)
	{
		task.set(Tsk.IS_ACTIVE.Clone(), new NullableBool(getAttributeMap().matches(188744959, reader.copy()), true));
		task.set(Tsk.IS_MANUAL.Clone(), new NullableBool(getAttributeMap().matches(188744960, reader.copy())));
		task.set(Tsk.DISPLAY_AS_SUMMARY.Clone(), new NullableBool(getAttributeMap().matchesExtra(20, reader.copy()), true));
		task.set(Tsk.IGNORE_WARNINGS.Clone(), getAttributeMap().matches(188745012, reader.copy()));
	}


	/**
	 * Only two cases read the third slice: a non-null task with at least threshold bytes gets the
	 * full values and durations, and a null task with fewer bytes gets just the scale; the other
	 * two combinations leave the task as it is.
	 */
	@Override
	protected void computeWork(Task task, ValueSet varByteBlock)
	{
		boolean isNull = task.get(Tsk.IS_NULL.Clone()).getValue();
		if (!isNull && varByteBlock.getThird().getLength() >= getThreshold())
		{
			readTaskValues(task, varByteBlock.getThird().copy());
			readDurations(task, varByteBlock.getThird().copy());
		}
		else if (isNull && varByteBlock.getThird().getLength() < getThreshold())
		{
			// For example, with a threshold of 100, an 80-byte slice on a null task sets the scale
			// from the double at byte 8.
			task.setScale(BinaryConverter.readRawDouble(varByteBlock.getThird().copy(), 8));
		}
	}


	/**
	 * Reads every fixed-offset field from the third slice; each read gets reader.copy() rather
	 * than the shared slice, and dates and costs are copied before they are stored.
	 */
	private void readTaskValues(Task task, ByteSlice reader)
	{
		task.setCostAttribute(Tsk.ACTUAL_COST.Clone(), ByteWriter.readDecimal(reader.copy(), getAttributeMap().getSize(188743687)).copy());
		task.setDateAttribute(Tsk.ACTUAL_FINISH.Clone(), BinaryConverter.readDateRecordReader(reader.copy(), getAttributeMap().getSize(188743722)).copy());
		task.setDateAttribute(Tsk.ACTUAL_START.Clone(), BinaryConverter.readDateRecordReader(reader.copy(), getAttributeMap().getSize(188743721)).copy());

		int calenduid = BinaryConverter.readInt32Reader(reader.copy(), getAttributeMap().getSize(188744082));
		task.set(Tsk.CALENDAR.Clone(), getCalendar(calenduid));

		task.setDateAttribute(Tsk.CONSTRAINT_DATE.Clone(), BinaryConverter.readDateRecordReader(reader.copy(), getAttributeMap().getSize(188743698)).copy());
		// Raw constraint codes missing from the field map are stored as -1, and the same rule
		// applies to TYPE below.
		task.set(Tsk.CONSTRAINT_TYPE.Clone(), DictionaryHelper.getOrDefault(getFieldMap(), BinaryConverter.readUInt16(reader.copy(), getAttributeMap().getSize(188743697)) & 0xffff, -1));

		task.setCostAttribute(Tsk.COST.Clone(), ByteWriter.readDecimal(reader.copy(), getAttributeMap().getSize(188743685)).copy());
		task.setDateAttribute(Tsk.CREATED.Clone(), BinaryConverter.readDateRecordReader(reader.copy(), getAttributeMap().getSize(188743773)).copy());
		task.setDateAttribute(Tsk.DEADLINE.Clone(), BinaryConverter.readDateRecordReader(reader.copy(), getAttributeMap().getSize(188744117)).copy());
		task.setDateAttribute(Tsk.EARLY_FINISH.Clone(), BinaryConverter.readDateRecordReader(reader.copy(), getAttributeMap().getSize(188743718)).copy());
		task.setDateAttribute(Tsk.EARLY_START.Clone(), BinaryConverter.readDateRecordReader(reader.copy(), getAttributeMap().getSize(188743717)).copy());
		task.setDateAttribute(Tsk.FINISH.Clone(), BinaryConverter.readDateRecordReader(reader.copy(), getAttributeMap().getSize(188743716)).copy());
		task.set(Tsk.FIXED_COST_ACCRUAL.Clone(), OutlineCodeMapper.readLevel(reader.copy(), getAttributeMap().getSize(188743880)));
		// Fixed cost is stored as the raw double divided by 100, so a raw 12500.0 becomes 125.0.
		task.set(Tsk.FIXED_COST.Clone(), ByteWriter.readRawDouble(reader.copy(), getAttributeMap().getSize(188743688)) / 100.0);
		// A NaN fixed cost is replaced by 0.0, so later arithmetic on the field never sees NaN.
		if (DoubleUtils.isNaN(task.get(Tsk.FIXED_COST.Clone())))
		{
			task.set(Tsk.FIXED_COST.Clone(), 0.0);
		}
		task.setDateAttribute(Tsk.LATE_FINISH.Clone(), BinaryConverter.readDateRecordReader(reader.copy(), getAttributeMap().getSize(188743720)).copy());
		task.setDateAttribute(Tsk.LATE_START.Clone(), BinaryConverter.readDateRecordReader(reader.copy(), getAttributeMap().getSize(188743719)).copy());

		readLevelingDelay(task, reader.copy());

		// Masking with 0xffff keeps only the low 16 bits, so each of these counters lies in the
		// range 0 to 65535.
		task.set(Tsk.OUTLINE_LEVEL.Clone(), BinaryConverter.readUInt16(reader.copy(), getAttributeMap().getSize(188743765)) & 0xffff);
		task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), BinaryConverter.readUInt16(reader.copy(), getAttributeMap().getSize(188743713)) & 0xffff);
		task.set(Tsk.PRIORITY.Clone(), BinaryConverter.readUInt16(reader.copy(), getAttributeMap().getSize(188743705)) & 0xffff);
		task.set(Tsk.PERCENT_COMPLETE.Clone(), BinaryConverter.readUInt16(reader.copy(), getAttributeMap().getSize(188743712)) & 0xffff);
		task.setCostAttribute(Tsk.REMAINING_COST.Clone(), ByteWriter.readDecimal(reader.copy(), getAttributeMap().getSize(188743690)).copy());

		task.setDateAttribute(Tsk.RESUME.Clone(), BinaryConverter.readDateRecordReader(reader.copy(), getAttributeMap().getSize(188743779)).copy());
		task.setDateAttribute(Tsk.START.Clone(), BinaryConverter.readDateRecordReader(reader.copy(), getAttributeMap().getSize(188743715)).copy());
		task.setDateAttribute(Tsk.STOP.Clone(), BinaryConverter.readDateRecordReader(reader.copy(), getAttributeMap().getSize(188743780)).copy());
		task.set(Tsk.TYPE.Clone(), DictionaryHelper.getOrDefault(getValueMap(), BinaryConverter.readUInt16(reader.copy(), getAttributeMap().getSize(188743808)) & 0xffff, -1));
		// The preserved date is located with getCount(23) rather than getSize, just like the other
		// first-slice offsets.
		task.setPreservedDate(BinaryConverter.readDateRecordReader(reader.copy(), getAttributeMap().getCount(23)).copy());

		// Flags and slack are read last, from their own copies of the same slice.
		readFlags(task, reader.copy());
		readSlack(task, reader.copy());
	}


	/**
	 * Runs only for a non-null task whose third slice exceeds 201 bytes; the flags themselves come
	 * from the fourth slice.
	 */
	@Override
	protected void readAssignmentData(Task task, ValueSet varByteBlock)
	{
		if (!task.get(Tsk.IS_NULL.Clone()).getValue() && varByteBlock.getThird().getLength() > 201)
		{
			readScheduleFlags(task, varByteBlock.getFourth().copy());
		}
	}


	/**
	 * All of these come from attribute-map matches on the fourth slice; IS_MARKED stores the plain
	 * boolean, unlike its neighbours.
	 */
	private void readScheduleFlags(Task task, ByteSlice reader)
	{
		task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(getAttributeMap().matches(188743699, reader.copy())));
		task.set(Tsk.HIDE_BAR.Clone(), new NullableBool(getAttributeMap().matches(188743789, reader.copy())));
		task.set(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(), new NullableBool(getAttributeMap().matches(188744079, reader.copy())));
		task.set(Tsk.IS_ROLLUP.Clone(), new NullableBool(getAttributeMap().matches(188743762, reader.copy())));
		task.set(Tsk.IS_EFFORT_DRIVEN.Clone(), new NullableBool(getAttributeMap().matches(188743812, reader.copy())));
		// IS_EXPANDED is the inverse of extra bit 14: the task counts as expanded when that bit
		// does not match.
		task.set(Tsk.IS_EXPANDED.Clone(), new NullableBool(!getAttributeMap().matchesExtra(14, reader.copy()), true));
		task.set(Tsk.LEVEL_ASSIGNMENTS.Clone(), new NullableBool(getAttributeMap().matches(188743933, reader.copy())));
		task.set(Tsk.LEVELING_CAN_SPLIT.Clone(), new NullableBool(getAttributeMap().matches(188743932, reader.copy())));
		task.set(Tsk.IS_MILESTONE.Clone(), new NullableBool(getAttributeMap().matches(188743704, reader.copy())));
		task.set(Tsk.IS_MARKED.Clone(), getAttributeMap().matches(188743751, reader.copy()));
		task.set(Tsk.IS_SUBPROJECT_READ_ONLY.Clone(), new NullableBool(getAttributeMap().matches(188743926, reader.copy())));
		task.setFlagThree(NullableBool.to_NullableBool(getAttributeMap().matchesExtra(15, reader.copy())).Clone());
		task.setFlagTwo(NullableBool.to_NullableBool(getAttributeMap().matchesExtra(194, reader.copy())).Clone());
	}

	/**
	 * Each of the three texts is stored only when its key is in the table; an empty text on a task
	 * that is not manual is replaced by null, while a manual task keeps it.
	 */
	private void readTexts(Task task, IndexedItems<ByteSlice> varbyteBlock)
	{
		// IS_MANUAL is read once up front, so it has to be set before this method runs.
		NullableBool manual = task.get(Tsk.IS_MANUAL.Clone()).Clone();
		ByteSlice startTextReader;
		ByteSlice finishTextReader;
		ByteSlice durationTextReader;

		// One out-array is shared by every lookup; each successful readInto overwrites element 0
		// before it is used.
		ByteSlice[] outRef = { new ByteSlice() };
		if (varbyteBlock.readInto(188744965, outRef))
		{
			startTextReader = outRef[0];
			String startText = BinaryConverter.readStringFromReader(startTextReader.copy());
			task.set(Tsk.START_TEXT.Clone(), startText);
			// For example, an empty start text gives null on an automatically scheduled task but
			// stays an empty string on a manual one.
			if (!NullableBool.to_Boolean(manual) && StringUtil.isNullOrEmpty(startText))
			{
				task.set(Tsk.START_TEXT.Clone(), null);
			}
		}
		if (varbyteBlock.readInto(188744966, outRef))
		{
			finishTextReader = outRef[0];
			String finishText = BinaryConverter.readStringFromReader(finishTextReader.copy());
			task.set(Tsk.FINISH_TEXT.Clone(), finishText);
			if (!NullableBool.to_Boolean(manual) && StringUtil.isNullOrEmpty(finishText))
			{
				task.set(Tsk.FINISH_TEXT.Clone(), null);
			}
		}


		if (varbyteBlock.readInto(188744967, outRef))
		{
			durationTextReader = outRef[0];
			String durText = BinaryConverter.readStringFromReader(durationTextReader.copy());
			task.set(Tsk.DURATION_TEXT.Clone(), durText);
			if (!NullableBool.to_Boolean(manual) && StringUtil.isNullOrEmpty(durText))
			{
				task.set(Tsk.DURATION_TEXT.Clone(), null);
			}
		}
	}

	/**
	 * Costs are decimals at offset 0 of each keyed slice, and overtime work values are raw doubles
	 * divided by 100 before conversion; missing keys leave the existing field alone.
	 */
	private void readOvertime(Task task, IndexedItems<ByteSlice> varByteTable)
	{
		ByteSlice acost;
		ByteSlice actOtWork;
		ByteSlice ocost;
		ByteSlice remCost;
		ByteSlice remOtWork;

		ByteSlice[] outRef = { new ByteSlice() };
		if (varByteTable.readInto(188743849, outRef))
		{
			acost = outRef[0];
			task.setCostAttribute(Tsk.ACTUAL_OVERTIME_COST.Clone(), ByteWriter.readDecimal(acost.copy(), 0).copy());
		}
		if (varByteTable.readInto(188743844, outRef))
		{
			actOtWork = outRef[0];
			task.set(Tsk.ACTUAL_OVERTIME_WORK.Clone(),
					getProject().toProjectWork(BinaryConverter.fromWorkValue(
							TypeUtil.toDecimal(BinaryConverter.readRawDouble(actOtWork.copy(), 0) / 100.0, 14)).copy()).Clone());
		}
		if (varByteTable.readInto(188743848, outRef))
		{
			ocost = outRef[0];
			task.setCostAttribute(Tsk.OVERTIME_COST.Clone(), ByteWriter.readDecimal(ocost.copy(), 0).copy());
		}
		if (varByteTable.readInto(188743850, outRef))
		{
			remCost = outRef[0];
			task.setCostAttribute(Tsk.REMAINING_OVERTIME_COST.Clone(), ByteWriter.readDecimal(remCost.copy(), 0).copy());
		}
		if (varByteTable.readInto(188743845, outRef))
		{
			remOtWork = outRef[0];
			task.set(Tsk.REMAINING_OVERTIME_WORK.Clone(), getProject().toProjectWork(BinaryConverter.fromWorkValue(TypeUtil.toDecimal(BinaryConverter.readRawDouble(remOtWork.copy(), 0) / 100.0, 14)).copy()).Clone());
		}
		// OVERTIME_WORK is always recomputed as actual plus remaining overtime work, using
		// whatever the task already holds when a key was absent.
		task.set(Tsk.OVERTIME_WORK.Clone(), getProject().toProjectWork(com.aspose.tasks.private_.runtime.ValueAccumulator.add(task.get(Tsk.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanValue(), task.get(Tsk.REMAINING_OVERTIME_WORK.Clone()).getTimeSpanValue()).copy()).Clone());
	}

	/**
	 * Unlike readOvertime, these keys are first translated through the attribute map, and a slice
	 * shorter than 8 bytes is ignored even when it is found.
	 */
	private void readProtectedWork(Task task, IndexedItems<ByteSlice> varByteTable)
	{
		ByteSlice protActVal;
		ByteSlice protOtVal;

		ByteSlice[] outRef = { new ByteSlice() };
		// readInto can overwrite the out-array even when the length test then fails, so the slice
		// is only used behind the isactual check.
		boolean isactual = varByteTable.readInto(getAttributeMap().getSize(188744819), outRef) && (outRef[0].getLength() >= 8);
		protActVal = outRef[0];
		if (isactual)
		{
			task.set(Tsk.ACTUAL_WORK_PROTECTED.Clone(),
					getProject().toProjectWork(BinaryConverter.fromWorkValue(
							TypeUtil.toDecimal(BinaryConverter.readRawDouble(protActVal.copy(), 0) / 100.0, 14)).copy()).Clone());
		}
		boolean isot = varByteTable.readInto(getAttributeMap().getSize(188744820), outRef) && (outRef[0].getLength() >= 8);
		protOtVal = outRef[0];
		if (isot)
		{
			task.set(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(),
					getProject().toProjectWork(BinaryConverter.fromWorkValue(
							TypeUtil.toDecimal(BinaryConverter.readRawDouble(protOtVal.copy(), 0) / 100.0, 14)).copy()).Clone());
		}
	}


	/**
	 * Has the same gate as readAssignmentData and also needs the keyed table; baselines, then task
	 * fields, then the external task are read in that order.
	 */
	@Override
	protected void readProjectData(Task task, ValueSet varByteBlock)
	{
		if (!task.get(Tsk.IS_NULL.Clone()).getValue() && varByteBlock.getThird().getLength() > 201)
		{
			if (varByteBlock.getCallback() != null)
			{
				readBaselines(task, varByteBlock.getCallback(), varByteBlock.getThird().copy());
				readTaskFields(task, varByteBlock.getCallback());
				readExternalTask(task, varByteBlock.getFourth().copy(), varByteBlock.getCallback());
			}
		}
	}

	/**
	 * readOvertime must run before REGULAR_WORK is computed, and WORK must already be set by
	 * readDurations.
	 */
	@Override
	protected void readTaskFields(Task task, IndexedItems<ByteSlice> varByteTable)
	{
		ByteSlice evmity;
		ByteSlice physCompWork;
		ByteSlice budgetWrk;
		ByteSlice budgetCost;

		readTaskText(task, varByteTable);
		readOvertime(task, varByteTable);
		// Regular work is total work minus overtime work; for example 40h of work with 8h of
		// overtime gives 32h.
		task.set(Tsk.REGULAR_WORK.Clone(), getProject().toProjectWork(com.aspose.tasks.private_.runtime.ValueAccumulator.subtract(task.get(Tsk.WORK.Clone()).getTimeSpanValue(), task.get(Tsk.OVERTIME_WORK.Clone()).getTimeSpanValue()).copy()).Clone());

		ByteSlice[] outRef = { new ByteSlice() };

		if (varByteTable.readInto(188744802, outRef))
		{
			evmity = outRef[0];
			task.set(Tsk.EARNED_VALUE_METHOD.Clone(), BinaryConverter.readUInt16(evmity.copy(), 0) & 0xffff);
		}
		else
		{
			// With no earned value entry, the task takes the project's default earned value
			// method.
			task.set(Tsk.EARNED_VALUE_METHOD.Clone(), getProject().get(Prj.DEFAULT_TASK_EV_METHOD.Clone()));
		}
		readRecurrence(task, varByteTable);
		// readTexts reads IS_MANUAL, which readActiveFlags sets from the second slice.
		readTexts(task, varByteTable);

		// Physical percent complete is a 16-bit value, so slices shorter than 2 bytes are skipped.
		boolean isph = varByteTable.readInto(getAttributeMap().getSize(188744799), outRef) && (outRef[0].getLength() >= 2);
		physCompWork = outRef[0];
		if (isph)
		{
			task.set(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(), BinaryConverter.readUInt16(physCompWork.copy(), 0) & 0xffff);
		}
		readProtectedWork(task, varByteTable);

		// Budget work and budget cost are looked up by raw key, and the same flag variable is
		// reused for both.
		boolean isbd = varByteTable.readInto(188744851, outRef);
		budgetWrk = outRef[0];
		if (isbd)
		{
			task.set(Tsk.BUDGET_WORK.Clone(), getProject().toProjectWork(BinaryConverter.readDurationTenths(budgetWrk.copy(), 0).copy()).Clone());
		}
		isbd = varByteTable.readInto(188744852, outRef);
		budgetCost = outRef[0];
		if (isbd)
		{
			task.setCostAttribute(Tsk.BUDGET_COST.Clone(), ByteWriter.readDecimal(budgetCost.copy(), 0).copy());
		}
		readOutlineCodes(task, varByteTable);
	}

	// Reads the manually scheduled start, finish and duration of the task.
	private void readEstimatedDuration(Task t, ByteSlice reader)
	{
		// Falls back to minimum dates and a zero duration when the task is not manual or the slice
		// is shorter than 14 * 4 + 8 = 64 bytes.
		if (!t.get(Tsk.IS_MANUAL.Clone()).getValue() || reader.getLength() < 14 * 4 + 8)
		{
			ManualScheduleHelper.setManualDates(t, com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy(), com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy(), t.getParentProject().getDurationZero().Clone());
		}
		else
		{
			// A manual task for which isManualWithoutText is true also gets the empty dates and
			// duration.
			if (ManualScheduleHelper.isManualWithoutText(t))
			{
				ManualScheduleHelper.setManualDates
				(
					t,
					com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy(),
					com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy(),
					t.getParentProject().getDurationZero().Clone()
				);
			}
			else
			{
				// Start, finish, unit and duration sit at getCount offsets 25, 26, 28 and 27;
				// unknown unit codes become -1.
				com.aspose.tasks.private_.runtime.DateTimeValue startDate = BinaryConverter.readDateRecordReader(reader.copy(), this.getAttributeMap().getCount(25)).copy();
				com.aspose.tasks.private_.runtime.DateTimeValue finishDate = BinaryConverter.readDateRecordReader(reader.copy(), this.getAttributeMap().getCount(26)).copy();
				int units = BinaryConverter.readUInt16(reader.copy(), this.getAttributeMap().getCount(28));
				byte timeUnit = ByteConverter.lookupByteCode(units & 0xffff, (byte)-1);
				int durationMin = BinaryConverter.readInt32Reader(reader.copy(), this.getAttributeMap().getCount(27));
				Duration estimatedDuration = new Duration(t.getParentProject(), ByteWriter.intToMinuteSpan(durationMin).copy(), timeUnit);
				// For an estimated task the time unit is passed through denormalizeCode before the
				// dates are stored.
				if (com.aspose.tasks.NullableBool.to_Boolean(t.isEstimated()))
				{
					estimatedDuration = Duration.withTimeUnit(estimatedDuration.Clone(), ByteConverter.denormalizeCode(estimatedDuration.getTimeUnit()));
				}

				ManualScheduleHelper.setManualDates
				(
					t,
					startDate.copy(),
					finishDate.copy(),
					estimatedDuration.Clone()
				);
			}
		}
	}

}
