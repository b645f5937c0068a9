/*
 * Reads task fields from binary project data into Task objects. Fixed-layout slices supply core
 * values and flag bits, and directory items looked up by numeric id supply baselines, extra values
 * and outline codes. Byte offsets come from the attribute map. Raw codes are translated through
 * the field, time-unit and value maps, giving -1 when a code has no entry. Each entry point
 * returns early when the third slice is 263 bytes or shorter or when the task is marked null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class TaskDataReader2 extends BaseTaskReader {
    public TaskDataReader2(Project project) {
        super(project);
        // This field map is the one readCoreFields later uses to turn the raw constraint code into
        // CONSTRAINT_TYPE.
        setFieldMap(new FieldOffsetTable());
    }

    @Override
    protected MPPExtendedAttributeReader createExtendedAttributeReader() {
        return new ExtendedAttributeIdReader(getProject(), 1);
    }

    private void readOvertime(Task task, IndexedItems<ByteSlice> directoryItems) {
        ByteSlice b = new ByteSlice();
        // single-element array receives the slice read from the directory
        ByteSlice[] slot = {b};
        // Despite its name, this flag is true when readInto reports that the entry was found,
        // which is the case in which the fields are set.
        boolean isValueEmpty;
        
        isValueEmpty = directoryItems.readInto(getAttributeMap().getSize(188744802), slot);
        slot[0].copyTo(b);
        
        if (isValueEmpty) {
            // A found entry shorter than 2 bytes cannot hold the 16-bit code, so the project's
            // DEFAULT_TASK_EV_METHOD is used instead; a missing entry leaves EARNED_VALUE_METHOD
            // untouched.
            if (b.getLength() >= 2) {
                task.set(Tsk.EARNED_VALUE_METHOD.Clone(), ByteWriter.readUInt16At(b.copy(), 0) & 0xffff);
            } else {
                task.set(Tsk.EARNED_VALUE_METHOD.Clone(), getProject().get(Prj.DEFAULT_TASK_EV_METHOD.Clone()));
            }
        }

        // The slot is pointed back at b before the second lookup, since the first readInto may
        // have replaced slot[0].
        slot[0] = b;
        // This entry must be found and also be at least 2 bytes long, otherwise
        // PHYSICAL_PERCENT_COMPLETE is left as it was.
        isValueEmpty = (directoryItems.readInto(getAttributeMap().getSize(188744799), slot) && slot[0].getLength() >= 2);
        slot[0].copyTo(b);
        
        if (isValueEmpty) {
            task.set(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone(), ByteWriter.readUInt16At(b.copy(), 0) & 0xffff);
        }
    }

    @Override
    protected void readBaselines(Task task, IndexedItems<ByteSlice> directoryItems, ByteSlice data) {
        // The main baseline comes from the fixed data slice. The numbered baselines and the extra
        // values are read next from the directory items, and finalizeBaselines runs only after all
        // of them are added.
        TaskBaseline base = readBaseline(task, data.copy(), directoryItems);
        if (base != null) {
            task.getBaselines().addBaseline(base);

        }
        readExtendedFields(task, directoryItems);
        finalizeBaselines(task);
    }

    @Override
    protected void readExtendedTaskData(Task task, ValueSet cvs) {
        // A third slice of 263 bytes or less is skipped whole. Each reader below gets its own
        // copy, so no reader's position affects the next.
        if (cvs.getThird().getLength() <= 263)
            return;

        if (task.get(Tsk.IS_NULL.Clone()).getValue()) {
            return;
        }

        readCoreFields(task, cvs.getThird().copy());
        readFlags(task, cvs.getThird().copy());
        readSlack(task, cvs.getThird().copy());
    }
    
    /**
     * Every offset is looked up by key in the attribute map. Dates go through readDateIfPresent,
     * and money values are read as doubles and converted to decimals.
     */
    private void readCoreFields(Task task, ByteSlice data) {
        task.putValue(Tsk.ACTUAL_COST.Clone(),
                ByteWriter.readDecimalFromDouble(data.copy(), getAttributeMap().getSize(188743687)).cloneDecimal());
    
        task.set(Tsk.ACTUAL_DURATION.Clone(),
                getProject()
                        .toDuration(
                                ByteWriter.intToMinuteSpan(
                                        ByteWriter.readInt32At(data.copy(), getAttributeMap().getSize(188743708)))
                                        .cloneValue())
                        .Clone());
    
        task.putValue(Tsk.ACTUAL_FINISH.Clone(),
                ByteWriter.readDateIfPresent(data.copy(), getAttributeMap().getSize(188743722)).cloneDate());
    
        task.putValue(Tsk.ACTUAL_START.Clone(),
                ByteWriter.readDateIfPresent(data.copy(), getAttributeMap().getSize(188743721)).cloneDate());
    
        // The raw work double is divided by 100 before conversion, so a stored 4800.0 becomes 48.0
        // before it is passed to TypeUtil.toInt. WORK and REMAINING_WORK follow the same path.
        task.set(Tsk.ACTUAL_WORK.Clone(),
                getProject()
                        .toWorkDuration(
                                ByteWriter.doubleToSpan(
                                        TypeUtil.toInt(
                                                ByteWriter.readRawDouble(data.copy(), getAttributeMap().getSize(188743682))
                                                        / 100.0,
                                                14))
                                        .cloneValue())
                        .Clone());
    
        // The stored int is a calendar id that getCalendar resolves.
        int calendarId = ByteWriter.readInt32At(data.copy(), getAttributeMap().getSize(188744082));
    
        task.set(Tsk.CALENDAR.Clone(), getCalendar(calendarId));
    
        task.putValue(Tsk.CONSTRAINT_DATE.Clone(),
                ByteWriter.readDateIfPresent(data.copy(), getAttributeMap().getSize(188743698)).cloneDate());
    
        task.set(Tsk.CONSTRAINT_TYPE.Clone(),
                DictionaryUtils
                        .getIntValue(
                                getFieldMap(), ByteWriter
                                        .readUInt16At(data.copy(), getAttributeMap().getSize(188743697)) & 0xffff,
                                -1));
    
        task.putValue(Tsk.COST.Clone(),
                ByteWriter.readDecimalFromDouble(data.copy(), getAttributeMap().getSize(188743685)).cloneDecimal());
    
        task.putValue(Tsk.CREATED.Clone(),
                ByteWriter.readDateIfPresent(data.copy(), getAttributeMap().getSize(188743773)).cloneDate());
    
        task.putValue(Tsk.DEADLINE.Clone(),
                ByteWriter.readDateIfPresent(data.copy(), getAttributeMap().getSize(188744117)).cloneDate());
    
        // The unit code's offset comes from getCount(0), not getSize. A code with no entry in the
        // time-unit map becomes -1 for DURATION_FORMAT.
        int unitCode = ByteWriter.readUInt16At(data.copy(), getAttributeMap().getCount(0)) & 0xffff;
        
        byte durationTimeUnitCode = DictionaryUtils.getByteValue(getTimeUnitMap(),
                unitCode, (byte) -1);
        task.set(Tsk.DURATION_FORMAT.Clone(),
                durationTimeUnitCode);
    
        // The duration is built with that same format code, which is why DURATION_FORMAT is read
        // before DURATION.
        Duration duration = getProject().toFormattedDuration(ByteWriter
                .intToMinuteSpan(
                        ByteWriter.readInt32At(data.copy(), getAttributeMap().getSize(188743709))).cloneValue(), durationTimeUnitCode).Clone();
    
        task.set(Tsk.DURATION.Clone(), duration.Clone());
    
        // IS_ESTIMATED uses a fixed offset of 64 and bit 0x20, not an attribute-map offset.
        task.set(Tsk.IS_ESTIMATED.Clone(), new NullableBool(
                ((ByteWriter.readUInt16At(data.copy(), 64) & 0x20) != 0)));
    
        task.putValue(Tsk.EARLY_FINISH.Clone(),
                ByteWriter.readDateIfPresent(data.copy(), getAttributeMap().getSize(188743718)).cloneDate());
    
        task.putValue(Tsk.EARLY_START.Clone(),
                ByteWriter.readDateIfPresent(data.copy(), getAttributeMap().getSize(188743717)).cloneDate());
    
        task.putValue(Tsk.FINISH.Clone(),
                ByteWriter.readDateIfPresent(data.copy(), getAttributeMap().getSize(188743716)).cloneDate());
    
        // FIXED_COST gets the same divide-by-100 scaling as the work fields but stays a double, so
        // a stored 12550.0 becomes 125.5.
        task.set(Tsk.FIXED_COST.Clone(),
                ByteWriter.readRawDouble(data.copy(), getAttributeMap().getSize(188743688)) / 100.0);
    
        task.set(Tsk.FIXED_COST_ACCRUAL.Clone(),
                IdConverter.readId(data.copy(), getAttributeMap().getSize(188743880)));
    
        task.putValue(Tsk.LATE_FINISH.Clone(),
                ByteWriter.readDateIfPresent(data.copy(), getAttributeMap().getSize(188743720)).cloneDate());
    
        task.putValue(Tsk.LATE_START.Clone(),
                ByteWriter.readDateIfPresent(data.copy(), getAttributeMap().getSize(188743719)).cloneDate());
    
        readLevelingDelay(task, data.copy());
    
        task.set(Tsk.OUTLINE_LEVEL.Clone(),
                ByteWriter.readUInt16At(data.copy(), getAttributeMap().getSize(188743765)) & 0xffff);
    
        task.set(Tsk.PERCENT_COMPLETE.Clone(),
                ByteWriter.readUInt16At(data.copy(), getAttributeMap().getSize(188743712)) & 0xffff);
    
        task.set(Tsk.PERCENT_WORK_COMPLETE.Clone(),
                ByteWriter.readUInt16At(data.copy(), getAttributeMap().getSize(188743713)) & 0xffff);
    
        task.set(Tsk.PRIORITY.Clone(),
                ByteWriter.readUInt16At(data.copy(), getAttributeMap().getSize(188743705)) & 0xffff);
    
        task.set(Tsk.WORK.Clone(),
                getProject()
                        .toWorkDuration(
                                ByteWriter.doubleToSpan(
                                        TypeUtil.toInt(
                                                ByteWriter.readRawDouble(data.copy(), getAttributeMap().getSize(188743680))
                                                        / 100.0,
                                                14))
                                        .cloneValue())
                        .Clone());
    
        task.putValue(Tsk.REMAINING_COST.Clone(),
                ByteWriter.readDecimalFromDouble(data.copy(), getAttributeMap().getSize(188743690)).cloneDecimal());
    
        task.set(Tsk.REMAINING_DURATION.Clone(),
                getProject()
                        .toDuration(
                                ByteWriter.intToMinuteSpan(
                                        ByteWriter.readInt32At(data.copy(), getAttributeMap().getSize(188743711)))
                                        .cloneValue())
                        .Clone());
    
        task.set(Tsk.REMAINING_WORK.Clone(),
                getProject()
                        .toWorkDuration(
                                ByteWriter.doubleToSpan(
                                        TypeUtil.toInt(
                                                ByteWriter.readRawDouble(data.copy(), getAttributeMap().getSize(188743684))
                                                        / 100.0,
                                                14))
                                        .cloneValue())
                        .Clone());
    
        task.putValue(Tsk.RESUME.Clone(),
                ByteWriter.readDateIfPresent(data.copy(), getAttributeMap().getSize(188743779)).cloneDate());
    
        task.putValue(Tsk.START.Clone(),
                ByteWriter.readDateIfPresent(data.copy(), getAttributeMap().getSize(188743715)).cloneDate());
    
        task.putValue(Tsk.STOP.Clone(),
                ByteWriter.readDateIfPresent(data.copy(), getAttributeMap().getSize(188743780)).cloneDate());
    
        // An unmapped raw type code becomes -1 here, as with CONSTRAINT_TYPE.
        task.set(Tsk.TYPE.Clone(),
                DictionaryUtils.getIntValue(
                        getValueMap(), ByteWriter
                                .readUInt16At(data.copy(), getAttributeMap().getSize(188743808)) & 0xffff,
                        -1));
    }

    @Override
    protected void readAssignmentData(Task task, ValueSet cvs) {
        // The guards match readExtendedTaskData, but the flags are read from the fourth slice, not
        // the third.
        if (cvs.getThird().getLength() <= 263)
            return;

        if (task.get(Tsk.IS_NULL.Clone()).getValue()) {
            return;
        }

        readFlagFields(task, cvs.getFourth().copy());
    }

    /**
     * Each flag tests one bit of a fixed byte. For example, if byte 10 is 0x8A, then HIDE_BAR
     * (0x80), IGNORE_RESOURCE_CALENDAR (0x02) and IS_ROLLUP (0x08) are all true.
     */
    private void readFlagFields(Task task, ByteSlice data) {
        task.set(Tsk.IS_CRITICAL.Clone(),
                new NullableBool(getAttributeMap().matches(188743699, data.copy())));
        // IS_MARKED is set from the plain boolean result, while the neighbouring flags are wrapped
        // in NullableBool.
        task.set(Tsk.IS_MARKED.Clone(), getAttributeMap().matches(188743751, data.copy()));
        
        task.set(Tsk.IS_EFFORT_DRIVEN.Clone(),
                new NullableBool(((data.byteAt(11) & 0xFF) & 16) != 0));

        // The bit is inverted, so IS_EXPANDED is true when bit 0x02 of byte 12 is clear.
        task.set(Tsk.IS_EXPANDED.Clone(),
                new NullableBool(!(((data.byteAt(12) & 0xFF) & 2) != 0), true));

        task.set(Tsk.HIDE_BAR.Clone(),
                new NullableBool((((data.byteAt(10) & 0xFF) & 128) != 0)));

        task.set(Tsk.IGNORE_RESOURCE_CALENDAR.Clone(),
                new NullableBool(((data.byteAt(10) & 0xFF) & 2) != 0));

        task.set(Tsk.LEVEL_ASSIGNMENTS.Clone(),
                new NullableBool(((data.byteAt(13) & 0xFF) & 4) != 0));

        task.set(Tsk.LEVELING_CAN_SPLIT.Clone(),
                new NullableBool(((data.byteAt(13) & 0xFF) & 2) != 0));

        task.set(Tsk.IS_MILESTONE.Clone(),
                new NullableBool(((data.byteAt(8) & 0xFF) & 32) != 0));

        task.set(Tsk.IS_ROLLUP.Clone(),
                new NullableBool(((data.byteAt(10) & 0xFF) & 8) != 0));

        task.set(Tsk.IS_SUBPROJECT_READ_ONLY.Clone(),
                new NullableBool(getAttributeMap().matches(188743926, data.copy())));
    }

    private void readExtendedFields(Task task, IndexedItems<ByteSlice> directoryItems) {
        ByteSlice b = new ByteSlice();
        ByteSlice[] slot = {b};
        boolean isValueEmpty;

        // An extended key of 0 means there is nothing to read. Otherwise the key must also be
        // found among the directory items before the block table is parsed.
        isValueEmpty = (getCalendars().getSettings().getExtendedKey() == 0
                || !directoryItems.readInto(getCalendars().getSettings().getExtendedKey(), slot));
        ByteSlice found = slot[0];

        if (isValueEmpty)
            return;

        BlockTable2 blockTable = new BlockTable2(found.copy());

        // Numbered baselines 1 through 10 are read from the same block table, and readOvertime
        // then reads its two entries from those blocks.
        for (int i = 0; i < 10; i++)
            readNumberedBaseline(task, i + 1, blockTable.getBlocks());
       
        readOvertime(task, blockTable.getBlocks());
    }

    @Override
    void readOutlineCodes(Task task,
            IndexedItems<ByteSlice> directoryItems) {
        IntKeyMap idTable = getProject().getExtraSettings().getOutlineData().getIdTable();
        Iterator codeIterator = TypeCodes.getCodes().iterator();
    
        try {
            while (codeIterator.hasNext()) {
                int typeCode = TypeUtil.cast(codeIterator.next(), int.class);
                // Each outline type code is turned into a directory id through the outline id
                // table before the lookup.
                int id = idTable.getValueOrThrow(typeCode);
                ByteSlice b = new ByteSlice();
                ByteSlice[] slot = {b};
                boolean isValueEmpty;

                isValueEmpty = (!directoryItems.readInto(id, slot));
                ByteSlice found = slot[0];
                // Type codes with no directory entry add no outline code, so the task's outline
                // code list holds only the codes that were found.
                if (isValueEmpty) {
                    continue;
                }

                OutlineCode code = new OutlineCode();
                // The field id is the mapped id for the type code, formatted as a string. The
                // value id is the first 4 bytes of the entry.
                code.setFieldId(IntParser.format((int) TypeCodes.getFieldIdMap().get_Item(typeCode)));
                code.setValueId(ByteWriter.readInt32At(found.copy(), 0));
                task.getOutlineCodes().add(code);
            }
        } finally {
            if (TypeUtil.isInstance(codeIterator, ClosableIterator.class)) {
                ((ClosableIterator) codeIterator).dispose();
            }

        }
    }

    @Override
    protected void readProjectData(Task task, ValueSet cvs) {
        if (cvs.getThird().getLength() <= 263)
            return;

        if (task.get(Tsk.IS_NULL.Clone()).getValue()) {
            return;
        }
        
        // Every read below looks things up through the callback, so a null callback skips the
        // whole directory-based stage.
        if (cvs.getCallback() == null)
            return;

        // The order is fixed: baselines, outline codes, task fields, then external task data,
        // which uses the fourth slice.
        readBaselines(task, cvs.getCallback(), cvs.getThird().copy());
        readOutlineCodes(task, cvs.getCallback());
        readTaskFields(task, cvs.getCallback());
        readExternalTask(task, cvs.getFourth().copy(), cvs.getCallback());
    }
}
