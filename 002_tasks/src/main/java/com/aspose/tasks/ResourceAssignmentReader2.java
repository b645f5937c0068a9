/*
 * Decodes one resource assignment from binary project data held in a ValueSet. readAssignment
 * reads the assignment uid and the task and resource uids from the fixed block, links the task and
 * resource, then reads work, costs, dates and delays, the variable-length fields, an optional
 * extra block and the baselines, in that order. Field positions come from two lookup objects built
 * in the constructor: fixedData, a table of offsets and keys looked up by numeric id, and mapping,
 * built from the project's extra settings. Finally the assignment is passed to a lazily created
 * OutlineCodeWriter4. Subclasses can replace readExtra, readWorkAndCosts, readBaseline and
 * buildDefaultIndexMap to change parts of the decoding.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Dictionary;

class ResourceAssignmentReader2 extends AssignmentFieldBase {
    /**
     * Supplies the offsets for baseline 0, the delay fields, the GUID and the raw contour slices;
     * set once in the constructor.
     */
    private ConfigurationSettings mappingField;

    protected final ConfigurationSettings getMapping() {
        return mappingField;
    }

    private void setMapping(final ConfigurationSettings value) {
        mappingField = value;
    }

    /**
     * Offset and key table; getCount and getSize return the position registered under a numeric
     * id.
     */
    private FieldOffsetTable3 fixedData;

    final FieldOffsetTable3 getFixedData() {
        return fixedData;
    }

    final void setFixedData(final FieldOffsetTable3 value) {
        fixedData = value;
    }

    /**
     * Created on first use by getProcessor and kept for every later assignment this reader
     * handles.
     */
    private OutlineCodeWriter4 processor;

    private OutlineCodeWriter4 getProcessor() {
        // Built here rather than in the constructor, so an overriding buildDefaultIndexMap runs
        // only after the subclass object is fully constructed.
        if (processor == null) {
            processor = buildDefaultIndexMap();
        }

        return processor;
    }

    /**
     * Factory for the processor that receives each finished assignment; subclasses may return a
     * different writer.
     */
    protected OutlineCodeWriter4 buildDefaultIndexMap() {
        return new AssignmentAttributeLoader(getProject());
    }

    public ResourceAssignmentReader2(final Project project) {

        super(project);

        setFixedData(new FieldOffsetTable3());
        // The mapping is derived from the third element of the project's extra settings.
        setMapping(new ConfigurationSettings(project.getExtraSettings().getThird()));
    }

    /**
     * Fills the assignment from the value set: the third slice holds fixed fields, the fourth
     * holds flag data, the second and first hold the optional extra block, and the callback holds
     * variable-length fields looked up by key.
     */
    public final void readAssignment(final ResourceAssignment assignment, final ValueSet mppAssignmentValueRange,
            final Dictionary<Integer, Task> taskByUid) {
        // The uid and both foreign uids are 32-bit integers at the offsets registered under ids
        // 54, 55 and 56.
        assignment.set(Asn.UID.Clone(), BinaryConverter
                .readInt32Reader(mppAssignmentValueRange.getThird().copy(), getFixedData().getCount(54)));
        final int taskUniqueId = BinaryConverter
                .readInt32Reader(mppAssignmentValueRange.getThird().copy(), getFixedData().getCount(55));
        final int resourceUniqueId = BinaryConverter
                .readInt32Reader(mppAssignmentValueRange.getThird().copy(), getFixedData().getCount(56));

        // One-element array used as an out parameter for tryGetValue; the task is set only when
        // the uid is found, otherwise the assignment keeps whatever task it had.
        final Task[] assignmentTaskRef = {null};
        final boolean hasTask = taskByUid.tryGetValue(taskUniqueId, assignmentTaskRef);
        final Task assignmentTask = assignmentTaskRef[0];
        if (hasTask) {
            assignment.setTask(assignmentTask);
        }
        assignment.setResource(getProject().getResources().getByUid(resourceUniqueId));
        // readWorkAndCosts gets the fourth slice as data and the third slice as the source of its
        // values.
        readWorkAndCosts(assignment, mppAssignmentValueRange.getFourth().copy(),
                mppAssignmentValueRange.getThird().copy());
        // readOvertimeWork returns at once when the callback is null, so none of the variable
        // fields are read then.
        readOvertimeWork(assignment, mppAssignmentValueRange.getFourth().copy(),
                mppAssignmentValueRange.getCallback());
        // The extra block is read only when the second slice is non-empty; the default readExtra
        // does nothing.
        if (mppAssignmentValueRange.getSecond().isNotEmpty()) {
            readExtra(assignment, mppAssignmentValueRange.getSecond().copy(),
                    mppAssignmentValueRange.getFirst().copy());
        }

        if (mppAssignmentValueRange.getCallback() != null) {
            // The non-short-circuit | makes both readers run even when the first one returns true;
            // the leading false does not change the result.
            final boolean updateBaseline = false | readBaseline(assignment, mppAssignmentValueRange.getThird().copy(),
                    mppAssignmentValueRange.getCallback()) | readIntervalBaselines(assignment,
                    mppAssignmentValueRange.getCallback());
            // Baselines are refreshed only when at least one baseline was added by either reader.
            if (updateBaseline) {
                updateBaselines(assignment);
            }
        }

        // The parent project is set before the processor sees the assignment.
        assignment.setParentProject(getProject());
        getProcessor().writeAssignment(assignment, mppAssignmentValueRange.getFourth().copy(),
                mppAssignmentValueRange.getCallback());
    }

    /**
     * Reads baseline 0 from fixed positions in data. If either the start or the finish equals
     * DateTimeValue.MIN_VALUE, nothing is added and false is returned. Otherwise work (stored in
     * tenths), cost and a raw double divided by 100 are stored; a stored 5000.0 becomes an amount
     * of 50.0.
     */
    protected boolean readBaseline(final ResourceAssignment assignment, final ByteSlice data,
            final IndexedItems<ByteSlice> mppAssignmentVarMeta) {
        final ProjectDataBuffer mppAssignmentVarData = getMapping().getView();
        final DateTimeValue b3StartText = BinaryConverter
                .readDateRecordReader(data.copy(), mppAssignmentVarData.getFlagIndex().getRows()).copy();
        final DateTimeValue b3FinishText = BinaryConverter
                .readDateRecordReader(data.copy(), mppAssignmentVarData.getDurationIndex().getRows()).copy();
        if (DateTimeValue.areEqual(b3StartText, DateTimeValue.MIN_VALUE) || DateTimeValue.areEqual(b3FinishText, DateTimeValue.MIN_VALUE)) {
            return false;
        }

        final AssignmentBaseline rawBaseline = new AssignmentBaseline();
        rawBaseline.setAssignment(assignment);
        rawBaseline.setBaselineNumber(0);
        rawBaseline.setStartValue(new Optional<DateTimeValue>(b3StartText.copy()));
        rawBaseline.setFinishValue(new Optional<DateTimeValue>(b3FinishText.copy()));

        rawBaseline.setWork(getProject().toProjectWork(BinaryConverter
                .readDurationTenths(data.copy(), mppAssignmentVarData.getTextIndex().getRows()).copy()).Clone());

        rawBaseline.setCostValue(BinaryConverter
                .readNumberValueChecked(data.copy(), mppAssignmentVarData.getStringIndex().getRows()).copy());

        final double b3PercentWorkComplete = BinaryConverter
                .readRawDouble(data.copy(), mppAssignmentVarData.getNumberIndex().getRows()) / 100.0;
        rawBaseline.setAmount(b3PercentWorkComplete);

        // The baseline is added to the assignment before BaselineUtils fills its start and finish
        // values from the variable fields at the view's count and version positions.
        assignment.getBaselines().addBaseline(rawBaseline);
        BaselineUtils.setFinishValues(rawBaseline, mppAssignmentVarMeta,
                mppAssignmentVarData.getCount());
        BaselineUtils.setStartValues(rawBaseline, mppAssignmentVarMeta,
                mppAssignmentVarData.getVersion());

        return true;
    }

    private void updateBaselines(final ResourceAssignment assignment) {
        // An assignment with no baselines needs no refresh.
        if (assignment.getBaselineCount() == 0) {
            return;
        }

        BaselineUtils.refreshAssignmentBaselines(assignment.getBaselines());
    }

    /**
     * Reads baselines 1 to 10 from the variable fields. Each key is a fixed prefix plus k times
     * the block size from id 117; with a block size of 50, baseline 3 (k = 2) reads its start
     * under StartKeyPrefix + 100. A baseline is created when any of start, finish, work or cost is
     * present, and the method returns true if any of the ten was created.
     */
    private boolean readIntervalBaselines(final ResourceAssignment assignment,
            final IndexedItems<ByteSlice> mppAssignmentVarMeta) {
        boolean hasBaseline = false;
        final int ResourceAssignmentBaselineBlockSize = getFixedData().getCount(117);
        final int StartKeyPrefix = getFixedData().getSize(255852839);
        final int FinishKeyPrefix = getFixedData().getSize(255852840);
        final int WorkKeyPrefix = getFixedData().getSize(255852833);
        final int CostKeyPrefix = getFixedData().getSize(255852834);
        final int PercentWorkCompleteKey = getFixedData().getCount(95);
        final int ActualWorkProtectedKeyPrefix = getFixedData().getSize(255852835);
        final int BaselineProtectedKeyPrefix = getFixedData().getSize(255852836);
        // Baselines 1 to 10 are stored as blocks of equal size
        for (int k = 0; k < 10; k++) {
            final int offset = k * ResourceAssignmentBaselineBlockSize;
            final ByteSlice index = new ByteSlice();
            final ByteSlice segment = new ByteSlice();

            final ByteSlice workSeg = new ByteSlice();
            final ByteSlice costSeg = new ByteSlice();

            // The one-element array is the out parameter of readInto; the value found is then
            // transferred into index, which the later reads use.
            final ByteSlice[] indexRef = {index};
            final boolean hasStart = mppAssignmentVarMeta.readInto(StartKeyPrefix + offset, indexRef);
            indexRef[0].copyTo(index);

            final ByteSlice[] segmentRef = {segment};
            final boolean hasFinish = mppAssignmentVarMeta.readInto(FinishKeyPrefix + offset, segmentRef);
            segmentRef[0].copyTo(segment);

            final ByteSlice[] workSegRef = {workSeg};
            final boolean hasWork = mppAssignmentVarMeta.readInto(WorkKeyPrefix + offset, workSegRef);
            workSegRef[0].copyTo(workSeg);

            final ByteSlice[] costSegRef = {costSeg};
            final boolean hasCost = mppAssignmentVarMeta.readInto(CostKeyPrefix + offset, costSegRef);
            costSegRef[0].copyTo(costSeg);
            // Start and finish are read even when their keys were missing; work and cost are set
            // only when present.
            if (hasStart || hasFinish || hasWork || hasCost) {
                hasBaseline = true;
                final AssignmentBaseline baseline = new AssignmentBaseline();
                baseline.setAssignment(assignment);
                // Block k holds baseline number k + 1, so the numbers run from 1 to 10 and never
                // clash with baseline 0 from readBaseline.
                baseline.setBaselineNumber(k + 1);
                baseline.setStartValue(BinaryConverter.readOptionalDateReader(index.copy(), 0).copy());
                baseline.setFinishValue(BinaryConverter.readOptionalDateReader(segment.copy(), 0).copy());
                if (hasWork) {
                    baseline.setWork(getProject()
                            .toProjectWork(BinaryConverter.readDurationTenths(workSeg.copy(), 0).copy()).Clone());
                }
                if (hasCost) {
                    baseline.setCostValue(BinaryConverter.readNumberValueChecked(costSeg.copy(), 0).copy());
                }
                final ByteSlice percentComplete = new ByteSlice();
                final ByteSlice[] percentCompleteRef = {percentComplete};
                final boolean hasPct = mppAssignmentVarMeta.readInto(PercentWorkCompleteKey + offset,
                        percentCompleteRef);
                percentCompleteRef[0].copyTo(percentComplete);
                // The amount is stored divided by 100, as in readBaseline, and only when its key
                // is present.
                if (hasPct) {
                    baseline.setAmount(
                            BinaryConverter.readRawDouble(percentComplete.copy(), 0) / 100.0);
                }

                assignment.getBaselines().addBaseline(baseline);
                // The protected-work keys use the same per-block offset as the other baseline
                // fields.
                BaselineUtils.setFinishValues(baseline, mppAssignmentVarMeta,
                        ActualWorkProtectedKeyPrefix + offset);
                BaselineUtils.setStartValues(baseline, mppAssignmentVarMeta,
                        BaselineProtectedKeyPrefix + offset);
            }
        }

        return hasBaseline;
    }

    /**
     * Delay is converted with the fixed format code 4, while leveling delay uses the format byte
     * stored in data next to its value.
     */
    private void readDelays(final ResourceAssignment assignment, final ByteSlice data) {
        final ValueAccumulator delay = BinaryConverter
                .readDuration(data.copy(), getMapping().getFontSet().getFirstValue()).copy();
        assignment.set(Asn.DELAY.Clone(),
                getProject().toProjectDuration(delay.copy(), (byte)4).Clone());

        final byte levelingDelayTc = ByteConverter.readByteAt(data.copy(),
                getMapping().getFontSet().getThirdValue());
        final ValueAccumulator levelingDelay = BinaryConverter
                .readDuration(data.copy(), getMapping().getFontSet().getSecondValue()).copy();
        assignment.set(Asn.LEVELING_DELAY.Clone(),
                getProject().toProjectDuration(levelingDelay.copy(), levelingDelayTc).Clone());
    }

    /**
     * Hook for subclasses; called only when the value set's second slice is non-empty.
     */
    protected void readExtra(final ResourceAssignment assignment, final ByteSlice data,
            final ByteSlice extra) {
    }

    /**
     * Reads costs, work, dates, delays, units and the cost rate table from extra, then uses flag
     * tests on data to fill actual start and actual finish. All work values are stored as raw
     * doubles divided by 100 and converted with the project's work format.
     */
    protected void readWorkAndCosts(final ResourceAssignment assignment, final ByteSlice data,
            final ByteSlice extra) {
        assignment.setCostAttribute(Asn.ACTUAL_COST.Clone(),
                BinaryConverter.readNumberValueChecked(extra.copy(), getFixedData().getCount(74)).copy());
        assignment.setCostAttribute(Asn.REMAINING_COST.Clone(),
                BinaryConverter.readNumberValueChecked(extra.copy(), getFixedData().getCount(75)).copy());
        assignment.setCostAttribute(Asn.COST.Clone(),
                BinaryConverter.readNumberValueChecked(extra.copy(), getFixedData().getCount(73)).copy());

        final byte workTc = getProject().get(Prj.WORK_FORMAT.Clone());
        // Without a resource, the integer under id 195 decides: zero sets all four work fields to
        // the project's zero work, any other value reads them unrounded.
        if (assignment.getResource() == null) {
            final long rawWorkOffset = BinaryConverter.readInt32Reader(extra.copy(), getFixedData().getCount(195));
            if (rawWorkOffset != 0) {
                assignment.set(Asn.WORK.Clone(), getProject().toProjectDuration(BinaryConverter
                        .fromWorkValue(
                                TypeUtil.toDecimal(
                                        BinaryConverter.readRawDouble(extra.copy(), getFixedData().getCount(68))
                                                / 100.0,
                                        14))
                        .copy(), workTc).Clone());
                assignment.set(Asn.ACTUAL_WORK.Clone(), getProject().toProjectDuration(BinaryConverter
                        .fromWorkValue(
                                TypeUtil.toDecimal(
                                        BinaryConverter.readRawDouble(extra.copy(), getFixedData().getCount(69))
                                                / 100.0,
                                        14))
                        .copy(), workTc).Clone());
                assignment.set(Asn.REMAINING_WORK.Clone(), getProject().toProjectDuration(BinaryConverter
                        .fromWorkValue(
                                TypeUtil.toDecimal(
                                        BinaryConverter.readRawDouble(extra.copy(), getFixedData().getCount(71))
                                                / 100.0,
                                        14))
                        .copy(), workTc).Clone());
                assignment.set(Asn.REGULAR_WORK.Clone(), getProject().toProjectDuration(BinaryConverter
                        .fromWorkValue(
                                TypeUtil.toDecimal(
                                        BinaryConverter.readRawDouble(extra.copy(), getFixedData().getCount(70))
                                                / 100.0,
                                        14))
                        .copy(), workTc).Clone());
            } else {
                assignment.set(Asn.WORK.Clone(), getProject().getWorkZero().Clone());
                assignment.set(Asn.ACTUAL_WORK.Clone(), getProject().getWorkZero().Clone());
                assignment.set(Asn.REMAINING_WORK.Clone(), getProject()
                        .getWorkZero().Clone());
                assignment.set(Asn.REGULAR_WORK.Clone(), getProject().getWorkZero()
                        .Clone());
            }
        } else {
            // With a resource, work, actual work and remaining work are rounded to zero decimal
            // places after the division by 100, while regular work is not rounded.
            assignment.set(Asn.WORK.Clone(), getProject().toProjectDuration(BinaryConverter
                    .fromWorkValue(TypeUtil
                            .toDecimal(MathHelper.round(
                                    BinaryConverter.readRawDouble(extra.copy(), getFixedData().getCount(68)) / 100.0, 0,
                                    (short)1), 14))
                    .copy(), workTc).Clone());
            assignment.set(Asn.ACTUAL_WORK.Clone(), getProject().toProjectDuration(BinaryConverter
                    .fromWorkValue(TypeUtil
                            .toDecimal(MathHelper.round(
                                    BinaryConverter.readRawDouble(extra.copy(), getFixedData().getCount(69)) / 100.0, 0,
                                    (short)1), 14))
                    .copy(), workTc).Clone());
            assignment.set(Asn.REMAINING_WORK.Clone(), getProject().toProjectDuration(BinaryConverter
                    .fromWorkValue(TypeUtil
                            .toDecimal(MathHelper.round(
                                    BinaryConverter.readRawDouble(extra.copy(), getFixedData().getCount(71)) / 100.0, 0,
                                    (short)1), 14))
                    .copy(), workTc).Clone());
            assignment.set(Asn.REGULAR_WORK.Clone(), getProject().toProjectDuration(BinaryConverter
                    .fromWorkValue(
                            TypeUtil.toDecimal(
                                    BinaryConverter.readRawDouble(extra.copy(), getFixedData().getCount(70))
                                            / 100.0,
                                    14))
                    .copy(), workTc).Clone());
        }

        assignment.setDateAttribute(Asn.FINISH.Clone(),
                BinaryConverter.readDateRecordReader(extra.copy(), getFixedData().getCount(58)).copy());
        readDelays(assignment, extra.copy());
        assignment.setDateAttribute(Asn.START.Clone(),
                BinaryConverter.readDateRecordReader(extra.copy(), getFixedData().getCount(57)).copy());
        assignment.setDateAttribute(Asn.STOP.Clone(),
                BinaryConverter.readDateRecordReader(extra.copy(), getFixedData().getCount(66)).copy());
        assignment.setDateAttribute(Asn.RESUME.Clone(),
                BinaryConverter.readDateRecordReader(extra.copy(), getFixedData().getCount(59)).copy());

        // Units are stored scaled by 10000, so a raw 10000.0 gives 1.0.
        assignment.set(Asn.UNITS.Clone(),
                BinaryConverter.readRawDouble(extra.copy(), getFixedData().getCount(67)) / 10000.0);
        // The 16-bit code is masked into 0..65535 and mapped through the identity map, falling
        // back to 0 when it has no entry.
        assignment.set(Asn.COST_RATE_TABLE_TYPE.Clone(),
                DictionaryUtils.getIntValue(getIdentityMap(),
                        BinaryConverter.readUInt16(extra.copy(), getFixedData().getCount(63)) & 0xFFFF, 0));

        // These flag tests must run after START and FINISH are set above, because they copy those
        // values into the actual dates.
        if (getFixedData().matchesExtra(105, data.copy())) {
            assignment.setDateAttribute(Asn.ACTUAL_START.Clone(), assignment.getStartValue().copy());
        }

        // When the flag is set, the assignment is marked 100 percent work complete and its actual
        // finish takes the finish date.
        if (getFixedData().matchesExtra(106, data.copy())) {
            assignment.set(Asn.PERCENT_WORK_COMPLETE.Clone(), 100);
            assignment.setDateAttribute(Asn.ACTUAL_FINISH.Clone(), assignment.getFinishValue().copy());
        }
    }

    /**
     * Reads the assignment's 16-byte GUID when the mapping has a GUID offset configured.
     */
    protected final void readStartValue(final ResourceAssignment assignment, final ByteSlice data) {
        if (!getMapping().getFlags().hasValue()) {
            return;
        }
        // The GUID occupies 16 bytes at the configured offset
        final int guidOffset = (int) getMapping().getFlags().getValue();
        // Skips the GUID when it would run past the slice; with an offset of 40 the slice needs at
        // least 56 bytes.
        if (guidOffset + 16 <= data.getLength()) {
            assignment.setGuidHolder(new Optional<CalendarUid>(BinaryConverter.readGuid(data.copy(), guidOffset).copy()));
        }
    }

    /**
     * Reads the fields stored in the keyed variable data: overtime and protected work, overtime
     * costs, created date, notes and binary fields, budget work and cost, the work contour and the
     * raw slices kept on the assignment. Returns early when there is no variable data, leaving all
     * these fields unset.
     */
    private void readOvertimeWork(final ResourceAssignment assignment, final ByteSlice data,
            final IndexedItems<ByteSlice> mppAssignmentVarMeta) {
        if (mppAssignmentVarMeta == null) {
            return;
        }

        readTimephasedValue(assignment, Asn.ACTUAL_OVERTIME_WORK.Clone(),
                mppAssignmentVarMeta, 79);
        readTimephasedValue(assignment, Asn.REMAINING_OVERTIME_WORK.Clone(),
                mppAssignmentVarMeta, 80);
        readTimephasedValue(assignment, Asn.ACTUAL_WORK_PROTECTED.Clone(),
                mppAssignmentVarMeta, 96);
        readTimephasedValue(assignment, Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone(),
                mppAssignmentVarMeta, 97);
        // The cost and date keys below are resolved with getCount, while readTimephasedValue
        // resolves its ids with getSize.
        final ByteSlice startData = new ByteSlice();
        final ByteSlice[] startDataRef = {startData};
        final boolean hasActualOvertimeCost = mppAssignmentVarMeta
                .readInto(getFixedData().getCount(81), startDataRef);
        startDataRef[0].copyTo(startData);
        if (hasActualOvertimeCost) {
            assignment.setCostAttribute(Asn.ACTUAL_OVERTIME_COST.Clone(),
                    BinaryConverter.readNumberValueChecked(startData.copy(), 0).copy());
        }

        final ByteSlice actualOvertimeCost = new ByteSlice();
        final ByteSlice[] actualOvertimeCostRef = {actualOvertimeCost};
        final boolean hasRemainingOvertimeCost = mppAssignmentVarMeta
                .readInto(getFixedData().getCount(82), actualOvertimeCostRef);
        actualOvertimeCostRef[0].copyTo(actualOvertimeCost);
        if (hasRemainingOvertimeCost) {
            assignment.setCostAttribute(Asn.REMAINING_OVERTIME_COST.Clone(),
                    BinaryConverter.readNumberValueChecked(actualOvertimeCost.copy(), 0).copy());
        }

        final ByteSlice Created = new ByteSlice();
        final ByteSlice[] CreatedRef = {Created};
        final boolean hasCreated = mppAssignmentVarMeta
                .readInto(getFixedData().getCount(98), CreatedRef);
        CreatedRef[0].copyTo(Created);
        if (hasCreated) {
            assignment.setDateAttribute(Asn.CREATED.Clone(),
                    BinaryConverter.readDateRecordReader(Created.copy(), 0).copy());
        }

        applyNotesField(assignment, mppAssignmentVarMeta);

        applyBinaryField(assignment, mppAssignmentVarMeta);

        readTimephasedValue(assignment, Asn.BUDGET_WORK.Clone(), mppAssignmentVarMeta,
                255853213);

        final ByteSlice budgetCost = new ByteSlice();
        final ByteSlice[] budgetCostRef = {budgetCost};
        final boolean hasBudgetCost = mppAssignmentVarMeta
                .readInto(getFixedData().getSize(255853214), budgetCostRef);
        budgetCostRef[0].copyTo(budgetCost);
        if (hasBudgetCost) {
            assignment.setCostAttribute(Asn.BUDGET_COST.Clone(),
                    BinaryConverter.readNumberValueChecked(budgetCost.copy(), 0).copy());
        }

        // The four raw slices are taken at positions given by the mapping's metadata and stored
        // unparsed by setRawData at the end.
        final ByteSlice workContourPerDate = mppAssignmentVarMeta
                .valueAt(getMapping().getMetadata().getCount()).copy();

        final ByteSlice workContourFixed = mppAssignmentVarMeta
                .valueAt(getMapping().getMetadata().getWidth()).copy();

        final ByteSlice latestFinishDate = mppAssignmentVarMeta
                .valueAt(getMapping().getMetadata().getType()).copy();

        final ByteSlice earliestStartDate = mppAssignmentVarMeta
                .valueAt(getMapping().getMetadata().getOffset()).copy();

        // The contour defaults to 0; the flag under id 102 forces 8, otherwise a 16-bit code at
        // byte 28 of the fixed contour slice is mapped through the default map.
        assignment.set(Asn.WORK_CONTOUR.Clone(), 0);
        if (getFixedData().matchesExtra(102, data.copy())) {
            assignment.set(Asn.WORK_CONTOUR.Clone(), 8);
        } else if (workContourFixed.getLength() >= 30) {
            final int workCode = BinaryConverter.readUInt16(workContourFixed.copy(), 28)
                    & 0xFFFF;

            assignment.set(Asn.WORK_CONTOUR.Clone(),
                    DictionaryUtils.getIntValue(getDefaultMap(), workCode, 0));
        }

        // The dirty flag is cleared after all parsed values are set and before the raw slices are
        // attached.
        assignment.setDirty(false);

        // One more raw slice, located by an option read from the project's extra settings.
        final ByteSlice resourcePlanningWorkStart = mppAssignmentVarMeta
                .valueAt(getProject().getExtraSettings().getThird().getOptions().getValue(255852688))
                .copy();

        assignment.setRawData(latestFinishDate.toArray(), workContourFixed.toArray(), earliestStartDate.toArray(),
                workContourPerDate.toArray(), resourcePlanningWorkStart.toArray());
    }

    /**
     * Reads a work value stored in tenths at the start of the slice found under the key for
     * fixedDataId and converts it to project work; the field is left unchanged when the key is
     * absent.
     */
    private void readTimephasedValue(final ResourceAssignment assignment, final Key<Duration, Byte> field,
            final IndexedItems<ByteSlice> mppAssignmentVarMeta, final int fixedDataId) {
        final ByteSlice timePhasedData = new ByteSlice();
        final ByteSlice[] timePhasedDataRef = {timePhasedData};
        final boolean hasActualWork = mppAssignmentVarMeta
                .readInto(getFixedData().getSize(fixedDataId), timePhasedDataRef);
        final ByteSlice actualWork = timePhasedDataRef[0];
        if (hasActualWork) {
            assignment.set(field.Clone(), getProject()
                    .toProjectWork(BinaryConverter.readDurationTenths(actualWork.copy(), 0).copy()).Clone());
        }
    }
}
