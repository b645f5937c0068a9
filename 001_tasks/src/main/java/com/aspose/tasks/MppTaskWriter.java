/*
 * Serializes each task of the project into fixed-size byte records and hands them to the base
 * writer as blocks. writeContent collects and sorts the tasks, then calls writeTask once per task.
 * writeTask builds a main flag/data pair, an extra flag/data pair and a variable-length entry
 * keyed by the task's UID. After the loop, the entries, the main pairs and the extra pairs are
 * written, in that order. Byte positions inside the records come from the field map table
 * installed by initTables, so initTables must run before any record is built.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * Subclasses can change the layout through swapNullTaskIds, initTables and setDefaultFlags;
 * writeFlags, writeTask and the four-argument writeTaskFields are final.
 */
class MppTaskWriter extends MppWriterBase {
	public MppTaskWriter(Project project, StorageEntry cfDirectoryEntry) {
		super(project, cfDirectoryEntry);
	}
	
	/**
	 * Returning false makes null-task records put the UID at the slot of key 188743766 and the ID
	 * at the slot of 188743703; an override returning true swaps the two slots.
	 */
	protected boolean swapNullTaskIds() {
        return false;
    }

    /**
     * Applies the dimensions of the first extra-settings entry, then installs the field map table
     * and the custom field serializer that every later getSize, getCount, writeAll and
     * serializeAttribute call reads from.
     */
    protected void initTables() {
    	applyDimensions(getProject().getExtraSettings().getFirst());
    	setItemValueMap(new FieldMapTable()); 
    	setAttributesWriter(new CustomFieldDefinitionBlock(getProject()));
    }

    @Override
    void writeContent() {
        // Scope 55 spans the whole write; the closing flush after the try runs only when no
        // exception escaped.
        getCache().openScope(55);
        initTables();
        try {
            ChildTasksCollector collector = new ChildTasksCollector();
            // The collector gathers tasks by walking from the root task at depth 0; the three
            // collections below are pre-sized to that count plus one.
            TaskUtils.apply(getProject().getRootTask(), collector, 0);
            int capacity = collector.tasksList().size() + 1;
            ItemList dataList = new ItemList<>(capacity);
            ItemList flagList = new ItemList<>(capacity);
            Dictionary entries = new Dictionary<>(capacity);
            // Sorting with TaskComparator fixes the record order, and the running index passed to
            // writeTask follows this order starting at 1, so the third sorted task gets index 3.
            collector.tasksList().sort(new TaskComparator());
            int index = 0;
            Iterator iterator = collector.tasksList().iterator();
            try {
                while (iterator.hasNext()) {
                    Task task = (Task) iterator.next();
                    // Each task gets its own scope keyed by its UID, and that scope is flushed as
                    // soon as the task's record is built.
                    getCache().pushScope(58, task.get(Tsk.UID.Clone()));
                    index++;
                    writeTask(task, index, dataList, flagList, entries);
                    getCache().flush();
                }
            } finally {
                // The iterator is disposed even when writeTask throws, whenever it is a
                // ClosableIterator.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
            // Tail blocks take the per-UID entries, value blocks the main flag/data pairs, and
            // offset blocks the extra pairs turned into a list.
            writeTailBlocks(entries);
            writeValueBlocks(dataList);
            writeOffsetBlocks(ArrayHelper.asList(flagList.toArray(new KeyValuePair[0])));
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown as one TasksWritingException that wraps the cause
            // and carries the cache.
            throw new TasksWritingException(ConstantNames.textKeyF, new com.aspose.tasks.exceptions.Exception(e), getCache());
        }
        getCache().flush();
    }

    /**
     * Sets the low six bits of byte 9 in the extra flag buffer; writeTask calls this only for
     * non-null tasks and only after writeFlags.
     */
    protected void setDefaultFlags(byte[] b) {
    	b[9] |= 0x3F;
    }

    /**
     * Returns true when the task has no active assignments, or when none of its assignments has
     * both zero delay and zero work. Example: assignments (delay 0, work 8h) and (delay 0, work 0)
     * return false because of the second one.
     */
    private boolean hasNoEmptyAssignment(Task task) {
        if (task.hasNoActiveAssignments())
            return true;
        Iterator iterator = task.getAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment assignment = (ResourceAssignment) iterator.next();
                if (ValueAccumulator.areEqual(assignment.get(Asn.DELAY.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)
                        && ValueAccumulator.areEqual(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO))
                    return false;
            }
            return true;
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Fills the main flag buffer b and the extra flag buffer d from the task's properties. A
     * non-null task starts from a copy of the map's base data up to its limit, while a null task
     * starts with only item 12 written.
     */
    protected final void writeFlags(Task task, byte[] b, byte[] d) {
        if (!task.get(Tsk.IS_NULL.Clone()).getValue()) {
            ByteWriter.copyBytes(getItemValueMap().getData(), b, getItemValueMap().getLimit());
        } else {
            getItemValueMap().writeAll(12, b);
        }

        // Bits 0 and 1 of byte 8 and bit 1 of byte 9 are set for every task, null or not.
        b[8] |= 0x02;
        b[8] |= 0x01;

        b[9] |= 0x02;

        // Item 18 is added only when a recurring task is not expanded.
        if (task.get(Tsk.IS_RECURRING.Clone()).getValue()) {
            getItemValueMap().writeAll(17, b);
            if (!NullableBool.to_Boolean(task.get(Tsk.IS_EXPANDED.Clone()))) {
            	getItemValueMap().writeAll(18, b);
            }
        }

        writeCollapsedFlag(task, b);
        writeAssignmentFlags(task, b);

        if (task.get(Tsk.IS_CRITICAL.Clone()).getValue()) {
        	getItemValueMap().writeHandlersDefault(188743699, b);
        }
        if (task.get(Tsk.IS_EFFORT_DRIVEN.Clone()).getValue()) {
        	getItemValueMap().writeHandlersDefault(188743812, b);
        }
        if (task.get(Tsk.IGNORE_RESOURCE_CALENDAR.Clone()).getValue()) {
        	getItemValueMap().writeHandlersDefault(188744079, b);
        }
        if (task.get(Tsk.LEVEL_ASSIGNMENTS.Clone()).getValue()) {
        	getItemValueMap().writeHandlersDefault(188743933, b);
        }
        if (task.get(Tsk.LEVELING_CAN_SPLIT.Clone()).getValue()) {
        	getItemValueMap().writeHandlersDefault(188743932, b);
        }
        if (task.get(Tsk.IS_MILESTONE.Clone()).getValue()) {
        	getItemValueMap().writeHandlersDefault(188743704, b);
        }
        if (task.get(Tsk.IS_ROLLUP.Clone()).getValue()) {
        	getItemValueMap().writeHandlersDefault(188743762, b);
        }
        if (task.get(Tsk.HIDE_BAR.Clone()).getValue()) {
        	getItemValueMap().writeHandlersDefault(188743789, b);
        }
        // A task with an actual start gets item 32 if it is a summary and item 19 otherwise.
        if (DateTimeValue.notEqual(task.getValueInternal(Tsk.ACTUAL_START), DateTimeValue.MIN_VALUE)) {
        	getItemValueMap().writeAll(task.get(Tsk.IS_SUMMARY.Clone()).booleanValue() ? 32 : 19, b);
        }
        // Exactly one of items 21 and 22 is always written: 21 needs exactly one split part plus a
        // true hasNoEmptyAssignment, and every other task gets 22.
        getItemValueMap().writeAll(task.getSplitParts().size() == 1
                && hasNoEmptyAssignment(task) ? 21 : 22, b);
        
        if (task.get(Tsk.IS_SUBPROJECT_READ_ONLY.Clone()).getValue()) {
        	getItemValueMap().writeHandlersDefault(188743926, b);
        }
        if (task.get(Tsk.IS_MARKED.Clone()).booleanValue())
        	getItemValueMap().writeHandlersDefault(188743751, b);
        	
        if (task.get(Tsk.IS_SUMMARY.Clone()).booleanValue()) {
        	getItemValueMap().writeHandlersDefault(188743772, b);
        }

        // From here the manual, active, display-as-summary, ignore-warnings and physical-percent
        // flags go into the extra buffer d rather than b.
        if (task.get(Tsk.IS_MANUAL.Clone()).getValue()) {
        	getItemValueMap().writeHandlersDefault(188744960, d);
        }
        if (task.get(Tsk.IS_ACTIVE.Clone()).getValue()) {
        	getItemValueMap().writeHandlersDefault(188744959, d);
        }
        if (task.get(Tsk.DISPLAY_AS_SUMMARY.Clone()).getValue()) {
        	getItemValueMap().writeAll(20, d);
        }
        if (task.get(Tsk.IGNORE_WARNINGS.Clone()).booleanValue()) {
        	getItemValueMap().writeHandlersDefault(188745012, d);
        }
        if (task.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue() != 0) {
        	getItemValueMap().writeHandlersDefault(188744799, d);
        }
        // The final flag, item 194, goes back into the main buffer b.
        if (NullableBool.to_Boolean(task.getFlagTwo())) {
            getItemValueMap().writeAll(194, b);
        }
    }

    /**
     * Builds one task's records, sized by the column, row and offset dimensions, and appends them
     * to the three collections owned by writeContent.
     */
    protected final void writeTask(Task task, int index,
            ItemList<KeyValuePair<byte[], byte[]>> dataList,
            ItemList<KeyValuePair<byte[], byte[]>> flagList,
            GenericDictionary<Integer, ByteArrayValueType> entries) {
        byte[] flags = new byte[getColumnCount()];
        byte[] data = new byte[getRowCount()];
        byte[] extraFlags = new byte[getColumnOffset()];
        byte[] extraData = new byte[getRowOffset()];
        // The entry collects variable-length values keyed by field id; its item count ends up in
        // flags[2].
        ByteArrayValueType entry = ByteArrayValueType.create(188743680, true, true);
        getCache().openScope(54);
        // writeFlags runs first because the field writers below receive the same flags and
        // extraFlags buffers.
        writeFlags(task, flags, extraFlags);
        if (!task.get(Tsk.IS_NULL.Clone()).getValue()) {
            setDefaultFlags(extraFlags);
        }
        getCache().startScope(53, new Object[0]);
        if (task.get(Tsk.IS_NULL.Clone()).getValue()) {
            // a null task gets a short record holding only its position and IDs
            data = new byte[16];
            // The position is stored as ID + 1 in double form at offset 8; for example, ID 4 is
            // written as 5.0.
            ByteWriter.writeDouble((double) (task.get(Tsk.ID.Clone()).intValue() + 1), data, 8);
            if (swapNullTaskIds()) {
                ByteWriter.writeInt32(task.get(Tsk.UID.Clone()).intValue(), data, getItemValueMap().getSize(188743703));
                ByteWriter.writeInt32(task.get(Tsk.ID.Clone()).intValue(), data, getItemValueMap().getSize(188743766));
            } else {
                ByteWriter.writeInt32(task.get(Tsk.UID.Clone()).intValue(), data, getItemValueMap().getSize(188743766));
                ByteWriter.writeInt32(task.get(Tsk.ID.Clone()).intValue(), data, getItemValueMap().getSize(188743703));
            }
        } else {
            // Non-null tasks get the full layout, and the running index becomes their record id.
            writeTaskFields(task, data, extraData, flags, index);
        }
        getCache().startScope(57, new Object[0]);
        if (!task.get(Tsk.IS_NULL.Clone()).getValue()) {
            // The four-argument overload writes text, outline-code, extended-attribute and
            // work-marker values into the entry and records their presence in extraFlags.
            writeTaskFields(task, flags, extraFlags, entry);
            writePrelevelDates(task, flags, data, entry);
        }
        getCache().startScope(51, new Object[0]);
        // Baselines are written for every task, including null tasks.
        writeTaskBaselines(task, flags, extraFlags, data, entry);
        getCache().flush();
        // The entry count is cast to byte, so only its low eight bits are kept.
        flags[2] = (byte) entry.size();
        dataList.addItem(new KeyValuePair<>(flags, data));
        flagList.addItem(new KeyValuePair<>(extraFlags, extraData));
        entries.set_Item(task.get(Tsk.UID.Clone()), entry);
    }

    /**
     * Writes item 15 for a task with two or more assignments, or with exactly one assignment that
     * is effort driven, or with exactly one assignment while the task's work is zero. A task
     * without assignments writes nothing.
     */
    private void writeAssignmentFlags(Task task, byte[] b) {
        if (task.getAssignments().size() <= 0)
            return;

        if (task.getAssignments().size() == 1) {
            if (task.getAssignments().getAt(0).isEffortDriven()) {
            	getItemValueMap().writeAll(15, b);
            } else if (ValueAccumulator.areEqual(task.get(Tsk.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
                getItemValueMap().writeAll(15, b);
            }
        }
        else {
            getItemValueMap().writeAll(15, b);
        }	
    }

    @Override
    protected final void writeTaskFields(Task task, byte[] data, byte[] e, EntryValueSetter f) {
        // The base fields go first; the lines below only add text, outline-code and
        // extended-attribute values on top of them.
        super.writeTaskFields(task, data, e, f);

        // This changes the task itself: a manual task with no manual start and no start text gets
        // an empty start text, and the same holds for the finish, so an empty text value is still
        // stored below.
        if (task.get(Tsk.IS_MANUAL.Clone()).isDefined() && task.get(Tsk.IS_MANUAL.Clone()).getValue()) {
            if (DateTimeValue.areEqual(task.getValueInternal(Tsk.MANUAL_START), DateTimeValue.MIN_VALUE) &&
                task.get(Tsk.START_TEXT.Clone()) == null)
                task.set(Tsk.START_TEXT.Clone(), StringUtil.EMPTY);

            if (DateTimeValue.areEqual(task.getValueInternal(Tsk.MANUAL_FINISH), DateTimeValue.MIN_VALUE) &&
                    task.get(Tsk.FINISH_TEXT.Clone()) == null)
                task.set(Tsk.FINISH_TEXT.Clone(), StringUtil.EMPTY);
        }

        // Each text is stored as UTF-16 bytes in the entry only when it is non-null, and setEntry
        // marks in e whether it was present.
        String tv = task.get(Tsk.START_TEXT.Clone());
        if (tv != null) {
            f.setItem(188744965, ByteWriter.stringToUtf16Bytes(tv));
        }
        setEntry(188744965, e, tv != null);

        tv = task.get(Tsk.FINISH_TEXT.Clone());
        if (tv != null) {
            f.setItem(188744966, ByteWriter.stringToUtf16Bytes(tv));
        }
        setEntry(188744966, e, tv != null);

        tv = task.get(Tsk.DURATION_TEXT.Clone());
        if (tv != null) {
            f.setItem(188744967, ByteWriter.stringToUtf16Bytes(tv));
        }
        setEntry(188744967, e, tv != null);

        writeOutlineCodes(task, data, e, f);
        writeExtendedAttributes(task, data, e, f);

        writeActualWorkMarker(task, f);
    }

    /**
     * Adds a 76-byte value, with 4 written as a 16-bit number at offset 2, for tasks that have
     * zero actual work, a parent and at least one assignment; other tasks add nothing.
     */
    private static void writeActualWorkMarker(Task task, EntryValueSetter setter) {
        if (ValueAccumulator.areEqual(task.get(Tsk.ACTUAL_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
        	if (task.getParentTask() != null && task.getAssignments().size() > 0) {
	        	byte[] t5d = new byte[76];
	        	ByteWriter.writeInt16(4, t5d, 2);
	        	setter.setItem(188744030, t5d);
        	}
        }
    }

    /**
     * Attributes are written in collection order, and each one decides for itself whether it
     * contributes anything.
     */
    private void writeExtendedAttributes(Task t, byte[] d, byte[] e, EntryValueSetter f) {
    	ExtendedAttributeCollection efList = t.getExtendedAttributes();
    	
        for (int i = 0, c = efList.size(); i < c; i++)
        {
        	writeExtendedAttribute(d, e, f, efList.getItem(i));
        }
    }

    /**
     * Writes the fixed-offset fields of a non-null task into d (main data) and e (extra data); b
     * is the flags buffer passed on to writeLevelingDelay. getSize positions are keyed by field
     * key, getCount positions by slot number.
     */
    private void writeTaskFields(Task t, byte[] d, byte[] e, byte[] b, int id) {
        // The swapped branch needs a null task, but writeTask calls this method only for non-null
        // tasks.
        if (NullableBool.to_Boolean(t.get(Tsk.IS_NULL.Clone())) && swapNullTaskIds()) {
            ByteWriter.writeInt32(t.get(Tsk.UID.Clone()).intValue(), d, getItemValueMap().getSize(188743703));
            ByteWriter.writeInt32(t.get(Tsk.ID.Clone()).intValue(), d, getItemValueMap().getSize(188743766));
        }
        else {
            ByteWriter.writeInt32(t.get(Tsk.UID.Clone()).intValue(), d, getItemValueMap().getSize(188743766));
            ByteWriter.writeInt32(t.get(Tsk.ID.Clone()).intValue(), d, getItemValueMap().getSize(188743703));
        }
        
        writeDateField(t.getDateValue(Tsk.EARLY_FINISH).copy(), d, getItemValueMap().getSize(188743718));
        writeDateField(t.getDateValue(Tsk.LATE_START).copy(), d, getItemValueMap().getSize(188743719));
        ByteWriter.copyBytes(ByteWriter.dateToIntBytes(t.getDateValue(Tsk.STOP).copy()), d, getItemValueMap().getSize(188743780));
        ByteWriter.copyBytes(ByteWriter.dateToIntBytes(t.getDateValue(Tsk.RESUME).copy()), d, getItemValueMap().getSize(188743779));

        writeSlack(t, d);

        // A task without a parent stores -1 as the parent UID.
        if (t.getParentTask() != null) {
            ByteWriter.writeInt32(t.getParentTask().get(Tsk.UID.Clone()).intValue(), d, getItemValueMap().getSize(188743815));
        }
        else {
            ByteWriter.writeInt32(-1, d, getItemValueMap().getSize(188743815));
        }

        ByteWriter.writeInt16(t.get(Tsk.OUTLINE_LEVEL.Clone()).intValue(), d, getItemValueMap().getSize(188743765));

        // duration_format stays -1 when the task's format byte is -1, and then no format slot is
        // written here. Format 12 becomes 53 for an estimated task and 21 otherwise; any other
        // byte is translated through the byte-to-int map.
        int duration_format = -1;
        if (t.get(Tsk.DURATION_FORMAT.Clone()).byteValue() != -1) {
            if (t.get(Tsk.DURATION_FORMAT.Clone()).byteValue() == 12) {
                duration_format = t.get(Tsk.IS_ESTIMATED.Clone()).getValue() ? 53 : 21;
            }
            else {
                duration_format = (Integer) ByteConverter.getByteToIntMap().get_Item(t.get(Tsk.DURATION_FORMAT.Clone()));
            }
            ByteWriter.writeInt16(duration_format, d, getItemValueMap().getCount(0));
            if (t.get(Tsk.IS_MANUAL.Clone()).getValue()) {
                ByteWriter.writeInt16(duration_format, e, getItemValueMap().getCount(28));
            }
        }

        ByteWriter.copyBytes(ByteWriter.durationToBytes(t.get(Tsk.DURATION.Clone()).Clone()), d,
                getItemValueMap().getSize(188743709));
        ByteWriter.copyBytes(ByteWriter.durationToBytes(t.get(Tsk.ACTUAL_DURATION.Clone()).Clone()), d,
                getItemValueMap().getSize(188743708));
        ByteWriter.copyBytes(ByteWriter.durationToBytes(t.get(Tsk.REMAINING_DURATION.Clone()).Clone()),
                d, getItemValueMap().getSize(188743711));
        ByteWriter.writeInt16(t.get(Tsk.CONSTRAINT_TYPE.Clone()).intValue(), d, getItemValueMap().getSize(188743697));

        writeLevelingDelay(t, d, b);

        writeDateField(t.getDateValue(Tsk.START).copy(), d, getItemValueMap().getSize(188743715));
        writeDateField(t.getDateValue(Tsk.FINISH).copy(), d, getItemValueMap().getSize(188743716));
        writeDateField(t.getDateValue(Tsk.ACTUAL_START).copy(), d, getItemValueMap().getSize(188743721));
        writeDateField(t.getDateValue(Tsk.ACTUAL_FINISH).copy(), d, getItemValueMap().getSize(188743722));
        writeDateField(t.getDateValue(Tsk.CONSTRAINT_DATE).copy(), d, getItemValueMap().getSize(188743698));

        ByteWriter.writeInt16(t.get(Tsk.PRIORITY.Clone()).intValue(), d, getItemValueMap().getSize(188743705));
        ByteWriter.writeInt16(t.get(Tsk.PERCENT_COMPLETE.Clone()).intValue(), d, getItemValueMap().getSize(188743712));
        ByteWriter.writeInt16(t.get(Tsk.PERCENT_WORK_COMPLETE.Clone()).intValue(), d, getItemValueMap().getSize(188743713));
        ByteWriter.writeInt16(t.get(Tsk.TYPE.Clone()).intValue(), d, getItemValueMap().getSize(188743808));

        writeFixedCostAccrual(t, d);

        ByteWriter.copyBytes(ByteWriter.dateToIntBytes(t.getDateValue(Tsk.CREATED).copy()), d,
                getItemValueMap().getSize(188743773));
        ByteWriter.copyBytes(ByteWriter.dateToIntBytes(t.getDateValue(Tsk.EARLY_START).copy()), d,
                getItemValueMap().getSize(188743717));

        writeDateField(t.getDateValue(Tsk.LATE_FINISH).copy(), d, getItemValueMap().getSize(188743720));

        Calendar calendar = t.get(Tsk.CALENDAR.Clone());
        ByteWriter.writeInt32(calendar == null ? -1 : calendar.getUid(), d, getItemValueMap().getSize(188744082));

        writeDateField(t.getDateValue(Tsk.DEADLINE).copy(), d, getItemValueMap().getSize(188744117));

        writeWork(t.get(Tsk.WORK.Clone()).Clone(), d, getItemValueMap().getSize(188743680));
        writeWork(t.get(Tsk.ACTUAL_WORK.Clone()).Clone(), d, getItemValueMap().getSize(188743682));
        writeWork(t.get(Tsk.REMAINING_WORK.Clone()).Clone(), d, getItemValueMap().getSize(188743684));

        writeScaledField(t.getCostValue(Tsk.COST).copy(), d, getItemValueMap().getSize(188743685), 100);
        writeScaledDouble(t.get(Tsk.FIXED_COST.Clone()).doubleValue(), d, getItemValueMap().getSize(188743688), 100);
        writeScaledField(t.getCostValue(Tsk.ACTUAL_COST).copy(), d, getItemValueMap().getSize(188743687), 100);
        writeScaledField(t.getCostValue(Tsk.REMAINING_COST).copy(), d, getItemValueMap().getSize(188743690), 100);

        writeDateField(t.getDateValue(Tsk.RESUME).copy(), d, getItemValueMap().getSize(188743781));

        // A manual task with text dates copies its parent's start, duration, duration format and
        // finish into the manual slots; otherwise it writes only the manual values that are
        // actually set.
        if (t.get(Tsk.IS_MANUAL.Clone()).getValue()) {
            if (t.hasManualTextDates()) {
                Task parentTask = t.getParentTask();
                writeDateField(parentTask.getDateValue(Tsk.START).copy(), e, getItemValueMap().getCount(25));
                ByteWriter.copyBytes(ByteWriter.durationToBytes(parentTask.get(Tsk.DURATION.Clone()).Clone()), e, getItemValueMap().getCount(27));
                ByteWriter.writeInt16(((Integer) ByteConverter.getByteToIntMap().get_Item(t.getParentTask().get(Tsk.DURATION_FORMAT.Clone()))).intValue(), e, getItemValueMap().getCount(28));
                writeDateField(t.getParentTask().getDateValue(Tsk.FINISH).copy(), e, getItemValueMap().getCount(26));
            }
            else {
                if (DateTimeValue.notEqual(t.getValueInternal(Tsk.MANUAL_START), DateTimeValue.MIN_VALUE))
                    writeDateField(t.getDateValue(Tsk.MANUAL_START).copy(), e, getItemValueMap().getCount(25));
                if (DateTimeValue.notEqual(t.getValueInternal(Tsk.MANUAL_FINISH), DateTimeValue.MIN_VALUE))
                    writeDateField(t.getDateValue(Tsk.MANUAL_FINISH).copy(), e, getItemValueMap().getCount(26));
                // A zero manual duration leaves both the duration slot and its format slot
                // unwritten.
                if (!ValueAccumulator.areEqual(t.get(Tsk.MANUAL_DURATION.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
                    ByteWriter.copyBytes(ByteWriter.durationToBytes(t.get(Tsk.MANUAL_DURATION.Clone()).Clone()), e, getItemValueMap().getCount(27));
                    ByteWriter.writeInt16(((Integer) ByteConverter.getByteToIntMap().get_Item(t.get(Tsk.DURATION_FORMAT.Clone()))).intValue(), e, getItemValueMap().getCount(28));
                }
            }
        }
        else {
        	// A non-manual task has the slot 4 bytes before the manual start cleared to the
        	// minimum date, along with the manual start and finish slots, and its format slot
        	// receives duration_format, which may still be -1.
        	writeDateField(DateTimeValue.MIN_VALUE.copy(), e, getItemValueMap().getCount(25) - 4);
        	
        	writeDateField(DateTimeValue.MIN_VALUE.copy(), e, getItemValueMap().getCount(25));
        	writeDateField(DateTimeValue.MIN_VALUE.copy(), e, getItemValueMap().getCount(26));
        	ByteWriter.writeInt16(duration_format, e, getItemValueMap().getCount(28));
        }

        // A null or empty GUID leaves the GUID slot untouched; otherwise the GUID bytes are
        // produced by CalendarUid.
        if (!StringUtil.isNullOrEmpty(t.get(Tsk.GUID.Clone()))) {
            ByteWriter.copyBytes(new CalendarUid(t.get(Tsk.GUID.Clone())).toByteArray(), e, getItemValueMap().getSize(188744823));
        }

        if (t.getParentTask() != null && !StringUtil.isNullOrEmpty(t.getParentTask().get(Tsk.GUID.Clone()))) {
            ByteWriter.copyBytes(new CalendarUid(t.getParentTask().get(Tsk.GUID.Clone())).toByteArray(), e, getItemValueMap().getCount(30));
        }

        // The running index from writeContent is stored as a double at fixed offset 16 of e.
        ByteWriter.writeDouble((double) id, e, 16);
        
        writeDateField(t.getStampValue().copy(), d, getItemValueMap().getCount(23));
               
        // Estimated tasks get bit 0x20 ORed into the first byte of the format slot, also in e for
        // manual tasks; this must come after the 16-bit format writes above, which would otherwise
        // overwrite the bit.
        if (NullableBool.to_Boolean(t.get(Tsk.IS_ESTIMATED.Clone()))) {
            d[getItemValueMap().getCount(0)] |= 0x20;
            if (NullableBool.to_Boolean(t.get(Tsk.IS_MANUAL.Clone())))
                e[getItemValueMap().getCount(28)] |= 0x20;
        }

        // The position is stored as ID + 1, as in the null-task record.
        if (!NullableBool.to_Boolean(t.get(Tsk.IS_NULL.Clone()))) {
            ByteWriter.writeDouble((double) (t.get(Tsk.ID.Clone()).intValue() + 1), e, getItemValueMap().getCount(24));
        }
    }

    /**
     * Looks up the id for the attribute's field number; an id of 0 or less writes nothing.
     * Otherwise the code of the duration's time unit is stored as a 2-byte value under that id,
     * and the id is marked in b.
     */
    private void writeDurationAttribute(ExtendedAttribute f, byte[] b, EntryValueSetter e)
    {
    	int id = FieldIdTable.lookup(f.getAttributeDefinition().getFieldNumber());

        if (id > 0x0) {
        	e.setItem(id, com.aspose.tasks.private_.runtime.ByteConverter.getBytes((short) ByteConverter.lookupIntCode(f.getDurationValue().getTimeUnit())));
            writeEntry(id, b);
        }
    }

	/**
	 * Skips attributes that lack a field id, lack a definition, or hold an empty value.
	 */
	private void writeExtendedAttribute(byte[] d, byte[] p, EntryValueSetter e, ExtendedAttribute attribute) {
        if (attribute.getFieldId() == null)
            return;

        ExtendedAttributeDefinition def = attribute.getAttributeDefinition();
        if (def == null)
            return;

        if (attribute.isEmptyValue())
            return;

		int cft = def.getCfType();
        String guid = attribute.getValueGuid();
        int fieldId = def.getFieldNumber();

        // A value that has a GUID is stored as a 26-byte record with byte 0 set to 1, the
        // attribute index as a 32-bit number at offset 2, and the GUID bytes starting at offset 6.
        if (!StringUtil.isNullOrEmpty(guid))
        {            	
            byte[] cfvg = new byte[26];

            cfvg[0] = 1;
            cfvg[21] = 7;

            int k = 2;
            
            ByteWriter.writeInt32(attribute.getIndex(), cfvg, k);
            k += 4;
            ByteWriter.copyBytes(new CalendarUid(guid).toByteArray(), cfvg, k);
            
            // Duration-type attributes (type 3) also store their time unit, in both the GUID
            // branch and the plain branch.
            if (cft == 3) {            	
            	writeDurationAttribute(attribute, d, e);
            }
            
            writeWithFallback(d, p, fieldId, def.hasLookup());
            
            e.setItem(fieldId, cfvg);            		
        }
        else {
            // Type 5 values put no bytes in the entry; only a true flag marks the field through
            // writeWithFallback.
            if (cft == 5)
            {
            	if(attribute.getFlagValue())
            	{
            		writeWithFallback(d, p, fieldId, def.hasLookup());
            	}
            }
            else {
	            if (cft == 3) {            	
	            	writeDurationAttribute(attribute, d, e);
	            }
	
	            // All other types are serialized by the custom field definition block installed in
	            // initTables.
	            e.setItem(fieldId, getAttributesWriter().serializeAttribute(attribute));
	
	            writeWithFallback(d, p, fieldId, def.hasLookup());
            }
        }
    }
}
