/*
 * Writes one resource assignment into the current filter record that FilterWriterBase holds.
 * writeBasicFields puts ids, units, dates, delays, work, costs and the cost rate table type into
 * the record body, at the offsets the mapping gives per field number. writeFlags and
 * writeOvertimeFields set header bits, add var-data entries and raise metaByte[0].
 * writeExtendedData passes the same header and var data to the subclass's helper. setMapping must
 * run before any write, and delays, notes and the hyperlink take their positions from the settings
 * instead.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

/**
 * Writes resource assignments as filter records: each assignment gets a fixed meta block, a fixed
 * data block, a second meta and data pair and its var data (one {@link FilterData}). Field offsets
 * and flag bits come from the formula table set by the subclass; extended attributes are written
 * by the helper the subclass creates.
 */
abstract class AssignmentFilterWriterBase extends FilterWriterBase {
    /**
     * Built once from the third of the project's extra settings; its font set, metadata and
     * margins give positions that the mapping does not.
     */
    private final ConfigurationSettings settings;
    /**
     * Null until a subclass calls setMapping.
     */
    private ItemValueMap mapping;
    private AssignmentWriter2 helper;

    protected AssignmentFilterWriterBase(Project project, StorageEntry context) {
        super(project, context);
        settings = new ConfigurationSettings(project.getExtraSettings().getThird());
    }

    protected abstract AssignmentWriter2 createHelper();

    // Created on first use.
    private AssignmentWriter2 getHelper() {
        // createHelper is called again on a later use only if it returned null.
        return helper != null ? helper : (helper = createHelper());
    }

    protected final ItemValueMap getMapping() {
        return mapping;
    }

    protected final void setMapping(ItemValueMap value) {
        mapping = value;
    }

    /**
     * A new record: the fixed meta and data blocks and the second meta and data blocks, sized by
     * the name, criteria, value and list offsets, and an empty var data map.
     */
    protected final FilterData createBuilder() {
        return new FilterData(new byte[getNameOffset()], new byte[getCriteriaOffset()],
                new byte[getValueOffset()], new byte[getListOffset()], new SortedList<Integer, byte[]>());
    }

    protected void writeBasicFields(ResourceAssignment assignment) {
        // The current record must be set before this runs, since every value lands in its body.
        byte[] data = getFilterData().getBody();
        BinaryConverter.writeInt32(assignment.get(Asn.UID.Clone()).intValue(), data, getMapping().getCount(54));
        BinaryConverter.writeInt32(assignment.getTask().get(Tsk.UID.Clone()).intValue(), data, getMapping().getCount(55));
        // Without a resource, the 16-bit values 1 at 56 and -1 at 108 go where a resource UID
        // would be.
        if (assignment.getResource() != null) {
            BinaryConverter.writeInt32(assignment.getResource().get(Rsc.UID.Clone()).intValue(), data, getMapping().getCount(56));
        } else {
            BinaryConverter.writeInt16(1, data, getMapping().getCount(56));
            BinaryConverter.writeInt16(-1, data, getMapping().getCount(108));
        }

        // An assignment with no resource and zero work also writes 2 at slot 195.
        if (assignment.getResource() == null && ValueAccumulator.areEqual(
                assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            BinaryConverter.writeInt16(2, data, getMapping().getCount(195));
        }

        // Units are scaled by 10000, so 0.5 is written as 5000.0.
        writeDouble(assignment.get(Asn.UNITS.Clone()).doubleValue(), data, getMapping().getCount(67), 10000);
        writeDate(assignment.getDateValue(Asn.START).copy(), data, getMapping().getCount(57));
        writeDate(assignment.getDateValue(Asn.STOP).copy(), data, getMapping().getCount(66));
        writeDate(assignment.getDateValue(Asn.RESUME).copy(), data, getMapping().getCount(59));
        writeDate(assignment.getDateValue(Asn.FINISH).copy(), data, getMapping().getCount(58));

        // Delay positions come from the settings, not the mapping.
        writeDelays(assignment, data);
        writeWork(assignment, data);

        // All three costs are written scaled by 100.
        writeDouble(assignment.getCostValue(Asn.COST).toDouble(), data, getMapping().getCount(73), 100);
        writeDouble(assignment.getCostValue(Asn.ACTUAL_COST).toDouble(), data, getMapping().getCount(74), 100);
        writeDouble(assignment.getCostValue(Asn.REMAINING_COST).toDouble(), data, getMapping().getCount(75), 100);
        BinaryConverter.writeInt16(assignment.get(Asn.COST_RATE_TABLE_TYPE.Clone()).shortValue(), data, getMapping().getCount(63));
    }

    private void writeDelays(ResourceAssignment assignment, byte[] data) {
        writeDuration(assignment.getDelay().Clone(), data, settings.getFontSet().getFirstValue());
        writeDuration(assignment.getLevelingDelay().Clone(), data, settings.getFontSet().getSecondValue());

        // A time unit of -1 means none, and no unit is written.
        byte timeUnit = assignment.getLevelingDelay().getTimeUnit();
        if (timeUnit != -1) {
            // Other units are translated through ByteConverter's byte-to-int map and written as a
            // 16-bit value at the font set's third position.
            BinaryConverter.writeInt16(ByteConverter.getByteToIntMap().get_Item(Byte.valueOf(timeUnit)).intValue(),
                    data, settings.getFontSet().getThirdValue());
        }
    }

    private void writeWork(ResourceAssignment assignment, byte[] data) {
        // Without a resource and with work, the task's durations stand for the work values.
        if (assignment.getResource() == null && ValueAccumulator.notEqual(
                assignment.get(Asn.WORK.Clone()).getTimeSpanValue(), ValueAccumulator.ZERO)) {
            writeDuration(assignment.getTask().get(Tsk.DURATION.Clone()).Clone(), data, getMapping().getCount(68));
            writeDuration(assignment.getTask().get(Tsk.ACTUAL_DURATION.Clone()).Clone(), data, getMapping().getCount(69));
            writeDuration(assignment.getTask().get(Tsk.REMAINING_DURATION.Clone()).Clone(), data, getMapping().getCount(71));
            // The task duration fills both 68 and 70, so the slot that otherwise holds regular
            // work gets it too.
            writeDuration(assignment.getTask().get(Tsk.DURATION.Clone()).Clone(), data, getMapping().getCount(70));
        } else {
            // This branch also takes a resourceless assignment with zero work, which
            // writeBasicFields marks with 2 at 195.
            writeDuration(assignment.get(Asn.WORK.Clone()).Clone(), data, getMapping().getCount(68));
            writeDuration(assignment.get(Asn.ACTUAL_WORK.Clone()).Clone(), data, getMapping().getCount(69));
            writeDuration(assignment.get(Asn.REMAINING_WORK.Clone()).Clone(), data, getMapping().getCount(71));
            writeDuration(assignment.get(Asn.REGULAR_WORK.Clone()).Clone(), data, getMapping().getCount(70));
        }
    }

    /**
     * The flag block starts as the table's default payload; the bits of the assignment's state go
     * on top. metaByte[0] counts 2 for a started assignment and 1 for a split contour.
     */
    protected void writeFlags(ResourceAssignment assignment, byte[] metaByte) {
        byte[] flags = getFilterData().getHeader();
        BinaryConverter.copyBytes(getMapping().getData(), flags, getMapping().getLimit());
        // An assignment counts as started once its actual start differs from MIN_VALUE or its
        // task's percent complete is above 0.
        if (DateTimeValue.notEqual(assignment.getDateValue(Asn.ACTUAL_START), DateTimeValue.MIN_VALUE)
                || assignment.getTask().get(Tsk.PERCENT_COMPLETE.Clone()).intValue() > 0) {
            getMapping().writeAll(105, flags);
            // Masking with 0xff reads the byte as unsigned before adding 2. A started, split
            // assignment with overtime work, whose array also goes to writeOvertimeFields, moves
            // from 0 to 2, 3, then 4.
            metaByte[0] = (byte) ((metaByte[0] & 0xff) + 2);
        }

        if (assignment.isComplete()) {
            // A complete assignment adds the bits of 106 but leaves metaByte[0] unchanged.
            getMapping().writeAll(106, flags);
        }

        if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() == 8) {
            getMapping().writeAll(102, flags);
        }

        // Split bits need a non-zero work contour and more than one split part; a single part is
        // not a split.
        if (assignment.get(Asn.WORK_CONTOUR.Clone()).intValue() != 0 && assignment.getSplitPartsLazy().size() > 1) {
            getMapping().writeAll(101, flags);
            metaByte[0]++;
        }
    }

    /**
     * Overtime values, protected work, the creation date, notes and hyperlink go into the var
     * data. Only overtime work sets a flag and counts 1 in metaByte[0].
     */
    protected void writeOvertimeFields(ResourceAssignment assignment, byte[] metaByte) {
        // Uses the same header and var-data map as writeFlags; entries go in under the mapping's
        // positions for 78 to 82 and 96 to 98.
        byte[] flags = getFilterData().getHeader();
        GenericDictionary<Integer, byte[]> varData = getFilterData().getValues();
        // A special duration, as CommonUtils.isSpecialDuration judges it, leaves no entry, so its
        // flag and count are skipped as well.
        if (!CommonUtils.isSpecialDuration(assignment.get(Asn.OVERTIME_WORK.Clone()).Clone())) {
            varData.set_Item(getMapping().getCount(78), BinaryConverter.encodeDurationShort(assignment.get(Asn.OVERTIME_WORK.Clone()).Clone()));
            getMapping().writeAll(107, flags);
            metaByte[0]++;
        }

        if (!CommonUtils.isSpecialDuration(assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).Clone())) {
            varData.set_Item(getMapping().getCount(79), BinaryConverter.encodeDurationShort(assignment.get(Asn.ACTUAL_OVERTIME_WORK.Clone()).Clone()));
        }

        if (!CommonUtils.isSpecialDuration(assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).Clone())) {
            varData.set_Item(getMapping().getCount(80), BinaryConverter.encodeDurationShort(assignment.get(Asn.REMAINING_OVERTIME_WORK.Clone()).Clone()));
        }

        // Zero or empty costs leave no entry; others are scaled by 100, so 12.5 is stored as
        // 1250.0.
        if (!TaskHelper2.isZeroOrEmpty(assignment.getCostValue(Asn.ACTUAL_OVERTIME_COST).copy())) {
            varData.set_Item(getMapping().getCount(81), BinaryConverter.encodeDouble(TypeUtil.toDouble(assignment.getCostValue(Asn.ACTUAL_OVERTIME_COST), 15) * 100.0));
        }

        if (!TaskHelper2.isZeroOrEmpty(assignment.getCostValue(Asn.REMAINING_OVERTIME_COST).copy())) {
            varData.set_Item(getMapping().getCount(82), BinaryConverter.encodeDouble(TypeUtil.toDouble(assignment.getCostValue(Asn.REMAINING_OVERTIME_COST), 15) * 100.0));
        }

        // The creation date is written only when it differs from a default date.
        if (DateTimeValue.notEqual(assignment.getDateValue(Asn.CREATED), new DateTimeValue())) {
            varData.set_Item(getMapping().getCount(98), BinaryConverter.encodeDateRecord(assignment.getDateValue(Asn.CREATED).copy()));
        }

        // Protected actual work and protected actual overtime work go to 96 and 97 under the same
        // special-duration rule.
        if (!CommonUtils.isSpecialDuration(assignment.get(Asn.ACTUAL_WORK_PROTECTED.Clone()).Clone())) {
            varData.set_Item(getMapping().getCount(96), BinaryConverter.encodeDurationShort(assignment.get(Asn.ACTUAL_WORK_PROTECTED.Clone()).Clone()));
        }

        if (!CommonUtils.isSpecialDuration(assignment.get(Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).Clone())) {
            varData.set_Item(getMapping().getCount(97), BinaryConverter.encodeDurationShort(assignment.get(Asn.ACTUAL_OVERTIME_WORK_PROTECTED.Clone()).Clone()));
        }

        // Notes and the hyperlink take their keys and header blocks from the settings rather than
        // the mapping.
        writeNotes(assignment, flags, varData);
        writeHyperlink(assignment, flags, varData);
    }

    // RTF notes take precedence over plain text.
    private void writeNotes(ResourceAssignment assignment, byte[] flags, GenericDictionary<Integer, byte[]> varData) {
        byte[] bytes = null;
        // RTF text is encoded null-terminated and plain text goes through toBytes; with neither,
        // no entry and no header bit is written.
        if (!StringUtil.isNullOrEmpty(assignment.getNotesRTF())) {
            bytes = StringLiteralFormatter.encodeNullTerminated(assignment.getNotesRTF());
        } else if (!StringUtil.isNullOrEmpty(assignment.getNotesText())) {
            bytes = StringLiteralFormatter.toBytes(assignment.getNotesText());
        }

        if (bytes == null) {
            return;
        }

        // The notes go under the settings' metadata height key, and both the rule block and the
        // fixed block are set in the header.
        varData.set_Item(settings.getMetadata().getHeight(), bytes);
        settings.getMargins().getRuleBlock().setIn(flags);
        settings.getMargins().getFixedBlock().setIn(flags);
    }

    private void writeHyperlink(ResourceAssignment assignment, byte[] flags, GenericDictionary<Integer, byte[]> varData) {
        byte[] bytes = HyperlinkSerializer.serializeHyperlink(assignment);
        // An empty serialization writes nothing; otherwise the bytes go under the metadata flags
        // key, with the ext and tail blocks set.
        if (bytes.length <= 0) {
            return;
        }

        varData.set_Item(settings.getMetadata().getFlags(), bytes);
        settings.getMargins().getExtBlock().setIn(flags);
        settings.getMargins().getTailBlock().setIn(flags);
    }

    protected final void writeExtendedData(ResourceAssignment assignment) {
        // Extended attributes land in the same header and var-data map, so the record must still
        // be current; the helper is created here on first call.
        getHelper().writeAssignment(assignment, getFilterData().getHeader(), getFilterData().getValues());
    }
}
