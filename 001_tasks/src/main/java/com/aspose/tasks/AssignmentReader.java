/*
 * Fills a ResourceAssignment from one binary record. readAssignment wraps the record's header,
 * body, footer and extra parts, plus its value items, into a ValueSet. populateAssignment then
 * reads, in a fixed order, the identity and the task and resource links, costs and work, overtime
 * and timephased data, optional extra data and baselines, and last the extended attributes. Every
 * position inside a slice comes from the FunctionCodeMap created in the constructor, through
 * getCount or getSize with numeric ids, or from the ConfigurationSettings built from the project's
 * extra settings. Subclasses can change behaviour through the protected hooks buildDefaultMap,
 * readExtra and readBaseline.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.Optional;

class AssignmentReader extends AssignmentFieldBase {
    /**
     * Cached extended-attribute writer; it stays null until getLazyFactory first needs it at the
     * end of populateAssignment.
     */
    private ExtendedAttributeWriter2 factory;

    /**
     * Returns the cached writer. On first use it builds one through buildDefaultMap and stores it,
     * so later assignments read by this reader share the same writer. If buildDefaultMap returned
     * null, the build would be repeated on the next call.
     */
    private ExtendedAttributeWriter2 getLazyFactory() {
        ExtendedAttributeWriter2 lazyVal;
        lazyVal = this.factory;
        if (lazyVal == null) {
            final ExtendedAttributeWriter2 tempVar = this.buildDefaultMap();
            this.factory = tempVar;
            lazyVal = tempVar;
        }
        return lazyVal;
    }

    /**
     * Default writer bound to the project given to the constructor. A subclass can override it to
     * supply a different writer, and getLazyFactory calls it while the cached field is still null.
     */
    protected ExtendedAttributeWriter2 buildDefaultMap() {
        return new AssignmentExtendedAttributeWriter(this.getProject());

    }

    private ConfigurationSettings settings;

    protected final ConfigurationSettings getSettings() {
        return this.settings;
    }

    private void setSettings(ConfigurationSettings value) {
        this.settings = value;
    }
    /**
     * Position table used by every read in this class: getCount and getSize turn numeric ids into
     * byte positions within a slice or into item indexes.
     */
    private FunctionCodeMap context;

    final FunctionCodeMap getContext() {
        return this.context;
    }

    final void setContext(final FunctionCodeMap value) {
        this.context = value;
    }

    /**
     * Both the position table and the settings are set here, before any read can run. The settings
     * depend on the third part of the project's extra settings, so the project must already carry
     * them.
     */
    public AssignmentReader(final Project project) {
        super(project);
        this.setContext(new FunctionCodeMap());
        this.setSettings(new ConfigurationSettings(project.getExtraSettings().getThird()));
    }

    /**
     * Wraps the record parts in slices in a fixed order: header, body, footer and extra become the
     * first to fourth parts, and the converted value items become the callback. The tasks
     * dictionary must be keyed by task UID, because populateAssignment looks tasks up by that
     * value.
     */
    public final void readAssignment(final ResourceAssignment assignment, final FilterData record,
            com.aspose.tasks.private_.collections.Dictionary<Integer, Task> tasks) {
        this.populateAssignment(assignment, new ValueSet(new ByteSlice(record.getHeader()), new ByteSlice(record.getBody()),
                new ByteSlice(record.getFooter()), new ByteSlice(record.getExtra()),
                TaskBinaryReaderBase.toFieldItems(record.getValues(), 255852544)), tasks);
    }

    public final void populateAssignment(final ResourceAssignment assignment, final ValueSet itemset,
            com.aspose.tasks.private_.collections.Dictionary<Integer, Task> tasks) {
        // The assignment UID, task UID and resource UID are 32-bit ints read from the third part,
        // which is the record footer.
        assignment.set(Asn.UID.Clone(),
                ByteWriter.readInt32At(itemset.getThird().copy(), this.getContext().getCount(54)));
        final int task_uid = ByteWriter.readInt32At(itemset.getThird().copy(),
                this.getContext().getCount(55));
        final int resource_uid = ByteWriter.readInt32At(itemset.getThird().copy(),
                this.getContext().getCount(56));
        // tryGetValue reports its result through a one-element array. An unknown task UID simply
        // leaves the task unset instead of failing.
        final Task[] tempOut_task = new Task[1];
        {
            final boolean expressionResult = tasks.tryGetValue(task_uid, tempOut_task);
            {
                final Task task = tempOut_task[0];
                if (expressionResult) {
                    assignment.setTask(task);
                }
            }
        }
        // The resource must be set before readCosts, because readCosts picks its work-reading
        // branch by whether a resource is present.
        assignment.setResource(this.getProject().getResources().getByUid(resource_uid));
        // Costs and work read their positions from the footer slice and use the fourth part
        // (extra) as the header that readCosts checks with matchesExtra.
        this.readCosts(assignment, itemset.getFourth().copy(),
                itemset.getThird().copy());
        this.readOvertime(assignment, itemset.getFourth().copy(),
                itemset.getCallback());
        // The body and header go to readExtra only when the body has bytes. The base readExtra
        // does nothing.
        if (itemset.getSecond().isNotEmpty()) {
            this.readExtra(assignment, itemset.getSecond().copy(),
                    itemset.getFirst().copy());
        }
        // The non-short-circuit | makes both readBaseline and readBaselines run even when the
        // first one returns true. finalizeBaselines runs only if either added a baseline. When
        // there are no value items, no baselines are read at all.
        if (itemset.getCallback() != null && (this.readBaseline(assignment, itemset.getThird().copy(),
                itemset.getCallback()) | this.readBaselines(assignment, itemset.getCallback()))) {
            this.finalizeBaselines(assignment);
        }
        // The parent project is set before the extended-attribute writer receives the assignment.
        assignment.setParentProject(this.getProject());
        this.getLazyFactory().writeAttributes(assignment, itemset.getFourth().copy(),
                itemset.getCallback());
    }

    /**
     * Decodes a packed table of cumulative units. The uint16 at byte 0 is the entry count, and the
     * uint16 at byte 4 is where entries start. Each entry takes 20 bytes: 8 skipped bytes, an
     * 8-byte double of units and a 4-byte end minute count in tenths of a minute. Entry 0 only
     * fixes beginBound from its date field. The last entry is read but produces no segment, and
     * each entry in between adds one TimephasedData.
     */
    static void addTimephasedWork(final ResourceAssignment assignment,
            final com.aspose.tasks.private_.runtime.DateTimeValue beginBound, final ByteSlice arr_source) {
        if (arr_source.getLength() == 0) {
            return;
        }
        final int units_end_minute_count = ByteWriter.readUInt16At(arr_source.copy(), 0);
        final int units_start_minute_count = ByteWriter.readUInt16At(arr_source.copy(), 4);
        // Counts of 0, 1 or 2 give no segments, since the first entry is the anchor and the last
        // is skipped. A count of 3 yields exactly one segment.
        if ((units_end_minute_count & 65535) <= 2) {
            return;
        }
        int index = units_start_minute_count & 65535;
        int last_minutes = 0;
        int prev_end_minute_count = 0;
        double prev_units = 0f;
        // Example: entry 0 ends at 4800 and entry 1 at 5400. For i=1 the span is (4800-4800)/10 =
        // 0 minutes, so the segment starts at beginBound and lasts (5400-4800)/10 = 60 minutes.
        // For i=2 the span is (5400-4800)/10 = 60 minutes. A segment's start is therefore the
        // previous end minus the first end, divided by 10, after beginBound.
        for (int i = 0; i < (units_end_minute_count & 65535); i++) {
            {
                index += 8;
                double units = ByteWriter.readRawDouble(arr_source.copy(), index);
                index += 8;
                final int end_minute_count = ByteWriter.readInt32At(arr_source.copy(), index);
                index += 4;
                final double delta = units - prev_units;
                final int minutes = end_minute_count - last_minutes;
                final ValueAccumulator span = ValueAccumulator
                        .fromMinutes((double) (last_minutes - prev_end_minute_count) / 10).copy();
                // Units are zeroed for the anchor entry, so the first emitted segment's delta
                // equals its own cumulative units. prev_end_minute_count keeps the anchor's end as
                // the origin for every later span.
                if (i == 0) {
                    ByteWriter.readMinuteSpanDate(arr_source.copy(), index - 4).copyTo(beginBound);
                    units = 0f;
                    prev_end_minute_count = end_minute_count;
                }
                else if (i < (units_end_minute_count & 65535) - 1) {
                    final com.aspose.tasks.private_.runtime.DateTimeValue start_date = com.aspose.tasks.private_.runtime.DateTimeValue
                            .add(beginBound, span).copy();
                    final com.aspose.tasks.private_.runtime.DateTimeValue finish_date = com.aspose.tasks.private_.runtime.DateTimeValue
                            .add(start_date, ValueAccumulator.fromMinutes((double) minutes / 10)).copy();
                    final TimephasedData data = new TimephasedData(
                            assignment.get(Asn.UID.Clone()).intValue(), start_date.copy(),
                            finish_date.copy(), delta, (byte) 2, (byte) 6);
                    assignment.getTimephasedData().add(data);
                }
                // Delta and duration are differences between consecutive entries, so each entry
                // records totals that accumulate over the table.
                prev_units = units;
                last_minutes = end_minute_count;
            }
        }
    }

    /**
     * Builds baseline number 0 from fixed positions in the footer slice. It returns false without
     * adding anything when the start or the finish equals DateTimeValue.MIN_VALUE. Work and cost
     * are converted from stored doubles.
     */
    protected boolean readBaseline(final ResourceAssignment assignment,
            final ByteSlice buffer, final IndexedItems<ByteSlice> items) {
        {
            final com.aspose.tasks.private_.runtime.DateTimeValue start_date = ByteWriter
                    .readDateIfPresent(buffer.copy(), this.getContext().getCount(64)).copy();
            {
                final com.aspose.tasks.private_.runtime.DateTimeValue finish_date = ByteWriter
                        .readDateIfPresent(buffer.copy(), this.getContext().getCount(65)).copy();
                if (com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(start_date,
                        com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)
                        || com.aspose.tasks.private_.runtime.DateTimeValue.areEqual(finish_date,
                                com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)) {
                    return false;
                }
                final AssignmentBaseline baseline = new AssignmentBaseline();
                baseline.setAssignment(assignment);
                baseline.setBaselineNumber(0);
                baseline.setStartValue(new Optional<com.aspose.tasks.private_.runtime.DateTimeValue>(start_date.copy()));
                baseline.setFinishValue(new Optional<com.aspose.tasks.private_.runtime.DateTimeValue>(
                        finish_date.copy()));
                baseline.setWork(this
                        .getProject().toProjectDuration(ByteWriter
                                .readSpanFromDouble(buffer.copy(),
                                        this.getContext().getCount(72))
                                .copy())
                        .Clone());
                baseline
                        .setCostValue(ByteWriter.readDecimalFromDouble(buffer.copy(),
                                this.getContext().getCount(76))
                                .copy());
                // The stored amount is divided by 100, so a raw 5000 becomes 50.
                baseline.setAmount(
                        ByteWriter.readRawDouble(buffer.copy(),
                                this.getContext().getCount(77)) / 100);
                // The baseline is added to the list before its finish and start values are filled
                // from the value items at positions taken from the table.
                assignment.getBaselines().add(baseline);
                BaselineUtils.setFinishValues(baseline, items,
                        this.getContext().getSize(255852596));
                BaselineUtils.setStartValues(baseline, items,
                        this.getContext().getSize(255852597));
                return true;
            }
        }
    }

    /**
     * With no baselines there is nothing to refresh, so the BaselineUtils call is skipped.
     */
    private void finalizeBaselines(final ResourceAssignment assignment) {
        if (assignment.getBaselineCount() == 0) {
            return;
        }
        BaselineUtils.refreshAssignmentBaselines(assignment.getBaselines());
    }

    /**
     * Reads baselines 1 to 10. Slot i sits at each base position plus i * VAR_SIZE, so with
     * VAR_SIZE 30, slot 2 reads at base + 60 and becomes baseline 3. A baseline is created when
     * any of the four items (start, finish, work, cost) is present. Work and cost are set only
     * when their own item was found. The method returns true if at least one baseline was added.
     */
    private boolean readBaselines(final ResourceAssignment assignment,
            final IndexedItems<ByteSlice> items) {
        boolean result = false;
        final int VAR_SIZE = this.getContext().getCount(117);
        final int BASELINE_DURATION_OFFSET = this.getContext()
                .getSize(255852839);
        final int BASELINE_FINISH_OFFSET = this.getContext().getSize(255852840);
        final int BASELINE_WORK_OFFSET = this.getContext().getSize(255852833);
        final int BASELINE_COST_OFFSET = this.getContext().getSize(255852834);
        final int BASELINE_WORK_COMPLETE_OFFSET = this.getContext().getCount(95);
        final int FINISH_VARIANCE = this.getContext().getSize(255852835);
        final int START_VARIANCE = this.getContext().getSize(255852836);

        for (int i = 0; i < 10; i++) {
            final int offset = i * VAR_SIZE;
            final ByteSlice duration = new ByteSlice();
            final ByteSlice finish = new ByteSlice();
            final ByteSlice work = new ByteSlice();
            final ByteSlice cost = new ByteSlice();
            // readInto returns its slice through a one-element array, and the result is copied
            // back into the local slice. All four reads run as separate statements, so every item
            // is read whether or not an earlier one was found.
            final ByteSlice[] tempOut_duration = new ByteSlice[]{duration};
            final boolean b = items.readInto(BASELINE_DURATION_OFFSET + offset,
                    tempOut_duration);
            tempOut_duration[0].copyTo(duration);
            final boolean tempVar_0 = b;
            final ByteSlice[] tempOut_finish = new ByteSlice[]{finish};
            final boolean b2 = items.readInto(BASELINE_FINISH_OFFSET + offset,
                    tempOut_finish);
            tempOut_finish[0].copyTo(finish);
            final boolean tempVar_1 = tempVar_0 || b2;
            final ByteSlice[] tempOut_work = new ByteSlice[]{work};
            final boolean b3 = items.readInto(BASELINE_WORK_OFFSET + offset,
                    tempOut_work);
            tempOut_work[0].copyTo(work);
            final boolean tempVar_2 = tempVar_1 || b3;
            final ByteSlice[] tempOut_cost = new ByteSlice[]{cost};
            final boolean b4 = items.readInto(BASELINE_COST_OFFSET + offset, tempOut_cost);
            tempOut_cost[0].copyTo(cost);
            if (
            tempVar_2 || b4) {
                result = true;
                final AssignmentBaseline baseline = new AssignmentBaseline();
                baseline.setAssignment(assignment);
                baseline.setBaselineNumber(i + 1);
                // The start date is read from the slice found at BASELINE_DURATION_OFFSET, and the
                // finish date from the one at BASELINE_FINISH_OFFSET.
                baseline.setStartValue(
                        ByteWriter.readOptionalDateAt(duration.copy(), 0).copy());
                baseline.setFinishValue(
                        ByteWriter.readOptionalDateAt(finish.copy(), 0).copy());
                if (b3) {
                    baseline.setWork(this.getProject()
                            .toProjectDuration(ByteWriter.readSpanFromDouble(work.copy(), 0).copy())
                            .Clone());
                }
                if (b4) {
                    baseline.setCostValue(ByteWriter.readDecimalFromDouble(cost.copy(), 0).copy());
                }
                // The completed amount is looked up only for a baseline that exists, and is stored
                // divided by 100, as in readBaseline.
                final ByteSlice completed = new ByteSlice();
                final ByteSlice[] tempOut_completed = new ByteSlice[]{completed};
                final boolean b5 = items.readInto(BASELINE_WORK_COMPLETE_OFFSET + offset,
                        tempOut_completed);
                tempOut_completed[0].copyTo(completed);
                if (
                    b5) {
                    baseline.setAmount(
                            ByteWriter.readRawDouble(completed.copy(), 0) / 100);
                }
                assignment.getBaselines().add(baseline);
                // The finish and start values use the same per-slot stride as the other fields of
                // this baseline.
                BaselineUtils.setFinishValues(baseline, items,
                        FINISH_VARIANCE + offset);
                BaselineUtils.setStartValues(baseline, items,
                        START_VARIANCE + offset);
            }
        }
        return result;
    }

    /**
     * The delay and the leveling delay are read as spans at positions from the settings' font set.
     * Delay is converted with the fixed format 4. Leveling delay uses the format byte stored in
     * the record next to it.
     */
    private void readDelays(final ResourceAssignment assignment, final ByteSlice data) {
        final ValueAccumulator delay = ByteWriter
                .readSpan(data.copy(), this.getSettings().getFontSet().getFirstValue())
                .copy();
        assignment.set(Asn.DELAY.Clone(),
                this.getProject()
                        .toProjectDuration(delay.copy(), (byte) 4)
                        .Clone());
        final byte leveling_delay_format = ByteConverter.readByteAt(data.copy(),
                this.getSettings().getFontSet().getThirdValue());
        final ValueAccumulator leveling_delay = ByteWriter
                .readSpan(data.copy(), this.getSettings().getFontSet().getSecondValue())
                .copy();
        assignment.set(Asn.LEVELING_DELAY.Clone(),
                this.getProject()
                        .toProjectDuration(leveling_delay.copy(), leveling_delay_format)
                        .Clone());
    }

    /**
     * Hook for the body slice and its header. This base version deliberately sets nothing.
     */
    protected void readExtra(final ResourceAssignment assignment, final ByteSlice data,
            final ByteSlice header) {
    }

    /**
     * Header is the extra part and data is the footer. Costs are read from doubles into decimals.
     * Work fields are stored as doubles times 100. When the assignment has a resource, work,
     * actual work and remaining work are rounded to whole numbers: a raw 48012 gives 480.12, then
     * 480. Regular work is not rounded in either branch.
     */
    protected void readCosts(final ResourceAssignment assignment, final ByteSlice header,
            final ByteSlice data) {
        assignment.setValueInternal(Asn.ACTUAL_COST.Clone(),
                ByteWriter.readDecimalFromDouble(data.copy(),
                        this.getContext().getCount(74))
                        .copy());
        assignment.setValueInternal(Asn.REMAINING_COST.Clone(),
                ByteWriter.readDecimalFromDouble(data.copy(),
                        this.getContext().getCount(75))
                        .copy());
        assignment.setValueInternal(Asn.COST.Clone(),
                ByteWriter.readDecimalFromDouble(data.copy(), this.getContext().getCount(73)).copy());
        final byte work_format = this.getProject().get(Prj.WORK_FORMAT.Clone())
                .byteValue();
        // Without a resource, work is read only when the int at table position 195 is non-zero.
        // Otherwise all four work fields are set to the project's zero work, so they are never
        // left unset.
        if (assignment.getResource() == null) {
            if (ByteWriter.readInt32At(data.copy(), this.getContext().getCount(195)) != 0) {
                assignment.set(Asn.WORK.Clone(), this.getProject().toProjectWork(BinaryConverter
                        .fromWorkValue(
                                TypeUtil.toDecimal(
                                        ByteWriter.readRawDouble(data.copy(),
                                                this.getContext().getCount(68)) / 100,
                                        14))
                        .copy(), work_format).Clone());
                assignment.set(Asn.ACTUAL_WORK.Clone(), this.getProject().toProjectWork(BinaryConverter
                        .fromWorkValue(
                                TypeUtil.toDecimal(
                                        ByteWriter.readRawDouble(data.copy(),
                                                this.getContext().getCount(69)) / 100,
                                        14))
                        .copy(), work_format).Clone());
                assignment.set(Asn.REMAINING_WORK.Clone(), this.getProject().toProjectWork(BinaryConverter
                        .fromWorkValue(
                                TypeUtil.toDecimal(
                                        ByteWriter.readRawDouble(data.copy(),
                                                this.getContext().getCount(71)) / 100,
                                        14))
                        .copy(), work_format).Clone());
                assignment.set(Asn.REGULAR_WORK.Clone(), this.getProject().toProjectWork(BinaryConverter
                        .fromWorkValue(
                                TypeUtil.toDecimal(
                                        ByteWriter.readRawDouble(data.copy(),
                                                this.getContext().getCount(70)) / 100,
                                        14))
                        .copy(), work_format).Clone());
            }
            else {
                assignment.set(Asn.WORK.Clone(),
                        this.getProject().getWorkZero().Clone());
                assignment.set(Asn.ACTUAL_WORK.Clone(),
                        this.getProject().getWorkZero().Clone());
                assignment.set(Asn.REMAINING_WORK.Clone(),
                        this.getProject().getWorkZero().Clone());
                assignment.set(Asn.REGULAR_WORK.Clone(),
                        this.getProject().getWorkZero().Clone());
            }
        }
        else {
            assignment.set(Asn.WORK.Clone(), this.getProject().toProjectWork(BinaryConverter
                    .fromWorkValue(
                            TypeUtil.toDecimal(
                                    MathHelper.round(
                                            ByteWriter.readRawDouble(data.copy(),
                                                    this.getContext().getCount(68)) / 100,
                                            0,
                                            (short) 1),
                                    14))
                    .copy(), work_format).Clone());
            assignment.set(Asn.ACTUAL_WORK.Clone(), this.getProject().toProjectWork(BinaryConverter
                    .fromWorkValue(
                            TypeUtil.toDecimal(
                                    MathHelper.round(
                                            ByteWriter.readRawDouble(data.copy(),
                                                    this.getContext().getCount(69)) / 100,
                                            0,
                                            (short) 1),
                                    14))
                    .copy(), work_format).Clone());
            assignment.set(Asn.REMAINING_WORK.Clone(), this.getProject().toProjectWork(BinaryConverter
                    .fromWorkValue(
                            TypeUtil.toDecimal(
                                    MathHelper.round(
                                            ByteWriter.readRawDouble(data.copy(),
                                                    this.getContext().getCount(71)) / 100,
                                            0,
                                            (short) 1),
                                    14))
                    .copy(), work_format).Clone());
            assignment.set(Asn.REGULAR_WORK.Clone(),
                    this.getProject().toProjectWork(BinaryConverter.fromWorkValue(
                            TypeUtil.toDecimal(
                                    ByteWriter.readRawDouble(data.copy(),
                                            this.getContext().getCount(70)) / 100,
                                    14))
                            .copy(), work_format).Clone());
        }
        // The finish is read first, then both delays, then start, stop and resume, all from the
        // same footer slice.
        assignment.setValueInternal(Asn.FINISH.Clone(),
                ByteWriter.readDateIfPresent(data.copy(), this.getContext().getCount(58)).copy());
        this.readDelays(assignment, data.copy());
        assignment.setValueInternal(Asn.START.Clone(),
                ByteWriter.readDateIfPresent(data.copy(), this.getContext().getCount(57)).copy());
        assignment.setValueInternal(Asn.STOP.Clone(),
                ByteWriter.readDateIfPresent(data.copy(), this.getContext().getCount(66)).copy());
        assignment.setValueInternal(Asn.RESUME.Clone(),
                ByteWriter.readDateIfPresent(data.copy(), this.getContext().getCount(59)).copy());
        // Units are stored scaled by 10000, so a raw 10000 means 1.0.
        assignment.set(Asn.UNITS.Clone(),
                ByteWriter.readRawDouble(data.copy(), this.getContext().getCount(67)) / 10000);
        // The uint16 code is looked up in the identity map and falls back to 0 when it is not
        // found.
        assignment.set(Asn.COST_RATE_TABLE_TYPE.Clone(),
                DictionaryUtils.getIntValue(this.getIdentityMap(),
                        Integer.valueOf(
                                ByteWriter.readUInt16At(data.copy(),
                                        this.getContext().getCount(63)) & 65535),
                        0));
        // Percent work complete is forced to 100 only when the header matches extra id 106.
        // Otherwise any earlier value is left unchanged.
        if (this.getContext().matchesExtra(106, header.copy())) {
            assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), 100);
        }
    }

    /**
     * Reads a 16-byte GUID at the offset held in the settings flags. It does nothing when the
     * flags have no value or the slice is too short: offset 40 needs at least 56 bytes.
     */
    protected final void readNotes(final ResourceAssignment assignment, final ByteSlice arr_source) {
        if (!this.getSettings().getFlags().hasValue()) {
            return;
        }
        final int calendarUidOffset = (Integer) this.getSettings().getFlags().getValue();
        if (calendarUidOffset + 16 > arr_source.getLength()) {
            return;
        }
        assignment.setGuidHolder(new Optional<CalendarUid>(
                ByteWriter.readGuid(arr_source.copy(), calendarUidOffset)
                        .copy()));
    }

    /**
     * Reads everything that lives in the value items. With no items it returns at once, leaving
     * overtime, contour and timephased data unset. The single slice cost is reused for three
     * reads, and each read's result is used only when readInto reports the item found.
     */
    private void readOvertime(final ResourceAssignment assignment, final ByteSlice meta_data,
            final IndexedItems<ByteSlice> overtimeVar) {
        if (overtimeVar == null) {
            return;
        }
        this.readDurationField(assignment, Asn.ACTUAL_OVERTIME_WORK.Clone(),
                overtimeVar, 79);
        this.readDurationField(assignment,
                Asn.REMAINING_OVERTIME_WORK.Clone(), overtimeVar, 80);
        this.readDurationField(assignment,
                Asn.ACTUAL_WORK_PROTECTED.Clone(), overtimeVar, 96);
        this.readDurationField(assignment,
                Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(), overtimeVar, 97);
        final ByteSlice cost = new ByteSlice();
        final ByteSlice[] tempOut_cost = new ByteSlice[]{cost};
        {
            final boolean b = overtimeVar.readInto(this.getContext().getCount(81),
                    tempOut_cost);
            tempOut_cost[0].copyTo(cost);
            if (b) {
                assignment.setValueInternal(Asn.ACTUAL_OVERTIME_COST.Clone(),
                        ByteWriter.readDecimalFromDouble(cost.copy(), 0).copy());
            }
        }
        final ByteSlice[] tempOut_cost2 = new ByteSlice[]{cost};
        {
            final boolean b = overtimeVar.readInto(this.getContext().getCount(82),
                    tempOut_cost2);
            tempOut_cost2[0].copyTo(cost);
            if (b) {
                assignment.setValueInternal(Asn.REMAINING_OVERTIME_COST.Clone(),
                        ByteWriter.readDecimalFromDouble(cost.copy(), 0).copy());
            }
        }
        final ByteSlice[] tempOut_cost3 = new ByteSlice[]{cost};
        {
            final boolean b = overtimeVar.readInto(this.getContext().getCount(98),
                    tempOut_cost3);
            tempOut_cost3[0].copyTo(cost);
            if (b) {
                assignment.setValueInternal(Asn.CREATED.Clone(),
                        ByteWriter.readDateIfPresent(cost.copy(), 0).copy());
            }
        }
        // The notes and binary fields are applied from the same items between the created date and
        // the budget fields.
        this.applyNotesField(assignment, overtimeVar);
        this.applyBinaryField(assignment, overtimeVar);
        this.readDurationField(assignment, Asn.BUDGET_WORK.Clone(), overtimeVar,
                255853213);
        final ByteSlice b_cost = new ByteSlice();
        final ByteSlice[] tempOut_b_cost = new ByteSlice[]{b_cost};
        {
            final boolean b = overtimeVar.readInto(this.getContext().getSize(255853214),
                    tempOut_b_cost);
            tempOut_b_cost[0].copyTo(b_cost);
            if (b) {
                assignment.setValueInternal(Asn.BUDGET_COST.Clone(),
                        ByteWriter.readDecimalFromDouble(b_cost.copy(), 0).copy());
            }
        }

        // The four timephased sources are fetched by indexes from the settings metadata and passed
        // on to AssignmentReader2 below.
        final ByteSlice work_source = overtimeVar
                .valueAt(this.getSettings().getMetadata().getCount())
                .copy();
        final ByteSlice work_contour_source = overtimeVar
                .valueAt(this.getSettings().getMetadata().getWidth())
                .copy();
        final ByteSlice timephase_source = overtimeVar
                .valueAt(this.getSettings().getMetadata().getType())
                .copy();
        final ByteSlice timephase_actual_work_source = overtimeVar
                .valueAt(this.getSettings().getMetadata().getOffset())
                .copy();

        // The contour starts at 0 and becomes 8 when the meta header matches extra id 102.
        // Otherwise it is looked up from the uint16 at byte 28, which needs at least 30 bytes,
        // through the default map with 0 as fallback.
        assignment.set(Asn.WORK_CONTOUR.Clone(), 0);
        if (this.getContext().matchesExtra(102, meta_data.copy())) {
            assignment.set(Asn.WORK_CONTOUR.Clone(), 8);
        }
        else {
            if (work_contour_source.getLength() >= 30) {

                assignment
                        .set(Asn.WORK_CONTOUR.Clone(),

                                DictionaryUtils.getIntValue(this.getDefaultMap(),
                                        Integer.valueOf(
                                                ByteWriter
                                                        .readUInt16At(work_contour_source.copy(), 28)
                                                        & 65535),
                                        0));
            }
        }
        // Split suppression is cleared before AssignmentReader2 builds the timephased data for the
        // assignment.
        assignment.setSuppressSplit(false);
        AssignmentReader2.readAssignment(this.getProject(), assignment,
                timephase_source.copy(), work_contour_source.copy(),
                timephase_actual_work_source.copy(), work_source.copy());
        // The START date used as the begin bound was set earlier by readCosts, because
        // populateAssignment calls readCosts before readOvertime. An empty table is skipped here,
        // and addTimephasedWork also guards against it.
        final ByteSlice arr_source = overtimeVar
                .valueAt(this.getProject().getExtraSettings().getThird().getOptions()
                        .getValue(255852688))
                .copy();
        if (arr_source.getLength() > 0) {
            this.addTimephasedWork(assignment,
                    assignment.getDateValue(Asn.START).copy(), arr_source.copy());
        }
    }

    /**
     * Sets the duration field only when the item at the table position for id is found, so a
     * missing item leaves any existing value unchanged.
     */
    private void readDurationField(final ResourceAssignment assignment,
            final Key<Duration, Byte> key, final IndexedItems<ByteSlice> items, final int id) {
        final ByteSlice data = new ByteSlice();
        final ByteSlice[] tempOut_data = new ByteSlice[]{data};
        {
            final boolean b = items.readInto(this.getContext().getSize(id),
                    tempOut_data);
            final ByteSlice found = tempOut_data[0];
            if (b) {
                assignment.set(key.Clone(),
                        this.getProject().toProjectDuration(ByteWriter.readSpanFromDouble(found.copy(), 0).copy()).Clone());
            }
        }
    }
}
