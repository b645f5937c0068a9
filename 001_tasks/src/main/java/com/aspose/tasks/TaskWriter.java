/*
 * Serializes every task of the project into binary task records. writeContent gathers the tasks
 * under the root with ChildTasksCollector, builds the task tree with TaskTreeBuilder2, sorts the
 * tasks with TaskComparator2, prepares the sinks, then calls writeTaskRecord once per task. Each
 * record fills the buffers of a RawRecord in a fixed order (task fields, baselines, flags,
 * physical percent, outline codes, extended attributes) inside scopes of the shared cache, and its
 * buffers are appended to three collections. Only after all tasks are done are those collections
 * emitted as tail blocks, pairs and offset blocks, and any runtime failure is rethrown as a
 * TasksWritingException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

class TaskWriter extends MppWriterBase {
    /**
     * Sets the four buffer sizes that writeTaskRecord passes, in this order, to each RawRecord;
     * the row offset of 0 makes the fourth buffer zero-length.
     */
    public TaskWriter(Project project, StorageEntry taskDirectory) {
        super(project, taskDirectory);
        setColumnCount(47);
        setRowCount(264);

        setColumnOffset(9);

        setRowOffset(0);
    }

    /**
     * Linear scan for a task whose UID equals uid; an empty list gives false. The finally block
     * disposes a closable iterator both on the early true return and on the fall-through false
     * return.
     */
    private static boolean containsUid(AssignmentList<Task> tasks, int uid) {
        Iterator<Task> taskIterator = tasks.iterator();
        try {
            while (taskIterator.hasNext()) {
                Task task = taskIterator.next();
                if (task.get(Tsk.UID.Clone()).intValue() == uid) {
                    return true;
                }
            }

            return false;
        } finally {
            if (TypeUtil.isInstance(taskIterator, ClosableIterator.class)) {
                ((ClosableIterator) taskIterator).dispose();
            }
        }
    }

    /**
     * Installs a new field offset table and attributes writer. writeContent calls this once per
     * run, after sorting and before the record loop, because every field, flag and attribute write
     * reads them through getItemValueMap and getAttributesWriter.
     */
    protected void initSinks() {
        setItemValueMap(new FieldOffsetTable());
        setAttributesWriter(new ProjectSubView(getProject()));
    }

    /**
     * Hands the per-UID variable data gathered by writeTaskRecord to writeTailData, wrapped in an
     * ExtendedAttributeData.
     */
    @Override
    protected void writeTailBlocks(GenericDictionary<Integer, ByteArrayValueType> subsetTaskData) {
        writeTailData(new ExtendedAttributeData(subsetTaskData));
    }

    /**
     * An attribute is skipped when it has no field id, no definition, an excluded definition or an
     * empty value; the null check on the definition comes first, so the short-circuit keeps
     * isExcluded from being called on null.
     */
    private static boolean isSkippedAttribute(ExtendedAttribute ea) {
        return ea.getFieldId() == null || ea.getAttributeDefinition() == null ||
                ea.getAttributeDefinition().isExcluded() || ea.isEmptyValue();
    }

    @Override
    void writeContent() {
        try {
            // Both visitors walk the tree from the root at depth 0: the collector yields the flat
            // task list, and the tree builder yields the root tasks that writeFlags later checks
            // UIDs against.
            ChildTasksCollector tasksCollector = new ChildTasksCollector();
            TaskUtils.apply(getProject().getRootTask(), tasksCollector, 0);
            TaskTreeBuilder2 treeBuilder = new TaskTreeBuilder2();
            TaskUtils.apply(getProject().getRootTask(), treeBuilder, 0);
            // Capacity hint of one slot more than the collected tasks, e.g. 10 tasks give a
            // capacity of 11 for each collection.
            int count = tasksCollector.getTasks().size() + 1;
            ItemList<KeyValuePair<byte[], byte[]>> table0Data = new ItemList<KeyValuePair<byte[], byte[]>>(count);
            ItemList<KeyValuePair<byte[], byte[]>> fixedData = new ItemList<KeyValuePair<byte[], byte[]>>(count);
            // Keyed by task UID; writeTaskRecord stores each task's variable data here for
            // writeTailBlocks.
            SortedList<Integer, ByteArrayValueType> subsetTaskData = new SortedList<Integer, ByteArrayValueType>(count);
            // Records are written in this sorted order.
            tasksCollector.getTasks().sort(new TaskComparator2());

            initSinks();

            Iterator<Task> taskIterator = tasksCollector.getTasks().iterator();
            try {
                while (taskIterator.hasNext()) {
                    writeTaskRecord(taskIterator.next(), treeBuilder, table0Data, fixedData, subsetTaskData);
                }
            } finally {
                if (TypeUtil.isInstance(taskIterator, ClosableIterator.class)) {
                    ((ClosableIterator) taskIterator).dispose();
                }
            }

            // The three collections are emitted only after every record exists: tail blocks first,
            // then the table pairs, then the offset blocks.
            writeTailBlocks(subsetTaskData);
            writePairs(table0Data, 8);
            writeOffsetBlocks(fixedData);
        } catch (RuntimeException e) {
            throw new TasksWritingException(ConstantNames.textKeyF, new com.aspose.tasks.exceptions.Exception(e), getCache());
        }
    }

    /**
     * Gathers values for baselines 1 and up into one keyed value set. Each baseline's DurationInfo
     * from the baseline context supplies the keys for its work, cost, start, finish, duration and
     * timephased start and finish data. Earned value method and physical percent complete are
     * added when non-zero. If anything was collected, the set is serialized with BlobBuilder into
     * sw and a presence entry is marked in table0Entry; otherwise nothing is written.
     */
    private void writeBaselines(Task task, EntryValueSetter sw, byte[] table0Entry, Calendar calendar) {
        ByteArrayValueType varFixData = ByteArrayValueType.create(188743680, true, false);

        Iterator<TaskBaseline> taskBaselineIterator = task.getBaselines().iterator();
        try {
            while (taskBaselineIterator.hasNext()) {
                TaskBaseline baseline = taskBaselineIterator.next();

                // Baseline 0 is not stored in this set; only numbered baselines 1 and up are.
                if (baseline.getBaselineNumber() == 0) {
                    continue;
                }

                DurationInfo duration = getBaselineContext().getBaseline(baseline.getBaselineNumber());
                // num is zero-based, and num + 1 below gives back the baseline number, e.g.
                // baseline 3 passes 3 to toCodeAt18 and toCodeAt19.
                int num = baseline.getBaselineNumber() - 1;

                varFixData.set(duration.getIndentLevel(), ByteWriter.durationToShortBytes(baseline.getWork().Clone()));

                varFixData.set(duration.getRowHeight(), ByteWriter.doubleToRawBytes(TypeUtil.toDouble(baseline.copyCostValue(), 15)));

                varFixData.set(duration.getGroupLevel(), ByteWriter.dateToIntBytes(baseline.copyStart().copy()));

                varFixData.set(duration.getStartColumn(), ByteWriter.dateToIntBytes(baseline.copyFinish().copy()));

                varFixData.set(duration.getStartRow(), ByteWriter.durationToBytes(baseline.getDuration().Clone()));

                byte[] finish = BaselineUtils.getFinishData(baseline, calendar, task.getTimephasedData(), FieldCodeTable.toCodeAt18(num + 1));
                byte[] start = BaselineUtils.getStartData(baseline, calendar, task.getTimephasedData(), FieldCodeTable.toCodeAt19(num + 1));

                // Timephased finish and start blocks are stored only when BaselineUtils returns
                // non-empty data; null or zero-length results leave those keys absent.
                if (finish != null && finish.length > 0) {
                    varFixData.set(duration.getSortOrder(), finish);
                }

                if (start != null && start.length > 0) {
                    varFixData.set(duration.getColumnWidth(), start);
                }
            }
        } finally {
            if (TypeUtil.isInstance(taskBaselineIterator, ClosableIterator.class)) {
                ((ClosableIterator) taskBaselineIterator).dispose();
            }
        }

        // These two task values are added even when the task has no numbered baselines, so they
        // alone can cause the blob to be written.
        if (task.get(Tsk.EARNED_VALUE_METHOD.Clone()).intValue() != 0) {
            varFixData.set(getItemValueMap().getSize(188744802), ByteWriter.intToShortBytes(task.get(Tsk.EARNED_VALUE_METHOD.Clone()).intValue()));
        }

        if (task.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue() != 0) {
            varFixData.set(getItemValueMap().getSize(188744799), ByteWriter.intToShortBytes(task.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue()));
        }

        // An empty set writes no blob and leaves table0Entry unmarked.
        if (varFixData.size() > 0) {
            sw.setItem(getBaselineContext().getExtFields().getOptionalValue(), new BlobBuilder(varFixData).getData());

            getProject().getExtraSettings().getFirst()
                    .getRightValue().getEntry(188744161)
                    .setIn(table0Entry);
        }
    }

    /**
     * Writes each usable extended attribute of the task. Type 5 attributes only set a presence
     * entry in fixedTaskData. All others store their serialized value in varTaskData at the index
     * mapped for the field id and mark that field in fixedTaskData, and type 3 attributes also
     * store a time unit under a linked field.
     */
    private void writeExtendedAttributes(Task task1, byte[] fixedTaskData, final EntryValueSetter varTaskData) 
    {
        IntKeyMap keyed = getProject().getExtraSettings().getFirst().getOptions();
        IdCounterTable textKeyCounter = getProject().getExtraSettings().getFirst().getRightValue();

        Iterator<ExtendedAttribute> attributeIterator = task1.getExtendedAttributes().iterator();
        try {
            while (attributeIterator.hasNext()) 
            {
                ExtendedAttribute ea = attributeIterator.next();
                if (isSkippedAttribute(ea)) continue;

                // IntParser fills parsedFieldId[0]; the value is read before the failure check but
                // used only when parsing succeeded.
                int[] parsedFieldId = {0};
                boolean parseFailed = !IntParser.tryParse(ea.getFieldId(), parsedFieldId);
                int fieldIdGot = parsedFieldId[0];

                if (parseFailed) continue;

                // Field ids listed in getIdList are forced to type 3 on the attribute definition
                // itself, so the project model changes as a side effect and the rest of this
                // iteration takes the duration path.
                if (getIdList().containsItem(fieldIdGot) && ea.getAttributeDefinition().getCfType() != 3)
                    ea.getAttributeDefinition().setCfTypeValue(3);

                // Type 5 attributes write nothing to varTaskData.
                if (ea.getAttributeDefinition().getCfType() == 5) {

                    writeExtendedFlag(fixedTaskData, ea, fieldIdGot);
                } else {
                    // The value goes to the index that the options map holds for the field id, and
                    // the matching counter entry marks the field as present in fixedTaskData.
                    varTaskData.setItem(keyed.getValueOrThrow(fieldIdGot), getAttributesWriter().serializeAttribute(ea));
                    textKeyCounter.getEntry(fieldIdGot).setIn(fixedTaskData);

                    if (ea.getAttributeDefinition().getCfType() != 3)
                        continue;

                    // duration values also store their time unit in a linked field
                    int linkedFieldIdGot = FieldIdTable.lookup(fieldIdGot);

                    varTaskData.setItem(
                        keyed.getValueOrThrow(linkedFieldIdGot),
                        ByteWriter.intToShortBytes(ProjectCodeTable.byteToIndex(ea.getDurationValue().getTimeUnit()))
                        );

                    textKeyCounter.getEntry(linkedFieldIdGot).setIn(fixedTaskData);
                }
            }
        } finally {
            if (TypeUtil.isInstance(attributeIterator, ClosableIterator.class)) {
                ((ClosableIterator) attributeIterator).dispose();
            }
        }
    }

    
    /**
     * Sets the physical-percent entry in dataTable2 only for a non-zero value; the 4-argument
     * writeTaskFields override removes the same key from the variable data.
     */
    protected void writePhysicalPercent(Task task, byte[] dataTable2) {
        if (task.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue() != 0) {
            getItemValueMap().writeHandlersDefault(188744799, dataTable2);
        }
    }

    /**
     * Writes the task's fixed fields into varTaskData, each at the offset that the item value map
     * gives for a field code. writeTaskRecord calls this with the record's header as varTaskData
     * and its data as fixedTaskData, which only writeLevelingDelay receives.
     */
    protected void writeTaskFields(Task task, byte[] varTaskData, byte[] fixedTaskData) {
        ByteWriter.writeInt32(task.get(Tsk.UID.Clone()).intValue(), varTaskData, getItemValueMap().getSize(188743766));
        ByteWriter.writeInt32(task.get(Tsk.ID.Clone()).intValue(), varTaskData, getItemValueMap().getSize(188743703));

        writeDateField(task.getDateValue(Tsk.EARLY_FINISH).copy(), varTaskData, getItemValueMap().getSize(188743718));

        writeDateField(task.getDateValue(Tsk.LATE_START).copy(), varTaskData, getItemValueMap().getSize(188743719));

        writeDateField(task.getDateValue(Tsk.STOP).copy(), varTaskData, getItemValueMap().getSize(188743780));

        writeDateField(task.getDateValue(Tsk.RESUME).copy(), varTaskData, getItemValueMap().getSize(188743779));

        writeSlack(task, varTaskData);

        // A task with no parent stores -1 as its parent UID.
        if (task.getParentTask() != null) {
            ByteWriter.writeInt32(task.getParentTask().get(Tsk.UID.Clone()).intValue(), varTaskData, getItemValueMap().getSize(188743815));
        } else {
            ByteWriter.writeInt32(-1, varTaskData, getItemValueMap().getSize(188743815));
        }

        ByteWriter.writeInt16(task.get(Tsk.OUTLINE_LEVEL.Clone()).intValue(), varTaskData, getItemValueMap().getSize(188743765));

        // A format byte of -1 writes no code. Format 12 is written as 53 when the task is
        // estimated and as 21 otherwise; any other format is translated through the byte-to-int
        // map.
        if (task.get(Tsk.DURATION_FORMAT.Clone()).byteValue() != -1) {
            int code = task.get(Tsk.DURATION_FORMAT.Clone()).byteValue() == 12 ? (task.get(Tsk.IS_ESTIMATED.Clone()).getValue() ? 53 : 21) : (Integer) ByteConverter.getByteToIntMap().get_Item(task.get(Tsk.DURATION_FORMAT.Clone()));

            // This code lands at the getCount(0) offset, the same byte whose 0x20 bit is set at
            // the end for estimated tasks.
            ByteWriter.writeInt16(code, varTaskData, getItemValueMap().getCount(0));
        }

        ByteWriter.copyBytes(ByteWriter.durationToBytes(task.get(Tsk.DURATION.Clone()).Clone()), varTaskData, getItemValueMap().getSize(188743709));

        ByteWriter.copyBytes(ByteWriter.durationToBytes(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone()), varTaskData, getItemValueMap().getSize(188743708));

        ByteWriter.copyBytes(ByteWriter.durationToBytes(task.get(Tsk.REMAINING_DURATION.Clone()).Clone()), varTaskData, getItemValueMap().getSize(188743711));

        ByteWriter.writeInt16(task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue(), varTaskData, getItemValueMap().getSize(188743697));

        writeLevelingDelay(task, varTaskData, fixedTaskData);

        writeDateField(task.getDateValue(Tsk.START).copy(), varTaskData, getItemValueMap().getSize(188743715));

        writeDateField(task.getDateValue(Tsk.FINISH).copy(), varTaskData, getItemValueMap().getSize(188743716));

        writeDateField(task.getDateValue(Tsk.ACTUAL_START).copy(), varTaskData, getItemValueMap().getSize(188743721));

        writeDateField(task.getDateValue(Tsk.ACTUAL_FINISH).copy(), varTaskData, getItemValueMap().getSize(188743722));

        writeDateField(task.getDateValue(Tsk.CONSTRAINT_DATE).copy(), varTaskData, getItemValueMap().getSize(188743698));

        ByteWriter.writeInt16(task.get(Tsk.PRIORITY.Clone()).intValue(), varTaskData, getItemValueMap().getSize(188743705));

        ByteWriter.writeInt16(task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue(), varTaskData, getItemValueMap().getSize(188743712));

        ByteWriter.writeInt16(task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue(), varTaskData, getItemValueMap().getSize(188743713));

        ByteWriter.writeInt16(task.get(Tsk.TYPE.Clone()).intValue(), varTaskData, getItemValueMap().getSize(188743808));

        writeFixedCostAccrual(task, varTaskData);

        writeDateField(task.getDateValue(Tsk.CREATED).copy(), varTaskData, getItemValueMap().getSize(188743773));

        writeDateField(task.getDateValue(Tsk.EARLY_START).copy(), varTaskData, getItemValueMap().getSize(188743717));

        writeDateField(task.getDateValue(Tsk.LATE_FINISH).copy(), varTaskData, getItemValueMap().getSize(188743720));

        writeDateField(task.getDateValue(Tsk.DEADLINE).copy(), varTaskData, getItemValueMap().getSize(188744117));

        Calendar tp = task.get(Tsk.CALENDAR.Clone());
        // A task without its own calendar stores 0xffffffff, i.e. -1, instead of a calendar UID.
        ByteWriter.writeInt32(tp == null ? 0xffffffff : tp.getUid(), varTaskData, getItemValueMap().getSize(188744082));

        ByteWriter.copyBytes(ByteWriter.durationToShortBytes(task.get(Tsk.WORK.Clone()).Clone()), varTaskData, getItemValueMap().getSize(188743680));

        ByteWriter.copyBytes(ByteWriter.durationToShortBytes(task.get(Tsk.ACTUAL_WORK.Clone()).Clone()), varTaskData, getItemValueMap().getSize(188743682));

        ByteWriter.copyBytes(ByteWriter.durationToShortBytes(task.get(Tsk.REMAINING_WORK.Clone()).Clone()), varTaskData, getItemValueMap().getSize(188743684));

        // Costs are stored scaled by 100, e.g. a cost of 12.5 is written as the double 1250.0.
        ByteWriter.writeDouble(TypeUtil.toDouble(task.getCostValue(Tsk.COST), 15) * 100.0, varTaskData, getItemValueMap().getSize(188743685));

        ByteWriter.writeDouble(task.get(Tsk.FIXED_COST.Clone()).doubleValue() * 100.0, varTaskData, getItemValueMap().getSize(188743688));

        ByteWriter.writeDouble(TypeUtil.toDouble(task.getCostValue(Tsk.ACTUAL_COST), 15) * 100.0, varTaskData, getItemValueMap().getSize(188743687));

        ByteWriter.writeDouble(TypeUtil.toDouble(task.getCostValue(Tsk.REMAINING_COST), 15) * 100.0, varTaskData, getItemValueMap().getSize(188743690));

        writeDateField(task.getDateValue(Tsk.RESUME).copy(), varTaskData, getItemValueMap().getSize(188743781));

        // Runs after the duration-format code was written, so ORing in 0x20 keeps that code's
        // other bits, e.g. 21 becomes 53.
        if (NullableBool.to_Boolean(task.get(Tsk.IS_ESTIMATED.Clone())))

            varTaskData[getItemValueMap().getCount(0)] = (byte) ((varTaskData[getItemValueMap().getCount(0)] & 0xFF) | 0x20);
    }

    /**
     * Builds the task's flag bytes in dataTable2. It starts from the item value map's default
     * bytes, or from group 12 for a null task, then sets one entry per true boolean property plus
     * group entries for progress, the UID 0 task, assignments, splits and recurrence. It ends with
     * the collapsed flag and clears a bit for tasks whose UID is not in the given list.
     */
    private void writeFlags(Task task, byte[] dataTable2, final AssignmentList<Task> assignments) {
        // A non-null task gets the default bytes copied at the map's limit offset; a null task
        // gets only group 12.
        if (!task.get(Tsk.IS_NULL.Clone()).getValue()) {
            ByteWriter.copyBytes(getItemValueMap().getData(), dataTable2, getItemValueMap().getLimit());
        } else {
            getItemValueMap().writeAll(12, dataTable2);
        }

        if (task.get(Tsk.IS_CRITICAL.Clone()).getValue()) {
            getItemValueMap().writeHandlersDefault(188743699, dataTable2);
        }

        if (task.get(Tsk.IS_EFFORT_DRIVEN.Clone()).getValue()) {
            getItemValueMap().writeHandlersDefault(188743812, dataTable2);
        }

        if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue()) {
            getItemValueMap().writeHandlersDefault(188744079, dataTable2);
        }

        if (task.get(Tsk.LEVEL_ASSIGNMENTS.Clone()).getValue()) {
            getItemValueMap().writeHandlersDefault(188743933, dataTable2);
        }

        if (task.get(Tsk.LEVELING_CAN_SPLIT.Clone()).getValue()) {
            getItemValueMap().writeHandlersDefault(188743932, dataTable2);
        }

        if (task.get(Tsk.IS_MILESTONE.Clone()).getValue()) {
            getItemValueMap().writeHandlersDefault(188743704, dataTable2);
        }

        if (task.get(Tsk.IS_ROLLUP.Clone()).getValue()) {
            getItemValueMap().writeHandlersDefault(188743762, dataTable2);
        }

        if (task.get(Tsk.HIDE_BAR.Clone()).getValue()) {
            getItemValueMap().writeHandlersDefault(188743789, dataTable2);
        }

        // Any progress above 0 percent sets group 19.
        if (task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
            getItemValueMap().writeAll(19, dataTable2);
        }

        if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            getItemValueMap().writeHandlersDefault(188743772, dataTable2);
        }

        // The task with UID 0 gets byte 8 set to 0x43 (its low bit stays set after the OR), plus
        // groups 20 and 21.
        if (task.get(Tsk.UID.Clone()).intValue() == 0) {
            dataTable2[8] = (byte) 0x43;

            dataTable2[8] = (byte) ((dataTable2[8] & 0xFF) | 1);

            getItemValueMap().writeAll(20, dataTable2);

            getItemValueMap().writeAll(21, dataTable2);
        }

        if (task.get(Tsk.IS_MARKED.Clone()).booleanValue()) {
            getItemValueMap().writeHandlersDefault(188743751, dataTable2);
        }

        ResourceAssignmentCollection resourceAssignments = task.getAssignments();

        // Only the first assignment is inspected. If it has a resource, group 15 is set. Group 21
        // is set when there are no assignments, or when the first assignment has no resource and
        // the task has exactly one split part.
        if (resourceAssignments.size() > 0) {
            if (resourceAssignments.getAt(0).getResource() != null) {
                getItemValueMap().writeAll(15, dataTable2);
            } else if (task.getSplitParts().size() == 1) {
                getItemValueMap().writeAll(21, dataTable2);
            }
        } else {
            getItemValueMap().writeAll(21, dataTable2);
        }

        // More than one split part adds group 22, independent of the assignment check above.
        if (task.getSplitParts().size() > 1) {
            getItemValueMap().writeAll(22, dataTable2);
        }

        if (task.get(Tsk.IS_RECURRING.Clone()).getValue()) {
            getItemValueMap().writeAll(16, dataTable2);

            getItemValueMap().writeAll(17, dataTable2);

            getItemValueMap().writeAll(18, dataTable2);
        }

        writeCollapsedFlag(task, dataTable2);

        // Runs after the other flag writes, so clearing bit 0 of byte 12 overrides any earlier
        // setting of it; with an empty list, every task gets it cleared.
        if (!containsUid(assignments, task.get(Tsk.UID.Clone()).intValue())) {
            dataTable2[12] = (byte) ((dataTable2[12] & 0xFF) & ~1);
        }

        if (task.get(Tsk.IS_SUBPROJECT_READ_ONLY.Clone()).getValue()) {
            getItemValueMap().writeHandlersDefault(188743926, dataTable2);
        }

        if (NullableBool.to_Boolean(task.get(Tsk.IS_ESTIMATED.Clone()))) {
            getItemValueMap().writeHandlersDefault(188744076, dataTable2);
        }
    }

    /**
     * Marks the field as set in dataTable2 only for a true flag; a false flag writes nothing.
     */
    private void writeExtendedFlag(byte[] dataTable2, ExtendedAttribute ea, int fieldId) {
        if (ea.getFlagValue()) {
            getProject().getExtraSettings().getFirst().getRightValue()
                    .getEntry(fieldId)
                    .setIn(dataTable2);
        }
    }

    /**
     * Stores each outline code's value id as 4 bytes in varTaskData under the options index for
     * the code's field id plus one, and marks that same id in fixedTaskData. Codes with a missing
     * or unparsable field id are skipped.
     */
    @Override
    protected final void writeOutlineCodes(Task task, byte[] fixedTaskData, byte[] fixedData2, EntryValueSetter varTaskData) {
        IntKeyMap keyed = getProject().getExtraSettings().getFirst().getOptions();
        IdCounterTable textKeyCounter = getProject().getExtraSettings().getFirst().getRightValue();

        Iterator<OutlineCode> outlineCodeIterator = task.getOutlineCodes().iterator();
        try {
            while (outlineCodeIterator.hasNext()) {
                OutlineCode oc = outlineCodeIterator.next();
                if (oc.getFieldId() == null) {
                    continue;
                }
                int[] parsedFieldId = {0};
                boolean parseFailed = !IntParser.tryParse(oc.getFieldId(), parsedFieldId);
                int fieldIdParsed = parsedFieldId[0];

                if (parseFailed) {
                    continue;
                }

                // The entry used is one past the parsed id, e.g. a field id parsed as 100 uses key
                // 101.
                fieldIdParsed++;

                int plainIndex = keyed.getValueOrThrow(fieldIdParsed);

                byte[] data = new byte[4];
                ByteWriter.writeInt32(oc.getValueId(), data, 0);

                varTaskData.setItem(plainIndex, data);

                textKeyCounter
                        .getEntry(fieldIdParsed)
                        .setIn(fixedTaskData);
            }
        } finally {
            if (TypeUtil.isInstance(outlineCodeIterator, ClosableIterator.class)) {
                ((ClosableIterator) outlineCodeIterator).dispose();
            }
        }
    }

    /**
     * Writes one task as a RawRecord and files its buffers: the data and header pair goes into
     * table0Data, the extra data and trailer pair into fixedData, and the variable data into
     * subsetTaskData under the task's UID. The steps run inside cache scopes pushed for the task
     * UID, and later steps write into the same buffers as earlier ones, so their order matters.
     */
    private void writeTaskRecord(Task task, TaskTreeBuilder2 treeBuilder, ItemList<KeyValuePair<byte[], byte[]>> table0Data,
                                 ItemList<KeyValuePair<byte[], byte[]>> fixedData, GenericDictionary<Integer, ByteArrayValueType> subsetTaskData) {
        getCache().pushScope(58, task.get(Tsk.UID.Clone()));

        // Buffer sizes come from the constructor (47, 264, 9 and 0 bytes), plus a fresh value set
        // for the variable entries.
        RawRecord rec = new RawRecord(new byte[getColumnCount()], new byte[getRowCount()], new byte[getColumnOffset()], new byte[getRowOffset()], ByteArrayValueType.create());

        getCache().openScope(53);

        // The first pass uses the 3-argument overload with the header as the variable buffer; the
        // 4-argument override runs later on the same record.
        writeTaskFields(task, rec.getHeader(), rec.getData());

        getCache().pushScope(51, new Object[0]);

        Calendar calendar = task.getEffectiveCalendar();

        getBaselineWriter().writeBaseline(task, rec.getData(), rec.getHeader(), rec.getOwner(), calendar);

        writeBaselines(task, rec.getOwner(), rec.getData(), calendar);

        getCache().flush();

        // Passes the tree builder's root tasks as the list whose UIDs writeFlags checks.
        writeFlags(task, rec.getData(), treeBuilder.getRootTasks());

        writePhysicalPercent(task, rec.getExtraData());

        getCache().openScope(57);

        writeTaskFields(task, rec.getData(), null, rec.getOwner());
        writePrelevelDates(task, rec.getData(), rec.getHeader(), rec.getOwner());
        writeOutlineCodes(task, rec.getData(), rec.getExtraData(), rec.getOwner());
        writeExtendedAttributes(task, rec.getData(), rec.getOwner());
        // Byte 1 holds the number of variable entries cast to a byte, so counts above 255 keep
        // only the low 8 bits, e.g. 300 entries store 44.
        rec.getData()[1] = (byte) (rec.getOwner().size());

        getCache().flush();

        table0Data.addItem(new KeyValuePair<byte[], byte[]>(rec.getData(), rec.getHeader()));
        fixedData.addItem(new KeyValuePair<byte[], byte[]>(rec.getExtraData(), rec.getTrailer()));

        // A repeated UID replaces the earlier task's variable data here, while table0Data and
        // fixedData keep one pair per task.
        if (subsetTaskData.containsKey(task.get(Tsk.UID.Clone()))) {
            subsetTaskData.set_Item(task.get(Tsk.UID.Clone()), rec.getOwner());
        } else {
            subsetTaskData.addItem(task.get(Tsk.UID.Clone()), rec.getOwner());
        }
    }

    /**
     * Runs the base field writes, then drops the physical-percent entry from the variable data
     * when its index is valid; writePhysicalPercent flags the same field in the extra data.
     */
    @Override
    protected void writeTaskFields(Task task, byte[] dataTable2, byte[] extraData2, EntryValueSetter varTaskData) {
        super.writeTaskFields(task, dataTable2, extraData2, varTaskData);

        if (varTaskData.isValidIndex(getItemValueMap().getSize(188744799))) {
            varTaskData.removeItem(getItemValueMap().getSize(188744799));
        }
    }
}
