package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.system.DoubleUtil;

class PrimaveraTaskReader2 extends BaseTaskReader
{
    public PrimaveraTaskReader2(Project project)
    {
        super(project);
        setFieldMap(new FieldOffsetMap());
    }

    @Override
    protected void readOptionalFields(Task task, ValueSet values)
    {
        if (values.getFirst().isNotEmpty())
        {
            if (values.getFirst().getLength() >= 16)
            {
                task.set(Tsk.GUID.Clone(),
                        StringUtil.normalize(ByteWriter.readGuid(values.getFirst().copy(), 0).format(
                                StringDecoder.decode(new byte[] {63})
                        ))
                );
            }

            if (values.getThird().getLength() != 16)
            {
                if (values.getFirst().getLength() >= 24)
                {
                    if (!ListUtils.isEmpty(values.getFirst().copy()))
                    {
                        task.setScale(ByteWriter
                                .readRawDouble(values.getFirst().copy(), fieldOffsets().getOffsetOrDefault(24)));
                    }
                }
            }
        }
    }

    @Override
    protected void readExtendedTaskData(Task task, ValueSet values)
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

    protected void readTaskData(Task task, ByteSlice data)
    {
        if (data.getLength() > 263)
        {
            task.putValue(
                    Tsk.COST.Clone(),
                    ByteWriter.readDecimalFromDouble(data.copy(),
                            fieldOffsets().getOffset(188743685)
                    ).toValue()
            );

            // costs are stored in hundredths
            task.set(Tsk.FIXED_COST.Clone(),
                    ByteWriter.readRawDouble(data.copy(),
                            fieldOffsets().getOffset(188743688)
                    ) / 100.0d
            );

            task.putValue(
                    Tsk.ACTUAL_COST.Clone(),
                    ByteWriter.readDecimalFromDouble(data.copy(),
                            fieldOffsets().getOffset(188743687)
                    ).toValue()
            );

            task.putValue(
                    Tsk.REMAINING_COST.Clone(),
                    ByteWriter.readDecimalFromDouble(data.copy(),
                            fieldOffsets().getOffset(188743690)
                    ).toValue()
            );

            if (DoubleUtil.isInvalid(task.get(Tsk.FIXED_COST.Clone()).doubleValue()))
            {
                task.set(Tsk.FIXED_COST.Clone(), 0.0d);
            }
        }

        task.set(
                Tsk.ACTUAL_DURATION.Clone(),
                getProject().toDuration(
                        ByteWriter.toTimeSpan(ByteWriter.readInt32At(
                                data.copy(),
                                fieldOffsets().getOffset(188743708)
                        )).getMinutes()
                ).Clone()
        );

        task.putValue(
                Tsk.ACTUAL_FINISH.Clone(),
                ByteWriter.readDateIfPresent(data.copy(),
                        fieldOffsets().getOffset(188743722)
                ).toDate()
        );

        task.putValue(
                Tsk.ACTUAL_START.Clone(),
                ByteWriter.readDateIfPresent(data.copy(),
                        fieldOffsets().getOffset(188743721)
                ).toDate()
        );

        task.set(
                Tsk.ACTUAL_WORK.Clone(),
                getProject().toWork(
                        ByteWriter.toBytes(
                                TypeUtil.toDecimal(Double.valueOf(ByteWriter.readRawDouble(
                                                data.copy(), fieldOffsets().getOffset(188743682)
                                        ) / 100.0d
                                ), 14
                        )
                ).getMinutes()
        ).Clone());

        int calendarId = ByteWriter.readInt32At(data.copy(), fieldOffsets().getOffset(188744082));
        task.set(
                Tsk.CALENDAR.Clone(),
                getCalendar(
                        calendarId
                )
        );

        task.putValue(
                Tsk.CONSTRAINT_DATE.Clone(),
                ByteWriter.readDateIfPresent(
                        data.copy(), fieldOffsets().getOffset(188743698)
                ).toDate()
        );

        task.set(
                Tsk.CONSTRAINT_TYPE.Clone(),
                DictionaryUtils.getIntValue(
                        constraintTypes(),
                        ByteWriter.readUInt16At(
                                data.copy(),
                                fieldOffsets().getOffset(188743697)
                        ) & 65535,
                        -1
                )
        );

        task.putValue(
                Tsk.CREATED.Clone(),
                ByteWriter.readDateIfPresent(
                        data.copy(), fieldOffsets().getOffset(188743773)
                ).toDate()
        );

        task.putValue(
                Tsk.DEADLINE.Clone(),
                ByteWriter.readDateIfPresent(
                        data.copy(), fieldOffsets().getOffset(188744117)
                ).toDate()
        );

        int formatBits = ByteWriter.readUInt16At(data.copy(),
                fieldOffsets().getOffsetOrDefault(0)) & '\uffff';
        byte durationFormat = ByteConverter.toDurationFormat(formatBits);
        task.set(Tsk.DURATION_FORMAT.Clone(), durationFormat);

        task.set(Tsk.DURATION.Clone(),
                getProject().toDurationWithFormat(ByteWriter.toTimeSpan(ByteWriter.readInt32At(
                        data.copy(), fieldOffsets().getOffset(
                        188743709)
                )).getMinutes(), durationFormat).Clone()
        );
        task.set(Tsk.IS_ESTIMATED.Clone(), new NullableBool((formatBits & 32) != 0));
        if (valueOffsets().getEntry() != null)
            task.setTimeUnit(
                    ByteConverter
                            .toDurationFormatOrDefault(
                                    ByteWriter.readUInt16At(
                                            data.copy(),
                                            valueOffsets().getEntry().getOffset()
                                    ) & '\uffff', (byte) -1
                            )
            );
        task.putValue(
                Tsk.EARLY_FINISH.Clone(),
                ByteWriter.readDateIfPresent(
                        data.copy(), fieldOffsets().getOffset(188743718)
                ).toDate());
        task.putValue(
                Tsk.EARLY_START.Clone(),
                ByteWriter.readDateIfPresent(
                        data.copy(), fieldOffsets().getOffset(188743717)
                ).toDate()
        );
        task.putValue(
                Tsk.FINISH.Clone(),
                ByteWriter.readDateIfPresent(
                        data.copy(), fieldOffsets().getOffset(188743716)
                ).toDate()
        );
        task.set(Tsk.FIXED_COST_ACCRUAL.Clone(),
                IdConverter.readId(
                        data.copy(), fieldOffsets().getOffset(188743880)
                )
        );
        task.putValue(
                Tsk.LATE_FINISH.Clone(),
                ByteWriter.readDateIfPresent(
                        data.copy(), 152)
                .toDate());
        task.putValue(
                Tsk.LATE_START.Clone(),
                ByteWriter.readDateIfPresent(data.copy(), 12).toDate());

        readLevelingDelay(task, data.copy());

        task.set(Tsk.OUTLINE_LEVEL.Clone(),
                ByteWriter.readUInt16At(
                        data.copy(), fieldOffsets().getOffset(188743765)) & 65535);
        task.set(Tsk.PERCENT_COMPLETE.Clone(),
                ByteWriter.readUInt16At(data.copy(), fieldOffsets().getOffset(188743712))
                        & '\uffff');
        task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(),
                ByteWriter.readUInt16At(data.copy(), fieldOffsets().getOffset(188743713))
                        & '\uffff');
        task.set(Tsk.PRIORITY.Clone(),
                ByteWriter.readUInt16At(data.copy(), fieldOffsets().getOffset(188743705))
                        & '\uffff');
        task.set(Tsk.WORK.Clone(),
                getProject().toWork(
                        ByteWriter.toBytes(
                                TypeUtil.toDecimal(Double.valueOf(
                                        ByteWriter.readRawDouble(data.copy(),
                                                fieldOffsets().getOffset(188743680)) /
                                        100.0d), 14))
                                .getMinutes()).Clone());
        task.set(
                Tsk.REMAINING_DURATION.Clone(),
                getProject()
                        .toDuration(ByteWriter.toTimeSpan(
                                ByteWriter.readInt32At(
                                        data.copy(), fieldOffsets().getOffset(188743711))
                        ).getMinutes()).Clone()
        );
        task.set(Tsk.REMAINING_WORK.Clone(),
                getProject().toWork(
                        ByteWriter.toBytes(
                                TypeUtil.toDecimal(Double.valueOf(
                                                ByteWriter.readRawDouble(data.copy(),
                                                        fieldOffsets().getOffset(188743684)) / 100.0d)
                                        , 14)).getMinutes()
                ).Clone());
        task.putValue(
                Tsk.RESUME.Clone(),
                ByteWriter.readDateIfPresent(data.copy(),
                        fieldOffsets().getOffset(188743779)).toDate()
        );
        task.putValue(
                Tsk.START.Clone(),
                ByteWriter.readDateIfPresent(data.copy(),
                        fieldOffsets().getOffset(188743715)).toDate()
        );
        task.putValue(
                Tsk.STOP.Clone(),
                ByteWriter.readDateIfPresent(data.copy(),
                        fieldOffsets().getOffset(188743780)).toDate()
        );
        task.set(Tsk.TYPE.Clone(),
                DictionaryUtils
                        .getIntValue(taskTypes(),
                                ByteWriter.readUInt16At(data.copy(),
                                        fieldOffsets().getOffset(188743808))
                                        & '\uffff',
                                -1
                        ));
        readFlags(
                task,
                data.copy());
        readSlack(
                task,
                data.copy());
    }

    @Override
    protected void readAssignmentData(Task task, ValueSet values)
    {
        readFlagBits(task, values.getFourth().copy());
    }

    private void readFlagBits(Task task, ByteSlice data)
    {
        task.set(Tsk.IS_NULL.Clone(),
                new NullableBool(fieldOffsets().hasFlag(12, data.copy())
                ));
        task.set(Tsk.IS_CRITICAL.Clone(),
                new NullableBool(fieldOffsets().hasFlagExact(188743699, data.copy())
                ));
        task.set(Tsk.IS_EFFORT_DRIVEN.Clone(),
                new NullableBool(fieldOffsets().hasFlagExact(188743812, data.copy())
                ));
        task.set(Tsk.IS_EXPANDED.Clone(),
                new NullableBool(!fieldOffsets().hasFlag(14, data.copy()),
                        true));
        task.set(Tsk.HIDE_BAR.Clone(), new NullableBool(fieldOffsets().hasFlagExact(188743789, data.copy())));
        task.set(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(),
                new NullableBool(fieldOffsets().hasFlagExact(188744079, data.copy())
                ));
        task.set(Tsk.LEVEL_ASSIGNMENTS.Clone(),
                new NullableBool(fieldOffsets().hasFlagExact(188743933, data.copy())
                ));
        task.set(Tsk.LEVELING_CAN_SPLIT.Clone(),
                new NullableBool(fieldOffsets().hasFlagExact(188743932, data.copy())
                ));
        task.set(Tsk.IS_MILESTONE.Clone(), new NullableBool(fieldOffsets().hasFlagExact(
                188743704, data.copy())
        ));
        task.set(Tsk.IS_ROLLUP.Clone(), new NullableBool(fieldOffsets().hasFlagExact(
                188743762, data.copy()
        )));

        task.set(Tsk.IS_MARKED.Clone(), Boolean.valueOf(fieldOffsets().hasFlagExact(
                188743751, data.copy()
        )));
        task.set(Tsk.IS_SUBPROJECT_READ_ONLY.Clone(), new NullableBool(
                fieldOffsets().hasFlagExact(188743926, data.copy())));
    }

    @Override
    protected void readProjectData(Task task, ValueSet values)
    {
        if (values.getCallback() != null && values.getThird().getLength() >= 206)
        {
            if (!task.get(Tsk.IS_NULL.Clone()).getValue())
            {
                readBaselines(task, values.getCallback(), values.getThird().copy());
                readExternalTask(task, values.getCallback());
                readSubprojects(task, values.getFourth().copy(), values.getCallback());
                return;
            }
        }
    }

    @Override
    protected void readTaskFields(Task task, IndexedItems<ByteSlice> items)
    {
        super.readTaskFields(task, items);
        ByteSlice slice = new ByteSlice();
        // each lookup stores the slice it finds in the first element
        ByteSlice[] slices = new ByteSlice[] {slice};

        if (items.readInto(
                fieldOffsets().getOffset(188744802)
                , slices))
            task.set(Tsk.EARNED_VALUE_METHOD.Clone(), (
                    ByteWriter.readUInt16At(slices[0].copy(), 0) & 65535));
        else
            task.set(Tsk.EARNED_VALUE_METHOD.Clone(),
                    getProject().get(Prj.DEFAULT_TASK_EV_METHOD.Clone()));

        boolean hasPhysicalPercent;
        if (hasPhysicalPercent = items.readInto(
                fieldOffsets()
                        .getOffset(188744799), slices))
            hasPhysicalPercent = slices[0].getLength() >= 2;
        if (hasPhysicalPercent)
            task.set(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(),
                    ByteWriter.readUInt16At(slices[0].copy(), 0) & 65535);
        if (items.readInto(
                fieldOffsets()
                        .getOffset(188744819), slices))
            task.set(Tsk.ACTUAL_WORK_PROTECTED.Clone(),
                    getProject().toWork(ByteWriter.toBytes(
                            TypeUtil.toDecimal(Double.valueOf(ByteWriter
                                    .readRawDouble(slices[0].copy(), 0) / 100.0d), 14)).getMinutes()
                    ).Clone());
        if (items.readInto(
                fieldOffsets()
                        .getOffset(188744820), slices))
            task.set(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(),
                    getProject().toWork(ByteWriter.toBytes(TypeUtil.toDecimal(Double.valueOf(
                            ByteWriter.readRawDouble(slices[0].copy(), 0) / 100.0d), 14
                    )).getMinutes()).Clone());
        if (items.readInto(
                188744851, slices))
            task.set(Tsk.BUDGET_WORK.Clone(), getProject().toWork(
                    ByteWriter.readSpanFromDouble(slices[0].copy(), 0).getMinutes()
            ).Clone());
        if (items.readInto(
                188744852, slices))
            task.putValue(Tsk.BUDGET_COST.Clone(), ByteWriter.readDecimalFromDouble(slices[0].copy(), 0).toValue());

        readBaseline(task, items);
    }
}
