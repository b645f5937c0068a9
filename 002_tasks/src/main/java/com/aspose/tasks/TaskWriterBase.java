/*
 * Turns a task into the buffers of a binary task row. writeTask and the protected helpers fill a
 * fixed-layout byte array at offsets from the field writer or the BaselineContext, set presence
 * bits in a bitmask, and hand variable-length values to an EntryValueSetter keyed by number. Many
 * masks and offsets come from the project's first extra-settings entry, directly or through the
 * context built from it in the constructor. Subclasses must call setFieldWriter before writing,
 * since most helpers dereference it without a null check.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.collection.GenericDictionary;

// Base class for writers that store task rows of a project.
abstract class TaskWriterBase extends RowTableWriter {
    private ExtendedAttributeWriter4 buffers;

    protected final ExtendedAttributeWriter4 getBuffers() {
        return buffers;
    }

    protected final void setBuffers(ExtendedAttributeWriter4 value) {
        buffers = value;
    }

    private BaselineWriter4 baselineWriter;

    /**
     * Built on first request from the context, and the same instance is returned afterwards.
     */
    protected final BaselineWriter4 getBaselineWriter() {
        if (baselineWriter == null) {
            baselineWriter = new BaselineWriter4(getContext());
        }

        return baselineWriter;
    }

    private final ItemList<Integer> fieldIds =
            new ItemList<Integer>(ArrayHelper.asList(ArrayHelper.wrap(new int[]{188743783, 188743784, 188743785, 188743955, 188743956, 188743957, 188743958, 188743959, 188743960, 188743961})));

    protected final ItemList<Integer> getFieldIds() {
        return fieldIds;
    }

    /**
     * Built once in the constructor; bindFields, getTimeFields and getFieldNumbers below return
     * parts of it.
     */
    private BaselineContext context;

    protected final BaselineContext getContext() {
        return context;
    }

    private void setContext(BaselineContext value) {
        context = value;
    }

    private ItemValueMap fieldWriter;

    protected final ItemValueMap getFieldWriter() {
        return fieldWriter;
    }

    protected final void setFieldWriter(ItemValueMap value) {
        fieldWriter = value;
    }

    private GenericDictionary<Integer, Object> fieldMap;

    /**
     * Fixed field masks (a BitFlagMask or BitFlagMask[] per field id) of a writer version that does
     * not take them from the project settings; null when the settings supply them.
     */
    protected final GenericDictionary<Integer, Object> getFieldMap() {
        return fieldMap;
    }

    protected final void setFieldMap(GenericDictionary<Integer, Object> value) {
        fieldMap = value;
    }

    /**
     * By use below: task data gives offsets into the prepared row, resource data gives bit sets
     * for the bitmask, and ext fields give property keys.
     */
    private IntValueHolder bindFields() {
        return getContext().getTaskData();
    }

    private TaskFieldSet getTimeFields() {
        return getContext().getResourceData();
    }

    private BinaryFieldSet getFieldNumbers() {
        return getContext().getExtFields();
    }

    protected TaskWriterBase(Project project, StorageEntry outputStreams) {
        super(project, outputStreams);
        setData(BinaryMarkers.getMarkerSeven());
        setContext(new BaselineContext(getProject().getExtraSettings().getFirst()));
    }

    protected final void writeExpanded(Task task, byte[] prepared) {
        // Writes flag 14 only for collapsed tasks. A collapsed root-level task in a project with
        // SHOW_PROJECT_SUMMARY_TASK false writes nothing.
        if (!NullableBool.to_Boolean(task.get(Tsk.IS_EXPANDED.Clone()))) {
            if (!task.isRootLevel() || getProject().get(Prj.SHOW_PROJECT_SUMMARY_TASK.Clone()).booleanValue()) {
                getFieldWriter().writeAll(14, prepared);
            }
        }
    }

    /**
     * Sets the bits for fieldNumber in prepared by trying the fixed fieldMap masks first, then the
     * right-hand settings table, then the left-hand one, and the first hit ends the call. If none
     * has the field, the call throws only when shouldValidate is false; with true it returns and
     * leaves prepared unchanged.
     */
    protected final void writeDataBlock(byte[] prepared, byte[] buffer, int fieldNumber, boolean shouldValidate) {
        if (fieldMap != null && fieldMap.containsKey(fieldNumber)) {
            Object keys = fieldMap.get_Item(fieldNumber);
            // A map value may be one BitFlagMask or an array; a single mask is wrapped so both
            // cases share the loop.
            for (BitFlagMask key : keys instanceof BitFlagMask[] ? (BitFlagMask[]) keys : new BitFlagMask[] {(BitFlagMask) keys}) {
                key.setBit(prepared);
            }
            return;
        }
        BitMask mask = new BitMask();
        BitMask[] maskHolder = {mask};

        // tryGetEntry reports through the one-element holder, and copying holder[0] into mask
        // leaves one object to apply whichever lookup succeeds.
        boolean foundPrimary = getProject().getExtraSettings().getFirst().getRightValue().tryGetEntry(fieldNumber, maskHolder);
        maskHolder[0].copyTo(mask);
        if (foundPrimary) {mask.setIn(prepared); return;}

        maskHolder[0] = mask;
        boolean foundSecondary = getProject().getExtraSettings().getFirst().getLeftValue().tryGetEntry(fieldNumber, maskHolder);
        maskHolder[0].copyTo(mask);
        if (foundSecondary) {mask.setIn(prepared); return;}

        if (!shouldValidate) throw new InvalidOperationException(StringUtil.concat(new String[]{}));

    }

    @Override
    protected void writeOffsetBlocks(Collection2<KeyValuePair<byte[], byte[]>> blocks) {
        // Three zero-filled pairs come first, with keys of getColumnOffset bytes and values of
        // getRowOffset bytes, and the caller's blocks follow shifted by three. Example: 4 blocks
        // give an array of 7, with blocks 0 to 3 copied into slots 3 to 6.
        KeyValuePair[] buffer = (KeyValuePair[]) ArrayHelper.unwrap(ArrayHelper.newArray(KeyValuePair.class, blocks.size() + 3));

        for (int i = 0; i < 3; i++) {
            byte[] blockOffset = new byte[getColumnOffset()];

            byte[] fieldMap = new byte[getRowOffset()];
            buffer[i] = new KeyValuePair<byte[], byte[]>(blockOffset, fieldMap);
        }

        for (int i = 3; i < buffer.length; i++) {
            int idx = i - 3;
            blocks.get(idx).CloneTo(buffer[i]);
        }

        super.writeOffsetBlocks(ArrayHelper.asList(buffer));
    }

    @Override
    protected void writeValueBlocks(Collection2<KeyValuePair<byte[], byte[]>> blocks) {
        initSizedBlocks(blocks, 16);
    }

    protected final void initSizedBlocks(Collection2<KeyValuePair<byte[], byte[]>> outputBlocks, int blockCapacity) {
        if (!hasValueStreams()) return;

        KeyValuePair[] buffer = (KeyValuePair[]) ArrayHelper.unwrap(ArrayHelper.newArray(KeyValuePair.class, outputBlocks.size() + 3));

        // Each header key is getColumnCount bytes with 4 written at offsets 0 and 8. Each header
        // value is blockCapacity bytes holding its own index (0, 1 or 2) at offset 0 and -1 at
        // offset 2.
        for (int i = 0; i < 3; i++) {
            byte[] blockOffset = new byte[getColumnCount()];

            byte[] fieldMap = new byte[blockCapacity];
            ByteWriter.writeInt32(4, blockOffset, 0);
            ByteWriter.writeInt32(4, blockOffset, 8);
            ByteWriter.writeInt16(i, fieldMap, 0);
            ByteWriter.writeInt16(-1, fieldMap, 2);
            buffer[i] = new KeyValuePair<byte[], byte[]>(blockOffset, fieldMap);
        }

        for (int i = 3; i < buffer.length; i++) {
            int idx = i - 3;
            outputBlocks.get(idx).CloneTo(buffer[i]);
        }

        writeValueData(new BinaryTableWriter(ArrayHelper.asList(buffer), getColumnCount(), -1));
    }

    protected final void writeField(int fieldId, byte[] payload) {
        writeFieldData(fieldId, payload, true);
    }

    protected final void writeFieldData(int fieldId, byte[] payload, boolean shouldValidate) {
        // Looks up fieldId only in the right-hand settings table, with no left-hand fallback as in
        // writeDataBlock, and applies a copy() of the entry to payload with the flag.
        getProject().getExtraSettings().getFirst().getRightValue().getEntry(fieldId).copy().applyTo(payload, shouldValidate);
    }

    protected final void writeBaselines(Task task, byte[] payload, byte[] mask, byte[] prepared, EntryValueSetter target) {
        if (task.getBaselines().size() <= 0) {
            getBaselineWriter().writeDefault(payload, prepared);
            return ;
        }

        Calendar taskCalendar = task.getEffectiveCalendar();

        // writeBaseline handles the task with its effective calendar. The loop then writes every
        // baseline numbered other than 0 through writeBaselineEntry.
        getBaselineWriter().writeBaseline(task, payload, prepared, target, taskCalendar);
        Iterator<TaskBaseline> enumerator = task.getBaselines().iterator();
        try {
            while (enumerator.hasNext()) {
                TaskBaseline baseline = enumerator.next();
                if (baseline.getBaselineNumber() == 0) continue;

                getBaselineWriter().writeBaselineEntry(task, baseline, mask, target);
            }
        } finally {
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class)) ((ClosableIterator)enumerator).dispose();
        }
    }

    private void writeBudgetWork(EntryValueSetter propertyWriter, byte[] prepared, Task task) {
        // Only the project's root task writes budget values, and only when a prepared row is
        // given.
        if (prepared == null) return ;

        if (!task.equals(getProject().getRootTask())) return ;

        // A nonzero budget work is stored as duration bytes, its left-hand mask is set in
        // prepared, and the field writer's default handlers run for it.
        if (ValueAccumulator.notEqual(task.get(Tsk.BUDGET_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            propertyWriter.setItem(188744851, ByteWriter.durationToBytes(task.get(Tsk.BUDGET_WORK.Clone()).Clone()));
            getProject().getExtraSettings().getFirst().getLeftValue().getEntry(188744851).setIn(prepared);
            getFieldWriter().writeHandlersDefault(188744851, prepared);
        }

        // Budget cost is stored as a raw double of cost times 100, so 12.5 is written as 1250.0;
        // only the mask is set, with no handler call.
        if (CostValue.notEqual(task.getCostValue(Tsk.BUDGET_COST), TypeUtil.toDecimal(Integer.valueOf(0), 9))) {
            propertyWriter.setItem(188744852, ByteWriter.doubleToRawBytes(TypeUtil.toDouble(task.getCostValue(Tsk.BUDGET_COST), 15) * 100.0));
            getProject().getExtraSettings().getFirst().getLeftValue().getEntry(188744852).setIn(prepared);
        }
    }

    protected final void writeFixedCostAccrual(Task task, byte[] prepared) {
        // -1 becomes 3, 3 becomes 0, and any other value goes through OutlineCodeMapper.toCode;
        // the offset in prepared is the field writer's getSize for 188743880.
        int fixedCostAccrual = task.get(Tsk.FIXED_COST_ACCRUAL.Clone()).intValue();
        short value;

        switch (fixedCostAccrual) {
            case -1: value = 3; break;
            case 3: value = 0; break;
            default: value = OutlineCodeMapper.toCode(fixedCostAccrual); break;
        }

        ByteWriter.writeInt16(value, prepared, getFieldWriter().getSize(188743880));
    }

    /**
     * If the right-key table gives an index for fieldNumber, the raw date goes into sink at that
     * index. Otherwise the options table must give a property number for the minute-encoded date,
     * or the call throws. Either way writeField then sets the mask in mask.
     */
    private void writeConstraintDate(DateTimeValue constrainDate, int fieldNumber, byte[] mask, byte[] sink, EntryValueSetter propertyWriter) {
        Integer[] fieldIndex = {0};

        if (getProject().getExtraSettings().getFirst().getRightKey().tryGetValue(fieldNumber, fieldIndex)) {
            writeRawValue(constrainDate.copy(), sink, fieldIndex[0]);
        }
        else {
            Integer[] fieldNumberHolder = {0};

            if (!getProject().getExtraSettings().getFirst().getOptions().tryGetValue(fieldNumber, fieldNumberHolder)) {
                throw new InvalidOperationException(StringUtil.concat(new String[]{}));
            }

            propertyWriter.setItem(fieldNumberHolder[0], BinaryConverter.encodeMinuteDate(constrainDate.copy()));
        }

        writeField(fieldNumber, mask);
    }

    protected final void writeExternalIds(Task task, byte[] bitmask, EntryValueSetter propertyWriter) {
        // An external task always gets its external id and two bits; the external uid and its work
        // bit are added only when the uid is nonzero.
        if (!task.isExternalTask()) return;

        getTimeFields().getOvertimeSet().setIn(bitmask);
        propertyWriter.setItem(getFieldNumbers().getExtraFlags(), ByteWriter.intToBytes(task.get(Tsk.EXTERNAL_ID.Clone()).intValue()));
        getTimeFields().getCostSet().setIn(bitmask);

        int externalTaskId = task.get(Tsk.EXTERNAL_UID.Clone()).intValue();

        if (externalTaskId != 0) {
            propertyWriter.setItem(getFieldNumbers().getLookupOffset(), ByteWriter.intToBytes(externalTaskId));
            getTimeFields().getWorkSet().setIn(bitmask);
        }
    }

    private void writeTaskBytes(Task task, byte[] bitmask, EntryValueSetter propertyWriter) {
        byte[] hyperlinkBytes = HyperlinkSerializer.serializeHyperlink(task);

        // An empty serialization writes neither the property nor its two bits.
        if (hyperlinkBytes.length <= 0) return;

        propertyWriter.setItem(getFieldNumbers().getStartIndex(), hyperlinkBytes);
        getTimeFields().getFinishSet().setIn(bitmask);
        getTimeFields().getRemainingSet().setIn(bitmask);
    }

    protected final void writeLevelingDelay(Task task, byte[] prepared, byte[] bitmask) {
        Duration levelingDelay = task.get(Tsk.LEVELING_DELAY.Clone()).Clone();
        // The start bit is applied with whether the delay is above zero. A time unit other than -1
        // is also written, as a lookup code at the fourth offset, and sets the finish bit.
        ByteWriter.writeDuration(levelingDelay.Clone(), prepared, getContext().getTaskData().getThirdValue());
        getContext().getResourceData().getStartSet().applyTo(bitmask, ValueAccumulator.greaterThan(levelingDelay.getTimeSpanValue(), ValueAccumulator.ZERO));
        byte timeUnit = levelingDelay.getTimeUnit();
        if (timeUnit != -1) {
            ByteWriter.writeInt16(ByteConverter.lookupIntCode(timeUnit), prepared, getContext().getTaskData().getFourthValue());
            getContext().getResourceData().getFinishSet().setIn(bitmask);
        }
    }

    protected void writeOutlineCodes(Task task, byte[] payload, byte[] mask, EntryValueSetter propertyWriter) {
        Iterator<OutlineCode> enumerator = task.getOutlineCodes().iterator();
        try {
            while (enumerator.hasNext()) {
                OutlineCode outlineCode = enumerator.next();
                if (outlineCode.getFieldId() == null || outlineCode.getFieldId().equals(StringDecoder.decode(new byte[]{89}))) continue;

                // The record holds 1 and 7 in its first two bytes, the value id at offset 2 and
                // the value GUID bytes from offset 6; a code without a GUID is dropped.
                byte[] fieldBytes = new byte[26];

                fieldBytes[0] = 1;
                fieldBytes[1] = 7;
                ByteWriter.writeInt32(outlineCode.getValueId(), fieldBytes, 2);
                if (outlineCode.getValueGuid() == null) continue;

                ByteWriter.copyBytes(new CalendarUid(outlineCode.getValueGuid()).toByteArray(), fieldBytes, 6);

                int[] fieldNumberHolder = {0};

                if (!IntParser.tryParse(outlineCode.getFieldId(), fieldNumberHolder))
                    continue;

                // The property number is the parsed field id plus one, so "100" gives 101, and a
                // non-integer id skips the code. shouldValidate true keeps an unknown mask from
                // throwing.
                int fieldNumber = fieldNumberHolder[0] + 1;
                propertyWriter.setItem(fieldNumber, fieldBytes);
                writeDataBlock(payload, mask, fieldNumber, true);
            }
        } finally {
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class)) ((ClosableIterator)enumerator).dispose();
        }
    }

    protected final void writePreleveledDates(Task task, byte[] prepared, byte[] bitmask, EntryValueSetter propertyWriter) {
        DateTimeValue preleveledStart = task.getDateValue(Tsk.PRELEVELED_START).copy();
        // MIN_VALUE means no date, which goes to writeFieldData with shouldValidate false. In the
        // other branch, prepared becomes writeConstraintDate's mask and bitmask its sink.
        if (DateTimeValue.notEqual(preleveledStart, DateTimeValue.MIN_VALUE))
            writeConstraintDate(preleveledStart.copy(), 188744049, prepared, bitmask, propertyWriter);
        else
            writeFieldData(188744049, prepared, false);

        DateTimeValue preleveledFinish = task.getDateValue(Tsk.PRELEVELED_FINISH).copy();
        if (DateTimeValue.notEqual(preleveledFinish, DateTimeValue.MIN_VALUE))
            writeConstraintDate(preleveledFinish.copy(), 188744050, prepared, bitmask, propertyWriter);
        else
            writeFieldData(188744050, prepared, false);
    }

    private void writeRecurring(Task task, byte[] bitmask, EntryValueSetter propertyWriter) {
        // Only recurring tasks write here; the encoded recurrence is keyed by getSize for
        // 188743809, and the calendar GUID is added only when the task has a calendar.
        if (task.getRecurringInfo() == null) return ;

        RecurringTaskEncoder recurringTaskEncoder = new RecurringTaskEncoder();
        propertyWriter.setItem(getFieldWriter().getSize(188743809), recurringTaskEncoder.encode(task.getRecurringInfo()));
        getFieldWriter().writeAll(31, bitmask);

        Calendar calendar = task.get(Tsk.CALENDAR.Clone());

        if (calendar != null) {
            byte[] calendarUidBytes = new CalendarUid(calendar.getGuid()).toByteArray();
            propertyWriter.setItem(getFieldWriter().getSize(188744824), calendarUidBytes);
        }
    }

    protected final void writeSlackTimes(Task task, byte[] prepared) {
        // Each slack span is written as an int at a task-data offset: free slack at the second,
        // start slack at the fifth, finish slack at the first.
        BinaryConverter.writeDurationAsInt(task.get(Tsk.FREE_SLACK_TIME_SPAN), prepared, bindFields().getSecondValue());
        BinaryConverter.writeDurationAsInt(task.get(Tsk.START_SLACK_TIME_SPAN), prepared, bindFields().getFifthValue());
        BinaryConverter.writeDurationAsInt(task.get(Tsk.FINISH_SLACK_TIME_SPAN), prepared, bindFields().getFirstValue());
    }

    private void writeContact(Task task, byte[] bitmask, EntryValueSetter propertyWriter) {
        String contact = task.get(Tsk.CONTACT.Clone());
        // Only null is skipped, so an empty contact is still written and its bit set.
        if (contact == null) return;

        propertyWriter.setValue(getFieldNumbers().getDataType(), contact);
        getTimeFields().getSpanSet().setIn(bitmask);
    }

    private void writeNotes(Task task, byte[] bitmask, EntryValueSetter propertyWriter) {
        byte[] notes = null;

        String notesRtf = task.get(Tsk.NOTES_RTF.Clone());
        // RTF notes take priority and are stored null-terminated; plain text is used only without
        // RTF and is converted to RTF bytes.
        if (!StringUtil.isNullOrEmpty(notesRtf))
            notes = RtfTextEncoder.toNullTerminatedBytes(notesRtf);
        else if (!StringUtil.isNullOrEmpty(task.get(Tsk.NOTES_TEXT.Clone())))
            notes = RtfTextEncoder.toRtfBytes(task.get(Tsk.NOTES_TEXT.Clone()));

        if (notes == null) {
            // Without notes both bits are applied with false, though writeWbs runs afterwards and
            // can set the regular bit again.
            getTimeFields().getCumulativeSet().applyTo(bitmask, false);
            getTimeFields().getRegularSet().applyTo(bitmask, false);
            return;
        }

        propertyWriter.setItem(getFieldNumbers().getVersion(), notes);
        getTimeFields().getCumulativeSet().setIn(bitmask);
        getTimeFields().getRegularSet().setIn(bitmask);
    }

    /**
     * The order matters: writeNotes runs before writeWbs because both touch the regular bit.
     * prepared is used here only by writeBudgetWork, which runs last.
     */
    protected void writeTask(Task task, byte[] bitmask, byte[] prepared, EntryValueSetter propertyWriter) {
        BinaryFieldSet fieldNumbers = getFieldNumbers();

        if (task.get(Tsk.NAME.Clone()) != null) {
            propertyWriter.setValue(fieldNumbers.getCount(), task.getName());
            getTimeFields().getDurationSet().setIn(bitmask);
        }

        writeNotes(task, bitmask, propertyWriter);
        writeWbs(task, bitmask, propertyWriter);

        writeContact(task, bitmask, propertyWriter);

        if (task.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue() != 0)
            propertyWriter.setItem(getFieldWriter().getSize(188744799), ByteWriter.intToShortBytes(task.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue()));

        if (task.get(Tsk.EARNED_VALUE_METHOD.Clone()).intValue() != 0)
            propertyWriter.setItem(getFieldWriter().getSize(188744802), ByteWriter.intToShortBytes(task.get(Tsk.EARNED_VALUE_METHOD.Clone()).intValue()));

        // writeDuration skips zero values, so each of these four properties appears only when
        // nonzero.
        writeDuration(propertyWriter, task.get(Tsk.ACTUAL_OVERTIME_WORK.Clone()).Clone(), 188743844);

        writeDuration(propertyWriter, task.get(Tsk.REMAINING_OVERTIME_WORK.Clone()).Clone(), 188743845);

        writeDuration(propertyWriter, task.get(Tsk.ACTUAL_WORK_PROTECTED.Clone()).Clone(), 188744819);

        writeDuration(propertyWriter, task.get(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).Clone(), 188744820);

        // Overtime costs use the budget cost encoding, cost times 100 as a raw double, and are
        // skipped when zero.
        if (CostValue.notEqual(task.getCostValue(Tsk.OVERTIME_COST), TypeUtil.toDecimal(Integer.valueOf(0), 9)))
            propertyWriter.setItem(getFieldWriter().getSize(188743848), ByteWriter.doubleToRawBytes(TypeUtil.toDouble(task.getCostValue(Tsk.OVERTIME_COST), 15) * 100.0));

        if (CostValue.notEqual(task.getCostValue(Tsk.ACTUAL_OVERTIME_COST), TypeUtil.toDecimal(Integer.valueOf(0), 9)))
            propertyWriter.setItem(getFieldWriter().getSize(188743849), ByteWriter.doubleToRawBytes(TypeUtil.toDouble(task.getCostValue(Tsk.ACTUAL_OVERTIME_COST), 15) * 100.0));

        if (CostValue.notEqual(task.getCostValue(Tsk.REMAINING_OVERTIME_COST), TypeUtil.toDecimal(Integer.valueOf(0), 9)))
            propertyWriter.setItem(getFieldWriter().getSize(188743850), ByteWriter.doubleToRawBytes(TypeUtil.toDouble(task.getCostValue(Tsk.REMAINING_OVERTIME_COST), 15) * 100.0));

        writeExternalIds(task, bitmask, propertyWriter);

        writeTaskBytes(task, bitmask, propertyWriter);

        writeRecurring(task, bitmask, propertyWriter);

        writeBudgetWork(propertyWriter, prepared, task);
    }

    private void writeWbs(Task task, byte[] bitmask, EntryValueSetter propertyWriter) {
        String wbs = task.get(Tsk.WBS.Clone());
        if (wbs == null) return;

        propertyWriter.setValue(getFieldNumbers().getSize(), wbs);
        getTimeFields().getRegularSet().setIn(bitmask);
        // The level also needs the project's WBS code definition and a non-null level value.
        if (task.getParentProject().getWBSCodeDefinition() == null) return;

        String wbsLevel = task.get(Tsk.WBS_LEVEL.Clone());
        if (wbsLevel == null) return;

        propertyWriter.setValue(getFieldNumbers().getKind(), wbsLevel);
        getTimeFields().getOvertimeWorkSet().setIn(bitmask);
    }

    private void writeDuration(EntryValueSetter propertyWriter, Duration actualOverTimeWork, int fieldNumber) {
        if (ValueAccumulator.areEqual(actualOverTimeWork.getTimeSpanValue(), ValueAccumulator.ZERO)) return;
        propertyWriter.setItem(getFieldWriter().getSize(fieldNumber), ByteWriter.durationToBytes(actualOverTimeWork.Clone()));
    }
}
