/*
 * Serializes one ResourceAssignment into a row-table record. Fixed-width values go into the stream
 * payload at offsets taken from the id map, and variable-length values go into the stream's owner
 * table, keyed by id. Presence bits are set in the prefix and header arrays. Subclasses supply the
 * field bindings and the extras sink, and must call setIdMap before any method that reads the id
 * map. The schema, the id map and the lazily created sink are shared by all write methods, along
 * with the base class stream whose buffers createBuffers builds.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

abstract class AssignmentDataWriter extends RowTableWriter {
    /**
     * Sets the data marker and builds the schema from the third part of the project's extra
     * settings. Every schema lookup below depends on this, so the schema exists before any write
     * method runs.
     */
    protected AssignmentDataWriter(Project ownerProject, StorageEntry streamWriter) {
        super(ownerProject, streamWriter);
        setData(BinaryMarkers.getMarkerOne());
        setSchema(new ConfigurationSettings(ownerProject.getExtraSettings().getThird()));
    }

    /**
     * Delegates to AssignmentTimephasedWriter.toWorkData. Its only caller is writeTimephasedData,
     * which skips a null or empty result.
     */
    private byte[] getNotesBytes(ResourceAssignment assignment) {
        return AssignmentTimephasedWriter.toWorkData(assignment);
    }

    /**
     * Delegates to AssignmentTimephasedWriter.toOvertimeBlock, with no caching; each call produces
     * a new block.
     */
    protected final byte[] getCostBytes(ResourceAssignment assignment) {
        return AssignmentTimephasedWriter.toOvertimeBlock(assignment);
    }

    /**
     * Subclass hook whose result becomes the fifth FieldBlock argument in createBuffers. It is
     * called again each time buffers are created.
     */
    protected abstract ByteArrayValueType bindFields();

    /**
     * The four arrays are sized from column count, row count, column offset and row offset, in
     * that positional order. A zero size (for example row offset 0) gives an empty array, and
     * writeResponsePending relies on that zero to skip its trailer write.
     */
    protected final FieldBlock createBuffers() {
        return new FieldBlock(new byte[getColumnCount()],
                new byte[getRowCount()],
                new byte[getColumnOffset()],
                new byte[getRowOffset()],
                bindFields());
    }

    /**
     * Holds the writer used by writeAssignmentExtras. It stays null until the first getSink call.
     */
    private AttributeWriterBase sink;

    // Created on first use.
    private AttributeWriterBase getSink() {
        // If createSink returns null, the field stays null and createSink runs again on the next
        // call.
        return sink != null ? sink : (sink = createSink());
    }

    protected abstract AttributeWriterBase createSink();

    /**
     * Set once in the constructor. It supplies the keys, offsets and bitmask blocks for metadata,
     * margins, font set, view and flags used throughout.
     */
    private ConfigurationSettings schema;

    protected final ConfigurationSettings getSchema() {
        return schema;
    }

    private void setSchema(ConfigurationSettings value) {
        schema = value;
    }

    /**
     * Null until a subclass calls setIdMap. getCount(n) yields the payload offset or owner-table
     * key for field n, and writeAll(n, prefix) sets that field's prefix bits.
     */
    private ItemValueMap idMap;

    protected final ItemValueMap getIdMap() {
        return idMap;
    }

    protected final void setIdMap(ItemValueMap value) {
        idMap = value;
    }

    /**
     * Delegates to AssignmentTimephasedWriter.toCostRateBlock for this assignment.
     */
    protected final byte[] getDurationBytes(ResourceAssignment assignment) {
        return AssignmentTimephasedWriter.toCostRateBlock(assignment);
    }

    /**
     * Delegates to AssignmentTimephasedWriter.toUnitsBlock for this assignment.
     */
    protected final byte[] getPercentBytes(ResourceAssignment assignment) {
        return AssignmentTimephasedWriter.toUnitsBlock(assignment);
    }

    /**
     * Ignores the assignment and always returns AssignmentTimephasedWriter.emptyBlock().
     */
    protected final byte[] getDateBytes(ResourceAssignment assignment) {
        return AssignmentTimephasedWriter.emptyBlock();
    }

    /**
     * The block is stored under the schema's metadata code key, and its presence bit goes into
     * prefixData, which callers pass as the stream prefix or header.
     */
    protected final void writeTimephasedData(ResourceAssignment assignment,
                                             EntryValueSetter propertyWriter,
                                             byte[] prefixData) {

        byte[] notesData = getNotesBytes(assignment);
        // The bytes come from AssignmentTimephasedWriter.toWorkData. Null or empty output stores
        // nothing and leaves the timephased flag clear.
        if (notesData != null && notesData.length > 0) {
            // Storing the value and setting the header block bit go together, so a reader sees the
            // bit only when the value exists.
            propertyWriter.setItem(getSchema().getMetadata().getCode(), notesData);
            getSchema().getMargins().getHeaderBlock().setIn(prefixData);
        }
    }

    /**
     * Budget work is stored as short duration bytes under id 255853213 unless it is a special
     * duration. Budget cost is stored under id 255853214 unless it is zero or empty. Each stored
     * value also sets its matching entry from the project's extra settings in the stream header.
     */
    protected final void writeBudgetFields(ResourceAssignment assignment) {
        byte[] header = getStream().getHeader();
        ByteArrayValueType resourceData = getStream().getOwner();

        if (!TaskHelper2.isSpecialDuration(assignment.get(Asn.BUDGET_WORK.Clone()).Clone())) {
            resourceData.set(this.getIdMap().getCount(255853213),
                    ByteWriter.durationToShortBytes(assignment.get(Asn.BUDGET_WORK.Clone()).Clone()));

            getProject().getExtraSettings().getThird().getLeftValue().getEntry(255853213).setIn(header);
        }
        if (!TaskHelper2.isZeroOrEmpty(assignment.getCostValue(Asn.BUDGET_COST).copy())) {
            // Cost is scaled by 100 before being stored as raw double bytes; for example 12.5
            // becomes 1250.0.
            resourceData.setItem(this.getIdMap().getCount(255853214),
                    ByteWriter.doubleToRawBytes(
                            TypeUtil.toDouble(assignment.getCostValue(Asn.BUDGET_COST), 15) * 100.0));

            getProject().getExtraSettings().getThird().getLeftValue().getEntry(255853214).setIn(header);
        }
    }

    /**
     * When the location has rows, the date is written inline into the payload at that row offset.
     * Otherwise it goes into the owner table under the column key as int bytes. No presence bit is
     * set here, so callers set their own.
     */
    private static void writeDateField(com.aspose.tasks.private_.runtime.DateTimeValue dateTime, FieldBlock buffers, MatrixSize matrixLocation) {
        if (matrixLocation.hasRows()) {
            ByteWriter.writeDateWithDays(dateTime.copy(), buffers.getPayload(), matrixLocation.getRows());
        } else {
            buffers.getOwner().setItem(matrixLocation.getColumns(), ByteWriter.dateToIntBytes(dateTime.copy()));
        }
    }

    /**
     * Delay and leveling delay go to the first and second font-set offsets. The leveling delay's
     * unit code is translated through newByteIntMap and written as a 16-bit value at the third
     * offset.
     */
    private void writeDelayFields(ResourceAssignment assignment, byte[] payload) {
        ByteWriter.writeDuration(assignment.getDelay().Clone(), payload, getSchema().getFontSet().getFirstValue());
        ByteWriter.writeDuration(assignment.getLevelingDelay().Clone(), payload, getSchema().getFontSet().getSecondValue());

        byte unitCode = assignment.getLevelingDelay().getTimeUnit();
        // A unit code of -1 skips the unit write entirely, leaving the third offset as it was.
        if (unitCode != -1) {
            ByteWriter.writeInt16(
                    ((Integer) newByteIntMap().get_Item(Byte.valueOf(unitCode))).intValue(),
                    payload,
                    getSchema().getFontSet().getThirdValue());
        }
    }

    /**
     * The flag bit is set before the value is written and in every case, so a zero value is still
     * marked present. writeDurationField differs, because it skips special durations without
     * setting a bit.
     */
    private static void writeNumberField(double value, FieldBlock buffers, MatrixSize matrixLocation, BitMask2 flags) {
        flags.setBit(buffers.getPrefix());
        if (matrixLocation.hasRows()) {
            ByteWriter.writeDouble(value, buffers.getPayload(), matrixLocation.getRows());
        } else {
            buffers.getOwner().setItem(matrixLocation.getColumns(), ByteWriter.doubleToRawBytes(value));
        }
    }

    /**
     * Passes the stream prefix and owner table to the sink, creating the sink on the first call.
     */
    protected final void writeAssignmentExtras(ResourceAssignment assignment) {
        byte[] prefixData = getStream().getPrefix();
        ByteArrayValueType extraData = getStream().getOwner();

        getSink().write(assignment, prefixData, extraData);
    }

    /**
     * Writes the fixed-width core fields into the payload at id-map offsets. The assignment UID
     * goes to 54, the task UID to 55 and the resource UID to 56. The task must be non-null,
     * because its UID is read unconditionally; the resource may be null.
     */
    protected void writeAssignmentCore(ResourceAssignment assignment) {
        byte[] data = getStream().getPayload();

        ByteWriter.writeInt32(
                assignment.get(Asn.UID.Clone()).intValue(),
                data,
                getIdMap().getCount(54));

        ByteWriter.writeInt32(assignment.getTask().get(Tsk.UID.Clone()).intValue(),
                data,
                getIdMap().getCount(55));

        if (assignment.getResource() != null) {
            ByteWriter.writeInt32(assignment.getResource().get(Rsc.UID.Clone()).intValue(),
                    data,
                    getIdMap().getCount(56));
        } else {
            // With no resource, the resource slot gets the 16-bit value 1 and field 108 gets -1
            // instead of a UID.
            ByteWriter.writeInt16(1, data, getIdMap().getCount(56));
            ByteWriter.writeInt16(-1, data, getIdMap().getCount(108));
        }

        // An assignment with no resource and zero work is additionally marked with the 16-bit
        // value 2 at field 195.
        if (assignment.getResource() == null
                && ValueAccumulator.areEqual(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            ByteWriter.writeInt16(2, data, getIdMap().getCount(195));
        }

        // Units are scaled by 10000, so 1.0 is stored as 10000.0 and 0.5 as 5000.0.
        ByteWriter.writeDouble(assignment.get(Asn.UNITS.Clone()).doubleValue() * 10000.0,
                data,
                getIdMap().getCount(67));

        writeRawValue(assignment.getDateValue(Asn.START).copy(), data, getIdMap().getCount(57));
        writeRawValue(assignment.getDateValue(Asn.STOP).copy(), data, getIdMap().getCount(66));
        writeRawValue(assignment.getDateValue(Asn.RESUME).copy(), data, getIdMap().getCount(59));
        writeRawValue(assignment.getDateValue(Asn.FINISH).copy().copy(), data, getIdMap().getCount(58));

        writeDelayFields(assignment, data);
        writeWorkFields(assignment, data);

        // writeScaledField receives the factor 100, the same scaling applied to budget and
        // overtime costs elsewhere.
        writeScaledField(assignment.getCostValue(Asn.COST).copy(), data, getIdMap().getCount(73), 100);
        writeScaledField(assignment.getCostValue(Asn.ACTUAL_COST).copy(), data, getIdMap().getCount(74), 100);
        writeScaledField(assignment.getCostValue(Asn.REMAINING_COST).copy(), data, getIdMap().getCount(75), 100);
        ByteWriter.writeInt16(assignment.get(Asn.COST_RATE_TABLE_TYPE.Clone()).shortValue(),
                data,
                getIdMap().getCount(63));
    }

    /**
     * Copies the id map's base bytes into the prefix up to its limit, then sets individual flags
     * on top of them. Flag 105 marks a real actual start (not the minimum date), and 106 marks a
     * complete assignment.
     */
    protected void writeActualStart(ResourceAssignment assignment) {
        byte[] prefixBytes = getStream().getPrefix();

        ByteWriter.copyBytes(getIdMap().getData(), prefixBytes, this.getIdMap().getLimit());

        if (com.aspose.tasks.private_.runtime.DateTimeValue.notEqual(assignment.getDateValue(Asn.ACTUAL_START),
                        com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE)) {
            getIdMap().writeAll(105, prefixBytes);
        }

        if (assignment.isComplete()) {
            getIdMap().writeAll(106, prefixBytes);
        }

        // Work contour 8 sets flag 102.
        if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() == 8) {
            getIdMap().writeAll(102, prefixBytes);
        }

        // A non-zero contour together with more than one split part sets flag 101. A single part
        // or contour 0 leaves it clear.
        if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != 0 && assignment.getSplitPartsLazy().size() > 1) {
            getIdMap().writeAll(101, prefixBytes);
        }
    }

    protected final void writeResponsePending(ResourceAssignment assignment) {
        // Nothing is written when the row has no trailer (row offset 0) or the schema has no id
        // for this field. An unset GUID also leaves the trailer untouched.
        if (getRowOffset() == 0 || !getSchema().getFlags().hasValue()) {
            return;
        }
        if (assignment.getGuidHolder().hasValue()) {
            // The GUID bytes are copied into the trailer starting at the int offset held by the
            // schema flags.
            BinaryConverter.copyBytes(
                    ((com.aspose.tasks.private_.runtime.CalendarUid) assignment.getGuidHolder().getValue()).toByteArray(),
                    getStream().getTrailer(),
                    ((Integer) getSchema().getFlags().getValue()).intValue());
        }
    }

    /**
     * Stores the serialized hyperlink under the metadata flags key and sets both the ext and tail
     * blocks in the header. serializeHyperlink must return a non-null array because its length is
     * read directly; an empty array writes nothing.
     */
    private void writeAssignmentDetails(ResourceAssignment assignment,
                                         byte[] headerData,
                                         EntryValueSetter propertyWriter) {

        byte[] propertyData = HyperlinkSerializer.serializeHyperlink(assignment);
        if (propertyData.length <= 0) {
            return;
        }
        propertyWriter.setItem(getSchema().getMetadata().getFlags(), propertyData);
        getSchema().getMargins().getExtBlock().setIn(headerData);
        getSchema().getMargins().getTailBlock().setIn(headerData);
    }

    /**
     * The snapshot bit goes into the stream header only when the task exists, the task is
     * published and the schema reports hidden. If any of these fails, nothing is written.
     */
    protected final void writePublishedFlag(ResourceAssignment assignment) {
        if (assignment.getTask() != null
                && assignment.getTask().isPublished().getValue()
                && getSchema().isHidden()) {

            getSchema().getSection().getSnapshot().setIn(getStream().getHeader());
        }
    }

    /**
     * Only baseline number 0 is written. Start, finish, work, cost and amount use the view's flag,
     * duration, text, string and number index locations respectively, and each value present sets
     * its own prefix bit.
     */
    protected final void writeBaselines(ResourceAssignment assignment) {
        byte[] prefixData = getStream().getPrefix();
        byte[] payload = getStream().getPayload();
        ProjectDataBuffer registry = getSchema().getView();
        AssignmentBaseline baseline = assignment.getBaselines().getBaselineByNumber(0);

        // With no baseline and an inline start slot, both date slots are filled with the minimum
        // date and no presence bits are set. Without an inline slot, nothing is written.
        if (baseline == null) {
            if (registry.getFlagIndex().hasRows()) {
                writeRawValue(com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy(),
                        payload,
                        registry.getFlagIndex().getRows());
                writeRawValue(com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copy(),
                        payload,
                        registry.getDurationIndex().getRows());
            }
            return;
        }
        if (baseline.getStartValue().hasValue()) {
            writeDateField(((com.aspose.tasks.private_.runtime.DateTimeValue) baseline.getStartValue().getValue()).copy(),
                    getStream(),
                    registry.getFlagIndex().copy());
            registry.getFlags().setBit(prefixData);
        }
        if (baseline.getFinishValue().hasValue()) {
            writeDateField(((com.aspose.tasks.private_.runtime.DateTimeValue) baseline.getFinishValue().getValue()).copy(),
                    getStream(),
                    registry.getDurationIndex().copy());
            registry.getDurations().setBit(prefixData);
        }
        writeDurationField(baseline.getWork().Clone(),
                getStream(),
                registry.getTextIndex().copy(),
                registry.getTexts().copy());
        // Cost and amount are both scaled by 100; for example an amount of 0.5 is stored as 50.0.
        // writeNumberField sets their bits even when the value is zero.
        writeNumberField(TypeUtil.toDouble(baseline.copyCostValue(), 15) * 100.0,
                getStream(),
                registry.getStringIndex().copy(),
                registry.getStrings().copy());
        writeNumberField(baseline.getAmount() * 100.0,
                getStream(),
                registry.getNumberIndex().copy(),
                registry.getNumbers().copy());
        writeBaselineFields(assignment, baseline, prefixData, getStream().getOwner());
    }

    /**
     * Stores calendar-based finish data under the view count key and start data under the view
     * version key, each with its own header bit. A null or empty result from BaselineUtils skips
     * that field and its bit.
     */
    private void writeBaselineFields(ResourceAssignment assignment,
                                     AssignmentBaseline baseline,
                                     byte[] headerData,
                                     ByteArrayValueType otherData) {

        byte[] data = BaselineUtils.getFinishData(baseline, getProject().getBaselineCalendar());
        if (data != null && data.length > 0) {
            otherData.set(
                    getSchema().getView().getCount(),
                    data);
            getSchema().getView().getBinaries().setBit(headerData);
        }

        data = BaselineUtils.getStartData(baseline, getProject().getBaselineCalendar());
        if (data != null && data.length > 0) {
            otherData.set(getSchema().getView().getVersion(), data);
            getSchema().getView().getDates().setBit(headerData);
        }
    }

    /**
     * RTF notes take priority and are stored as null-terminated bytes. Plain text is converted to
     * RTF bytes only when the RTF is null or empty. If both are empty, nothing is stored and no
     * margin bits are set.
     */
    private void writeNotes(ResourceAssignment assignment,
                            byte[] headerData,
                            EntryValueSetter propertyWriter) {

        byte[] notesData = null;
        String notes;
        if (!StringUtil.isNullOrEmpty((notes = assignment.getNotesRTF()))) {
            notesData = RtfTextEncoder.toNullTerminatedBytes(notes);
        } else if (!StringUtil.isNullOrEmpty((notes = assignment.getNotesText()))) {
            notesData = RtfTextEncoder.toRtfBytes(notes);
        }

        if (notesData == null) {
            return;
        }

        // A stored note sets both the rule and fixed blocks in the header.
        propertyWriter.setItem(getSchema().getMetadata().getHeight(), notesData);
        getSchema().getMargins().getRuleBlock().setIn(headerData);
        getSchema().getMargins().getFixedBlock().setIn(headerData);
    }

    /**
     * Writes the overtime, protected-work and created-date values into the owner table by id-map
     * key, then appends notes and hyperlink data. Special durations and zero or empty costs are
     * skipped rather than written as zeros.
     */
    protected void writeOvertimeFields(ResourceAssignment assignment) {
        final byte[] prefixData = getStream().getPrefix();
        ByteArrayValueType otherData = getStream().getOwner();

        if (!TaskHelper2.isSpecialDuration(assignment.get(Asn.OVERTIME_WORK.Clone()).Clone())) {
            // Only overtime work sets a prefix flag (107); the other values in this method rely on
            // their presence in the owner table.
            otherData.set(
                    getIdMap().getCount(78),
                    ByteWriter.durationToShortBytes(assignment.get(Asn.OVERTIME_WORK.Clone()).Clone())
            );
            (getIdMap()).writeAll(107, prefixData);
        }
        if (!TaskHelper2.isSpecialDuration(assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).Clone())) {
            otherData.set(
                    getIdMap().getCount(79),
                    ByteWriter.durationToShortBytes(assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).Clone())
            );
        }
        if (!TaskHelper2.isSpecialDuration(assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).Clone())) {
            otherData.set(
                    getIdMap().getCount(80),
                    ByteWriter.durationToShortBytes(assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).Clone())
            );
        }
        if (!TaskHelper2.isZeroOrEmpty(assignment.getCostValue(Asn.ACTUAL_OVERTIME_COST).copy())) {
            // Costs are scaled by 100 as raw doubles, so 3.25 becomes 325.0.
            otherData.setItem(
                    getIdMap().getCount(81),
                    ByteWriter.doubleToRawBytes(
                            TypeUtil.toDouble(assignment.getCostValue(Asn.ACTUAL_OVERTIME_COST), 15) * 100.0)
            );
        }
        if (!TaskHelper2.isZeroOrEmpty(assignment.getCostValue(Asn.REMAINING_OVERTIME_COST).copy())) {
            otherData.setItem(
                    getIdMap().getCount(82),
                    ByteWriter.doubleToRawBytes(
                            TypeUtil.toDouble(assignment.getCostValue(Asn.REMAINING_OVERTIME_COST), 15) * 100.0)
            );
        }
        // A created date equal to a default-constructed DateTimeValue counts as unset and is not
        // stored.
        if (com.aspose.tasks.private_.runtime.DateTimeValue.notEqual(assignment.getDateValue(Asn.CREATED), new com.aspose.tasks.private_.runtime.DateTimeValue())) {
            otherData.set(
                    getIdMap().getCount(98),
                    ByteWriter.dateToIntBytes(assignment.getDateValue(Asn.CREATED).copy())
            );
        }
        if (!TaskHelper2.isSpecialDuration(assignment.get(Asn.ACTUAL_WORK_PROTECTED.Clone()).Clone())) {
            otherData.set(
                    getIdMap().getCount(96),
                    ByteWriter.durationToShortBytes(assignment.get(Asn.ACTUAL_WORK_PROTECTED.Clone()).Clone())
            );
        }
        if (!TaskHelper2.isSpecialDuration(assignment.get(Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).Clone())) {
            otherData.set(
                    getIdMap().getCount(97),
                    ByteWriter.durationToShortBytes(assignment.get(Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).Clone())
            );
        }

        // Both calls write into the prefix and owner table gathered above, so their header bits
        // land in the same record.
        writeNotes(assignment, prefixData, otherData);
        writeAssignmentDetails(assignment, prefixData, otherData);
    }

    /**
     * A special duration returns before the flag is set, leaving both the bit and the slot
     * untouched. Otherwise the value goes inline when the location has rows, and into the owner
     * table under the column key when it does not.
     */
    private static void writeDurationField(
            Duration value,
            FieldBlock buffers,
            MatrixSize matrixLocation,
            BitMask2 flags) {

        if (TaskHelper2.isSpecialDuration(value.Clone())) {
            return;
        }
        flags.setBit(buffers.getPrefix());
        if (matrixLocation.hasRows()) {
            ByteWriter.writeDurationShort(value.Clone(), buffers.getPayload(), matrixLocation.getRows());
        } else {
            buffers.getOwner().setItem(matrixLocation.getColumns(), ByteWriter.durationToShortBytes(value.Clone()));
        }
    }

    /**
     * Fills work slots 68, 69, 71 and 70 with total, actual, remaining and regular work. An
     * assignment with no resource and zero work takes task durations instead, and in that case the
     * task must be non-null.
     */
    private void writeWorkFields(ResourceAssignment assignment, byte[] payload) {

        if (assignment.getResource() != null) {
            writeDuration(assignment.get(Asn.WORK.Clone()).Clone(),
                    payload,
                    getIdMap().getCount(68));

            writeDuration(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone(),
                    payload,
                    getIdMap().getCount(69));

            writeDuration(assignment.get(Asn.REMAINING_WORK.Clone()).Clone(),
                    payload,
                    getIdMap().getCount(71));

            writeDuration(assignment.get(Asn.REGULAR_WORK.Clone()).Clone(),
                    payload,
                    getIdMap().getCount(70));
        } else {
            // In this substitution the task duration fills both slot 68 and slot 70. For example,
            // a 5-day task with an unassigned zero-work assignment stores 5 days as both total and
            // regular work.
            if (ValueAccumulator.areEqual(assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
                writeDuration(assignment.getTask().get(Tsk.DURATION.Clone()).Clone(),
                        payload,
                        getIdMap().getCount(68));
                writeDuration(assignment.getTask().get(Tsk.ACTUAL_DURATION.Clone()).Clone(),
                        payload,
                        getIdMap().getCount(69));
                writeDuration(assignment.getTask().get(Tsk.REMAINING_DURATION.Clone()).Clone(),
                        payload,
                        getIdMap().getCount(71));
                writeDuration(assignment.getTask().get(Tsk.DURATION.Clone()).Clone(),
                        payload,
                        getIdMap().getCount(70));
            } else {
                // An unassigned assignment with non-zero work keeps its own work values, the same
                // as the resourced branch.
                writeDuration(assignment.get(Asn.WORK.Clone()).Clone(),
                        payload,
                        getIdMap().getCount(68));
                writeDuration(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone(),
                        payload,
                        getIdMap().getCount(69));
                writeDuration(assignment.get(Asn.REMAINING_WORK.Clone()).Clone(),
                        payload,
                        getIdMap().getCount(71));
                writeDuration(assignment.get(Asn.REGULAR_WORK.Clone()).Clone(),
                        payload,
                        getIdMap().getCount(70));
            }
        }
    }
}
