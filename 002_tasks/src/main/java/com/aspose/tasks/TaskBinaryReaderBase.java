/*
 * Reads one task's fields from binary record data into a Task, as a base that subclasses complete
 * with format-specific steps. readTaskFields drives a fixed sequence: identity, details, times,
 * subproject links, record data, summary, extra data and flags, then derived work and cost
 * figures. Abstract and empty hook methods let subclasses supply those steps. Field offsets and
 * variable-data keys come from the ItemValueMap in fieldAccessor, which must be set before any
 * read runs. Static lookup tables and calculators are shared by all instances, while the project
 * and recurrence reader belong to each one.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.exceptions.IndexOutOfRangeException;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

abstract class TaskBinaryReaderBase {
    /**
     * Maps each of the ten odd outline-code keys scanned by readOutlineCodes to the field id
     * stored in the resulting OutlineCode.
     */
    private static final GenericDictionary<Integer, Integer> outlineCodeFieldIds = createOutlineCodeFieldIdMap();
    /**
     * Shared by every instance and used only by computeWorkFields, together with slackCalculator.
     */
    private static final CostCalculator scheduleCalculator = new CostCalculator();
    private static final TaskWorkCalculator slackCalculator = new TaskWorkCalculator();
    private static final GenericDictionary<Integer, Integer> identityIdMap = FieldIdMap2.getReverseMap();
    private static GenericDictionary<Integer, Integer> zeroBasedIdMap;
    private ItemValueMap fieldAccessor;
    private Project project;
    private static GenericDictionary<Integer, Integer> smallIdMap;
    private final RecurringTaskReader recurrenceHandler;

    static {
        // The static block runs after the field initializers above, so both maps are filled before
        // any instance or static accessor can use them.
        setZeroBasedIdMap(createZeroBasedIdMap());
        setSmallIdMap(createSmallIdMap());
    }


    protected TaskBinaryReaderBase(Project project) {
        setProject(project);
        // Each reader owns its own recurrence reader, which readRecurrence calls only for tasks
        // found to be recurring.
        recurrenceHandler = new RecurringTaskReader();
    }

    /**
     * The var data entries as field items, short keys taking the given field id prefix.
     */
    static IndexedItems<ByteSlice> toFieldItems(GenericDictionary<Integer, byte[]> varData, int prefix) {
        MaskedIdMap<ByteSlice> items = new MaskedIdMap<ByteSlice>(ByteSlice.class, prefix, true, true);
        for (KeyValuePair<Integer, byte[]> entry : varData) {
            // Each byte array is wrapped in a ByteSlice under its integer key, and the masked map
            // applies the given prefix to short keys.
            items.setItem(entry.getKey().intValue(), new ByteSlice(entry.getValue()));
        }
        return items;
    }

    static GenericDictionary<Integer, Integer> getZeroBasedIdMap() {
        return zeroBasedIdMap;
    }

    private static void setZeroBasedIdMap(GenericDictionary<Integer, Integer> value) {
        zeroBasedIdMap = value;
    }

    final ItemValueMap getFieldAccessor() {
        return fieldAccessor;
    }

    final void setFieldAccessor(ItemValueMap value) {
        fieldAccessor = value;
    }

    protected final Project getProject() {
        return project;
    }

    protected final void setProject(Project value) {
        project = value;
    }

    /**
     * Hook that returns false here, so readTaskIdentity keeps ID and UID in place unless a
     * subclass overrides this.
     */
    protected boolean shouldSwapIdAndUid() {
        return false;
    }

    final GenericDictionary<Integer, Integer> getIdentityIdMap() {
        return identityIdMap;
    }

    static GenericDictionary<Integer, Integer> getSmallIdMap() {
        return smallIdMap;
    }

    private static void setSmallIdMap(GenericDictionary<Integer, Integer> value) {
        smallIdMap = value;
    }

    /**
     * Identity map over keys 0 through 7, eight entries, each mapping to itself.
     */
    private static GenericDictionary<Integer, Integer> createZeroBasedIdMap() {
        GenericDictionary<Integer, Integer> idMap = new Dictionary<Integer, Integer>();
        idMap.addItem(0, 0);
        idMap.addItem(1, 1);
        idMap.addItem(2, 2);
        idMap.addItem(3, 3);
        idMap.addItem(4, 4);
        idMap.addItem(5, 5);
        idMap.addItem(6, 6);
        idMap.addItem(7, 7);
        return idMap;
    }

    private static GenericDictionary<Integer, Integer> createOutlineCodeFieldIdMap() {
        GenericDictionary<Integer, Integer> idMap = new Dictionary<Integer, Integer>();
        idMap.addItem(0x01a1, 0xb4001a0);
        idMap.addItem(0x01a3, 0xb4001a2);
        idMap.addItem(0x01a5, 0xb4001a4);
        idMap.addItem(0x01a7, 0xb4001a6);
        idMap.addItem(0x01a9, 0xb4001a8);
        idMap.addItem(0x01ab, 0xb4001aa);
        idMap.addItem(0x01ad, 0xb4001ac);
        idMap.addItem(0x01af, 0xb4001ae);
        idMap.addItem(0x01b1, 0xb4001b0);
        idMap.addItem(0x01b3, 0xb4001b2);
        return idMap;
    }

    /**
     * Identity map over keys 0 through 2.
     */
    private static GenericDictionary<Integer, Integer> createSmallIdMap() {
        GenericDictionary<Integer, Integer> idMap = new Dictionary<Integer, Integer>();
        idMap.addItem(0, 0);
        idMap.addItem(1, 1);
        idMap.addItem(2, 2);
        return idMap;
    }


    /**
     * The order of the steps matters: identity comes first because readSubprojectInfo looks the
     * task up by UID, and computeWorkFields comes last because it combines work values set by the
     * earlier steps.
     */
    final void readTaskFields(Task task, FilterData taskData, UidKeyMaps taskMaps) {
        task.setParentProject(getProject());
        // Sets a default outline level of 1 before the subclass readers run, so a record that
        // never sets the level still leaves the task at level 1.
        task.set(Tsk.OUTLINE_LEVEL.Clone(), 1);

        readTaskIdentity(task, taskData);
        readTaskDetails(task, taskData);
        readTaskTimes(task, taskData);
        readSubprojectInfo(task, taskMaps);
        readTaskData(task, taskData.getHeader(), taskData.getValues());
        readTaskSummary(task, taskData);
        readExtraTaskData(task, taskData);
        readTaskFlags(task, taskData);
        computeWorkFields(task);
    }


    /**
     * Attaches rate tables to the task's existing baselines from the work and cost byte data that
     * is keyed by baseline index. Returns early when there is no collection or when it is empty.
     */
    protected static void applyBaselines(Task task) {
        TaskBaselineCollection taskBaselineCollection = task.getBaselines();
        if (taskBaselineCollection == null) {
            return;
        }
        int index2 = taskBaselineCollection.size();
        if (taskBaselineCollection.size() <= 0) {
            return;
        }
        // index2 counts down from size as baseLineIndex counts up, so size - index2 always equals
        // baseLineIndex. With 3 baselines, entries 0, 1 and 2 pair with data keys 0, 1 and 2. At
        // most 11 baselines are handled, even if the collection holds more.
        for(int baseLineIndex = 0; (baseLineIndex < 11) && (index2 != 0); index2--, baseLineIndex++) {
            int valueTypeId = baseLineIndex;
            TaskBaseline taskBaseline = task.getBaselines().get(taskBaselineCollection.size() - index2);
            // A baseline with no matching data key keeps its current rate table and parent. The
            // parent is set only when at least one table was read.
            if (task.getBaselineWorkData().containsKey(valueTypeId)) {
                taskBaseline.setRateTable(AssignmentReader2.readBaseline(new ByteSlice(task.getBaselineWorkData().get_Item(valueTypeId))));
                taskBaseline.setParentTask(task);
            }
            if (task.getBaselineCostData().containsKey(valueTypeId)) {
                taskBaseline.setCostRateTable(AssignmentReader2.readBaseline(new ByteSlice(task.getBaselineCostData().get_Item(valueTypeId))));
                taskBaseline.setParentTask(task);
            }

        }
    }


    protected abstract void readTaskData(Task task, byte[] bodyData, GenericDictionary<Integer, byte[]> varData);


    protected void readExtraTaskData(Task task, FilterData taskData) {
    }


    protected void readTaskSummary(Task task, FilterData taskData) {
    }


    protected abstract void readTaskDetails(Task task, FilterData taskData);


    protected abstract void readTaskTimes(Task task, FilterData taskData);

    private void readTaskIdentity(Task task, FilterData taskData) {
        // Both values are 32-bit integers read from the record body at the offsets the field
        // accessor resolves for the two field ids.
        int id = BinaryConverter.readInt32FromBytes(taskData.getBody(), getFieldAccessor().getSize(0xb400017));
        int uid = BinaryConverter.readInt32FromBytes(taskData.getBody(), getFieldAccessor().getSize(0xb400056));
        int idValue = uid;
        // ID and UID are swapped only when the header matches the accessor's extra check and the
        // subclass also opts in through shouldSwapIdAndUid.
        boolean shouldSwap = getFieldAccessor().matchesExtra(12, new ByteSlice(taskData.getHeader()));
        if (shouldSwap && shouldSwapIdAndUid()) {
            uid = id;
            id = idValue;
        }
        task.set(Tsk.ID.Clone(), id);
        task.set(Tsk.UID.Clone(), uid);
        // The header match result is stored as IS_NULL whether or not a swap happened.
        task.set(Tsk.IS_NULL.Clone(), new NullableBool(shouldSwap));
    }

    void readOutlineCodes(Task task, GenericDictionary<Integer, byte[]> varData) {
        // Steps through odd keys from 0x01a1 to 0x01b3, ten keys in all, which are exactly the
        // keys present in outlineCodeFieldIds.
        for(int type = 0x01a1; type < 0x01b4; type += 2) {
            // 22 bytes are needed because the value id is read at offset 2 (4 bytes) and the GUID
            // at offset 6 (16 bytes), ending at byte 22. Shorter entries are skipped without
            // error.
            if (varData.containsKey(type) && (varData.get_Item(type).length >= 22)) {
                OutlineCode code = new OutlineCode();
                code.setFieldId(IntParser.format(outlineCodeFieldIds.get_Item(type)));
                code.setValueId(BinaryConverter.readInt32FromBytes(varData.get_Item(type), 2));
                code.setValueGuid(StringUtil.normalize(BinaryConverter.readGuidFromBytes(varData.get_Item(type), 6).toString(StringDecoder.decode(new byte[] { (byte) (-3) }))));
                task.getOutlineCodes().add(code);
            }
        }
    }

    protected final void readOutlineLevel(Task task, byte[] bodyData) {
        // Despite the method's name, the int read here is stored as the task's index.
        task.setIndex(BinaryConverter.readInt32FromBytes(bodyData, getFieldAccessor().getSize(0xb400087)));
    }

    protected final void readRecurrence(Task task, GenericDictionary<Integer, byte[]> varData) {
        // IS_RECURRING is true exactly when the recurrence key is present, and only then are the
        // bytes passed to the recurrence reader.
        task.set(Tsk.IS_RECURRING.Clone(), new NullableBool(varData.containsKey(getFieldAccessor().getSize(0xb400081))));
        if (task.get(Tsk.IS_RECURRING.Clone()).getValue()) {
            recurrenceHandler.readRecurrence(task, new ByteSlice(varData.get_Item(getFieldAccessor().getSize(0xb400081))));
        }
    }

    protected void readSlackFields(Task task, byte[] bodyData) {
        task.set(Tsk.FREE_SLACK.Clone(), BinaryConverter.readInt32FromBytes(bodyData, getFieldAccessor().getSize(0xb400015)));
        task.set(Tsk.START_SLACK.Clone(), BinaryConverter.readInt32FromBytes(bodyData, getFieldAccessor().getSize(0xb4001b6)));
        task.set(Tsk.FINISH_SLACK.Clone(), BinaryConverter.readInt32FromBytes(bodyData, getFieldAccessor().getSize(0xb4001b7)));
        // Total slack is derived right after the three slack values are read, so it depends on
        // them and on ACTUAL_START and IS_CRITICAL already being set.
        computeTotalSlack(task);
    }

    private void readSubprojectInfo(Task task, UidKeyMaps taskMaps) {
        // Both lookups are independent: a UID found in the backup map marks the task as a
        // subproject, and a UID found in the other map sets the external project name. A task may
        // get both.
        if (taskMaps.getUidToKeyBackup().containsKey(task.get(Tsk.UID.Clone()))) {
            task.set(Tsk.SUBPROJECT_NAME.Clone(), taskMaps.getUidToKeyBackup().get_Item(task.get(Tsk.UID.Clone())).getName());
            task.set(Tsk.IS_SUBPROJECT.Clone(), true);
        }
        if (taskMaps.getUidToKey().containsKey(task.get(Tsk.UID.Clone()))) {
            task.set(Tsk.EXTERNAL_TASK_PROJECT.Clone(), taskMaps.getUidToKey().get_Item(task.get(Tsk.UID.Clone())).getName());
        }
    }

    private void readTextFields(Task task, GenericDictionary<Integer, byte[]> varData) {
        // Each text field is set only when its key is present, so a missing key leaves that task
        // value unchanged.
        if (varData.containsKey(getFieldAccessor().getSize(0xb40000e))) {
            task.set(Tsk.NAME.Clone(), BinaryConverter.decodeString(varData.get_Item(getFieldAccessor().getSize(0xb40000e))));
        }
        if (varData.containsKey(getFieldAccessor().getSize(0xb40000f))) {
            task.set(Tsk.NOTES_RTF.Clone(), BinaryConverter.decodeString(varData.get_Item(getFieldAccessor().getSize(0xb40000f))));
        }
        if (varData.containsKey(getFieldAccessor().getSize(0xb400070))) {
            task.set(Tsk.CONTACT.Clone(), BinaryConverter.decodeString(varData.get_Item(getFieldAccessor().getSize(0xb400070))));
        }
        if (varData.containsKey(getFieldAccessor().getSize(0xb400010))) {
            task.set(Tsk.WBS.Clone(), BinaryConverter.decodeString(varData.get_Item(getFieldAccessor().getSize(0xb400010))));
        }
        // The WBS level key is resolved through getCount, unlike the other keys here, which use
        // getSize.
        if (varData.containsKey(getFieldAccessor().getCount(0x22))) {
            task.set(Tsk.WBS_LEVEL.Clone(), BinaryConverter.decodeString(varData.get_Item(getFieldAccessor().getCount(0x22))));
        }
        if (varData.containsKey(getFieldAccessor().getSize(0xb4000d9))) {
            readHyperlinks(task, varData.get_Item(getFieldAccessor().getSize(0xb4000d9)));
        }
    }

    protected abstract void readTaskFlags(Task task, FilterData taskData);


    /**
     * Subclasses may call or extend this to read text, overtime and recurrence values from one
     * variable-data dictionary.
     */
    protected void readTaskFromDictionary(Task task, GenericDictionary<Integer, byte[]> varData) {
        readTextFields(task, varData);
        readOvertimeFields(task, varData);
        readRecurrence(task, varData);
    }

    private void readOvertimeFields(Task task, GenericDictionary<Integer, byte[]> varData) {
        if (varData.containsKey(getFieldAccessor().getSize(0xb4000a9))) {
            task.setCostAttribute(Tsk.ACTUAL_OVERTIME_COST.Clone(), ByteWriter.readDecimal(new ByteSlice(varData.get_Item(getFieldAccessor().getSize(0xb4000a9))), 0).copy());
        }
        if (varData.containsKey(getFieldAccessor().getSize(0xb4000a4))) {
            // stored work is scaled by 100
            task.set(Tsk.ACTUAL_OVERTIME_WORK.Clone(), ByteWriter.readProjectDuration(getProject(), new ByteSlice(varData.get_Item(getFieldAccessor().getSize(0xb4000a4))), 0).Clone());
        }
        if (varData.containsKey(getFieldAccessor().getSize(0xb4000a8))) {
            task.setCostAttribute(Tsk.OVERTIME_COST.Clone(), ByteWriter.readDecimal(new ByteSlice(varData.get_Item(getFieldAccessor().getSize(0xb4000a8))), 0).copy());
        }
        if (varData.containsKey(getFieldAccessor().getSize(0xb4000aa))) {
            task.setCostAttribute(Tsk.REMAINING_OVERTIME_COST.Clone(), ByteWriter.readDecimal(new ByteSlice(varData.get_Item(getFieldAccessor().getSize(0xb4000aa))), 0).copy());
        }
        if (varData.containsKey(getFieldAccessor().getSize(0xb4000a5))) {
            // Remaining overtime work is read as a time span and then converted through the
            // project, unlike actual overtime work, which is read directly as a project duration.
            task.set(Tsk.REMAINING_OVERTIME_WORK.Clone(), getProject().toProjectWork(ByteWriter.readSpanFromDouble(new ByteSlice(varData.get_Item(getFieldAccessor().getSize(0xb4000a5))), 0).copy()).Clone());
        }
    }

    static void computeWorkFields(Task task) {
        // Overtime work must be computed before regular work, which subtracts it from total work.
        // For example, 2h actual plus 3h remaining overtime gives 5h, and 40h work then gives 35h
        // regular.
        task.set(Tsk.OVERTIME_WORK.Clone(), task.get(Tsk.ACTUAL_OVERTIME_WORK.Clone()).add(task.get(Tsk.REMAINING_OVERTIME_WORK.Clone()).Clone()).Clone());
        task.set(Tsk.REGULAR_WORK.Clone(), task.get(Tsk.WORK.Clone()).subtract(task.get(Tsk.OVERTIME_WORK.Clone()).Clone()).Clone());
        slackCalculator.calculateWorkVariance(task);
        scheduleCalculator.calcCostVariance(task);
    }

    protected final void readExternalTask(Task task, GenericDictionary<Integer, byte[]> varData) {
        // Only tasks already flagged as external get the external ID and UID, so IS_EXTERNAL_TASK
        // must be read before this call.
        if (!task.get(Tsk.IS_EXTERNAL_TASK.Clone())) {
            return;
        }
        if (varData.containsKey(getFieldAccessor().getSize(0xb4000e8))) {
            task.set(Tsk.EXTERNAL_ID.Clone(), BinaryConverter.readInt32FromBytes(varData.get_Item(getFieldAccessor().getSize(0xb4000e8)), 0));
        }
        if (varData.containsKey(getFieldAccessor().getCount(0xc1))) {
            task.setExternalUid(BinaryConverter.readInt32FromBytes(varData.get_Item(getFieldAccessor().getCount(0xc1)), 0));
        }
    }

    /**
     * Reads three consecutive strings, each skipped past by its own 12-byte block. A read that
     * runs out of range yields null for that field instead of failing the whole call.
     */
    static void readHyperlinks(Task task, byte[] varData) {
        if (varData == null) {
            return;
        }
        // each string is preceded by a 12-byte block
        int marker = 12;
        // The first string therefore starts at offset 24, since two 12-byte blocks come before it.
        marker += 12;
        String hyperlink;
        try {
            hyperlink = BinaryConverter.readStringRange(new ByteSlice(varData), marker, varData.length);
        // The marker advances by (length + 1) * 2 bytes. For "abc" that is 8 bytes, so the next
        // block starts at 32 and the address string at 44. When the read throws, the marker is not
        // advanced.
        marker += (((hyperlink == null ? 0 : hyperlink.length()) + 1) * 2);
        } catch (IndexOutOfRangeException e) {
            hyperlink = null;
        }
        marker += 12;
        String address;
        try {
            String temp = BinaryConverter.readStringRange(new ByteSlice(varData), marker, varData.length);
            // A null address read becomes an empty string, so the marker still moves forward by 2
            // bytes.
            address = temp != null ? temp : StringUtil.EMPTY;
            marker += ((address.length() + 1) * 2);
        } catch (IndexOutOfRangeException e) {
            address = null;
        }
        marker += 12;
        String subAddress = null;
        try {
            subAddress = BinaryConverter.readStringRange(new ByteSlice(varData), marker, varData.length);
        } catch (IndexOutOfRangeException e) {
            subAddress = null;
        }
        task.set(Tsk.HYPERLINK.Clone(), hyperlink);
        task.set(Tsk.HYPERLINK_ADDRESS.Clone(), address);
        task.set(Tsk.HYPERLINK_SUB_ADDRESS.Clone(), subAddress);
    }


    /**
     * Chooses total slack from the start, finish and free slack already on the task.
     */
    static void computeTotalSlack(Task task) {
        if (DateTimeValue.areEqual(task.getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
            // With no actual start, the larger of finish and free slack is used, so finish 4 and
            // free 6 gives 6.
            task.set(Tsk.TOTAL_SLACK.Clone(), MathHelper.max(task.get(Tsk.FINISH_SLACK.Clone()), task.get(Tsk.FREE_SLACK.Clone())));
        } else if (task.get(Tsk.START_SLACK.Clone()) < task.get(Tsk.FINISH_SLACK.Clone())) {
            task.set(Tsk.TOTAL_SLACK.Clone(), task.get(Tsk.START_SLACK.Clone()));
        } else if ((task.get(Tsk.START_SLACK.Clone()).intValue() == task.get(Tsk.FINISH_SLACK.Clone()).intValue()) && ((task.get(Tsk.FREE_SLACK.Clone()) > 0) && (!task.get(Tsk.IS_CRITICAL.Clone()).getValue()))) {
            task.set(Tsk.TOTAL_SLACK.Clone(), MathHelper.max(task.get(Tsk.FREE_SLACK.Clone()), task.get(Tsk.START_SLACK.Clone())));
        } else {
            // Every remaining case, including equal slacks on a critical task, falls back to
            // finish slack.
            task.set(Tsk.TOTAL_SLACK.Clone(), task.get(Tsk.FINISH_SLACK.Clone()));
        }
    }

}
