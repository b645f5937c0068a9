/*
 * Serializes every task below the project's root task into fixed-layout task records for a storage
 * entry, through the field map, cache and block writers of the base writer. writeContent opens a
 * cache scope, sets up the layout with getTimeFields, collects the tasks, sorts them by UID and
 * builds one record per task in writeTaskRecord. A record is four byte arrays: two flag arrays
 * filled by writeTaskFlags and the outline, baseline and handler steps, and two value arrays
 * filled by writeTaskFields or, for a null task, a 16-byte ID/UID block. After the loop the
 * collected (flags, values) pairs and each record's descriptor of variable-length items, keyed by
 * UID, are written as tail, value and offset blocks. The overridden writeTask adds start, finish
 * and duration text, outline codes, extended attributes and an actual-work entry to each record's
 * descriptor.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.ByteConverter;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

/**
 * Supplies the project-file task layout to TaskWriterBase: it decides which field slots hold UID
 * and ID through bindFields, and leaves the null-task and baseline flag hooks empty.
 */
class ProjectTaskWriter extends TaskWriterBase {
    public ProjectTaskWriter(Project project, StorageEntry streams) {
        super(project, streams);
    }

    /**
     * Stores a duration attribute's time unit as a 16-bit code under the mapped field id, then
     * writes the field with the given array; when the mapping gives 0 or less, nothing is stored.
     */
    private void writeDurationAttribute(ExtendedAttribute att, byte[] prop, EntryValueSetter rw) {
        int fieldId = IdMapping.getMappedId(att.getAttributeDefinition().getFieldNumber());
        if (fieldId > 0) {
            rw.setItem(fieldId, ByteConverter.getBytes((short) com.aspose.tasks.ByteConverter.lookupIntCode(att.getDurationValue().getTimeUnit())));
            writeField(fieldId, prop);
        }
    }

    /**
     * With false, UID is put in the slot sized for 188743766 and ID in the slot for 188743703,
     * both in writeTaskFields and in the 16-byte null-task block of writeTaskRecord; returning
     * true swaps the two slots.
     */
    protected boolean bindFields() {
        return false;
    }

    /**
     * True when the task has no active assignments or no assignment has positive delay and
     * positive work. Example: two assignments with delay 0h/work 8h and delay 2h/work 0h give
     * true; one with delay 2h and work 8h gives false.
     */
    private boolean hasNoEffortAssignments(Task task) {
        if (task.hasNoActiveAssignments()) {
            return true;
        }
        // False as soon as one assignment has both delay and work.
        Iterator iterator = task.getAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assn = (ResourceAssignment) iterator.next();
                if (ValueAccumulator.greaterThan(assn.get(Asn.DELAY.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)
                        && ValueAccumulator.greaterThan(assn.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
                    return false;
                }
            }
            return true;
        } finally {
            // The iterator is disposed even on an early return from the loop.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Sets up the layout dimensions, the field map and the extended-attribute encoder;
     * getFieldWriter and getBuffers are used throughout the record writers, so this must run
     * before the first task is written.
     */
    protected void getTimeFields() {
        applyDimensions(getProject().getExtraSettings().getFirst());
        setFieldWriter(new TaskFieldMap2());
        setBuffers(new ExtendedAttributesWriter3(getProject()));
    }

    /**
     * Sets flag group 15 when there are two or more assignments, or exactly one assignment that is
     * effort-driven or whose task has work above zero. A task with no assignments gets nothing
     * here, though writeTaskFlags also sets group 15 for summary tasks.
     */
    private void writeAssignmentFlags(Task task, byte[] flags) {
        if (task.getAssignments().size() <= 0) {
            return;
        }
        if (task.getAssignments().size() == 1) {
            if (task.getAssignments().getItem(0).isEffortDriven()) {
                getFieldWriter().writeAll(15, flags);
            } else if (ValueAccumulator.greaterThan(task.get(Tsk.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
                getFieldWriter().writeAll(15, flags);
            }
        } else {
            getFieldWriter().writeAll(15, flags);
        }
    }

    @Override
    void writeContent() {
        // The scope opened here stays open across the whole loop and is flushed once more after
        // the try block, including after the per-task flushes.
        getCache().openScope(56);
        getTimeFields();
        try {
            ChildTasksCollector root = new ChildTasksCollector();
            TaskUtils.apply(getProject().getRootTask(), root, 0);
            // Capacity is the task count plus one; the lists still grow with addItem.
            int len = root.tasksList().size() + 1;
            ItemList<KeyValuePair<byte[], byte[]>> flags2 = new ItemList<KeyValuePair<byte[], byte[]>>(len);
            ItemList<KeyValuePair<byte[], byte[]>> flags1 = new ItemList<KeyValuePair<byte[], byte[]>>(len);
            Dictionary<Integer, ByteArrayValueType> idmap = new Dictionary<Integer, ByteArrayValueType>(len);
            // Records go out in UID order, so the counter below numbers tasks by their UID rank,
            // not by their position in the outline.
            root.tasksList().sort(new TaskUidComparator());
            int counter = 0;
            Iterator iterator = root.tasksList().iterator();
            try {
                while (iterator.hasNext()) {
                    Task task = (Task) iterator.next();
                    getCache().pushScope(59, task.get(Tsk.UID.Clone()));
                    // counter is 1 for the first sorted task; writeTaskFields stores it as a
                    // double at offset 16 of the second value array.
                    counter++;
                    writeTaskRecord(task, counter, flags2, flags1, idmap);
                    // Each task's cache scope is flushed before the next task pushes its own.
                    getCache().flush();
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
            // All three block writers run only after every record is built, because they take the
            // complete lists and the UID-to-descriptor map.
            writeTailBlocks(idmap);
            writeValueBlocks(flags2);
            writeOffsetBlocks(ArrayHelper.asList(flags1.toArray(new KeyValuePair[0])));
        } catch (RuntimeException e) {
            // Any runtime failure while building or writing records is rethrown as a
            // TasksWritingException carrying the cache, so the partial state goes with the error.
            throw new TasksWritingException(ConstantNames.textKeyF, new com.aspose.tasks.exceptions.Exception(e), getCache());
        }
        getCache().flush();
    }

    /**
     * Adds a 76-byte entry whose only non-zero value is 4 as a 16-bit number at offset 2. It is
     * written only for a task with actual work above zero, a parent task and at least one
     * assignment; a task without a parent, such as the root, gets none.
     */
    private static void writeActualWorkExtension(Task task, EntryValueSetter rw) {
        if (!ValueAccumulator.greaterThan(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            return;
        }
        if (task.getParentTask() == null) {
            return;
        }

        if (task.getAssignments().size() > 0) {
            byte[] buffer = new byte[76];
            ByteWriter.writeInt16(4, buffer, 2);
            rw.setItem(188744030, buffer);
        }
    }

    /**
     * Skips an attribute with no field id, no definition or an empty value. Lookup values carrying
     * a GUID are stored as a 26-byte reference block; other values are stored in encoded form, and
     * flag attributes (type 5) only mark the data block when the flag is true.
     */
    private void writeExtendedAttribute(byte[] buffer, byte[] full, EntryValueSetter rw, ExtendedAttribute att) {
        if (att.getFieldId() == null) {
            return;
        }
        ExtendedAttributeDefinition def = att.getAttributeDefinition();
        if (def == null) {
            return;
        }
        if (att.isEmptyValue()) {
            return;
        }

        int attrType = def.getCfType();
        String guid = att.getValueGuid();
        int fieldId = def.getFieldNumber();
        if (!StringUtil.isNullOrEmpty(guid)) {
            // Byte 0 is 1, byte 21 is 7, the attribute index is a 32-bit value from offset 2, and
            // the GUID bytes follow from offset 6.
            byte[] valueBlock = new byte[26];
            valueBlock[0] = 1;
            valueBlock[21] = 7;
            ByteWriter.writeInt32(att.getIndex(), valueBlock, 2);
            int start = 6;
            CalendarUid tmp = new CalendarUid(guid);
            ByteWriter.copyBytes(tmp.toByteArray(), valueBlock, start);
            // Duration attributes (type 3) also record their time unit in both branches.
            if (attrType == 3) {
                writeDurationAttribute(att, buffer, rw);
            }
            writeDataBlock(buffer, full, fieldId, def.hasLookup());
            rw.setItem(fieldId, valueBlock);
        } else {
            // For type 5 no value item is stored at all; a false flag leaves the attribute out
            // entirely.
            if (attrType != 5) {
                if (attrType == 3) {
                    writeDurationAttribute(att, buffer, rw);
                }
                rw.setItem(fieldId, getBuffers().encodeAttribute(att));
                writeDataBlock(buffer, full, fieldId, def.hasLookup());
            } else if (att.getFlagValue()) {
                writeDataBlock(buffer, full, fieldId, def.hasLookup());
            }
        }
    }

    /**
     * Attributes are written in collection order; each one can add an item to rw and mark its
     * field in the arrays.
     */
    private void writeExtendedAttributes(Task task, byte[] buffer, byte[] full, EntryValueSetter rw) {
        ExtendedAttributeCollection atts = task.getExtendedAttributes();
        int attsCount = atts.size();
        for (int i = 0; i < attsCount; i++) {
            writeExtendedAttribute(buffer, full, rw, atts.getItem(i));
        }
    }

    protected void setOutlineFlags(byte[] flags) {
        // ORs 0x3f into byte 9, setting its low six bits and keeping the rest; writeTaskRecord
        // applies it to non-null tasks after writeTaskFlags.
        flags[9] = (byte) (flags[9] & 0xff | 0x3f);
    }

    /**
     * Hook for a version that gives null tasks fixed flag bits; this writer sets none.
     */
    protected void clearTrailingByte(byte[] flags) {
    }

    /**
     * Hook for a version that marks each baseline's fields with fixed bits; this writer takes
     * those bits from the project settings (BaselineWriter4) and sets none here.
     */
    protected void setBaselineFlags(TaskBaseline baseline, byte[] flags) {
    }

    /**
     * Called from writeTaskRecord with (data, buffer, full): here full is the record's first value
     * array, buffer its second value array and bits the first flag array. Offsets come from
     * getFieldWriter: getSize by field id, getCount by slot index.
     */
    private void writeTaskFields(Task task, byte[] full, byte[] buffer, byte[] bits, int uid) {

        // bindFields is false in this class, so the else branch is the one taken here.
        if (NullableBool.to_Boolean(task.get(Tsk.IS_NULL.Clone())) && bindFields()) {
            ByteWriter.writeInt32(task.get(Tsk.UID.Clone()).intValue(), full, getFieldWriter().getSize(188743703));
            ByteWriter.writeInt32(task.get(Tsk.ID.Clone()).intValue(), full, getFieldWriter().getSize(188743766));
        } else {
            ByteWriter.writeInt32(task.get(Tsk.UID.Clone()).intValue(), full, getFieldWriter().getSize(188743766));
            ByteWriter.writeInt32(task.get(Tsk.ID.Clone()).intValue(), full, getFieldWriter().getSize(188743703));
        }

        writeDateField(task.getDateValue(Tsk.EARLY_FINISH).copy(), full, getFieldWriter().getSize(188743718));
        writeDateField(task.getDateValue(Tsk.LATE_START).copy(), full, getFieldWriter().getSize(188743719));
        // Stop, resume, created and early start use the minute encoding; the other dates go
        // through writeDateField.
        ByteWriter.copyBytes(ByteWriter.dateToMinuteBytes(task.getDateValue(Tsk.STOP).copy()), full, getFieldWriter().getSize(188743780));
        ByteWriter.copyBytes(ByteWriter.dateToMinuteBytes(task.getDateValue(Tsk.RESUME).copy()), full,
                getFieldWriter().getSize(188743779));
        writeSlackTimes(task, full);
        // The parent's UID is stored, or -1 for a task without a parent.
        if (task.getParentTask() != null) {
            ByteWriter.writeInt32(task.getParentTask().get(Tsk.UID.Clone()).intValue(), full,
                    getFieldWriter().getSize(188743815));
        } else {
            ByteWriter.writeInt32(-1, full, getFieldWriter().getSize(188743815));
        }

        ByteWriter.writeInt16(task.get(Tsk.OUTLINE_LEVEL.Clone()).intValue(), full, getFieldWriter().getSize(188743765));

        // timeUnit stays -1 when the duration has no unit, and that -1 is still written to the
        // second value array for a non-manual task.
        int timeUnit = -1;
        byte unit = task.getDuration().getTimeUnit();
        if (unit != -1) {
            // Unit code 12 maps to 53 when the task is estimated and to 21 otherwise; every other
            // unit is looked up in the byte-to-int map, which must contain it or the Integer
            // unboxing fails.
            if (unit == 12) {
                timeUnit = ((NullableBool) task.getTypedAttribute(NullableBool.class, Tsk.IS_ESTIMATED.Clone()))
                        .getValue() ? 53 : 21;
            } else {
                timeUnit = (Integer) com.aspose.tasks.ByteConverter.getByteToIntMap().get_Item(unit);
            }

            ByteWriter.writeInt16(timeUnit, full, getFieldWriter().getCount(0));

            // Manual tasks also keep the unit in the manual-duration unit slot.
            if (task.get(Tsk.IS_MANUAL.Clone()).getValue()) {
                ByteWriter.writeInt16(timeUnit, buffer, getFieldWriter().getCount(28));
            }
        }

        ByteWriter.copyBytes(ByteWriter.durationToBytes(task.get(Tsk.DURATION.Clone()).Clone()), full, getFieldWriter().getSize(188743709));
        ByteWriter.copyBytes(ByteWriter.durationToBytes(task.get(Tsk.ACTUAL_DURATION.Clone()).Clone()), full,
                getFieldWriter().getSize(188743708));
        ByteWriter.copyBytes(ByteWriter.durationToBytes(task.get(Tsk.REMAINING_DURATION.Clone()).Clone()), full,
                getFieldWriter().getSize(188743711));
        ByteWriter.writeInt16(task.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue(), full,
                getFieldWriter().getSize(188743697));

        writeLevelingDelay(task, full, bits);

        writeDateField(task.getDateValue(Tsk.START).copy(), full, getFieldWriter().getSize(188743715));
        writeDateField(task.getDateValue(Tsk.FINISH).copy(), full, getFieldWriter().getSize(188743716));
        writeDateField(task.getDateValue(Tsk.ACTUAL_START).copy(), full,
                getFieldWriter().getSize(188743721));
        writeDateField(task.getDateValue(Tsk.ACTUAL_FINISH).copy(), full,
                getFieldWriter().getSize(188743722));
        writeDateField(task.getDateValue(Tsk.CONSTRAINT_DATE).copy(), full,
                getFieldWriter().getSize(188743698));
        ByteWriter.writeInt16(task.get(Tsk.PRIORITY.Clone()).intValue(), full, getFieldWriter().getSize(188743705));
        ByteWriter.writeInt16(task.get(Tsk.PERCENT_COMPLETE.Clone()).intValue(), full,
                getFieldWriter().getSize(188743712));
        ByteWriter.writeInt16(task.get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue(), full,
                getFieldWriter().getSize(188743713));
        ByteWriter.writeInt16(task.get(Tsk.TYPE.Clone()).intValue(), full, getFieldWriter().getSize(188743808));

        writeFixedCostAccrual(task, full);

        ByteWriter.copyBytes(ByteWriter.dateToMinuteBytes(task.getDateValue(Tsk.CREATED).copy()), full,
                getFieldWriter().getSize(188743773));

        ByteWriter.copyBytes(ByteWriter.dateToMinuteBytes(task.getDateValue(Tsk.EARLY_START).copy()), full,
                getFieldWriter().getSize(188743717));
        writeDateField(task.getDateValue(Tsk.LATE_FINISH).copy(), full, getFieldWriter().getSize(188743720));
        Calendar baseCal = task.get(Tsk.CALENDAR.Clone());
        ByteWriter.writeInt32(baseCal == null ? -1 : baseCal.getUid(), full, getFieldWriter().getSize(188744082));

        writeDateField(task.getDateValue(Tsk.DEADLINE).copy(), full, getFieldWriter().getSize(188744117));

        writeDuration(task.get(Tsk.WORK.Clone()).Clone(), full, getFieldWriter().getSize(188743680));
        writeDuration(task.get(Tsk.ACTUAL_WORK.Clone()).Clone(), full, getFieldWriter().getSize(188743682));
        writeDuration(task.get(Tsk.REMAINING_WORK.Clone()).Clone(), full, getFieldWriter().getSize(188743684));

        // Costs are stored with a scale of 100; fixed cost comes as a double and the others as
        // cost values.
        writeScaledField(task.getCostValue(Tsk.COST).copy(), full, getFieldWriter().getSize(188743685),
                100);
        writeScaledDouble(task.get(Tsk.FIXED_COST.Clone()).doubleValue(), full, getFieldWriter().getSize(188743688), 100);
        writeScaledField(task.getCostValue(Tsk.ACTUAL_COST).copy(), full,
                getFieldWriter().getSize(188743687), 100);
        writeScaledField(task.getCostValue(Tsk.REMAINING_COST).copy(), full,
                getFieldWriter().getSize(188743690), 100);

        // Resume is written a second time as a full date, besides the minute form above.
        writeDateField(task.getDateValue(Tsk.RESUME).copy(), full, getFieldWriter().getSize(188743781));

        if (task.get(Tsk.IS_MANUAL.Clone()).getValue()) {
            // With text dates, start, duration, its unit and finish come from the parent task
            // instead of the task itself.
            if (task.hasManualTextDates()) {
                Task textTask = task.getParentTask();
                writeDateField(textTask.getDateValue(Tsk.START).copy(), buffer,
                        getFieldWriter().getCount(25));

                ByteWriter.copyBytes(ByteWriter.durationToBytes(textTask.get(Tsk.DURATION.Clone()).Clone()), buffer,
                        getFieldWriter().getCount(27));
                ByteWriter.writeInt16(((Integer) com.aspose.tasks.ByteConverter.getByteToIntMap().get_Item(Byte.valueOf(textTask.getDuration().getTimeUnit()))).intValue(), buffer,
                        getFieldWriter().getCount(28));

                writeDateField(task.getParentTask().getDateValue(Tsk.FINISH).copy(), buffer,
                        getFieldWriter().getCount(26));
            } else {
                // Each manual value is written only when set; an unset manual start or finish
                // leaves its slot as allocated.
                if (DateTimeValue.notEqual(task.getDateValue(Tsk.MANUAL_START), DateTimeValue.MIN_VALUE)) {
                    writeDateField(task.getDateValue(Tsk.MANUAL_START).copy(), buffer,
                            getFieldWriter().getCount(25));
                }
                if (DateTimeValue.notEqual(task.getDateValue(Tsk.MANUAL_FINISH), DateTimeValue.MIN_VALUE)) {
                    writeDateField(task.getDateValue(Tsk.MANUAL_FINISH).copy(), buffer,
                            getFieldWriter().getCount(26));
                }
                // The manual unit is taken from the task's duration, not from the manual duration.
                if (ValueAccumulator.greaterThan(task.get(Tsk.MANUAL_DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.MIN_VALUE)) {
                    ByteWriter.copyBytes(ByteWriter.durationToBytes(task.get(Tsk.MANUAL_DURATION.Clone()).Clone()), buffer,
                            getFieldWriter().getCount(27));
                    ByteWriter.writeInt16(((Integer) com.aspose.tasks.ByteConverter.getByteToIntMap().get_Item(Byte.valueOf(task.getDuration().getTimeUnit()))).intValue(), buffer,
                            getFieldWriter().getCount(28));
                }
            }
        } else {
            // Automatic tasks get MIN_VALUE dates at the slot four bytes before manual start, at
            // manual start and at manual finish, plus the computed timeUnit.
            writeDateField(DateTimeValue.MIN_VALUE.copy(), buffer,
                    getFieldWriter().getCount(25) - 4);
            writeDateField(DateTimeValue.MIN_VALUE.copy(), buffer,
                    getFieldWriter().getCount(25));
            writeDateField(DateTimeValue.MIN_VALUE.copy(), buffer,
                    getFieldWriter().getCount(26));
            ByteWriter.writeInt16(timeUnit, buffer, getFieldWriter().getCount(28));
        }

        // The task GUID and the parent's GUID are written only when non-empty.
        if (!StringUtil.isNullOrEmpty(task.get(Tsk.GUID.Clone()))) {
            ByteWriter.copyBytes(new CalendarUid(task.get(Tsk.GUID.Clone())).toByteArray(), buffer,
                    getFieldWriter().getSize(188744823));
        }

        if ((task.getParentTask() != null)
                && (!StringUtil.isNullOrEmpty(task.getParentTask().get(Tsk.GUID.Clone())))) {
            ByteWriter.copyBytes(new CalendarUid(task.getParentTask().get(Tsk.GUID.Clone())).toByteArray(), buffer,
                    getFieldWriter().getCount(30));
        }

        // uid is the sort-order counter from writeContent, not the task's UID.
        ByteWriter.writeDouble((double) uid, buffer, 16);
        writeDateField(task.getStampValue().copy(), full, getFieldWriter().getCount(0x17));

        // Estimated tasks get 0x20 ORed into the first byte of the duration unit slot, and manual
        // ones also in the manual unit slot.
        if (NullableBool.to_Boolean(task.get(Tsk.IS_ESTIMATED.Clone()))) {
            full[getFieldWriter().getCount(0)] = (byte) (full[getFieldWriter().getCount(0)] & 0xff | 0x20);
            if (NullableBool.to_Boolean(task.get(Tsk.IS_MANUAL.Clone()))) {
                buffer[getFieldWriter().getCount(28)] = (byte) (buffer[getFieldWriter().getCount(28)] & 0xff | 0x20);
            }
        }

        if (!NullableBool.to_Boolean(task.get(Tsk.IS_NULL.Clone()))) {
            // Stores ID plus one as a double; for ID 5 that is 6.0.
            ByteWriter.writeDouble((double) (task.get(Tsk.ID.Clone()).intValue() + 1), buffer, getFieldWriter().getCount(24));
        }
    }

    /**
     * full gets the main flag bits and buffer the second flag array. Non-null tasks start from the
     * field writer's template bytes copied at its limit; null tasks get only group 12. After that
     * each set property ORs its bits in, so the order of the checks does not change the result.
     */
    protected final void writeTaskFlags(Task task, byte[] full, byte[] buffer) {
        if (!task.get(Tsk.IS_NULL.Clone()).getValue()) {
            ByteWriter.copyBytes(getFieldWriter().getData(), full, getFieldWriter().getLimit());
        } else {
            getFieldWriter().writeAll(12, full);
        }

        // Bits 0x01 and 0x02 of byte 8 and bit 0x02 of byte 9 are set for every record.
        full[8] = (byte) (full[8] & 0xff | 0x02);
        full[8] = (byte) (full[8] & 0xff | 0x01);
        full[9] = (byte) (full[9] & 0xff | 0x02);

        // Recurring tasks get group 17, and group 18 as well when they are not expanded.
        if (task.get(Tsk.IS_RECURRING.Clone()).getValue()) {
            getFieldWriter().writeAll(17, full);
            if (!NullableBool.to_Boolean(task.get(Tsk.IS_EXPANDED.Clone()))) {
                getFieldWriter().writeAll(18, full);
            }
        }

        writeExpanded(task, full);

        writeAssignmentFlags(task, full);

        if (task.get(Tsk.IS_CRITICAL.Clone()).getValue()) {
            getFieldWriter().writeHandlersDefault(188743699, full);
        }

        if (task.get(Tsk.IS_EFFORT_DRIVEN.Clone()).getValue()) {
            getFieldWriter().writeHandlersDefault(188743812, full);
        }

        if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue()) {
            getFieldWriter().writeHandlersDefault(188744079, full);
        }

        if (task.get(Tsk.LEVEL_ASSIGNMENTS.Clone()).getValue()) {
            getFieldWriter().writeHandlersDefault(188743933, full);
        }

        if (task.get(Tsk.LEVELING_CAN_SPLIT.Clone()).getValue()) {
            getFieldWriter().writeHandlersDefault(188743932, full);
        }

        if (task.get(Tsk.IS_MILESTONE.Clone()).getValue()) {
            getFieldWriter().writeHandlersDefault(188743704, full);
        }

        if (task.get(Tsk.IS_ROLLUP.Clone()).getValue()) {
            getFieldWriter().writeHandlersDefault(188743762, full);
        }

        if (task.get(Tsk.HIDE_BAR.Clone()).getValue()) {
            getFieldWriter().writeHandlersDefault(188743789, full);
        }

        // A task with an actual start gets group 32 if it is a summary and group 19 otherwise.
        if (DateTimeValue.notEqual(task.getDateValue(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
            getFieldWriter().writeAll(task.get(Tsk.IS_SUMMARY.Clone()).booleanValue() ? 32 : 19, full);
        }

        // Group 21 only for a task in one split part with no effort assignments; any other task
        // gets group 22.
        if ((task.getSplitParts().size() == 1) && hasNoEffortAssignments(task)) {
            getFieldWriter().writeAll(21, full);
        } else {
            getFieldWriter().writeAll(22, full);
        }

        if (task.get(Tsk.IS_SUBPROJECT_READ_ONLY.Clone()).getValue()) {
            getFieldWriter().writeHandlersDefault(188743926, full);
        }

        if (task.get(Tsk.IS_MARKED.Clone()).booleanValue()) {
            getFieldWriter().writeHandlersDefault(188743751, full);
        }

        // Summary tasks also get group 15, whatever writeAssignmentFlags decided.
        if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
            getFieldWriter().writeHandlersDefault(188743772, full);
            getFieldWriter().writeAll(15, full);
        }

        // Manual, active, display-as-summary, ignore-warnings and physical percent complete flags
        // go into the second flag array.
        if (task.get(Tsk.IS_MANUAL.Clone()).getValue()) {
            getFieldWriter().writeHandlersDefault(188744960, buffer);
        }

        if (task.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
            getFieldWriter().writeHandlersDefault(188744959, buffer);
        }

        if (task.get(Tsk.DISPLAY_AS_SUMMARY.Clone()).getValue()) {
            getFieldWriter().writeAll(20, buffer);
        }

        if (task.get(Tsk.IGNORE_WARNINGS.Clone()).booleanValue()) {
            getFieldWriter().writeHandlersDefault(188745012, buffer);
        }

        if (task.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue() != 0) {
            getFieldWriter().writeHandlersDefault(188744799, buffer);
        }

        if (NullableBool.to_Boolean(task.getFlagTwo())) {
            getFieldWriter().writeAll(194, full);
        }
    }

    /**
     * Builds one task record. full and bits are the flag arrays, data and buffer the value arrays,
     * and desc collects variable-length items. The pairs (full, data) and (bits, buffer) are
     * appended to flags2 and flags1 in call order, and desc is stored under the task's UID in
     * idmap.
     */
    protected final void writeTaskRecord(Task task, int uid, ItemList<KeyValuePair<byte[], byte[]>> flags2,
                                   ItemList<KeyValuePair<byte[], byte[]>> flags1, GenericDictionary<Integer, ByteArrayValueType> idmap) {
        byte[] full = new byte[getColumnCount()];
        byte[] data = new byte[getRowCount()];
        byte[] bits = new byte[getColumnOffset()];
        byte[] buffer = new byte[getRowOffset()];
        // The descriptor that writeTask, writePreleveledDates and writeBaselines fill with items
        // keyed by field id.
        ByteArrayValueType desc = ByteArrayValueType.create(188743680, true, true);

        getCache().openScope(55);
        // Flags go in before the field values, with bits passed as the second flag array.
        writeTaskFlags(task, full, bits);
        if (!task.get(Tsk.IS_NULL.Clone()).getValue()) {
            setOutlineFlags(bits);
        } else {
            clearTrailingByte(bits);
        }
        getCache().startScope(54, new Object[0]);
        // A null task's value array is replaced by 16 bytes holding ID plus one as a double at
        // offset 8 and UID and ID at their field slots; writeTaskFields is skipped.
        if (task.get(Tsk.IS_NULL.Clone()).getValue()) {
            data = new byte[16];
            ByteWriter.writeDouble((double) (task.get(Tsk.ID.Clone()).intValue() + 1), data, 8);
            if (bindFields()) {
                ByteWriter.writeInt32(task.get(Tsk.UID.Clone()).intValue(), data, getFieldWriter().getSize(188743703));
                ByteWriter.writeInt32(task.get(Tsk.ID.Clone()).intValue(), data, getFieldWriter().getSize(188743766));
            } else {
                ByteWriter.writeInt32(task.get(Tsk.UID.Clone()).intValue(), data, getFieldWriter().getSize(188743766));
                ByteWriter.writeInt32(task.get(Tsk.ID.Clone()).intValue(), data, getFieldWriter().getSize(188743703));
            }
        } else {
            writeTaskFields(task, data, buffer, full, uid);
        }

        getCache().startScope(58, new Object[0]);
        if (!task.get(Tsk.IS_NULL.Clone()).getValue()) {
            // Text, outline codes, extended attributes and preleveled dates are written only for
            // non-null tasks.
            writeTask(task, full, bits, desc);
            writePreleveledDates(task, full, data, desc);
        }
        getCache().startScope(52, new Object[0]);
        // Baselines are written for null tasks too; setBaselineFlags then runs once per baseline,
        // and it does nothing in this class.
        writeBaselines(task, full, bits, data, desc);
        for (TaskBaseline baseline : task.getBaselines()) {
            setBaselineFlags(baseline, bits);
        }
        getCache().flush();
        // Byte 2 holds the descriptor's item count cast to a byte, so 300 items would be stored as
        // 44.
        full[2] = (byte) desc.size();
        flags2.addItem(new KeyValuePair<byte[], byte[]>(full, data));
        flags1.addItem(new KeyValuePair<byte[], byte[]>(bits, buffer));
        idmap.set_Item(task.get(Tsk.UID.Clone()), desc);
    }

    /**
     * Runs the base writer first, then adds three texts, outline codes, extended attributes and
     * the actual-work entry, each into rw and the flag array passed as tasks.
     */
    @Override
    protected final void writeTask(Task task, byte[] data, byte[] tasks, EntryValueSetter rw) {
        super.writeTask(task, data, tasks, rw);

        // For a manual task with no manual start or finish, a null text is set to empty on the
        // task itself, so saving changes the model and the text is then written as present.
        if (task.get(Tsk.IS_MANUAL.Clone()).isDefined() && task.get(Tsk.IS_MANUAL.Clone()).getValue()) {
            if (DateTimeValue.areEqual(task.getDateValue(Tsk.MANUAL_START), DateTimeValue.MIN_VALUE)
                    && task.get(Tsk.START_TEXT.Clone()) == null) {
                task.set(Tsk.START_TEXT.Clone(), StringUtil.EMPTY);
            }
            if (DateTimeValue.areEqual(task.getDateValue(Tsk.MANUAL_FINISH), DateTimeValue.MIN_VALUE)
                    && task.get(Tsk.FINISH_TEXT.Clone()) == null) {
                task.set(Tsk.FINISH_TEXT.Clone(), StringUtil.EMPTY);
            }
        }

        String str = task.get(Tsk.START_TEXT.Clone());
        if (str != null) {
            rw.setItem(188744965, ByteWriter.stringToUtf16Bytes(str));
        }
        // The presence handler is written for each text whether or not it exists, with str != null
        // as its state.
        getFieldWriter().writeHandlers(188744965, tasks, str != null);

        str = task.get(Tsk.FINISH_TEXT.Clone());
        if (str != null) {
            rw.setItem(188744966, ByteWriter.stringToUtf16Bytes(str));
        }
        getFieldWriter().writeHandlers(188744966, tasks, str != null);

        str = task.get(Tsk.DURATION_TEXT.Clone());
        if (str != null) {
            rw.setItem(188744967, ByteWriter.stringToUtf16Bytes(str));
        }
        getFieldWriter().writeHandlers(188744967, tasks, str != null);

        // Outline codes and extended attributes get the flag array as data and the second flag
        // array as tasks.
        writeOutlineCodes(task, data, tasks, rw);
        writeExtendedAttributes(task, data, tasks, rw);
        writeActualWorkExtension(task, rw);
    }
}
