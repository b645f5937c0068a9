/*
 * Decodes a task's stored binary record into Task field values, taking fixed-offset values from
 * the body block, flag bits from the header and footer blocks, variable-length values from a
 * dictionary keyed by integer field index, and identifier, scale and manual-schedule data from the
 * extra block. Every offset and dictionary key is obtained from the field accessor installed in
 * the constructor, which turns numeric field codes into positions through getSize or getCount. The
 * overridden hooks do the reading, and several of them act only when the task is not null and its
 * body is longer than 201 bytes. Some steps rely on values an earlier step stored on the task:
 * readDurations uses the duration format set by readTaskFields, regular work is derived from the
 * work value set by readDurations, and the manual-schedule and text-field logic consult IS_MANUAL,
 * which the footer flags set.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 A class that reads the binary representation of a MPP Task container.
 */
class TaskDataReader extends TaskBinaryReaderBase {

    /**
     The reader of extended attributes.
     */
    private DefaultFieldMaskSet attributeReader;

    /**
     Initializes a new instance of the TaskDataReader class.
     @param project
     The parent project.
     */
    public TaskDataReader(Project project) {
        super(project);
        // Every body offset and dictionary key in this class is resolved through this map, so
        // replacing it moves where every field is read from.
        setFieldAccessor(new TaskFieldMap2());
        // The attribute reader is bound to the same project and is what readTaskData uses, through
        // createZeroBasedIdMap, to add extended attributes.
        setAttributeReader(new DefaultFieldMaskSet(project));
    }

    /**
     Gets the reader of extended attributes.
     @return The reader of extended attributes.
     */
    protected final DefaultFieldMaskSet createZeroBasedIdMap() {
        // Returns the same reader last stored by setAttributeReader, which the constructor sets;
        // readTaskData fetches it once per source it reads.
        return attributeReader;
    }

    /**
     Sets the reader of extended attributes.
     @param value
     The reader of extended attributes.
     */
    protected final void setAttributeReader(DefaultFieldMaskSet value) {
        attributeReader = value;
    }

    /**
     Read the baseline values for the task.
     @param task
     The task.
     @param dictionary
     The current field value dictionary.
     @param defaultData
     Default field values.
     */
    private void readBaseline(Task task, GenericDictionary<Integer, byte[]> dictionary, byte[] defaultData) {
        // The baseline start key gates the whole method: if it is missing, no baseline 0 is
        // created and finish, cost, work and the raw data maps are left untouched even when their
        // keys are present.
        int startIndex = getFieldAccessor().getSize(188743723);
        // One-element array used as the out parameter of tryGetValue.
        byte[][] bytes = {null};
        boolean nullValue = !dictionary.tryGetValue(Integer.valueOf(startIndex), bytes);
        if (nullValue) {
            return;
        }
        TaskBaseline baseline0;
        baseline0 = new TaskBaseline(task);
        baseline0.setBaselineNumber(0);
        // The start uses the short date encoding, while the finish below uses readDateRecord, so
        // the two entries are decoded differently.
        baseline0.setStartValue(BinaryConverter.readDateShort(new ByteSlice(dictionary.get_Item(Integer.valueOf(startIndex))), 0).copy());

        if (dictionary.containsKey(getFieldAccessor().getSize(188743724))) {
            baseline0.setFinishValue(
                    BinaryConverter.readDateRecord(dictionary.get_Item(Integer.valueOf(getFieldAccessor().getSize(188743724))), 0).copy());
        }
        if (dictionary.containsKey(getFieldAccessor().getSize(188743686))) {
            baseline0.setCostValue(BinaryConverter.readNumberValue(new ByteSlice(dictionary.get_Item(Integer.valueOf(getFieldAccessor().getSize(188743686)))), 0));
        }

        // Baseline 0 fixed cost comes from the body block rather than the dictionary and is stored
        // in hundredths, so a stored 12345.0 becomes 123.45.
        baseline0.setFixedCost(BinaryConverter.readDoubleFromBytes(defaultData, getFieldAccessor().getCount(3)) / 100d);
        // Fallback: when the body value is below 1e-07 (zero, negative or tiny) and dictionary key
        // 480 exists, that entry replaces it, also divided by 100.
        if (baseline0.getFixedCost() < 1e-07 && dictionary.containsKey(480)) {
            baseline0.setFixedCost(BinaryConverter.readDoubleFromBytes(dictionary.get_Item(Integer.valueOf(480)), 0) / 100d);
        }
        if (dictionary.containsKey(getFieldAccessor().getSize(188743681))) {
            baseline0.setWork((getProject().toProjectWork(
                    BinaryConverter.readDurationTenths(new ByteSlice(dictionary.get_Item(Integer.valueOf(getFieldAccessor().getSize(188743681)))), 0).copy())).Clone());
        }
        // The duration format must be known before the duration at the next step, because
        // toProjectDuration receives it; the unsigned 16-bit code is looked up in getIdentityIdMap
        // and becomes -1 when unmapped, and if the key is missing the baseline keeps its own
        // default.
        if (dictionary.containsKey(getFieldAccessor().getCount(1))) {
            baseline0.setDurationFormat((Integer) DictionaryUtils.getIntValue(getIdentityIdMap(),
                    Integer.valueOf(BinaryConverter.readInt16FromBytes(dictionary.get_Item(Integer.valueOf(getFieldAccessor().getCount(1))), 0) & 0xffff),
                    Integer.valueOf(-1)));
        }

        if (dictionary.containsKey(getFieldAccessor().getSize(188743707))) {
            baseline0.setDuration((getProject().toProjectDuration(
                    BinaryConverter.readDurationTenths(new ByteSlice(dictionary.get_Item(Integer.valueOf(getFieldAccessor().getSize(188743707)))), 0).copy(),
                    (byte) baseline0.getDurationFormat())).Clone());
        }

        // Existing raw entries for baseline 0 are removed before re-adding, so bytes from an
        // earlier read do not survive when this dictionary lacks the entry.
        task.getBaselines().addBaseline(baseline0);
        if (task.getBaselineWorkData().containsKey(0)) {
            task.getBaselineWorkData().removeItemByKey(0);
        }
        if (task.getBaselineCostData().containsKey(0)) {
            task.getBaselineCostData().removeItemByKey(0);
        }
        // The raw byte arrays are kept, not decoded values, keyed by baseline number 0 in the work
        // and cost data maps.
        if (dictionary.containsKey(getFieldAccessor().getCount(4))) {
            task.getBaselineWorkData().addItem(Integer.valueOf(0), dictionary.get_Item(Integer.valueOf(getFieldAccessor().getCount(4))));
        }
        if (dictionary.containsKey(getFieldAccessor().getCount(5))) {
            task.getBaselineCostData().addItem(Integer.valueOf(0), dictionary.get_Item(Integer.valueOf(getFieldAccessor().getCount(5))));
        }
    }

    /**
     Read all baseline values for the task.
     @param task
     The task.
     @param dictionary
     The current field value dictionary.
     @param defaultData
     Default field values.
     */
    private void readBaselines(Task task, GenericDictionary<Integer, byte[]> dictionary, byte[] defaultData) {
        // Baseline 0 is read first, then baselines 1 to 10, and applyBaselines runs only once all
        // of them have been added to the task.
        readBaseline(task, dictionary, defaultData);
        readTextFields(task, dictionary);
        TaskBinaryReaderBase.applyBaselines(task);
    }

    /**
     Read the baselines 1 to 10 for the task.
     @param task
     The task.
     @param dictionary
     The current field value dictionary.
     */
    private void readTextFields(Task task, GenericDictionary<Integer, byte[]> dictionary) {

        // Index 0 to 9 yields baseline numbers 1 to 10; each baseline's keys are a base key plus
        // dataElement, e.g. indexes 0 to 4 give offsets 0, 11, 22, 33, 44, while index 5 gives 7 +
        // 55 = 62 and index 9 gives 7 + 99 = 106.
        for (int baselineNumber = 0; baselineNumber < 10; baselineNumber++) {
            // the entries of the baselines after the fifth one are shifted by 7 more keys
            int dataElement = (baselineNumber > 4 ? 7 : 0) + baselineNumber * 11;
            byte[] startData=null;
            byte[] baselineWorkData=null;
            
            byte[][] startData_Box=new byte[][] {startData};
            byte[][] baselineWorkData_Box=new byte[][] {baselineWorkData};
    
            // Both the start and the baseline-work entries are required; because of the
            // short-circuit, the work lookup is skipped when the start is missing.
            boolean found = dictionary.tryGetValue(
                     Integer.valueOf(getFieldAccessor().getSize(188744162) + dataElement), startData_Box )
                 && dictionary.tryGetValue(
                     Integer.valueOf(getFieldAccessor().getSize(188744167) + dataElement), baselineWorkData_Box );
            startData=startData_Box[0];
            baselineWorkData=baselineWorkData_Box[0];
            if (found) {
                DateTimeValue start = BinaryConverter.readDateShort(new ByteSlice(startData), 0).copy();
                ValueAccumulator baselineWork = BinaryConverter.readDurationTenths(new ByteSlice(baselineWorkData), 0).copy();

                // A baseline slot is used only when its work is positive and its start year is
                // after 1983; otherwise nothing is added and the raw data maps for that number
                // stay as they were.
                if (baselineWork.getTotalMinutes() > 0.0 && start.getYear() > 1983) {
                    TaskBaseline baseline0;
                    baseline0 = new TaskBaseline(task);
                    int number = baselineNumber + 1;
                    baseline0.setBaselineNumber(number);
                    baseline0.setStartValue(start.copy());
                    // Finish, cost, work, format and fixed cost are optional; a null from
                    // getValueOrNull simply leaves that property unset.
                    byte[] finishData = MspdiXmlHelper.getValueOrNull(dictionary, getFieldAccessor().getSize(188744163) + dataElement);
                    if (finishData != null) {
                        baseline0.setFinishValue(BinaryConverter.readDateShort(new ByteSlice(finishData), 0).copy());
                    }
                    byte[] costData = MspdiXmlHelper.getValueOrNull(dictionary, getFieldAccessor().getSize(188744164) + dataElement);
                    if (costData != null) {
                        baseline0.setCostValue(BinaryConverter.readNumberValue(new ByteSlice(costData), 0).copy());
                    }
                    byte[] workData = MspdiXmlHelper.getValueOrNull(dictionary, getFieldAccessor().getSize(188744165) + dataElement);
                    if (workData != null) {
                        baseline0.setWork(
                                getProject().toProjectWork(BinaryConverter.readDurationTenths(new ByteSlice(workData), 0).copy()).Clone());
                    }
                    // The format defaults to -1 so that a missing format entry leaves a known
                    // value; when present, the unsigned 16-bit code is converted by
                    // lookupByteCode.
                    baseline0.setDurationFormat(-1);
                    byte[] formatData = MspdiXmlHelper.getValueOrNull(dictionary, getFieldAccessor().getCount(7) + dataElement);
                    if (formatData != null) {
                        baseline0.setDurationFormat(ByteConverter.lookupByteCode(BinaryConverter.readInt16FromBytes(formatData, 0) & 0xffff));
                    }
                    Duration baselineDuration;
                    // The baseline duration is computed from the baseline work value read for the
                    // gate above, using the format just chosen, not from a separate duration
                    // entry.
                    baselineDuration = getProject().toProjectDuration(baselineWork.copy(), (byte) baseline0.getDurationFormat());
                    baseline0.setDuration(baselineDuration.Clone());
                    byte[] fixedCostData = MspdiXmlHelper.getValueOrNull(dictionary, getFieldAccessor().getCount(8) + dataElement);
                    if (fixedCostData != null) {
                        baseline0.setFixedCost(TypeUtil.toDouble(BinaryConverter.readNumberValue(new ByteSlice(fixedCostData), 0), 15));
                    }
                    task.getBaselines().addBaseline(baseline0);
                    // Old raw entries for this baseline number are dropped before re-adding so
                    // that stale bytes cannot outlive a re-read.
                    task.getBaselineWorkData().removeItemByKey(number);
                    task.getBaselineCostData().removeItemByKey(number);
                    // The work map receives the work entry and the cost map receives the fixed
                    // cost entry, not the cost entry.
                    if (workData != null) {
                        task.getBaselineWorkData().addItem(Integer.valueOf(number), workData);
                    }
                    if (fixedCostData != null) {
                        task.getBaselineCostData().addItem(Integer.valueOf(number), fixedCostData);
                    }
                }
            }
        }
    }

    /**
     Read several duration attributes from the specified task data.
     @param task
     The task to read data for.
     @param data
     The task data.
     @param baseDuration
     The duration format of the project.
     */
    protected void readDurations(Task task, byte[] data, int baseDuration) {
        // Duration is read as stored minutes at its body offset and tagged with the task's own
        // duration format, which readTaskFields stored just before; remaining and actual durations
        // below use the project conversion without an explicit format.
        Duration duration;
        duration = new Duration(task.getParentProject(), BinaryConverter.durationFromMinutesInt(
                BinaryConverter.readInt32FromBytes(data, getFieldAccessor().getSize(188743709))).copy(),
                task.get(Tsk.DURATION_FORMAT.Clone()).byteValue());
        task.set(Tsk.DURATION.Clone(), duration.Clone());

        duration = getProject().toProjectDuration(BinaryConverter.durationFromMinutesInt(
                BinaryConverter.readInt32FromBytes(data, getFieldAccessor().getSize(188743711))).copy()).Clone();
        task.set(Tsk.REMAINING_DURATION.Clone(), duration.Clone());

        duration = getProject().toProjectDuration(BinaryConverter.durationFromMinutesInt(
                BinaryConverter.readInt32FromBytes(data, getFieldAccessor().getSize(188743708))).copy()).Clone();
        task.set(Tsk.ACTUAL_DURATION.Clone(), duration.Clone());

        // Work values are doubles in hundredths, so a stored 48000.0 becomes 480, which is rounded
        // to 14 decimal places by toDecimal before fromWorkValue and project conversion.
        task.set(Tsk.WORK.Clone(), getProject().toProjectWork(
                BinaryConverter.fromWorkValue(TypeUtil.toDecimal(Double.valueOf(
                        BinaryConverter.readDoubleFromBytes(data, getFieldAccessor().getSize(188743680)) / 100d), 14))
                        .copy()).Clone());

        task.set(Tsk.REMAINING_WORK.Clone(), getProject().toProjectWork(
                BinaryConverter.fromWorkValue(TypeUtil.toDecimal(Double.valueOf(
                        BinaryConverter.readDoubleFromBytes(data, getFieldAccessor().getSize(188743684)) / 100d),
                        14)).copy()).Clone());

        task.set(Tsk.ACTUAL_WORK.Clone(), getProject().toProjectWork(
                BinaryConverter.fromWorkValue(TypeUtil.toDecimal(Double.valueOf(
                        BinaryConverter.readDoubleFromBytes(data, getFieldAccessor().getSize(188743682)) / 100d), 14))
                        .copy()).Clone());
    }

    /**
     Reads the extended attributes of the task.
     @param task
     The task to read data for.
     @param data
     The task data.
     @param filterData
     The current field value dictionary.
     */
    @Override
    protected void readTaskData(Task task, byte[] data, GenericDictionary<Integer, byte[]> filterData) {
        // Extended attributes come from two sources added into the same collection: first the
        // dictionary entries chosen by toFieldItems, then the fixed body bytes.
        createZeroBasedIdMap().addExtendedAttributes(task.getExtendedAttributes(), toFieldItems(filterData, 188743680));
        createZeroBasedIdMap().addTaskAttributes(task.getExtendedAttributes(), new ByteSlice(data));
    }

    /**
     Read additional task data from a separate task filter.
     @param task
     The task to read this data for.
     @param data
     Task data dictionaries.
     */
    @Override
    protected void readExtraTaskData(Task task, FilterData data) {
        // Manual scheduling runs before the null check because readManualSchedule accepts null and
        // always resets the manual start and finish.
        readManualSchedule(task, data.getExtra());
        if (data.getExtra() == null) {
            return;
        }
        // A GUID needs at least 16 bytes at offset 0 of the extra block; it is formatted with the
        // decoded format string and then normalized.
        if (data.getExtra().length >= 16) {
            task.set(Tsk.GUID.Clone(), StringUtil.normalize(
                    BinaryConverter.readGuid(new ByteSlice(data.getExtra()), 0).toString(
                            StringDecoder.decode(new byte[] { -3 }))));
        }
        // Scale is read here only when the body is not the 16-byte form (which readTaskDetails
        // handles), the extra block holds at least 24 bytes and is not entirely zero.
        if (data.getBody().length != 16 && data.getExtra().length >= 24 && !ListUtils.isAllZero(new ByteSlice(data.getExtra()))) {
            task.setScale(BinaryConverter.readDoubleFromBytes(data.getExtra(), getFieldAccessor().getCount(24)));
        }
    }

    /**
     Read task summary information.
     @param task
     The task.
     @param data
     The task data.
     */
    @Override
    protected void readTaskSummary(Task task, FilterData data) {
        // Without a footer the active, manual, summary-display and warning flags keep whatever
        // values the task already had.
        if (data.getFooter() != null) {
            readTaskFlags(task, data.getFooter());
        }
    }

    /**
     Read task flags.
     @param task
     The task.
     @param data
     The task data.
     */
    private void readTaskFlags(Task task, byte[] data) {
        // IS_ACTIVE and DISPLAY_AS_SUMMARY use the NullableBool constructor with a second argument
        // of true, IS_MANUAL uses the one-argument form, and IGNORE_WARNINGS is stored as a plain
        // Boolean.
        task.set(Tsk.IS_ACTIVE.Clone(), new NullableBool(getFieldAccessor().matches(188744959, new ByteSlice(data)), true));
        task.set(Tsk.IS_MANUAL.Clone(), new NullableBool(getFieldAccessor().matches(188744960, new ByteSlice(data))));
        task.set(Tsk.DISPLAY_AS_SUMMARY.Clone(), new NullableBool(
                getFieldAccessor().matchesExtra(20, new ByteSlice(data)), true));
        task.set(Tsk.IGNORE_WARNINGS.Clone(),
                Boolean.valueOf(getFieldAccessor().matches(188745012, new ByteSlice(data))));
    }

    /**
     Read various detailed task attributes from the data block.
     @param task
     The task.
     @param data
     The task data.
     */
    @Override
    protected void readTaskDetails(Task task, FilterData data) {
        // Two layouts are accepted: a non-null task with a body over 201 bytes gets all fields,
        // while a null task with an exactly 16-byte body only has a scale double at offset 8; any
        // other combination reads nothing.
        if (!task.get(Tsk.IS_NULL.Clone()).getValue() && data.getBody().length > 201) {
            // readTaskFields must come first because readDurations reads the DURATION_FORMAT value
            // it stores.
            readTaskFields(task, data.getBody());
            readDurations(task, data.getBody(), task.getParentProject().get(Prj.DURATION_FORMAT.Clone()).intValue());
        } else if (task.get(Tsk.IS_NULL.Clone()).getValue() && data.getBody().length == 16) {
            task.setScale(BinaryConverter.readDoubleFromBytes(data.getBody(), 8));
        }
    }

    /**
     Read miscellaneous task data attributes.
     @param task
     The task.
     @param data
     The task data.
     */
    private void readTaskFields(Task task, byte[] data) {
        task.putValue(Tsk.ACTUAL_COST.Clone(),
                BinaryConverter.readNumberValue(new ByteSlice(data), getFieldAccessor().getSize(188743687)).toDouble());

        task.putValue(Tsk.ACTUAL_FINISH.Clone(),
                BinaryConverter.readDateRecord(data, getFieldAccessor().getSize(188743722)).copy());

        task.putValue(Tsk.ACTUAL_START.Clone(),
                BinaryConverter.readDateRecord(data, getFieldAccessor().getSize(188743721)).copy());

        // The calendar UID is kept twice, as the resolved calendar object and as the raw id, so
        // the raw id is preserved even when the lookup finds no calendar.
        int id = BinaryConverter.readInt32FromBytes(data, getFieldAccessor().getSize(188744082));
        task.set(Tsk.CALENDAR.Clone(), getProject().getCalendars().getByUid(id));
        task.setCalendarUid(id);

        task.putValue(Tsk.CONSTRAINT_DATE.Clone(),
                BinaryConverter.readDateRecord(data, getFieldAccessor().getSize(188743698)).copy());

        // The unsigned 16-bit constraint code goes through getZeroBasedIdMap and becomes -1 when
        // it has no entry.
        task.set(Tsk.CONSTRAINT_TYPE.Clone(), (Integer) DictionaryUtils.getIntValue(getZeroBasedIdMap(),
                Integer.valueOf(BinaryConverter.readInt16FromBytes(data, getFieldAccessor().getSize(188743697)) & 0xffff),
                Integer.valueOf(-1)));

        task.putValue(Tsk.COST.Clone(),
                BinaryConverter.readNumberValue(new ByteSlice(data), getFieldAccessor().getSize(188743685)).toDouble());

        task.putValue(Tsk.CREATED.Clone(),
                BinaryConverter.readDateRecord(data, getFieldAccessor().getSize(188743773)).copy());

        task.putValue(Tsk.DEADLINE.Clone(),
                BinaryConverter.readDateRecord(data, getFieldAccessor().getSize(188744117)).copy());

        // The 16-bit word at getCount(0) serves two fields: the whole value is looked up for the
        // duration format, and bit 0x20 gives IS_ESTIMATED, e.g. 0x27 has the bit set so the task
        // is estimated.
        int durationFormat = (Integer) DictionaryUtils.getIntValue(getIdentityIdMap(),
                Integer.valueOf(BinaryConverter.readInt16FromBytes(data, getFieldAccessor().getCount(0)) & 0xffff), Integer.valueOf(-1));
        // An unmapped format of -1 is stored as byte -1.
        task.set(Tsk.DURATION_FORMAT.Clone(), Byte.valueOf((byte) durationFormat));

        task.putValue(Tsk.EARLY_FINISH.Clone(),
                BinaryConverter.readDateRecord(data, getFieldAccessor().getSize(188743718)).copy());
        task.putValue(Tsk.EARLY_START.Clone(),
                BinaryConverter.readDateRecord(data, getFieldAccessor().getSize(188743717)).copy());
        task.set(Tsk.IS_ESTIMATED.Clone(), new NullableBool(
                (BinaryConverter.readInt16FromBytes(data, getFieldAccessor().getCount(0)) & 0xffff & 0x20) != 0));

        task.putValue(Tsk.FINISH.Clone(),
                BinaryConverter.readDateRecord(data, getFieldAccessor().getSize(188743716)).copy());

        task.set(Tsk.FIXED_COST_ACCRUAL.Clone(), Integer.valueOf(BitExtractor.readCode(data, getFieldAccessor().getSize(188743880))));

        // Fixed cost is stored in hundredths; a NaN result is replaced by 0 so later arithmetic on
        // the cost is not poisoned.
        task.set(Tsk.FIXED_COST.Clone(), Double.valueOf(BinaryConverter.readDoubleFromBytes(data, getFieldAccessor().getSize(188743688)) / 100d));
        if (DoubleUtils.isNaN(task.get(Tsk.FIXED_COST.Clone()).doubleValue())) {
            task.set(Tsk.FIXED_COST.Clone(), Double.valueOf(0d));
        }

        task.putValue(Tsk.LATE_FINISH.Clone(),
                BinaryConverter.readDateRecord(data, getFieldAccessor().getSize(188743720)).copy());
        task.putValue(Tsk.LATE_START.Clone(),
                BinaryConverter.readDateRecord(data, getFieldAccessor().getSize(188743719)).copy());

        task.set(Tsk.LEVELING_DELAY_FORMAT.Clone(), (Integer) DictionaryUtils.getIntValue(getIdentityIdMap(),
                Integer.valueOf(BinaryConverter.readInt16FromBytes(data, getFieldAccessor().getCount(2)) & 0xffff), Integer.valueOf(-1)));
        // The raw value is divided by 3 with integer division before being treated as tenths, e.g.
        // 4800 becomes 1600; the format set on the previous step must already be present.
        task.set(Tsk.LEVELING_DELAY.Clone(), Duration.fromTenths(getProject(),
                BinaryConverter.readInt32FromBytes(data, getFieldAccessor().getSize(188743700)) / 3,
                task.get(Tsk.LEVELING_DELAY_FORMAT.Clone()).byteValue()).Clone());
        task.set(Tsk.OUTLINE_LEVEL.Clone(),
                Integer.valueOf(BinaryConverter.readInt16FromBytes(data, getFieldAccessor().getSize(188743765)) & 0xffff));
        task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(), Integer.valueOf(BinaryConverter.readInt16FromBytes(data,
                getFieldAccessor().getSize(188743713)) & 0xffff));
        task.set(Tsk.PRIORITY.Clone(),
                Integer.valueOf(BinaryConverter.readInt16FromBytes(data, getFieldAccessor().getSize(188743705)) & 0xffff));
        task.set(Tsk.PERCENT_COMPLETE.Clone(),
                Integer.valueOf(BinaryConverter.readInt16FromBytes(data, getFieldAccessor().getSize(188743712)) & 0xffff));

        task.putValue(Tsk.REMAINING_COST.Clone(),
                BinaryConverter.readNumberValue(new ByteSlice(data), getFieldAccessor().getSize(188743690)).toDouble());

        task.putValue(Tsk.RESUME.Clone(),
                BinaryConverter.readDateRecord(data, getFieldAccessor().getSize(188743779)).copy());
        task.putValue(Tsk.START.Clone(),
                BinaryConverter.readDateRecord(data, getFieldAccessor().getSize(188743715)).copy());
        task.putValue(Tsk.STOP.Clone(),
                BinaryConverter.readDateRecord(data, getFieldAccessor().getSize(188743780)).copy());
        task.set(Tsk.TYPE.Clone(), (Integer) DictionaryUtils.getIntValue(getSmallIdMap(),
                Integer.valueOf(BinaryConverter.readInt16FromBytes(data, getFieldAccessor().getSize(188743808)) & 0xffff), Integer.valueOf(-1)));
        // The preserved date comes from the body at getCount(23) and is stored through its own
        // setter rather than a task field.
        task.setPreservedDate(BinaryConverter.readDateRecord(data, getFieldAccessor().getCount(23)).copy());
        readOutlineLevel(task, data);
        readSlackFields(task, data);
    }

    /**
     Read task scheduling flags.
     @param task
     The task.
     @param data
     The task data.
     */
    @Override
    protected void readTaskTimes(Task task, FilterData data) {
        // Same guard as readTaskDetails, but the scheduling flags are taken from the header block
        // instead of the body.
        if (!task.get(Tsk.IS_NULL.Clone()).getValue() && data.getBody().length > 201) {
            readScheduleFlags(task, data.getHeader());
        }
    }

    /**
     Read schedule flags.
     @param task
     The task.
     @param data
     The task data.
     */
    private void readScheduleFlags(Task task, byte[] data) {
        task.set(Tsk.IS_CRITICAL.Clone(), new NullableBool(getFieldAccessor().matches(188743699, new ByteSlice(data))));
        task.set(Tsk.HIDE_BAR.Clone(), new NullableBool(getFieldAccessor().matches(188743789, new ByteSlice(data))));
        task.set(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(), new NullableBool(
                getFieldAccessor().matches(188744079, new ByteSlice(data))));
        task.set(Tsk.IS_ROLLUP.Clone(), new NullableBool(getFieldAccessor().matches(188743762, new ByteSlice(data))));
        task.set(Tsk.IS_EFFORT_DRIVEN.Clone(), new NullableBool(getFieldAccessor().matches(188743812, new ByteSlice(data))));
        // IS_EXPANDED is the negation of the bit, so a set bit yields not expanded; the second
        // constructor argument is true here as well.
        task.set(Tsk.IS_EXPANDED.Clone(), new NullableBool(!getFieldAccessor().matchesExtra(14, new ByteSlice(data)), true));
        task.set(Tsk.LEVEL_ASSIGNMENTS.Clone(), new NullableBool(getFieldAccessor().matches(188743933, new ByteSlice(data))));
        task.set(Tsk.LEVELING_CAN_SPLIT.Clone(), new NullableBool(getFieldAccessor().matches(188743932, new ByteSlice(data))));
        task.set(Tsk.IS_MILESTONE.Clone(), new NullableBool(getFieldAccessor().matches(188743704, new ByteSlice(data))));
        task.set(Tsk.IS_MARKED.Clone(), Boolean.valueOf(getFieldAccessor().matches(188743751, new ByteSlice(data))));
        task.set(Tsk.IS_SUBPROJECT_READ_ONLY.Clone(), new NullableBool(
                getFieldAccessor().matches(188743926, new ByteSlice(data))));

        // FlagThree and FlagTwo come from matchesExtra with codes 15 and 194 and are set through
        // dedicated setters, not task fields.
        task.setFlagThree(NullableBool.to_NullableBool(
                getFieldAccessor().matchesExtra(15, new ByteSlice(data))).Clone());

        task.setFlagTwo(NullableBool.to_NullableBool(
                getFieldAccessor().matchesExtra(194, new ByteSlice(data))).Clone());
    }

    /**
     Read the start, finish and duration text fields of this task.
     @param task
     The task.
     @param data
     The current field value dictionary.
     */
    private void readOvertimeFields(Task task, GenericDictionary<Integer, byte[]> data) {
        // IS_MANUAL is read once; for automatically scheduled tasks an empty decoded text is
        // turned into null, while manual tasks keep the empty string.
        NullableBool isManual = task.get(Tsk.IS_MANUAL.Clone()).Clone();
        int startTextIndex = getFieldAccessor().getSize(188744965);
        if (data.containsKey(startTextIndex)) {
            task.set(Tsk.START_TEXT.Clone(),
                    BinaryConverter.decodeString(data.get_Item(Integer.valueOf(startTextIndex))));
            if (!NullableBool.to_Boolean(isManual) && StringUtil.isNullOrEmpty(task.get(Tsk.START_TEXT.Clone()))) {
                task.set(Tsk.START_TEXT.Clone(), null);
            }
        }
        int finishTextIndex = getFieldAccessor().getSize(188744966);
        if (data.containsKey(finishTextIndex)) {
            task.set(Tsk.FINISH_TEXT.Clone(),
                    BinaryConverter.decodeString(data.get_Item(Integer.valueOf(finishTextIndex))));
            if (!NullableBool.to_Boolean(isManual) && StringUtil.isNullOrEmpty(task.get(Tsk.FINISH_TEXT.Clone()))) {
                task.set(Tsk.FINISH_TEXT.Clone(), null);
            }
        }
        int durationTextIndex = getFieldAccessor().getSize(188744967);
        byte[][] bytes = {null};
        // tryGetValue fetches the duration text in one lookup, unlike the contains-then-get
        // pattern used for start and finish.
        boolean found = data.tryGetValue(durationTextIndex, bytes);
        if (found) {
            task.set(Tsk.DURATION_TEXT.Clone(),
                    BinaryConverter.decodeString(bytes[0]));
            if (!NullableBool.to_Boolean(isManual) && StringUtil.isNullOrEmpty(task.get(Tsk.DURATION_TEXT.Clone()))) {
                task.set(Tsk.DURATION_TEXT.Clone(), null);
            }
        }
    }
    
    /**
     Read task attributes from a filter dictionary.
     @param task
     The task to read data for.
     @param data
     The filter data.
     */
    @Override
    protected void readTaskFromDictionary(Task task, GenericDictionary<Integer, byte[]> data) {
        byte[][] bytes = {null};
        boolean found;
        // The same one-element array is reused; its content is only read right after a successful
        // lookup.
        found = data.tryGetValue(getFieldAccessor().getSize(188743849), bytes);
        if (found) {
            task.putValue(Tsk.ACTUAL_OVERTIME_COST.Clone(),
                    BinaryConverter.readNumberValue(new ByteSlice(bytes[0]), 0).toDouble());
        }
        found = data.tryGetValue(getFieldAccessor().getSize(188743844), bytes);
        if (found) {
            task.set(Tsk.ACTUAL_OVERTIME_WORK.Clone(), getProject().toProjectWork(
                    BinaryConverter.fromWorkValue(TypeUtil.toDecimal(Double.valueOf(BinaryConverter.readDoubleFromBytes(
                            bytes[0], 0) / 100d), 14)).copy()).Clone());
        }
        int contactIndex = getFieldAccessor().getSize(188743792);
        if (data.containsKey(contactIndex)) {
            task.set(Tsk.CONTACT.Clone(), BinaryConverter.decodeString(data.get_Item(Integer.valueOf(contactIndex))));
        }
        int nameIndex = getFieldAccessor().getSize(188743694);
        if (data.containsKey(nameIndex)) {
            task.set(Tsk.NAME.Clone(), BinaryConverter.decodeString(data.get_Item(Integer.valueOf(nameIndex))));
        }
        int notesIndex = getFieldAccessor().getSize(188743695);
        if (data.containsKey(notesIndex)) {
            task.set(Tsk.NOTES_RTF.Clone(), BinaryConverter.decodeString(data.get_Item(Integer.valueOf(notesIndex))));
        }
        int overtimeCostIndex = getFieldAccessor().getSize(188743848);
        if (data.containsKey(overtimeCostIndex)) {
            task.putValue(Tsk.OVERTIME_COST.Clone(), BinaryConverter.readNumberValue(
                    new ByteSlice(data.get_Item(Integer.valueOf(overtimeCostIndex))), 0).toDouble());
        }
        // Recurrence is decided by the presence of the key alone; the stored bytes are not
        // examined here.
        task.set(Tsk.IS_RECURRING.Clone(), new NullableBool(data.containsKey(Integer.valueOf(getFieldAccessor().getSize(188743809)))));
        int remainingOvertimeCostIndex = getFieldAccessor().getSize(188743850);
        if (data.containsKey(remainingOvertimeCostIndex)) {
            task.putValue(Tsk.REMAINING_OVERTIME_COST.Clone(), BinaryConverter.readNumberValue(
                    new ByteSlice(data.get_Item(Integer.valueOf(remainingOvertimeCostIndex))), 0).toDouble());
        }
        int remainingOvertimeWorkIndex = getFieldAccessor().getSize(188743845);
        if (data.containsKey(remainingOvertimeWorkIndex)) {
            task.set(Tsk.REMAINING_OVERTIME_WORK.Clone(), getProject().toProjectWork(
                    BinaryConverter.fromWorkValue(TypeUtil.toDecimal(Double.valueOf(BinaryConverter.readDoubleFromBytes(
                            data.get_Item(Integer.valueOf(remainingOvertimeWorkIndex)), 0) / 100d), 14)).copy())
                    .Clone());
        }
        // Overtime work is actual plus remaining overtime, and regular work is WORK minus that
        // sum, e.g. 40h work with 2h actual and 3h remaining overtime gives 5h overtime and 35h
        // regular; WORK must already be set, as readDurations does.
        task.set(Tsk.OVERTIME_WORK.Clone(), getProject().toProjectWork(
                ValueAccumulator.add(
                        task.get(Tsk.ACTUAL_OVERTIME_WORK.Clone()).getTimeSpanValue(),
                        task.get(Tsk.REMAINING_OVERTIME_WORK.Clone()).getTimeSpanValue()).copy())
                .Clone());
        task.set(Tsk.REGULAR_WORK.Clone(), getProject().toProjectWork(
                ValueAccumulator.subtract(
                        task.get(Tsk.WORK.Clone()).getTimeSpanValue(),
                        task.get(Tsk.OVERTIME_WORK.Clone()).getTimeSpanValue()).copy())
                .Clone());
        if (data.containsKey(getFieldAccessor().getSize(188743696))) {
            task.set(Tsk.WBS.Clone(), BinaryConverter.decodeString(data.get_Item(Integer.valueOf(getFieldAccessor().getSize(188743696)))));
        }
        if (data.containsKey(getFieldAccessor().getCount(34))) {
            task.set(Tsk.WBS_LEVEL.Clone(), BinaryConverter.decodeString(data.get_Item(Integer.valueOf(getFieldAccessor().getCount(34)))));
        }
        if (data.containsKey(getFieldAccessor().getSize(188743897))) {
            readHyperlinks(task, data.get_Item(Integer.valueOf(getFieldAccessor().getSize(188743897))));
        }
        int earnedValueMethodIndex = getFieldAccessor().getSize(188744802);
        // When the key is missing, the project's default earned value method is used, so the field
        // is always set.
        if (data.containsKey(earnedValueMethodIndex)) {
            task.set(Tsk.EARNED_VALUE_METHOD.Clone(),
                    Integer.valueOf(BinaryConverter.readInt16FromBytes(data.get_Item(Integer.valueOf(earnedValueMethodIndex)), 0) & 0xffff));
        } else {
            task.set(Tsk.EARNED_VALUE_METHOD.Clone(), getProject().get(Prj.DEFAULT_TASK_EV_METHOD.Clone()));
        }
        int externalIdIndex = getFieldAccessor().getSize(188743912);
        // External id and uid are read only when IS_EXTERNAL_TASK is already true at this point;
        // readExternalTask runs after this method in readTaskFlags.
        if (task.get(Tsk.IS_EXTERNAL_TASK.Clone()).booleanValue()
                && data.containsKey(externalIdIndex)) {
            task.set(Tsk.EXTERNAL_ID.Clone(), Integer.valueOf(BinaryConverter.readInt32FromBytes(
                    data.get_Item(Integer.valueOf(externalIdIndex)), 0)));
        }
        int externalUidIndex = getFieldAccessor().getCount(193);
        if (task.get(Tsk.IS_EXTERNAL_TASK.Clone()).booleanValue() && data.containsKey(externalUidIndex)) {
            task.setExternalUid(BinaryConverter.readInt32FromBytes(data.get_Item(Integer.valueOf(externalUidIndex)), 0));
        }
        // Outline codes are read before the start, finish and duration text fields.
        readOutlineCodes(task, data);
        readOvertimeFields(task, data);
        int physicalPercentIndex = getFieldAccessor().getSize(188744799);
        if (data.containsKey(physicalPercentIndex)) {
            byte[] bytes2 = data.get_Item(physicalPercentIndex);
            // Entries shorter than two bytes are ignored so the 16-bit read cannot run past the
            // array.
            if (bytes2.length >= 2) {
                task.set(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(), Integer.valueOf(BinaryConverter.readInt16FromBytes(bytes2, 0) & 0xffff));
            }
        }

        int guidIndex = getFieldAccessor().getSize(188744823);
        if (data.containsKey(guidIndex)) {
            byte[] bytes3 = data.get_Item(guidIndex);
            // Only an entry of exactly 16 bytes is accepted; when present it replaces any GUID
            // already stored on the task.
            if (bytes3 != null && bytes3.length == 16) {
                task.set(Tsk.GUID.Clone(), StringUtil.normalize(
                        BinaryConverter.readGuidFromBytes(bytes3, 0).toString(
                                StringDecoder.decode(new byte[] { -3 }))));
            }
        }
        int preleveledStartIndex = getFieldAccessor().getSize(188744049);
        if (data.containsKey(preleveledStartIndex)) {
            task.setDateAttribute(Tsk.PRELEVELED_START.Clone(),
                    BinaryConverter.readDateShort(new ByteSlice(data.get_Item(Integer.valueOf(preleveledStartIndex))), 0).copy());
        }
        int preleveledFinishIndex = getFieldAccessor().getSize(188744050);
        if (data.containsKey(preleveledFinishIndex)) {
            task.setDateAttribute(Tsk.PRELEVELED_FINISH.Clone(),
                    BinaryConverter.readDateShort(new ByteSlice(data.get_Item(Integer.valueOf(preleveledFinishIndex))), 0).copy());
        }
        int actualWorkProtectedIndex = getFieldAccessor().getSize(188744819);
        // At least 8 bytes are required for the double read; the value is in hundredths like the
        // other work fields.
        if (data.containsKey(actualWorkProtectedIndex) && data.get_Item(actualWorkProtectedIndex).length >= 8) {
            task.set(Tsk.ACTUAL_WORK_PROTECTED.Clone(), getProject().toProjectWork(
                    BinaryConverter.fromWorkValue(TypeUtil.toDecimal(Double.valueOf(BinaryConverter.readDoubleFromBytes(
                            data.get_Item(Integer.valueOf(actualWorkProtectedIndex)), 0) / 100d), 14)).copy())
                    .Clone());
        }
        int actualOvertimeWorkProtectedIndex = getFieldAccessor().getSize(188744820);
        if (data.containsKey(actualOvertimeWorkProtectedIndex)
                && data.get_Item(actualOvertimeWorkProtectedIndex).length >= 8) {
            task.set(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(), getProject().toProjectWork(
                    BinaryConverter.fromWorkValue(TypeUtil.toDecimal(Double.valueOf(BinaryConverter.readDoubleFromBytes(
                            data.get_Item(Integer.valueOf(actualOvertimeWorkProtectedIndex)), 0) / 100d), 14))
                            .copy())
                    .Clone());
        }
        int budgetWorkIndex = getFieldAccessor().getSize(188744851);
        if (data.containsKey(budgetWorkIndex)) {
            task.set(Tsk.BUDGET_WORK.Clone(), (getProject().toProjectWork(
                    BinaryConverter.readDurationTenths(new ByteSlice(data.get_Item(Integer.valueOf(budgetWorkIndex))), 0).copy())).Clone());
        }
        int budgetCostIndex = getFieldAccessor().getSize(188744852);
        if (data.containsKey(budgetCostIndex)) {
            task.putValue(Tsk.BUDGET_COST.Clone(),
                    BinaryConverter.readNumberValue(new ByteSlice(data.get_Item(Integer.valueOf(budgetCostIndex))), 0).toDouble());
        }
        // Recurrence data is read last, after all other dictionary values are on the task.
        readRecurrence(task, data);
    }
    
    /**
     Read the baselines and the dictionary based attributes of the task.
     @param task
     The task.
     @param data
     The task data.
     */
    @Override
    protected void readTaskFlags(Task task, FilterData data) {
        // Baselines need both the dictionary and the body because baseline 0 takes its fixed cost
        // from the body block.
        if (!task.get(Tsk.IS_NULL.Clone()).getValue() && data.getBody().length > 201) {
            readBaselines(task, data.getValues(), data.getBody());
            readTaskFromDictionary(task, data.getValues());
            readExternalTask(task, data.getValues());
        }
    }

    /**
     Reads manual scheduling data for the task.
     @param task
     The task.
     @param data
     The data.
     */
    private void readManualSchedule(Task task, byte[] data) {
        // Manual start and finish are reset to the minimum date first, so a task that fails the
        // check below ends with minimum dates, zero duration and format 12 passed to the helper.
        DateTimeValue start, finish;
        task.setManualStart(DateTimeValue.MIN_VALUE.toJavaDate());
        task.setManualFinish(DateTimeValue.MIN_VALUE.toJavaDate());
        start = DateTimeValue.MIN_VALUE.copy();
        finish = DateTimeValue.MIN_VALUE.copy();
        Duration duration = task.getParentProject().getDurationZero().Clone();
        byte durationFormat = 12;
        // Manual data is read only for a manual task with a non-null extra block of at least 64
        // bytes.
        if (task.get(Tsk.IS_MANUAL.Clone()).getValue() && data != null && data.length >= 64) {
            BinaryConverter.readDateRecord(data, getFieldAccessor().getCount(25)).copyTo(start);
            BinaryConverter.readDateRecord(data, getFieldAccessor().getCount(26)).copyTo(finish);
            // The unsigned 16-bit format code is converted by lookupByteCode with -1 as its second
            // argument.
            durationFormat = ByteConverter.lookupByteCode(
                    BinaryConverter.readInt16FromBytes(data, getFieldAccessor().getCount(28)) & 0xffff, (byte) -1);
            // The duration is built from stored minutes at getCount(27) and tagged with the format
            // just read.
            duration = new Duration(task.getParentProject(),
                    BinaryConverter.durationFromMinutesInt(BinaryConverter.readInt32FromBytes(data,
                            getFieldAccessor().getCount(27))).copy(),
                    durationFormat);
        }
        // Copies are passed so the helper gets its own start, finish and duration values rather
        // than the local variables.
        ManualScheduleHelper.applyManualSchedule(task, start.copy(), finish.copy(), duration.Clone(), durationFormat);
    }
}
