/*
 * Fills a Task from the binary slices of a ValueSet by overriding the hooks of BaseTaskReader, and
 * finds almost every field through the FieldOffsetMap set as attribute map. readAssignmentData
 * sets IS_NULL and the other flags from the fourth slice. computeWork and readProjectData both
 * test IS_NULL, so it must already hold the current record's value when they run. For a non-null
 * task whose third slice has at least 206 bytes, computeWork decodes the full record through
 * readTaskData, and readProjectData adds baselines, variable task fields and external-task data;
 * otherwise only a scale value is taken. readOptionalFields separately takes the GUID and a scale
 * from the first slice.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;

class TaskReaderBase extends BaseTaskReader
{
    /**
     * Every getSize and getCount lookup in this reader goes through the FieldOffsetMap set here,
     * so a different map moves every field that is not read at a fixed offset.
     */
    public TaskReaderBase(Project project)
    {
        super(project);
        setAttributeMap(new FieldOffsetMap());
    }

    /**
     * Does nothing when the first slice is empty; the GUID and the scale each need the first slice
     * to be long enough for their own read.
     */
    @Override
    protected void readOptionalFields(Task task, ValueSet values)
    {
        if (values.getFirst().isNotEmpty())
        {
            if (values.getFirst().getLength() >= 16)
            {
                // The GUID takes the first 16 bytes of the first slice; it is formatted with the
                // string StringDecoder returns and normalized before it is stored.
                task.set(Tsk.GUID.Clone(),
                        StringUtil.normalize(ByteWriter.readGuid(values.getFirst().copy(), 0).toString(
                                StringDecoder.decode(new byte[] {63})
                        ))
                );
            }

            // The scale is taken from the first slice only when the third slice is not exactly 16
            // bytes long, and the first slice must hold at least 24 bytes; its offset is
            // getCount(24) of the attribute map.
            if (values.getThird().getLength() != 16)
            {
                if (values.getFirst().getLength() >= 24)
                {
                    // An all-zero first slice is taken as holding no scale and leaves the task's
                    // current scale as it is.
                    if (!ListUtils.isAllZero(values.getFirst().copy()))
                    {
                        task.setScale(ByteWriter
                                .readRawDouble(values.getFirst().copy(), getAttributeMap().getCount(24)));
                    }
                }
            }
        }
    }

    /**
     * Chooses by the length of the third slice and by IS_NULL. For example, a non-null task with a
     * 206-byte slice is fully decoded, a null task with a 16-byte slice only gets the double at
     * offset 8 as its scale, and a null task with a 206-byte slice gets nothing.
     */
    @Override
    protected void computeWork(Task task, ValueSet values)
    {
        // full records are at least 206 bytes long
        if (values.getThird().getLength() >= 206)
        {
            if (!task.get(Tsk.IS_NULL.Clone()).getValue())
            {
                readTaskData(task, values.getThird().copy());
                return;
            }
        }

        if (task.get(Tsk.IS_NULL.Clone()).getValue() && values.getThird().getLength() < 206)
        {
            task.setScale(ByteWriter.readRawDouble(values.getThird().copy(), 8));
        }
    }

    /**
     * Decodes a full task record and reads each field at the offset the attribute map gives for
     * its key. Durations are int32 minute counts, work values are doubles in hundredths, and dates
     * go through readDateIfPresent. Costs are read only when the record is longer than 263 bytes,
     * so a record of 206 to 263 bytes keeps whatever cost values the task had.
     */
    protected void readTaskData(Task task, ByteSlice data)
    {
        if (data.getLength() > 263)
        {
            task.putValue(
                    Tsk.COST.Clone(),
                    ByteWriter.readDecimalFromDouble(data.copy(),
                            getAttributeMap().getSize(188743685)
                    ).toBigDecimal()
            );

            // costs are stored in hundredths
            task.set(Tsk.FIXED_COST.Clone(),
                    ByteWriter.readRawDouble(data.copy(),
                            getAttributeMap().getSize(188743688)
                    ) / 100.0d
            );

            task.putValue(
                    Tsk.ACTUAL_COST.Clone(),
                    ByteWriter.readDecimalFromDouble(data.copy(),
                            getAttributeMap().getSize(188743687)
                    ).toBigDecimal()
            );

            task.putValue(
                    Tsk.REMAINING_COST.Clone(),
                    ByteWriter.readDecimalFromDouble(data.copy(),
                            getAttributeMap().getSize(188743690)
                    ).toBigDecimal()
            );

            // A NaN fixed cost read from the record is replaced by zero, so after this step the
            // task never holds NaN as its fixed cost.
            if (DoubleUtils.isNaN(task.get(Tsk.FIXED_COST.Clone()).doubleValue()))
            {
                task.set(Tsk.FIXED_COST.Clone(), 0.0d);
            }
        }

        // The int32 count of minutes becomes a minute span, which is then turned into a duration
        // of the project.
        task.set(
                Tsk.ACTUAL_DURATION.Clone(),
                getProject().toProjectDuration(
                        ByteWriter.intToMinuteSpan(ByteWriter.readInt32At(
                                data.copy(),
                                getAttributeMap().getSize(188743708)
                        ))
                ).Clone()
        );

        task.putValue(
                Tsk.ACTUAL_FINISH.Clone(),
                ByteWriter.readDateIfPresent(data.copy(),
                        getAttributeMap().getSize(188743722)
                ).toJavaDate()
        );

        task.putValue(
                Tsk.ACTUAL_START.Clone(),
                ByteWriter.readDateIfPresent(data.copy(),
                        getAttributeMap().getSize(188743721)
                ).toJavaDate()
        );

        // Work is stored as a double in hundredths, so a raw 48000.0 becomes 480.0 before
        // TypeUtil.toDecimal with 14 and fromWorkValue turn it into project work; WORK and
        // REMAINING_WORK below follow the same path.
        task.set(
                Tsk.ACTUAL_WORK.Clone(),
                getProject().toProjectWork(
                        BinaryConverter.fromWorkValue(
                                TypeUtil.toDecimal(Double.valueOf(ByteWriter.readRawDouble(
                                                data.copy(), getAttributeMap().getSize(188743682)
                                        ) / 100.0d
                                ), 14
                        )
                )
        ).Clone());

        // The int32 at this offset is a calendar id, which getCalendar resolves to the task's
        // calendar.
        int calendarId = ByteWriter.readInt32At(data.copy(), getAttributeMap().getSize(188744082));
        task.set(
                Tsk.CALENDAR.Clone(),
                getCalendar(
                        calendarId
                )
        );

        task.putValue(
                Tsk.CONSTRAINT_DATE.Clone(),
                ByteWriter.readDateIfPresent(
                        data.copy(), getAttributeMap().getSize(188743698)
                ).toJavaDate()
        );

        // Masking with 65535 keeps the 16-bit code in the range 0 to 65535, and a code missing
        // from getFieldMap gives -1.
        task.set(
                Tsk.CONSTRAINT_TYPE.Clone(),
                DictionaryUtils.getIntValue(
                        getFieldMap(),
                        ByteWriter.readUInt16At(
                                data.copy(),
                                getAttributeMap().getSize(188743697)
                        ) & 65535,
                        -1
                )
        );

        task.putValue(
                Tsk.CREATED.Clone(),
                ByteWriter.readDateIfPresent(
                        data.copy(), getAttributeMap().getSize(188743773)
                ).toJavaDate()
        );

        task.putValue(
                Tsk.DEADLINE.Clone(),
                ByteWriter.readDateIfPresent(
                        data.copy(), getAttributeMap().getSize(188744117)
                ).toJavaDate()
        );

        // One 16-bit word, found at getCount(0), drives both the duration format and IS_ESTIMATED.
        // With formatBits 0x27, for example, bit 0x20 is set and the task is marked estimated,
        // while lookupByteCode maps the whole word to the format that DURATION is then converted
        // with.
        int formatBits = ByteWriter.readUInt16At(data.copy(),
                getAttributeMap().getCount(0)) & '\uffff';
        byte durationFormat = ByteConverter.lookupByteCode(formatBits);
        task.set(Tsk.DURATION_FORMAT.Clone(), Byte.valueOf(durationFormat));

        task.set(Tsk.DURATION.Clone(),
                getProject().toProjectDuration(ByteWriter.intToMinuteSpan(ByteWriter.readInt32At(
                        data.copy(), getAttributeMap().getSize(
                        188743709)
                )), durationFormat).Clone()
        );
        task.set(Tsk.IS_ESTIMATED.Clone(), new NullableBool((formatBits & 32) != 0));
        // The time unit is read only when the calendars carry primary fields. It is read at the
        // duration offset those fields give rather than through the attribute map, and an unknown
        // code maps to -1.
        if (getCalendars().getPrimaryFields() != null)
            task.setTimeUnit(
                    ByteConverter
                            .lookupByteCode(
                                    ByteWriter.readUInt16At(
                                            data.copy(),
                                            getCalendars().getPrimaryFields().getDurationOffset()
                                    ) & '\uffff', (byte) -1
                            )
            );
        task.putValue(
                Tsk.EARLY_FINISH.Clone(),
                ByteWriter.readDateIfPresent(
                        data.copy(), getAttributeMap().getSize(188743718)
                ).toJavaDate());
        task.putValue(
                Tsk.EARLY_START.Clone(),
                ByteWriter.readDateIfPresent(
                        data.copy(), getAttributeMap().getSize(188743717)
                ).toJavaDate()
        );
        task.putValue(
                Tsk.FINISH.Clone(),
                ByteWriter.readDateIfPresent(
                        data.copy(), getAttributeMap().getSize(188743716)
                ).toJavaDate()
        );
        task.set(Tsk.FIXED_COST_ACCRUAL.Clone(),
                IdConverter.readId(
                        data.copy(), getAttributeMap().getSize(188743880)
                )
        );
        // Late finish and late start are read at the fixed offsets 152 and 12 rather than through
        // the attribute map.
        task.putValue(
                Tsk.LATE_FINISH.Clone(),
                ByteWriter.readDateIfPresent(
                        data.copy(), 152)
                .toJavaDate());
        task.putValue(
                Tsk.LATE_START.Clone(),
                ByteWriter.readDateIfPresent(data.copy(), 12).toJavaDate());

        // The leveling delay is decoded from the same record by readLevelingDelay.
        readLevelingDelay(task, data.copy());

        // Outline level, both percentages and priority are 16-bit values masked to the range 0 to
        // 65535.
        task.set(Tsk.OUTLINE_LEVEL.Clone(),
                ByteWriter.readUInt16At(
                        data.copy(), getAttributeMap().getSize(188743765)) & 65535);
        task.set(Tsk.PERCENT_COMPLETE.Clone(),
                ByteWriter.readUInt16At(data.copy(), getAttributeMap().getSize(188743712))
                        & '\uffff');
        task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(),
                ByteWriter.readUInt16At(data.copy(), getAttributeMap().getSize(188743713))
                        & '\uffff');
        task.set(Tsk.PRIORITY.Clone(),
                ByteWriter.readUInt16At(data.copy(), getAttributeMap().getSize(188743705))
                        & '\uffff');
        task.set(Tsk.WORK.Clone(),
                getProject().toProjectWork(
                        BinaryConverter.fromWorkValue(
                                TypeUtil.toDecimal(Double.valueOf(
                                        ByteWriter.readRawDouble(data.copy(),
                                                getAttributeMap().getSize(188743680)) /
                                        100.0d), 14))
                                ).Clone());
        task.set(
                Tsk.REMAINING_DURATION.Clone(),
                getProject()
                        .toProjectDuration(ByteWriter.intToMinuteSpan(
                                ByteWriter.readInt32At(
                                        data.copy(), getAttributeMap().getSize(188743711))
                        )).Clone()
        );
        task.set(Tsk.REMAINING_WORK.Clone(),
                getProject().toProjectWork(
                        BinaryConverter.fromWorkValue(
                                TypeUtil.toDecimal(Double.valueOf(
                                                ByteWriter.readRawDouble(data.copy(),
                                                        getAttributeMap().getSize(188743684)) / 100.0d)
                                        , 14))
                ).Clone());
        task.putValue(
                Tsk.RESUME.Clone(),
                ByteWriter.readDateIfPresent(data.copy(),
                        getAttributeMap().getSize(188743779)).toJavaDate()
        );
        task.putValue(
                Tsk.START.Clone(),
                ByteWriter.readDateIfPresent(data.copy(),
                        getAttributeMap().getSize(188743715)).toJavaDate()
        );
        task.putValue(
                Tsk.STOP.Clone(),
                ByteWriter.readDateIfPresent(data.copy(),
                        getAttributeMap().getSize(188743780)).toJavaDate()
        );
        // The 16-bit type code is looked up in getValueMap, and a code missing from it gives -1.
        task.set(Tsk.TYPE.Clone(),
                DictionaryUtils
                        .getIntValue(getValueMap(),
                                ByteWriter.readUInt16At(data.copy(),
                                        getAttributeMap().getSize(188743808))
                                        & '\uffff',
                                -1
                        ));
        // Flags and slack come last and are read from the same record.
        readFlags(
                task,
                data.copy());
        readSlack(
                task,
                data.copy());
    }

    /**
     * Runs without any length check, and it is the only place in this class that sets IS_NULL,
     * which computeWork and readProjectData depend on.
     */
    @Override
    protected void readAssignmentData(Task task, ValueSet values)
    {
        readFlagBits(task, values.getFourth().copy());
    }

    /**
     * Each flag is true when the attribute map matches its key against the fourth slice, or its
     * index in the case of matchesExtra; IS_NULL comes from extra index 12.
     */
    private void readFlagBits(Task task, ByteSlice data)
    {
        task.set(Tsk.IS_NULL.Clone(),
                new NullableBool(getAttributeMap().matchesExtra(12, data.copy())
                ));
        task.set(Tsk.IS_CRITICAL.Clone(),
                new NullableBool(getAttributeMap().matches(188743699, data.copy())
                ));
        task.set(Tsk.IS_EFFORT_DRIVEN.Clone(),
                new NullableBool(getAttributeMap().matches(188743812, data.copy())
                ));
        // IS_EXPANDED is inverted: it is true when extra index 14 does not match, and it passes
        // true as the second NullableBool argument.
        task.set(Tsk.IS_EXPANDED.Clone(),
                new NullableBool(!getAttributeMap().matchesExtra(14, data.copy()),
                        true));
        task.set(Tsk.HIDE_BAR.Clone(), new NullableBool(getAttributeMap().matches(188743789, data.copy())));
        task.set(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(),
                new NullableBool(getAttributeMap().matches(188744079, data.copy())
                ));
        task.set(Tsk.LEVEL_ASSIGNMENTS.Clone(),
                new NullableBool(getAttributeMap().matches(188743933, data.copy())
                ));
        task.set(Tsk.LEVELING_CAN_SPLIT.Clone(),
                new NullableBool(getAttributeMap().matches(188743932, data.copy())
                ));
        task.set(Tsk.IS_MILESTONE.Clone(), new NullableBool(getAttributeMap().matches(
                188743704, data.copy())
        ));
        task.set(Tsk.IS_ROLLUP.Clone(), new NullableBool(getAttributeMap().matches(
                188743762, data.copy()
        )));

        // IS_MARKED is stored as a plain Boolean, while the other flags are wrapped in
        // NullableBool.
        task.set(Tsk.IS_MARKED.Clone(), Boolean.valueOf(getAttributeMap().matches(
                188743751, data.copy()
        )));
        task.set(Tsk.IS_SUBPROJECT_READ_ONLY.Clone(), new NullableBool(
                getAttributeMap().matches(188743926, data.copy())));
    }

    /**
     * Requires a callback, a third slice of at least 206 bytes and a non-null task. It then reads
     * baselines from the third slice, variable fields from the callback and external-task data
     * from the fourth slice, in that order.
     */
    @Override
    protected void readProjectData(Task task, ValueSet values)
    {
        if (values.getCallback() != null && values.getThird().getLength() >= 206)
        {
            if (!task.get(Tsk.IS_NULL.Clone()).getValue())
            {
                readBaselines(task, values.getCallback(), values.getThird().copy());
                readTaskFields(task, values.getCallback());
                readExternalTask(task, values.getFourth().copy(), values.getCallback());
                return;
            }
        }
    }

    /**
     * Base fields are read first. The one-element array is an out-parameter that each successful
     * readInto fills with the slice it found, so slices[0] only holds meaning right after a lookup
     * that returned true.
     */
    @Override
    protected void readTaskFields(Task task, IndexedItems<ByteSlice> items)
    {
        super.readTaskFields(task, items);
        ByteSlice slice = new ByteSlice();
        // each lookup stores the slice it finds in the first element
        ByteSlice[] slices = new ByteSlice[] {slice};

        // A missing earned value method falls back to the project's default task method.
        if (items.readInto(
                getAttributeMap().getSize(188744802)
                , slices))
            task.set(Tsk.EARNED_VALUE_METHOD.Clone(), (
                    ByteWriter.readUInt16At(slices[0].copy(), 0) & 65535));
        else
            task.set(Tsk.EARNED_VALUE_METHOD.Clone(),
                    getProject().get(Prj.DEFAULT_TASK_EV_METHOD.Clone()));

        boolean hasPhysicalPercent;
        // The physical percent needs a found slice of at least 2 bytes; a shorter slice leaves the
        // task's value unchanged.
        if (hasPhysicalPercent = items.readInto(
                getAttributeMap()
                        .getSize(188744799), slices))
            hasPhysicalPercent = slices[0].getLength() >= 2;
        if (hasPhysicalPercent)
            task.set(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(),
                    ByteWriter.readUInt16At(slices[0].copy(), 0) & 65535);
        // Protected actual work and overtime work are doubles in hundredths, converted like the
        // other work values.
        if (items.readInto(
                getAttributeMap()
                        .getSize(188744819), slices))
            task.set(Tsk.ACTUAL_WORK_PROTECTED.Clone(),
                    getProject().toProjectWork(BinaryConverter.fromWorkValue(
                            TypeUtil.toDecimal(Double.valueOf(ByteWriter
                                    .readRawDouble(slices[0].copy(), 0) / 100.0d), 14))
                    ).Clone());
        if (items.readInto(
                getAttributeMap()
                        .getSize(188744820), slices))
            task.set(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(),
                    getProject().toProjectWork(BinaryConverter.fromWorkValue(TypeUtil.toDecimal(Double.valueOf(
                            ByteWriter.readRawDouble(slices[0].copy(), 0) / 100.0d), 14
                    ))).Clone());
        // Budget work and budget cost are looked up by their keys directly, without going through
        // the attribute map.
        if (items.readInto(
                188744851, slices))
            task.set(Tsk.BUDGET_WORK.Clone(), getProject().toProjectWork(
                    ByteWriter.readSpanFromDouble(slices[0].copy(), 0)
            ).Clone());
        if (items.readInto(
                188744852, slices))
            task.putValue(Tsk.BUDGET_COST.Clone(), ByteWriter.readDecimalFromDouble(slices[0].copy(), 0).toBigDecimal());

        // Outline codes are read last, from the same indexed items.
        readOutlineCodes(task, items);
    }
}
