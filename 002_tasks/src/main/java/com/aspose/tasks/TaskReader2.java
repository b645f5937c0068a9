package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.Exceptions.TimeUnits;
import com.aspose.tasks.private_.u.DataBlock;
import com.aspose.tasks.private_.u.DataEntry;

class TaskReader2 extends ParserContextBase {
    private DataBlock reader;
    private Task task;
    private String prefix;

    private static final IGenericDictionary<String, Integer> constraintTypes = createConstraintTypes();

    private static IGenericDictionary<String, Integer> createConstraintTypes() {
        IGenericDictionary<String, Integer> dictionary = new Dictionary<String, Integer>();
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 0);
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 1);
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 2);
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 3);
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 4);
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 5);
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 6);
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 7);
        return dictionary;
    }

    private static final IGenericDictionary<String, Integer> fixedCostAccrualTypes = createFixedCostAccrualTypes();

    private static IGenericDictionary<String, Integer> createFixedCostAccrualTypes() {
        IGenericDictionary<String, Integer> dictionary = new Dictionary<String, Integer>();
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 0);
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 1);
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 2);
        return dictionary;
    }

    private static final IGenericDictionary<String, Integer> durationFormats = DictionaryFactory.getStringKeyMap();

    private static final IGenericDictionary<String, Integer> taskTypes = createTaskTypes();

    private static IGenericDictionary<String, Integer> createTaskTypes() {
        IGenericDictionary<String, Integer> dictionary = new Dictionary<String, Integer>();
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 0);
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 1);
        dictionary.addItem(StringDecoder.decode(new byte[] {}), 2);
        return dictionary;
    }

    public TaskReader2(Project project, ParseErrorCallback parseErrorCallback) {
        super(project, parseErrorCallback);
    }

    @Override
    public Object parse(DataBlock reader, Object context, String[] prefix) {
        this.prefix = prefix[0];

        task = (Task) context;
        this.reader = reader;

        task.setParentProject(getProject());

        prefix[0] = StringHelper.concat(new String[] { this.prefix, StringDecoder.decode(new byte[] {}) });
        task.set(Tsk.UID.Clone(),
                Integer.valueOf(FieldStream.parseIntOrMin(FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {})))));

        prefix[0] = StringHelper.concat(new String[] { this.prefix, StringDecoder.decode(new byte[] {}) });
        task.set(Tsk.ID.Clone(),
                Integer.valueOf(FieldStream.parseIntOrMin(FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {})))));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.NAME.Clone(),
                FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.IS_MANUAL.Clone(),
                FieldStream.parseNullableBool(FieldStream.getTextValue(reader,
                        StringDecoder.decode(new byte[] {}))).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.TYPE.Clone(),
                FieldStream.getValueOrDefault(taskTypes, FieldStream.getTextValue(reader,
                        StringDecoder.decode(new byte[] {})), -1));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.IS_NULL.Clone(),
                FieldStream.parseNullableBool(FieldStream.getTextValue(reader,
                        StringDecoder.decode(new byte[] {}))).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.setDate(Tsk.CREATED.Clone(),
                (ValueParser2.parseProjectValue(task, StringDecoder.decode(new byte[] {}),
                        FieldStream.getTextValue(reader, StringDecoder.decode(
                                new byte[] {})), getParseErrorCallback(), getProject())).toDateTime());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.CONTACT.Clone(),
                FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})));

        prefix[0] = StringHelper.concat(new String[] { this.prefix, StringDecoder.decode(new byte[] {}) });
        task.set(Tsk.WBS.Clone(),
                FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.WBS_LEVEL.Clone(),
                FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.OUTLINE_NUMBER.Clone(), FieldStream.getTextValue(reader,
                StringDecoder.decode(new byte[] {})));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.OUTLINE_LEVEL.Clone(),
                Integer.valueOf(FieldStream.parseIntOrMin(FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {})))));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.PRIORITY.Clone(),
                Integer.valueOf(FieldStream.parseIntOrMin(FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})))));

        readDates(reader);

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.WORK.Clone(), getProject().workFromUnit(
                FieldStream.sanitizeDuration(ValueParser2.parseDurationValue(task, StringDecoder.decode(
                        new byte[] {}), FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {})), getParseErrorCallback()).toTimeSpan()).toTimeSpan()).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.setDate(Tsk.STOP.Clone(),
                (ValueParser2.parseProjectValue(task, StringDecoder.decode(new byte[] {}),
                        FieldStream.getTextValue(reader, StringDecoder.decode(
                                new byte[] {})), getParseErrorCallback(), getProject())).toDateTime());

        prefix[0] = StringHelper.concat(new String[] {});
        task.setDate(Tsk.RESUME.Clone(),
                (ValueParser2.parseProjectValue(task, StringDecoder.decode(new byte[] {}),
                        FieldStream.getTextValue(reader, StringDecoder.decode(
                                new byte[] {})), getParseErrorCallback(), getProject())).toDateTime());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.IS_RESUME_VALID.Clone(), FieldStream.parseNullableBool(FieldStream.getTextValue(reader,
                StringDecoder.decode(new byte[] {}))).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.IS_EFFORT_DRIVEN.Clone(),
                FieldStream.parseNullableBool(FieldStream.getTextValue(reader,
                        StringDecoder.decode(new byte[] {}))).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.IS_RECURRING.Clone(),
                FieldStream.parseNullableBool(FieldStream.getTextValue(reader,
                        StringDecoder.decode(new byte[] {}))).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.IS_OVERALLOCATED.Clone(),
                FieldStream.parseNullableBool(FieldStream.getTextValue(reader,
                        StringDecoder.decode(new byte[] {}))).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.IS_ESTIMATED.Clone(),
                FieldStream.parseNullableBool(FieldStream.getTextValue(reader,
                        StringDecoder.decode(new byte[] {}))).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.IS_MILESTONE.Clone(),
                FieldStream.parseNullableBool(FieldStream.getTextValue(reader,
                        StringDecoder.decode(new byte[] {}))).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.IS_CRITICAL.Clone(),
                FieldStream.parseNullableBool(FieldStream.getTextValue(reader,
                        StringDecoder.decode(new byte[] {}))).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.IS_SUBPROJECT_READ_ONLY.Clone(),
                FieldStream.parseNullableBool(FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {}))).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.SUBPROJECT_NAME.Clone(), FieldStream.getTextValue(reader,
                StringDecoder.decode(new byte[] {})));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.IS_SUBPROJECT.Clone(), FieldStream.tryParseBoolean(
                FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {}))));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.EXTERNAL_TASK_PROJECT.Clone(), FieldStream.getTextValue(reader,
                StringDecoder.decode(new byte[] {})));

        prefix[0] = StringHelper.concat(new String[] {});
        task.setDate(Tsk.EARLY_START.Clone(),
                (ValueParser2.parseProjectValue(task, StringDecoder.decode(new byte[] {}),
                        FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})),
                        getParseErrorCallback(), getProject())).toDateTime());

        prefix[0] = StringHelper.concat(new String[] {});
        task.setDate(Tsk.EARLY_FINISH.Clone(),
                (ValueParser2.parseProjectValue(task, StringDecoder.decode(new byte[] {}),
                        FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})),
                        getParseErrorCallback(), getProject())).toDateTime());

        prefix[0] = StringHelper.concat(new String[] {});
        task.setDate(Tsk.LATE_START.Clone(),
                (ValueParser2.parseProjectValue(task, StringDecoder.decode(new byte[] {}),
                        FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})),
                        getParseErrorCallback(), getProject())).toDateTime());

        prefix[0] = StringHelper.concat(new String[] {});
        task.setDate(Tsk.LATE_FINISH.Clone(),
                (ValueParser2.parseProjectValue(task, StringDecoder.decode(new byte[] {}),
                        FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})),
                        getParseErrorCallback(), getProject())).toDateTime());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.START_VARIANCE.Clone(),
                Duration.fromTenths(getProject(),
                        FieldStream.parseIntOrMin(FieldStream.getTextValue(reader, StringDecoder.decode(
                                new byte[] {})))).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.FINISH_VARIANCE.Clone(),
                Duration.fromTenths(getProject(),
                        FieldStream.parseIntOrMin(FieldStream.getTextValue(reader, StringDecoder.decode(
                                new byte[] {})))).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.WORK_VARIANCE.Clone(),
                Duration.fromMilliseconds(getProject(),
                        (ValueParser2.parseDoubleValue(task, StringDecoder.decode(
                                new byte[] {}),
                                FieldStream.getTextValue(reader, StringDecoder.decode(
                                        new byte[] {})),
                                getParseErrorCallback()))).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.FREE_SLACK.Clone(),
                Integer.valueOf(FieldStream.parseIntOrMin(FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})))));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.TOTAL_SLACK.Clone(),
                Integer.valueOf(FieldStream.parseIntOrMin(FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})))));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.FIXED_COST.Clone(),
                FieldStream.sanitizeDouble((ValueParser2.parseDoubleValue(task, StringDecoder.decode(
                        new byte[] {}),
                                                           FieldStream.getTextValue(reader, StringDecoder.decode(
                                                                   new byte[] {})),
                                                           getParseErrorCallback()))
                                                   / (100.0)));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.FIXED_COST_ACCRUAL.Clone(), FieldStream.getValueOrDefault(fixedCostAccrualTypes,
                FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {})), -1));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.PERCENT_COMPLETE.Clone(),
                Integer.valueOf(FieldStream.parseIntOrMin(FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {})))));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(),
                Integer.valueOf(FieldStream.parseIntOrMin(FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {})))));

        prefix[0] = StringHelper.concat(new String[] {});
        task.setCost(Tsk.COST.Clone(),
                (FieldStream.sanitizeAmount(FieldStream.parseDecimal(
                        FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})))
                                                    .toDecimal())).toDecimal());

        prefix[0] = StringHelper.concat(new String[] {});
        task.setCost(Tsk.OVERTIME_COST.Clone(),
                FieldStream.parseDecimal(FieldStream.getTextValue(reader,
                        StringDecoder.decode(new byte[] {}))).toDecimal());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.OVERTIME_WORK.Clone(), getProject().workFromUnit(
                ValueParser2
                        .parseDurationValue(task, StringDecoder.decode(new byte[] {}),
                                FieldStream.getTextValue(reader, StringDecoder.decode(
                                        new byte[] {})),
                                getParseErrorCallback()).toTimeSpan()).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.setDate(Tsk.ACTUAL_START.Clone(),
                (ValueParser2.parseProjectValue(task, StringDecoder.decode(new byte[] {}),
                        FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})),
                        getParseErrorCallback(), getProject())).toDateTime());

        prefix[0] = StringHelper.concat(new String[] {});
        task.setDate(Tsk.ACTUAL_FINISH.Clone(),
                (ValueParser2.parseProjectValue(task, StringDecoder.decode(new byte[] {}),
                        FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})),
                        getParseErrorCallback(), getProject())).toDateTime());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.ACTUAL_DURATION.Clone(), getProject().durationFromUnit(
                (FieldStream.sanitizeDuration(
                        ValueParser2.parseDurationValue(task, StringDecoder.decode(new byte[] {}),
                                FieldStream.getTextValue(reader, StringDecoder.decode(
                                        new byte[] {})),
                                getParseErrorCallback()).toTimeSpan())).toTimeSpan()).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.setCost(Tsk.ACTUAL_COST.Clone(),
                (FieldStream.sanitizeAmount(FieldStream.parseDecimal(
                        FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})))
                                                    .toDecimal())).toDecimal());

        prefix[0] = StringHelper.concat(new String[] {});
        task.setCost(Tsk.ACTUAL_OVERTIME_COST.Clone(), (FieldStream.sanitizeAmount(FieldStream.parseDecimal(
                FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {}))).toDecimal())).toDecimal());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.ACTUAL_WORK.Clone(),
                getProject().workFromUnit(FieldStream.sanitizeDuration(ValueParser2.parseDurationValue(task,
                        StringDecoder.decode(new byte[] {}),
                        FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})),
                        getParseErrorCallback()).toTimeSpan()).toTimeSpan()).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.ACTUAL_OVERTIME_WORK.Clone(), getProject().workFromUnit(
                ValueParser2
                        .parseDurationValue(task, StringDecoder.decode(new byte[] {}),
                                FieldStream.getTextValue(reader, StringDecoder.decode(
                                        new byte[] {})),
                                getParseErrorCallback()).toTimeSpan()).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.REGULAR_WORK.Clone(),
                getProject().workFromUnit(ValueParser2.parseDurationValue(task, StringDecoder.decode(
                        new byte[] {}),
                        FieldStream.getTextValue(reader, StringDecoder.decode(
                                new byte[] {})),
                        getParseErrorCallback()).toTimeSpan()).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.REMAINING_DURATION.Clone(),
                getProject().durationFromUnit(
                        ValueParser2.parseDurationValue(task, StringDecoder.decode(new byte[] {}),
                                FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})),
                                getParseErrorCallback()).toTimeSpan()).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.setCost(Tsk.REMAINING_COST.Clone(),
                FieldStream.parseDecimal(FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {}))).toDecimal());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.REMAINING_WORK.Clone(),
                getProject().workFromUnit(
                        FieldStream.sanitizeDuration(ValueParser2.parseDurationValue(task, StringDecoder.decode(new byte[] {}),
                                FieldStream.getTextValue(reader, StringDecoder.decode(
                                        new byte[] {})),
                                getParseErrorCallback()).toTimeSpan()).toTimeSpan()).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.setCost(Tsk.REMAINING_OVERTIME_COST.Clone(), (FieldStream.sanitizeAmount(FieldStream.parseDecimal(
                FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {}))).toDecimal())).toDecimal());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.REMAINING_OVERTIME_WORK.Clone(),
                getProject().workFromUnit(ValueParser2.parseDurationValue(task, StringDecoder.decode(
                        new byte[] {}), FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {})), getParseErrorCallback()).toTimeSpan())
                                                  .Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.ACWP.Clone(),
                Double.valueOf(ValueParser2.parseDoubleValue(task, StringDecoder.decode(new byte[] {}),
                        FieldStream.getTextValue(reader, StringDecoder.decode(
                                new byte[] {})), getParseErrorCallback()) / 100.0));

        prefix[0] = StringHelper.concat(new String[] { this.prefix, StringDecoder.decode(new byte[] {}) });
        task.set(Tsk.CV.Clone(), Double.valueOf(
                ValueParser2.parseDoubleValue(task, StringDecoder.decode(new byte[] {}),
                        FieldStream.getTextValue(reader, StringDecoder.decode(
                                new byte[] {})),
                        getParseErrorCallback()) / 100.0));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.CONSTRAINT_TYPE.Clone(),
                FieldStream.getValueOrDefault(constraintTypes,
                        FieldStream.getTextValue(reader, StringDecoder.decode(
                                new byte[] {})),
                        -1));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.CALENDAR.Clone(),
                getProject().getCalendars()
                    .getByUid(FieldStream.parseIntOrMin(FieldStream.getTextValue(reader, StringDecoder.decode(
                            new byte[] {})))));

        prefix[0] = StringHelper.concat(new String[] {});

        task.setDate(Tsk.CONSTRAINT_DATE.Clone(), (ValueParser2.parseProjectValue(task,
                        StringDecoder
                                .decode(new byte[] {}),
                        FieldStream.getTextValue(reader, StringDecoder
                                .decode(new byte[] {})),
                        getParseErrorCallback(), getProject())).toDateTime());

        prefix[0] = StringHelper.concat(new String[] {});

        task.setDate(Tsk.DEADLINE.Clone(),
                (ValueParser2.parseProjectValue(task, StringDecoder.decode(new byte[] {}),
                        FieldStream.getTextValue(reader, StringDecoder.decode(
                                new byte[] {})), getParseErrorCallback(), getProject())).toDateTime());

        prefix[0] = StringHelper.concat(new String[] {});

        task.set(Tsk.LEVEL_ASSIGNMENTS.Clone(),
                FieldStream.parseNullableBool(FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {}))).Clone());

        prefix[0] = StringHelper.concat(new String[] {});

        task.set(Tsk.LEVELING_CAN_SPLIT.Clone(),
                FieldStream.parseNullableBool(FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {}))).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.LEVELING_DELAY_FORMAT.Clone(),
                FieldStream.getValueOrDefault(durationFormats,
                        FieldStream.getTextValue(reader, StringDecoder.decode(
                                new byte[] {})),
                        -1));

        prefix[0] = StringHelper.concat(new String[] {});

        task.set(Tsk.LEVELING_DELAY.Clone(), Duration.fromTenthsInUnit(getProject(), FieldStream.parseIntOrMin(FieldStream.getTextValue(reader, StringDecoder.decode(
                new byte[] {}))), (task.get(Tsk.LEVELING_DELAY_FORMAT.Clone())).intValue()).Clone());

        prefix[0] = StringHelper.concat(new String[] {});

        task.setDate(Tsk.PRELEVELED_START.Clone(),
                (ValueParser2.parseProjectValue(task,
                        StringDecoder.decode(new byte[] {}),
                        FieldStream.getTextValue(reader, StringDecoder.decode(
                                new byte[] {})),
                        getParseErrorCallback(), getProject())).toDateTime());

        prefix[0] = StringHelper.concat(new String[] {});

        task.setDate(Tsk.PRELEVELED_FINISH.Clone(), (ValueParser2.parseProjectValue(task,
                StringDecoder.decode(new byte[] {}),
                FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {})),
                getParseErrorCallback(), getProject())).toDateTime());


        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.HYPERLINK.Clone(),
                FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.HYPERLINK_ADDRESS.Clone(),
                FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {})));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.HYPERLINK_SUB_ADDRESS.Clone(),
                FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {})));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(),
                FieldStream.parseNullableBool(FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {}))).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.NOTES_TEXT.Clone(),
                FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.HIDE_BAR.Clone(),
                FieldStream.parseNullableBool(FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {}))).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.IS_ROLLUP.Clone(),
                FieldStream.parseNullableBool(FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {}))).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.BCWS.Clone(),
                Double.valueOf(ValueParser2.parseDoubleValue(task, StringDecoder.decode(new byte[] {}),
                        FieldStream.getTextValue(reader, StringDecoder.decode(
                                new byte[] {})), getParseErrorCallback()) / 100.0));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.BCWP.Clone(),
                Double.valueOf(ValueParser2.parseDoubleValue(task, StringDecoder.decode(new byte[] {}),
                        FieldStream.getTextValue(reader, StringDecoder.decode(
                                new byte[] {})), getParseErrorCallback()) / 100.0));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(),
                Integer.valueOf(FieldStream.parseIntOrMin(FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {})))));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.EARNED_VALUE_METHOD.Clone(),
                Integer.valueOf(FieldStream.parseIntOrMin(FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {})))));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.ACTUAL_WORK_PROTECTED.Clone(), getProject().workFromUnit(
                ValueParser2.parseDurationValue(task, StringDecoder.decode(new byte[] {}),
                        FieldStream.getTextValue(reader, StringDecoder.decode(
                                new byte[] {})),
                        getParseErrorCallback()).toTimeSpan()).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(),
                getProject().workFromUnit(
                        ValueParser2.parseDurationValue(task,
                                StringDecoder.decode(new byte[] {}),
                                FieldStream.getTextValue(reader, StringDecoder.decode(
                                        new byte[] {})),
                                getParseErrorCallback()).toTimeSpan()).Clone());

        prefix[0] = StringHelper
                .concat(new String[] {});
        task.set(Tsk.IS_PUBLISHED.Clone(),
                FieldStream.parseNullableBool(FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {}))).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.STATUS_MANAGER.Clone(),
                FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})));

        prefix[0] = StringHelper.concat(new String[] {});
        task.setDate(Tsk.COMMITMENT_START.Clone(),
                (ValueParser2.parseProjectValue(task,
                        StringDecoder.decode(new byte[] {}),
                        FieldStream.getTextValue(reader, StringDecoder.decode(
                                new byte[] {})),
                        getParseErrorCallback(), getProject())).toDateTime());

        prefix[0] = StringHelper.concat(new String[] {});

        task.setDate(Tsk.COMMITMENT_FINISH.Clone(),
                (ValueParser2.parseProjectValue(task,
                        StringDecoder.decode(new byte[] {}),
                        FieldStream.getTextValue(reader, StringDecoder.decode(
                                new byte[] {})),
                        getParseErrorCallback(), getProject())).toDateTime());

        prefix[0] = StringHelper
                .concat(new String[] {});
        task.set(Tsk.COMMITMENT_TYPE.Clone(),
                Integer.valueOf(FieldStream.parseIntOrMin(FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {})))));

        prefix[0] = StringHelper.concat(new String[] {});

        task.setDate(Tsk.MANUAL_START.Clone(),
                (ValueParser2.parseProjectValue(task, StringDecoder.decode(new byte[] {}),
                        FieldStream.getTextValue(reader, StringDecoder.decode(
                                new byte[] {})), getParseErrorCallback(), getProject())).toDateTime());

        prefix[0] = StringHelper.concat(new String[] {});

        task.setDate(Tsk.MANUAL_FINISH.Clone(),
                (ValueParser2.parseProjectValue(task, StringDecoder.decode(new byte[] {}),
                        FieldStream.getTextValue(reader, StringDecoder.decode(
                                new byte[] {})), getParseErrorCallback(), getProject())).toDateTime());

        prefix[0] = StringHelper.concat(new String[] {});

        task.set(Tsk.MANUAL_DURATION.Clone(),
                getProject().durationFromUnit(
                        ValueParser2.parseDurationValue(task, StringDecoder.decode(new byte[] {}),
                                FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})),
                                getParseErrorCallback()).toTimeSpan()).Clone());

        prefix[0] = StringHelper.concat(new String[] {});

        task.set(Tsk.DISPLAY_AS_SUMMARY.Clone(),
                FieldStream.parseNullableBool(FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {}))).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.START_SLACK.Clone(), FieldStream.parseIntOrDefault(FieldStream.getTextValue(reader, StringDecoder.decode(
                new byte[] {})), 0));

        prefix[0] = StringHelper
                .concat(new String[] {});
        task.set(Tsk.FINISH_SLACK.Clone(), FieldStream.parseIntOrDefault(FieldStream.getTextValue(reader, StringDecoder.decode(
                new byte[] {})), 0));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.IS_ACTIVE.Clone(), FieldStream.parseNullableBoolOrDefault(FieldStream.getTextValue(reader, StringDecoder.decode(
                new byte[] {})), true).Clone());

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.START_TEXT.Clone(), FieldStream.getTextValue(reader, StringDecoder.decode(
                new byte[] {})));

        prefix[0] = StringHelper.concat(new String[] {});
        task.set(Tsk.FINISH_TEXT.Clone(), FieldStream.getTextValue(reader, StringDecoder.decode(
                new byte[] {})));

        prefix[0] = StringHelper.concat(new String[] {});

        task.set(Tsk.DURATION_TEXT.Clone(), FieldStream.getTextValue(reader, StringDecoder.decode(
                new byte[] {})));

        DataEntry dataEntry = reader.getChild(StringDecoder.decode(new byte[] {}));
        BaselineReader4 baselineReader = new BaselineReader4(getProject(), task, getParseErrorCallback());
        prefix[0] = StringHelper.concat(new String[] {});
        task.setBaselines(new TaskBaselineCollection(task, FieldStream.forEachChild(dataEntry,
                baselineReader, new BaselineFactory(), prefix[0], StringDecoder.decode(
                        new byte[] {}), prefix)));

        addExtendedAttributes();
        addTimephasedData();
        addOutlineCodes();

        return task;
    }

    private void addExtendedAttributes() {
        String prefix = StringHelper.concat(new String[] {});

        DataEntry extendedAttributesChild = reader.getChild(StringDecoder.decode(
                new byte[] {}));
        String[] ref = { prefix };
        List<ExtendedAttribute> extended = FieldStream.forEachChild(
                extendedAttributesChild, new ExtendedAttributeFactory(getProject(), getParseErrorCallback()),
                new ExtendedAttributeFilter(), prefix,
                StringDecoder.decode(
                        new byte[] {}),
                ref);
        prefix = ref[0];

        task.setExtendedAttributes(new ExtendedAttributeCollection(extended, task));
    }

    private void addTimephasedData() {
        String prefix = StringHelper.concat(new String[] {});

        DataEntry collectionChildEntry = this.reader.getChild(StringDecoder.decode(new byte[] {}));
        TimephasedDataReader2 childReader = new TimephasedDataReader2(getProject(), getParseErrorCallback());

        String[] ref = { prefix };
        task.setTimephasedData(new TimephasedDataTaskCollection(task,
                new List<TimephasedData>(FieldStream.readEnumerable(TimephasedData.class, collectionChildEntry,
                        childReader, prefix, StringDecoder.decode(new byte[] {}), ref))));
        prefix = ref[0];
    }

    private void addOutlineCodes() {
        DataEntry collectionChildEntry = this.reader.getChild(StringDecoder.decode(new byte[] {}));

        String prefix = StringHelper.concat(new String[] {});
        String[] ref = { prefix };
        task.setOutlineCodes(new OutlineCodeCollection(new List<OutlineCode>(FieldStream.readEnumerable(OutlineCode.class,
                collectionChildEntry, new OutlineCodeReader5(getProject(), getParseErrorCallback()), prefix,
                StringDecoder.decode(new byte[] {}), ref))));
        prefix = ref[0];
    }

    // Missing values fall back to the project start, an eight-hour duration and a finish computed from it.
    private void readDates(DataBlock reader) {
        task.setDate(Tsk.START.Clone(),
                (FieldStream.getTextValue(reader, StringDecoder.decode(
                        new byte[] {})) == null
                ? getProject().getDateProperty(Prj.START_DATE)
                : ValueParser2.parseProjectValue(task, StringDecoder.decode(new byte[] {}),
                FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})),
                getParseErrorCallback(), getProject())).toDateTime());

        task.set(Tsk.DURATION_FORMAT.Clone(),
                FieldStream.getValueOrDefault(durationFormats,
                        FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})),
                        -1));

        {
            String dur = FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {}));
            Duration duration = dur == null ?
                    getProject().durationFromUnits(TimeUnits.fromHours(8.0).toTimeSpan(), 2).Clone() :
                    getProject().durationFromUnits(
                            ValueParser2.parseDurationValue(
                                    task, StringDecoder.decode(
                                    new byte[] {}),
                                    dur, getParseErrorCallback()).toTimeSpan(),
                            task.get(Tsk.DURATION_FORMAT.Clone()).intValue()).Clone();
            task.set(Tsk.DURATION.Clone(), duration.Clone());
        }

        DateTicks finish = (FieldStream.getTextValue(reader, StringDecoder.decode(
                new byte[] {})) == null
                ? task.getScheduler().calculateFinish(task, task.get(Tsk.DURATION.Clone()).Clone())
                : ValueParser2.parseProjectValue(task, StringDecoder.decode(new byte[] {}),
                FieldStream.getTextValue(reader, StringDecoder.decode(new byte[] {})),
                getParseErrorCallback(), getProject())).toDateTime();
        task.setDate(Tsk.FINISH.Clone(), finish.toDateTime());
    }
}
