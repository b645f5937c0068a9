/*
 * Serializes a project's tasks into a binary row table. Task values become bit flags set in byte
 * arrays ("dataObjects") and variable-length values handed to an EntryValueSetter under numeric
 * keys. The constructor fixes a BaselineContext built from the first extra-settings entry, and the
 * private task, resource and ext field shortcuts all read through it. The ItemValueMap starts
 * unset and must be supplied through setItemValueMap before any helper that calls getItemValueMap
 * runs, or those calls hit a null reference. writeTaskFields drives most of the private helpers in
 * a fixed order. The offset and value block overrides put three header pairs in front of the
 * caller's pairs.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 * Abstract writer whose subclasses supply the item value map and attributes writer and call the
 * protected helpers below for each task.
 */
abstract class MppWriterBase extends RowTableWriter {
    protected MppWriterBase(Project project, StorageEntry modelEntry) {
        super(project, modelEntry);
        // Hands the header marker bytes from ByteMarkers to the base class's setData before any
        // rows are written.
        setData(ByteMarkers.getHeaderG());
        // Built here because getBaselineWriter and the taskFields, resourceFields and extFields
        // shortcuts all depend on it; it is never replaced afterwards.
        setBaselineContext(new BaselineContext(getProject().getExtraSettings().getFirst()));
    }

    private ExtendedAttributesWriter attributesWriter;

    protected final ExtendedAttributesWriter getAttributesWriter() {
        return attributesWriter;
    }

    protected final void setAttributesWriter(ExtendedAttributesWriter value) {
        attributesWriter = value;
    }

    private BaselineWriter4 baselineWriter;

    protected final BaselineWriter4 getBaselineWriter() {
        // Created lazily on first use, bound to the same baseline context so its offsets match the
        // ones the other helpers use.
        if (baselineWriter == null)
            baselineWriter = new BaselineWriter4(getBaselineContext());
        return baselineWriter;
    }

    /**
     * Fixed list of ten numeric field ids, exposed unchanged through getIdList.
     */
    private final ItemList<Integer> idList = new ItemList<>(ArrayHelper.asList(ArrayHelper.wrap(new int[]{188743783,
            188743784, 188743785, 188743955, 188743956, 188743957, 188743958, 188743959, 188743960, 188743961})));

    protected final ItemList<Integer> getIdList() {
        return idList;
    }

    /**
     * Shortcut to the task data of the baseline context; its numbered values are used as byte
     * offsets by writeSlack.
     */
    private IntValueHolder taskFields() {
        return getBaselineContext().getTaskData();
    }

    /**
     * Shortcut to the resource data of the baseline context, whose named sets are the bit flags
     * toggled in dataObjects.
     */
    private TaskFieldSet resourceFields() {
        return getBaselineContext().getResourceData();
    }

    private BaselineContext baselineContext;

    protected final BaselineContext getBaselineContext() {
        return baselineContext;
    }

    private void setBaselineContext(BaselineContext value) {
        baselineContext = value;
    }

    /**
     * No default value; a subclass must set it, since getSize, writeAll and writeHandlersDefault
     * are called on it throughout.
     */
    private ItemValueMap itemValueMap;

    protected final ItemValueMap getItemValueMap() {
        return itemValueMap;
    }

    protected final void setItemValueMap(ItemValueMap value) {
        itemValueMap = value;
    }

    /**
     * Shortcut to the ext fields, whose getters give the keys under which props values are stored.
     */
    private BinaryFieldSet extFields() {
        return getBaselineContext().getExtFields();
    }

    /**
     * Writes flag group 14 only for a collapsed task, and for the root task only when the project
     * shows its summary task; a collapsed root with the summary hidden writes nothing.
     */
    protected final void writeCollapsedFlag(Task task, byte[] data) {
        if (NullableBool.to_Boolean(task.get(Tsk.IS_EXPANDED.Clone())) == false
                && (task.isRoot() == false || getProject().get(Prj.SHOW_PROJECT_SUMMARY_TASK.Clone()).booleanValue())) {
            getItemValueMap().writeAll(14, data);
        }
    }

    /**
     * Looks the field up first in the right-hand map, then in the left-hand one, and ORs the first
     * mask found into setPattern. If neither has it, ignoreMissing chooses between silently
     * returning and throwing.
     */
    protected final void writeWithFallback(byte[] setPattern, byte[] data, int fieldId, boolean ignoreMissing) {
        BitMask f = new BitMask();

        // One-element array used as an out-parameter; copyTo moves whatever the lookup left in it
        // back into f.
        BitMask[] f_ = new BitMask[]{f};
        boolean b = getProject().getExtraSettings().getFirst().getRightValue().tryGetEntry(fieldId, f_);
        f_[0].copyTo(f);
        if (b) {
            f.setIn(setPattern);
            return;
        }
        // A fresh holder, so the second lookup does not reuse the first one's array.
        f_ = new BitMask[]{f};
        b = getProject().getExtraSettings().getFirst().getLeftValue().tryGetEntry(fieldId, f_);
        f_[0].copyTo(f);
        if (b) {
            f.setIn(setPattern);
            return;
        }
        if (!ignoreMissing)
            throw new InvalidOperationException(StringUtil.concat(new String[]{}));
    }

    /**
     * Prepends three pairs sized by the column and row offsets, so caller pair k lands at index k
     * + 3. For example, two caller pairs produce an array of five.
     */
    @Override
    protected void writeOffsetBlocks(Collection2<KeyValuePair<byte[], byte[]>> list) {
        KeyValuePair[] arr = (KeyValuePair[]) ArrayHelper.unwrap(ArrayHelper.createInstance(KeyValuePair.class,
                list.size() + 3));
        // the first three pairs are empty header entries
        for (int i = 0; i < 3; i++) {
            // New Java arrays are zero-filled, so these header entries hold only zeros.
            byte[] first = new byte[getColumnOffset()];
            byte[] second = new byte[getRowOffset()];
            arr[i] = new KeyValuePair<byte[], byte[]>(first, second);
        }
        for (int i = 3; i < arr.length; i++) {
            // Copies each caller pair into its shifted slot, keeping the caller's order.
            list.get(i - 3).CloneTo(arr[i]);
        }
        super.writeOffsetBlocks(ArrayHelper.asList(arr));
    }

    @Override
    protected void writeValueBlocks(Collection2<KeyValuePair<byte[], byte[]>> pairs) {
        // Value blocks use 16-byte values.
        writePairs(pairs, 16);
    }

    /**
     * Does nothing when the base class reports no offset streams. Otherwise each of the three
     * header pairs gets a column-sized key holding int32 4 at offsets 0 and 8, and a valueSize
     * value holding its index at offset 0 and -1 at offset 2. For example, the third header value
     * starts with 2 then -1, with zeros after that.
     */
    protected final void writePairs(Collection2<KeyValuePair<byte[], byte[]>> pairs, int valueSize) {
        if (hasOffsetStreams() == false) {
            return;
        }

        KeyValuePair[] originPair = (KeyValuePair[]) ArrayHelper.unwrap(ArrayHelper.createInstance(KeyValuePair.class,
                pairs.size() + 3));

        for (int i = 0; i < 3; i++) {
            byte[] first = new byte[getColumnCount()];
            byte[] second = new byte[valueSize];
            ByteWriter.writeInt32(4, first, 0);
            ByteWriter.writeInt32(4, first, 8);
            ByteWriter.writeInt16(i, second, 0);
            ByteWriter.writeInt16(-1, second, 2);
            originPair[i] = new KeyValuePair<byte[], byte[]>(first, second);
        }

        for (int i = 3; i < originPair.length; i++) {
            pairs.get(i - 3).CloneTo(originPair[i]);
        }
        // The merged list, column count and -1 go to the block writer, which writeValueData then
        // consumes.
        VarDataBlockWriter blockWriter = new VarDataBlockWriter(ArrayHelper.asList(originPair), getColumnCount(), -1);
        writeValueData(blockWriter);
    }

    /**
     * Sets the flag of fieldId from the right-hand map in data.
     */
    protected final void writeEntry(int fieldId, byte[] data) {
        setEntry(fieldId, data, true);
    }

    /**
     * Applies the right-hand map's entry for fieldId to data; set is passed through to applyTo,
     * and writePrelevelDates passes false to clear the flag of an unset date.
     */
    protected final void setEntry(int fieldId, byte[] data, boolean set) {
        getProject().getExtraSettings().getFirst().getRightValue().getEntry(fieldId).applyTo(data, set);
    }

    /**
     * A task with no baselines gets only default values in data and data3. Otherwise the
     * task-level baseline goes into data and data3 using the task's effective calendar, and every
     * baseline whose number is not 0 adds an entry to data2.
     */
    protected final void writeTaskBaselines(Task task, byte[] data, byte[] data2, byte[] data3, EntryValueSetter writer) {
        if (task.getBaselines().size() <= 0) {
            getBaselineWriter().writeDefault(data, data3);
            return;
        }
        Calendar calendar = task.getEffectiveCalendar();
        getBaselineWriter().writeBaseline(task, data, data3, writer, calendar);
        Iterator enumerator = task.getBaselines().iterator();
        try {
            while (enumerator.hasNext()) {
                TaskBaseline baseline = (TaskBaseline) enumerator.next();
                if (baseline.getBaselineNumber() == 0)
                    continue;
                getBaselineWriter().writeBaselineEntry(task, baseline, data2, writer);
            }
        } finally {
            // Runs even if a baseline write throws, so a closable iterator is always disposed.
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class)) {
                ((ClosableIterator) enumerator).dispose();
            }
        }
    }

    /**
     * Writes budget values only for the project root task and only when the third flag array
     * exists. Budget work is stored as a short duration and budget cost as a double scaled by 100,
     * for example 12.5 becomes 1250.0. Each is written only when greater than zero.
     */
    private void writeBudgetCosts(EntryValueSetter props, byte[] dataObjects, Task task) {
        if (dataObjects == null)
            return;
        if (task.equals(getProject().getRootTask()) == false)
            return;
        if (ValueAccumulator.greaterThan(task.get(Tsk.BUDGET_WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            props.setItem(188744851, ByteWriter.durationToShortBytes(task.get(Tsk.BUDGET_WORK.Clone()).Clone()));
            getProject().getExtraSettings().getFirst().getLeftValue().getEntry(188744851).setIn(dataObjects);
            // Only budget work also writes the item map's default handlers; budget cost sets just
            // its flag.
            getItemValueMap().writeHandlersDefault(188744851, dataObjects);
        }
        if (CostValue.greaterThan(task.getCostValue(Tsk.BUDGET_COST), TypeUtil.toDecimal(Integer.valueOf(0), 9))) {
            props.setItem(188744852, ByteWriter.doubleToRawBytes(TypeUtil.toDouble(task.getCostValue(Tsk.BUDGET_COST), 15) * 100.0));
            getProject().getExtraSettings().getFirst().getLeftValue().getEntry(188744852).setIn(dataObjects);
        }
    }

    /**
     * Remaps the accrual code before writing it as int16 at the offset the item map gives for
     * 188743880: -1 becomes 3, 3 becomes 0, and any other value goes through intToShort. For
     * example, an accrual of 3 writes 0.
     */
    protected final void writeFixedCostAccrual(Task task, byte[] dataObjects) {
        int tmp = task.get(Tsk.FIXED_COST_ACCRUAL.Clone()).intValue();
        short value;
        switch (tmp) {
            case -1:
                value = 3;
                break;
            case 3:
                value = 0;
                break;
            default:
                value = IdConverter.intToShort(tmp);
        }
        ByteWriter.writeInt16(value, dataObjects, getItemValueMap().getSize(188743880));
    }

    /**
     * When the right-hand key map has fieldId, the date goes into dataObjectsRight at the mapped
     * offset. Otherwise the options map supplies the props key and the date is stored there as int
     * bytes, and if neither map has it the call throws. Both stored paths end by setting the
     * field's flag in dataObjectsLeft.
     */
    private void writeDateEntry(DateTimeValue date, int fieldId, byte[] dataObjectsLeft, byte[] dataObjectsRight, EntryValueSetter props) {
        int index = 0;
        int altIndex = 0;
        // Out-parameter holder for the mapped offset, read back just below.
        Integer[] value = {index};
        boolean found = getProject().getExtraSettings().getFirst().getRightKey().tryGetValue(fieldId, value);
        int data3 = value[0];
        if (found) {
            writeDateField(date.copy(), dataObjectsRight, data3);
        } else {
            Integer[] altValue = {altIndex};
            boolean altFound = getProject().getExtraSettings().getFirst().getOptions().tryGetValue(fieldId, altValue);
            int altData = altValue[0];
            if (!altFound) {
                throw new InvalidOperationException(StringUtil.concat(new String[]{}));
            }
            props.setItem(altData, ByteWriter.dateToIntBytes(date.copy()));
        }
        writeEntry(fieldId, dataObjectsLeft);
    }

    /**
     * Non-external tasks are left untouched. For an external task the overtime and cost flags are
     * set and the external id is stored; the external UID and the work flag are added only when
     * that UID is nonzero.
     */
    protected final void writeExternalTask(Task task, byte[] dataObjects, EntryValueSetter props) {
        if (task.isExternalTask() == false)
            return;
        resourceFields().getOvertimeSet().setIn(dataObjects);
        props.setItem(extFields().getExtraFlags(), ByteWriter.intToBytes(task.get(Tsk.EXTERNAL_ID.Clone()).intValue()));
        resourceFields().getCostSet().setIn(dataObjects);
        int id = task.get(Tsk.EXTERNAL_UID.Clone()).intValue();
        if (id != 0) {
            props.setItem(extFields().getLookupOffset(), ByteWriter.intToBytes(id));
            resourceFields().getWorkSet().setIn(dataObjects);
        }
    }

    /**
     * An empty serialized hyperlink writes nothing; otherwise the bytes are stored and both the
     * remaining and finish flags are set.
     */
    private void writeHyperlinks(Task task, byte[] dataObjects, EntryValueSetter props) {
        final byte[] varData = HyperlinkSerializer.serializeHyperlink(task);
        if (varData.length <= 0)
            return;
        props.setItem(extFields().getStartIndex(), varData);
        resourceFields().getRemainingSet().setIn(dataObjects);
        resourceFields().getFinishSet().setIn(dataObjects);
    }

    /**
     * The delay is always written to the left array, while the start flag in the right array is
     * set only for a nonzero delay and cleared otherwise. A time unit of -1 skips both the
     * converted unit code and the finish flag.
     */
    protected final void writeLevelingDelay(Task task, byte[] dataObjectsLeft, byte[] dataObjectsRight) {
        Duration span = task.get(Tsk.LEVELING_DELAY.Clone()).Clone();
        ByteWriter.writeDuration(span.Clone(), dataObjectsLeft, getBaselineContext().getTaskData().getThirdValue());
        getBaselineContext().getResourceData().getStartSet().applyTo(dataObjectsRight, ValueAccumulator.notEqual(span.getTimeSpanValue(), ValueAccumulator.ZERO));
        byte unit = span.getTimeUnit();
        if (unit != -1) {
            ByteWriter.writeInt16(ByteConverter.lookupIntCode(unit), dataObjectsLeft, getBaselineContext().getTaskData().getFourthValue());
            getBaselineContext().getResourceData().getFinishSet().setIn(dataObjectsRight);
        }
    }

    /**
     * Each outline code becomes a 26-byte record: bytes 0 and 1 are 1 and 7, the value id is an
     * int32 at offset 2, and the value GUID bytes start at offset 6. The record is stored under
     * the parsed field id plus one, so field id "5" uses key 6. Its flag is set with
     * ignoreMissing, so a key in neither map is skipped without error.
     */
    protected void writeOutlineCodes(Task task, byte[] dataObjects, byte[] dataObjects3, EntryValueSetter props) {
        Iterator enumerator = task.getOutlineCodes().iterator();
        try {
            while (enumerator.hasNext()) {
                OutlineCode code = (OutlineCode) enumerator.next();
                // Codes with no field id, no value GUID or a non-numeric field id are skipped
                // before anything is stored.
                if (code.getFieldId() == null)
                    continue;
                final byte[] value = new byte[26];
                value[0] = 1;
                value[1] = 7;
                ByteWriter.writeInt32(code.getValueId(), value, 2);
                if (code.getValueGuid() == null)
                    continue;
                final byte[] rawUid = new CalendarUid(code.getValueGuid()).toByteArray();
                ByteWriter.copyBytes(rawUid, value, 6);
                int mask = 0;
                int[] tmp = new int[]{0};
                boolean fail = (IntParser.tryParse(code.getFieldId(), tmp) == false);
                mask = tmp[0];
                if (fail)
                    continue;
                mask++;
                props.setItem(mask, value);
                writeWithFallback(dataObjects, dataObjects3, mask, true);
            }
        } finally {
            // Disposes a closable iterator even when a write fails partway through the codes.
            if (TypeUtil.isInstance(enumerator, ClosableIterator.class)) {
                ((ClosableIterator) enumerator).dispose();
            }
        }
    }

    /**
     * DateTimeValue.MIN_VALUE marks an unset preleveled date; an unset date clears its flag in
     * dataObjectsLeft, and a set one goes through writeDateEntry, which may throw if the field id
     * is in neither lookup map.
     */
    protected final void writePrelevelDates(Task task, byte[] dataObjectsLeft, byte[] dataObjectsRight, EntryValueSetter props) {
        DateTimeValue value = task.getDateValue(Tsk.PRELEVELED_START).copy();
        if (DateTimeValue.notEqual(value, DateTimeValue.MIN_VALUE)) {
            writeDateEntry(value.copy(), 188744049, dataObjectsLeft, dataObjectsRight, props);
        } else {
            setEntry(188744049, dataObjectsLeft, false);
        }
        value = task.getDateValue(Tsk.PRELEVELED_FINISH).copy();
        if (DateTimeValue.notEqual(value, DateTimeValue.MIN_VALUE)) {
            writeDateEntry(value.copy(), 188744050, dataObjectsLeft, dataObjectsRight, props);
        } else {
            setEntry(188744050, dataObjectsLeft, false);
        }
    }

    /**
     * Only tasks with recurring info are written. The serialized pattern is stored under the size
     * the item map reports for 188743809, the task calendar's GUID is added only when a calendar
     * is set, and flag group 31 is always written afterwards.
     */
    private void writeRecurring(Task task, byte[] dataObjects, EntryValueSetter props) {
        if (task.getRecurringInfo() == null)
            return;
        final RecurringTaskSerializer serializer = new RecurringTaskSerializer();
        final byte[] data = serializer.serialize(task.getRecurringInfo());
        props.setItem(getItemValueMap().getSize(188743809), data);
        Calendar calendar = task.get(Tsk.CALENDAR.Clone());
        if (calendar != null) {
            final byte[] rawUidCal = new CalendarUid(calendar.getGuid()).toByteArray();
            props.setItem(getItemValueMap().getSize(188744824), rawUidCal);
        }
        getItemValueMap().writeAll(31, dataObjects);
    }

    /**
     * Each slack span is written as an int at an offset from the task data: free slack at the
     * second value, start slack at the fifth and finish slack at the first.
     */
    protected final void writeSlack(Task task, byte[] dataObjects) {
        ByteWriter.writeSpanAsInt(task.get(Tsk.FREE_SLACK_TIME_SPAN).copy(), dataObjects, taskFields().getSecondValue());
        ByteWriter.writeSpanAsInt(task.get(Tsk.START_SLACK_TIME_SPAN).copy(), dataObjects, taskFields().getFifthValue());
        ByteWriter.writeSpanAsInt(task.get(Tsk.FINISH_SLACK_TIME_SPAN).copy(), dataObjects, taskFields().getFirstValue());
    }

    /**
     * Only a null contact is skipped; an empty string is still stored and its flag set.
     */
    private void writeContact(Task task, byte[] dataObjects, EntryValueSetter props) {
        String str = task.get(Tsk.CONTACT.Clone());
        if (str == null)
            return;
        props.setValue(extFields().getDataType(), str);
        resourceFields().getSpanSet().setIn(dataObjects);
    }

    /**
     * RTF notes take priority and are encoded null-terminated; plain text is used only when the
     * RTF is null or empty. With neither, both the cumulative and regular flags are cleared.
     */
    private void writeNotes(Task task, byte[] dataObjects, EntryValueSetter props) {
        byte[] data = null;
        String rtf = task.get(Tsk.NOTES_RTF.Clone());
        if (StringUtil.isNullOrEmpty(rtf) == false) {
            data = StringLiteralFormatter.encodeNullTerminated(rtf);
        } else {
            if (StringUtil.isNullOrEmpty(task.get(Tsk.NOTES_TEXT.Clone())) == false) {
                data = StringLiteralFormatter.toBytes(task.get(Tsk.NOTES_TEXT.Clone()));
            }
        }
        if (data == null) {
            resourceFields().getCumulativeSet().applyTo(dataObjects, false);
            resourceFields().getRegularSet().applyTo(dataObjects, false);
            return;
        }
        props.setItem(extFields().getVersion(), data);
        resourceFields().getCumulativeSet().setIn(dataObjects);
        resourceFields().getRegularSet().setIn(dataObjects);
    }

    /**
     * Runs the task's field writers in a fixed order. Values are stored only when they are
     * present, nonzero or, for costs, greater than zero, and costs are scaled by 100 before being
     * stored as doubles.
     */
    protected void writeTaskFields(Task task, byte[] dataObjects, byte[] dataObjects3, EntryValueSetter props) {
        BinaryFieldSet fields = extFields();
        if (task.get(Tsk.NAME.Clone()) != null) {
            props.setValue(fields.getCount(), task.getName());
            resourceFields().getDurationSet().setIn(dataObjects);
        }
        // writeNotes runs before writeWbs, so when a task has a WBS, the regular flag cleared for
        // missing notes is set again.
        writeNotes(task, dataObjects, props);
        writeWbs(task, dataObjects, props);
        writeContact(task, dataObjects, props);
        if (task.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue() != 0) {
            props.setItem(getItemValueMap().getSize(188744799), ByteWriter.intToShortBytes(task.get(Tsk.PHYSICAL_PERCENT_COMPLETE.Clone()).intValue()));
        }
        if (task.get(Tsk.EARNED_VALUE_METHOD.Clone()).intValue() != 0) {
            props.setItem(getItemValueMap().getSize(188744802), ByteWriter.intToShortBytes(task.get(Tsk.EARNED_VALUE_METHOD.Clone()).intValue()));
        }
        // Each call skips a zero duration and keys the value by the item map size for the given
        // field id.
        writeDurationField(props, task.get(Tsk.ACTUAL_OVERTIME_WORK.Clone()).Clone(), 188743844);
        writeDurationField(props, task.get(Tsk.REMAINING_OVERTIME_WORK.Clone()).Clone(), 188743845);
        writeDurationField(props, task.get(Tsk.ACTUAL_WORK_PROTECTED.Clone()).Clone(), 188744819);
        writeDurationField(props, task.get(Tsk.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).Clone(), 188744820);
        if (CostValue.greaterThan(task.getCostValue(Tsk.OVERTIME_COST), TypeUtil.toDecimal(Integer.valueOf(0), 9))) {
            props.setItem(getItemValueMap().getSize(188743848), ByteWriter.doubleToRawBytes(TypeUtil.toDouble(task.getCostValue(Tsk.OVERTIME_COST), 15) * 100.0));
        }
        if (CostValue.greaterThan(task.getCostValue(Tsk.ACTUAL_OVERTIME_COST), TypeUtil.toDecimal(Integer.valueOf(0), 9))) {
            props.setItem(getItemValueMap().getSize(188743849), ByteWriter.doubleToRawBytes(TypeUtil.toDouble(task.getCostValue(Tsk.ACTUAL_OVERTIME_COST), 15) * 100.0));
        }
        if (CostValue.greaterThan(task.getCostValue(Tsk.REMAINING_OVERTIME_COST), TypeUtil.toDecimal(Integer.valueOf(0), 9))) {
            props.setItem(getItemValueMap().getSize(188743850), ByteWriter.doubleToRawBytes(TypeUtil.toDouble(task.getCostValue(Tsk.REMAINING_OVERTIME_COST), 15) * 100.0));
        }
        writeExternalTask(task, dataObjects, props);
        writeHyperlinks(task, dataObjects, props);
        writeRecurring(task, dataObjects, props);
        // Budget costs are the only values here that go into dataObjects3; every other flag goes
        // into dataObjects.
        writeBudgetCosts(props, dataObjects3, task);
    }

    /**
     * A null WBS writes nothing. Otherwise the WBS and the regular flag are always stored, while
     * the WBS level and the overtime-work flag need both a WBS code definition on the parent
     * project and a non-null level.
     */
    private void writeWbs(Task task, byte[] dataObjects, EntryValueSetter props) {
        String wbs = task.get(Tsk.WBS.Clone());
        if (wbs == null)
            return;

        props.setValue(extFields().getSize(), wbs);
        resourceFields().getRegularSet().setIn(dataObjects);

        if (task.getParentProject().getWBSCodeDefinition() == null) {
            return;
        }
        String wbsLevel = task.get(Tsk.WBS_LEVEL.Clone());

        if (wbsLevel == null) {
            return;
        }

        props.setValue(extFields().getKind(), wbsLevel);
        resourceFields().getOvertimeWorkSet().setIn(dataObjects);
    }

    /**
     * Zero spans are skipped, so absent and zero durations look the same in the output.
     */
    private void writeDurationField(EntryValueSetter props, Duration span, int fieldId) {
        if (ValueAccumulator.areEqual(span.getTimeSpanValue(), ValueAccumulator.ZERO))
            return;
        props.setItem(getItemValueMap().getSize(fieldId), ByteWriter.durationToShortBytes(span.Clone()));
    }

    /**
     * Stores the duration in the short byte form used for props values, copied into data at
     * offset.
     */
    protected final void writeWork(Duration value, byte[] data, int offset) {
        ByteWriter.copyBytes(ByteWriter.durationToShortBytes(value.Clone()), data, offset);
    }

    /**
     * Stores the cost as a double scaled by 100 at offset, for example 3.75 becomes 375.0.
     */
    protected final void writeCost(CostValue value, byte[] data, int offset) {
        ByteWriter.writeDouble(TypeUtil.toDouble(value, 15) * 100.0, data, offset);
    }

}
