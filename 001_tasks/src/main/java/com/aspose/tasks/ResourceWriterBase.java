/*
 * Serializes project resources into a row-table storage layout. Each resource gets a fixed-size
 * record, variable-data items stored by index through an EntryValueSetter, and presence bits that
 * mask objects set in a flags byte array. Byte offsets in the fixed record come from an
 * ItemValueMap that is set through setValueMap. Item indices and mask definitions come from a
 * ConstraintSet built from the project's extra settings. The protected write methods fill one
 * resource at a time and share that state, and the value map must be set before any of them run.
 * writeOffsetBlocks and writeValueBlocks put three reserved records in front of the resource
 * records before passing them to the base table writer.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

abstract class ResourceWriterBase extends RowTableWriter {
    private ExtendedAttributesWriter writer;
    /**
     * Supplies the start, end and interval field sets used throughout: start gives fixed-record
     * offsets for baseline 0, end gives presence-bit masks, and interval gives var-data item
     * indices.
     */
    private ConstraintSet constraintSet;
    /**
     * Maps numeric keys to byte positions in the fixed record (getSize and getCount) and to groups
     * of bits (writeAll). The constructor leaves it null, so it has to be assigned before any
     * field or property is written.
     */
    private ItemValueMap valueMap;
    /**
     * Created on the first rate serialization and then reused for every later resource and rate
     * type.
     */
    private RateTableBuilder rateBuilder;

    /**
     * Sets the header marker data and derives the constraint set from the second part of the
     * project's extra settings. The value map is not set here.
     */
    protected ResourceWriterBase(Project project, StorageEntry directoryEntry) {
        super(project, directoryEntry);
        this.setData(ByteMarkers.getHeaderE());
        this.setConstraintSet(new ConstraintSet(project.getExtraSettings().getSecond()));
    }

    protected final ExtendedAttributesWriter getWriter() {
        return this.writer;
    }

    protected final void setWriter(ExtendedAttributesWriter extendedAttributesWriter) {
        this.writer = extendedAttributesWriter;
    }

    /**
     * Each object in the end set marks one optional value as present by setting its bits in the
     * flags array through setIn.
     */
    private TimephasedFieldSet getEndFields() {
        return this.getConstraintSet().getEnd();
    }

    private ConstraintSet getConstraintSet() {
        return this.constraintSet;
    }

    protected final void setConstraintSet(ConstraintSet constraintSet) {
        this.constraintSet = constraintSet;
    }

    protected final ItemValueMap getValueMap() {
        return this.valueMap;
    }

    protected final void setValueMap(ItemValueMap itemValueMap) {
        this.valueMap = itemValueMap;
    }

    /**
     * Called by writeRates with rate types 0 to 4. A resource with no rate collection, or an empty
     * one, yields an empty array, so the caller writes nothing for it. Otherwise only the rates of
     * type n are serialized.
     */
    private byte[] getRateBytes(Resource resource, int n) {
        if (resource == null || resource.getRates() == null || resource.getRates().size() == 0) {
            return ArrayUtils.emptyBytes();
        }
        ItemList itemList = new ItemList<>(resource.getRates().getByRateType(n).getValues());
        return this.getRateBuilder().serializeRates(itemList);
    }

    private RateTableBuilder getRateBuilder() {
        RateTableBuilder rateTableBuilder = this.rateBuilder;
        if (rateTableBuilder == null) {
            RateTableBuilder rateTableBuilder2 = new RateTableBuilder();
            rateTableBuilder = rateTableBuilder2;
            this.rateBuilder = rateTableBuilder2;
        }
        return rateTableBuilder;
    }

    /**
     * The interval set provides the var-data item index for each resource property and the
     * per-baseline stride (getSlack).
     */
    private ResourceAttributes getPropertyBlock() {
        return this.getConstraintSet().getInterval();
    }

    /**
     * Looks up mask entry n in the right-hand table of the second extra settings and sets its bits
     * in the given array.
     */
    protected final void setPrimaryMask(byte[] byArray, int n) {
        this.getProject().getExtraSettings().getSecond().getRightValue().getEntry(n).setIn(byArray);
    }

    /**
     * Same lookup as setPrimaryMask, but against the left-hand table.
     */
    protected final void setSecondaryMask(byte[] byArray, int n) {
        this.getProject().getExtraSettings().getSecond().getLeftValue().getEntry(n).copy().setIn(byArray);
    }

    /**
     * Sets presence bits for var-data item n. If the left-hand table has an entry for n, its bits
     * go into the first array. Otherwise the right-hand table's entry for n goes into the second
     * array.
     */
    private void writeLinkedField(byte[] byArray, byte[] byArray2, int n) {
        BitMask bitMask = new BitMask();
        BitMask[] bitMaskArray = new BitMask[]{bitMask};
        boolean bl = this.getProject().getExtraSettings().getSecond().getLeftValue().tryGetEntry(n, bitMaskArray);
        // tryGetEntry reports its result through the array slot, so the slot's contents are copied
        // back into bitMask before bitMask is used.
        bitMaskArray[0].copyTo(bitMask);
        if (!bl) {
            this.getProject().getExtraSettings().getSecond().getRightValue().getEntry(n).copyTo(bitMask);
            bitMask.setIn(byArray2);
        } else {
            bitMask.setIn(byArray);
        }
    }

    /**
     * Output is pairList.size() + 3 entries. For example, 5 resource pairs give 8 entries, and
     * slots 0 to 2 get zeroed keys of getRowOffset() bytes and values of getColumnCount() bytes.
     */
    @Override
    protected void writeOffsetBlocks(Collection2<KeyValuePair<byte[], byte[]>> pairList) {
        KeyValuePair[] keyValuePairArray = (KeyValuePair[])ArrayHelper.unwrap(ArrayHelper.createInstance(KeyValuePair.class, pairList.size() + 3));
        // The first three entries are empty placeholder records.
        for (int i = 0; i < 3; ++i) {
            byte[] byArray = new byte[this.getRowOffset()];
            byte[] byArray2 = new byte[this.getColumnCount()];
            keyValuePairArray[i] = new KeyValuePair<>(byArray, byArray2);
        }
        for (int i = 3; i < keyValuePairArray.length; ++i) {
            // Input pair i-3 goes to slot i, so resource records keep their order after the
            // placeholders.
            pairList.get(i - 3).CloneTo(keyValuePairArray[i]);
        }
        super.writeOffsetBlocks(ArrayHelper.asList(keyValuePairArray));
    }

    @Override
    protected void writeValueBlocks(Collection2<KeyValuePair<byte[], byte[]>> pairList) {
        // Value parts of the reserved header records are 16 bytes long for this table.
        this.writePairs(pairList, 16);
    }

    /**
     * n is the length of each header record's value part. Each header key is getColumnOffset()
     * bytes with the int 4 at byte offsets 0 and 8. Each header value starts with its own position
     * (0, 1 or 2) as an int16, then -1 as an int16. The writes assume keys of at least 12 bytes
     * and n of at least 4.
     */
    protected final void writePairs(Collection2<KeyValuePair<byte[], byte[]>> pairList, int n) {
        KeyValuePair[] keyValuePairArray = (KeyValuePair[])ArrayHelper.unwrap(ArrayHelper.createInstance(KeyValuePair.class, pairList.size() + 3));
        // Three reserved header records precede the resource records.
        int n2 = 0;
        while (n2 < 3) {
            byte[] byArray = new byte[this.getColumnOffset()];
            byte[] byArray2 = new byte[n];
            ByteWriter.writeInt32(4, byArray, 0);
            ByteWriter.writeInt32(4, byArray, 8);
            ByteWriter.writeInt16(n2, byArray2, 0);
            ByteWriter.writeInt16(-1, byArray2, 2);
            keyValuePairArray[n2] = new KeyValuePair<>(byArray, byArray2);
            ++n2;
        }
        // Resets the counter so the second loop copies resource pairs from slot 3 onward.
        n2 = 3;
        while (n2 < keyValuePairArray.length) {
            pairList.get(n2 - 3).CloneTo(keyValuePairArray[n2]);
            ++n2;
        }
        this.writeValueData(new VarDataBlockWriter(ArrayHelper.asList(keyValuePairArray), this.getColumnOffset(), -1));
    }

    /**
     * Writes the timephased blocks for numbered baseline n+1, with n from 0 to 9. The item index
     * is shifted by n * slack: for example, a slack of 2 and n = 3 put the work block at
     * getPriority() + 6. Stored baseline bytes are used when the baseline has its own rate table.
     * Otherwise the blocks are built from the resource's timephased data selected by FieldOffsets
     * types for n+1.
     */
    private void writeIndexedBaselineTimephased(Resource resource, Baseline baseline, EntryValueSetter entryValueSetter, int n) {
        int n2 = n * this.getPropertyBlock().getSlack();
        byte[] byArray = ArrayUtils.emptyBytes();
        byte[] byArray2 = ArrayUtils.emptyBytes();
        if (baseline.getRateTable() != null && baseline.getBaselineBytes() != null) {
            byArray = baseline.getBaselineBytes();
        }
        if (baseline.getCostRateTable() != null && baseline.getInterimBaselineBytes() != null) {
            byArray2 = baseline.getInterimBaselineBytes();
        }
        // A missing rate table means no stored bytes, so the block is rebuilt from the resource's
        // timephased entries and its calendar.
        if (baseline.getRateTable() == null) {
            byArray = AssignmentTimephasedWriter.toRateBlock(resource.getTimephasedData().selectByType((byte)FieldOffsets.actualFinishOffset(n + 1)), resource.get(Rsc.CALENDAR.Clone()));
        }
        if (baseline.getCostRateTable() == null) {
            byArray2 = AssignmentTimephasedWriter.toCostBlock(resource.getTimephasedData().selectByType((byte)FieldOffsets.actualStartOffset(n + 1)), resource.get(Rsc.CALENDAR.Clone()));
        }
        // An empty block, whether stored or rebuilt, produces no var-data item.
        if (byArray.length > 0) {
            entryValueSetter.setItem(this.getPropertyBlock().getPriority() + n2, byArray);
        }
        if (byArray2.length > 0) {
            entryValueSetter.setItem(this.getPropertyBlock().getWork() + n2, byArray2);
        }
    }

    /**
     * Timephased handling for baseline 0. It uses fixed timephased types 7 (rate block) and 8
     * (cost block), and the item indices are not shifted. A block only counts when its selection
     * is non-empty. Each written block also sets its end-field presence bit in the flags array
     * byArray.
     */
    private void writeBaselineTimephased(Resource resource, Baseline baseline, byte[] byArray, EntryValueSetter entryValueSetter) {
        byte[] byArray2 = ArrayUtils.emptyBytes();
        byte[] byArray3 = ArrayUtils.emptyBytes();
        if (baseline.getRateTable() != null && baseline.getBaselineBytes() != null) {
            byArray2 = baseline.getBaselineBytes();
        }
        if (baseline.getCostRateTable() != null && baseline.getInterimBaselineBytes() != null) {
            byArray3 = baseline.getInterimBaselineBytes();
        }
        if (resource.getTimephasedData() != null && baseline.getRateTable() == null) {
            ItemList itemList = resource.getTimephasedData().selectByType((byte)7);
            if (itemList.size() > 0) {
                byArray2 = AssignmentTimephasedWriter.toRateBlock(itemList, resource.get(Rsc.CALENDAR.Clone()));
            }
        }
        if (resource.getTimephasedData() != null && baseline.getCostRateTable() == null) {
            ItemList itemList = resource.getTimephasedData().selectByType((byte)8);
            if (itemList.size() > 0) {
                byArray3 = AssignmentTimephasedWriter.toCostBlock(itemList, resource.get(Rsc.CALENDAR.Clone()));
            }
        }
        if (byArray2.length > 0) {
            entryValueSetter.setItem(this.getPropertyBlock().getActualFinish(), byArray2);
            this.getEndFields().getRateTable().setIn(byArray);
        }
        if (byArray3.length > 0) {
            entryValueSetter.setItem(this.getPropertyBlock().getLag(), byArray3);
            this.getEndFields().getCostRate().setIn(byArray);
        }
    }

    /**
     * A resource with no baselines returns before the cache scope is opened, so openScope and
     * flush always come as a pair. Baseline 0 is written first, then numbered baselines 1 to 10,
     * all inside scope 43.
     */
    protected final void writeResourceBaselines(Resource resource, byte[] byArray, byte[] byArray2, EntryValueSetter entryValueSetter) {
        if (resource.getBaselines().size() == 0) {
            return;
        }
        this.getCache().openScope(43);
        this.writeBaseline(resource, byArray, byArray2, entryValueSetter);
        this.writeExtraBaselines(resource, entryValueSetter);
        this.getCache().flush();
    }

    /**
     * Fills the fixed record byArray at offsets from the value map. Cost amounts pass scale 100
     * and standard and overtime rates pass scale 1 to writeScaledInt. Unit fields are stored as
     * doubles multiplied by 10000, so 0.5 units is written as 5000.0.
     */
    protected final void writeResourceFields(Resource resource, byte[] byArray) {
        ByteWriter.writeInt32(resource.get(Rsc.UID.Clone()).intValue(), byArray, this.getValueMap().getSize(205520923));
        ByteWriter.writeInt32(resource.get(Rsc.ID.Clone()).intValue(), byArray, this.getValueMap().getSize(205520896));
        // The calendar UID is only written when a calendar is assigned, which leaves those bytes
        // unchanged for resources without one.
        if (resource.get(Rsc.CALENDAR.Clone()) != null) {
            ByteWriter.writeInt32(resource.get(Rsc.CALENDAR.Clone()).getUid(), byArray, this.getValueMap().getCount(155));
        }
        ByteWriter.writeInt16(ValueMappingTables.mapForward(resource.get(Rsc.STANDARD_RATE_FORMAT.Clone()).intValue()), byArray, this.getValueMap().getCount(153));
        this.writeDuration(resource.get(Rsc.WORK.Clone()).Clone(), byArray, this.getValueMap().getSize(205520909));
        this.writeDuration(resource.get(Rsc.REGULAR_WORK.Clone()).Clone(), byArray, this.getValueMap().getSize(205520934));
        this.writeDuration(resource.get(Rsc.REMAINING_WORK.Clone()).Clone(), byArray, this.getValueMap().getSize(205520918));
        this.writeDuration(resource.get(Rsc.ACTUAL_WORK.Clone()).Clone(), byArray, this.getValueMap().getSize(205520910));
        this.writeDuration(resource.get(Rsc.ACTUAL_OVERTIME_WORK.Clone()).Clone(), byArray, this.getValueMap().getSize(205520935));
        this.writeDuration(resource.get(Rsc.REMAINING_OVERTIME_WORK.Clone()).Clone(), byArray, this.getValueMap().getSize(205520936));
        this.writeDuration(resource.get(Rsc.OVERTIME_WORK.Clone()).Clone(), byArray, this.getValueMap().getSize(205520912));
        this.writeScaledInt(resource.getCostValue(Rsc.COST).toDouble(), byArray, this.getValueMap().getSize(205520908), 100);
        this.writeScaledInt(resource.getCostValue(Rsc.ACTUAL_COST).toDouble(), byArray, this.getValueMap().getSize(205520907), 100);
        this.writeScaledInt(resource.getCostValue(Rsc.REMAINING_COST).toDouble(), byArray, this.getValueMap().getSize(205520917), 100);
        this.writeScaledInt(resource.getCostValue(Rsc.OVERTIME_COST).toDouble(), byArray, this.getValueMap().getSize(205520943), 100);
        this.writeScaledInt(resource.getCostValue(Rsc.ACTUAL_OVERTIME_COST).toDouble(), byArray, this.getValueMap().getSize(205520944), 100);
        this.writeScaledInt(resource.getCostValue(Rsc.REMAINING_OVERTIME_COST).toDouble(), byArray, this.getValueMap().getSize(205520945), 100);
        this.writeScaledInt(resource.getCostValue(Rsc.COST_PER_USE).toDouble(), byArray, this.getValueMap().getSize(205520914), 100);
        this.writeScaledInt(resource.getCostValue(Rsc.STANDARD_RATE).toDouble(), byArray, this.getValueMap().getSize(205520902), 1);
        this.writeScaledInt(resource.getCostValue(Rsc.OVERTIME_RATE).toDouble(), byArray, this.getValueMap().getSize(205520903), 1);
        // Peak units use the same 10000 multiplier as max units. For example, 1.5 becomes 15000.0.
        ByteWriter.writeDouble(resource.get(Rsc.PEAK_UNITS.Clone()).doubleValue() * 10000.0, byArray, this.getValueMap().getSize(205520922));
        ByteWriter.writeDouble(resource.get(Rsc.MAX_UNITS.Clone()).doubleValue() * 10000.0, byArray, this.getValueMap().getSize(205520900));
        if (resource.get(Rsc.STANDARD_RATE_FORMAT.Clone()).intValue() != -1) {
            ByteWriter.writeInt16(ValueMappingTables.mapForward(resource.get(Rsc.STANDARD_RATE_FORMAT.Clone()).intValue()), byArray, this.getValueMap().getCount(153));
        }
        // An overtime rate format of -1 leaves its bytes untouched. Any other value is mapped
        // through ValueMappingTables before being written as an int16.
        if (resource.get(Rsc.OVERTIME_RATE_FORMAT.Clone()).intValue() != -1) {
            ByteWriter.writeInt16(ValueMappingTables.mapForward(resource.get(Rsc.OVERTIME_RATE_FORMAT.Clone()).intValue()), byArray, this.getValueMap().getCount(154));
        }
        this.writeDateField(resource.getDateValue(Rsc.AVAILABLE_FROM), byArray, this.getValueMap().getSize(205520953));
        this.writeDateField(resource.getDateValue(Rsc.AVAILABLE_TO), byArray, this.getValueMap().getSize(205520954));
        // Accrue-at is narrowed to a short by IdConverter, and -1 means nothing is written.
        if (resource.get(Rsc.ACCRUE_AT.Clone()).intValue() != -1) {
            ByteWriter.writeInt16(IdConverter.intToShort(resource.get(Rsc.ACCRUE_AT.Clone()).intValue()), byArray, this.getValueMap().getSize(205520915));
        }
    }

    /**
     * The work-group and unique-id bits are set for every resource. The can-level, null and
     * overallocated bits are set only when the matching boolean is true, and the null case uses
     * value-map group 163.
     */
    protected void writeResourceFlags(Resource resource, byte[] byArray, byte[] byArray2) {
        this.getEndFields().getWorkGroup().setIn(byArray);
        this.getEndFields().getUniqueId().setIn(byArray);
        if (resource.get(Rsc.CAN_LEVEL.Clone()).getValue()) {
            this.getEndFields().getStandardRate().setIn(byArray);
        }
        if (resource.get(Rsc.IS_NULL.Clone()).getValue()) {
            this.getValueMap().writeAll(163, byArray);
        }
        if (resource.get(Rsc.OVERALLOCATED.Clone()).getValue()) {
            this.getEndFields().getTimeUnit().setIn(byArray);
        }
    }

    /**
     * Writes baseline 0's work and cost, but only when each is non-zero, and then its timephased
     * blocks. Whenever a value is written, its end-field bit is set in byArray.
     */
    private void writeBaseline(Resource resource, byte[] byArray, byte[] byArray2, EntryValueSetter entryValueSetter) {
        Baseline baseline = resource.getBaselines().getByNumber(0);
        if (baseline == null) {
            return;
        }
        // Values go into the fixed record when an offset is defined, otherwise into the var data.
        boolean bl = this.getConstraintSet().getStart().getSecondId() != -1;
        // Zero work is skipped, which leaves both the fixed-record slot and its presence bit
        // unset.
        if (ValueAccumulator.notEqual(baseline.getWork().getTimeSpanValue(), ValueAccumulator.ZERO)) {
            if (bl) {
                this.writeDuration(baseline.getWork().Clone(), byArray2, this.getConstraintSet().getStart().getSecondId());
            } else {
                entryValueSetter.setItem(this.getPropertyBlock().getActualStart(), ByteWriter.durationToBytes(baseline.getWork().Clone()));
            }
            this.getEndFields().getOvertimeRate().setIn(byArray);
        }
        // Cost is compared with a decimal zero. In var data it is stored as a raw double of cost
        // times 100, so a cost of 12.34 becomes 1234.0.
        if (CostValue.notEqual(baseline.copyCostValue(), TypeUtil.toDecimal(Integer.valueOf(0), 9))) {
            if (bl) {
                this.writeScaledInt(baseline.copyCostValue().toDouble(), byArray2, this.getConstraintSet().getStart().getFirstId(), 100);
            } else {
                entryValueSetter.setItem(this.getPropertyBlock().getPercentComplete(), ByteWriter.doubleToRawBytes(TypeUtil.toDouble(baseline.copyCostValue(), 15) * 100.0));
            }
            this.getEndFields().getBaseCalendar().setIn(byArray);
        }
        // Runs even when work and cost were both zero, because the timephased blocks have their
        // own presence checks.
        this.writeBaselineTimephased(resource, baseline, byArray, entryValueSetter);
    }

    /**
     * Numbered baselines 1 to 10 are only written when the property block reports children.
     * Missing numbers are skipped, and each present one is stored at its base index plus n *
     * slack.
     */
    private void writeExtraBaselines(Resource resource, EntryValueSetter entryValueSetter) {
        if (!this.getPropertyBlock().getHasChildren()) {
            return;
        }
        int n = 0;
        while (n < 10) {
            int n2 = n * this.getPropertyBlock().getSlack();
            Baseline baseline = resource.getBaselines().getByNumber(n + 1);
            if (baseline != null) {
                entryValueSetter.setItem(this.getPropertyBlock().getChildCount() + n2, ByteWriter.durationToBytes(baseline.getWork().Clone()));
                // The cost goes into var data as cost times 100, using the same encoding as
                // baseline 0's var-data path.
                entryValueSetter.setItem(this.getPropertyBlock().getDuration() + n2, ByteWriter.doubleToRawBytes(TypeUtil.toDouble(baseline.copyCostValue(), 15) * 100.0));
                this.writeIndexedBaselineTimephased(resource, baseline, entryValueSetter, n);
            }
            ++n;
        }
    }

    /**
     * Builds a 26-byte var-data item for one outline code value. Byte 0 holds 1 and byte 1 holds
     * 7, the value id takes bytes 2 to 5, and the GUID bytes are copied starting at byte 6. Codes
     * without a GUID, or with a field id that does not parse as an int, are dropped.
     */
    protected void writeOutlineCode(byte[] byArray, byte[] byArray2, EntryValueSetter entryValueSetter, OutlineCode outlineCode) {
        if (outlineCode.getValueGuid() == null) {
            return;
        }
        int n = 0;
        int[] n2Arg = new int[]{0};
        boolean bl = !IntParser.tryParse(outlineCode.getFieldId(), n2Arg);
        int n2 = n2Arg[0];
        if (bl) {
            return;
        }
        // Record layout: two marker bytes, the value id, then the value GUID.
        byte[] byArray3 = new byte[26];
        byArray3[n++] = 1;
        byArray3[n++] = 7;
        ByteWriter.writeInt32(outlineCode.getValueId(), byArray3, n);
        n += 4;
        // The item index is the parsed field id plus one, so field id "5" uses index 6. When
        // isValidIndex returns true for that index, nothing is written.
        if (entryValueSetter.isValidIndex(++n2)) {
            return;
        }
        ByteWriter.copyBytes(new CalendarUid(outlineCode.getValueGuid()).toByteArray(), byArray3, n);
        entryValueSetter.setItem(n2, byArray3);
        // Sets the presence bits for the same index that setItem used.
        this.writeLinkedField(byArray, byArray2, n2);
    }

    /**
     * Codes with a null field id are skipped before parsing.
     */
    protected final void writeOutlineCodes(Resource resource, byte[] byArray, byte[] byArray2, EntryValueSetter entryValueSetter) {
        if (resource.getOutlineCode() == null) {
            return;
        }
        Iterator iterator2 = resource.getOutlineCode().iterator();
        try {
            while (iterator2.hasNext()) {
                OutlineCode outlineCode = (OutlineCode)iterator2.next();
                if (outlineCode.getFieldId() == null) continue;
                this.writeOutlineCode(byArray, byArray2, entryValueSetter, outlineCode);
            }
        }
        finally {
            // The iterator is disposed in the finally block, so a closable iterator is released
            // even if writing a code throws.
            if (TypeUtil.isInstance(iterator2, ClosableIterator.class)) {
                ((ClosableIterator)iterator2).dispose();
            }
        }
    }

    /**
     * Writes rate tables of types 0 to 4 at consecutive indices starting at getResourceFlag(). An
     * empty serialization is skipped. A serialized table longer than 16 bytes also sets that
     * type's duration mask bit.
     */
    private void writeRates(Resource resource, byte[] byArray, EntryValueSetter entryValueSetter) {
        int n = 0;
        while (n < 5) {
            byte[] byArray2 = this.getRateBytes(resource, n);
            if (byArray2.length > 0) {
                entryValueSetter.setItem(this.getPropertyBlock().getResourceFlag() + n, byArray2);
                if (byArray2.length > 16) {
                    this.getEndFields().getDuration()[n].setIn(byArray);
                }
            }
            ++n;
        }
    }

    /**
     * Null or empty RTF notes write nothing. Otherwise the notes are encoded with a null
     * terminator, stored at the name index, and marked by both the baseline bit and value-map
     * group 170.
     */
    private void writeNotes(Resource resource, byte[] byArray, EntryValueSetter entryValueSetter) {
        String string = resource.get(Rsc.NOTES_RTF.Clone());
        if (StringUtil.isNullOrEmpty(string)) {
            return;
        }
        byte[] byArray2 = StringLiteralFormatter.encodeNullTerminated(string);
        entryValueSetter.setItem(this.getPropertyBlock().getName(), byArray2);
        this.getEndFields().getBaseline().setIn(byArray);
        this.getValueMap().writeAll(170, byArray);
    }

    /**
     * Each non-null string property is stored as UTF-16 at its var-data index, and its presence
     * bit is set in byArray. The e-mail address and Windows account are only written for type 1,
     * and the material label only for type 0.
     */
    protected void writeResourceProperties(Resource resource, byte[] byArray, byte[] byArray2, EntryValueSetter entryValueSetter) {
        if (resource.get(Rsc.NAME.Clone()) != null) {
            entryValueSetter.setItem(this.getPropertyBlock().getId(), ByteWriter.stringToUtf16Bytes(resource.get(Rsc.NAME.Clone())));
            this.getEndFields().getRemainingWork().setIn(byArray);
        }
        if (resource.get(Rsc.E_MAIL_ADDRESS.Clone()) != null && resource.get(Rsc.TYPE.Clone()).intValue() == 1) {
            entryValueSetter.setItem(this.getPropertyBlock().getCalendarId(), ByteWriter.stringToUtf16Bytes(resource.get(Rsc.E_MAIL_ADDRESS.Clone())));
            this.getEndFields().getStartDate().setIn(byArray);
            // The e-mail address also sets the remaining-work bit, the same bit that the name
            // sets.
            this.getEndFields().getRemainingWork().setIn(byArray);
        }
        this.writeNotes(resource, byArray, entryValueSetter);
        if (resource.get(Rsc.PHONETICS.Clone()) != null) {
            entryValueSetter.setItem(this.getPropertyBlock().getNotes(), ByteWriter.stringToUtf16Bytes(resource.get(Rsc.PHONETICS.Clone())));
            this.getEndFields().getNotes().setIn(byArray);
        }
        if (resource.get(Rsc.WINDOWS_USER_ACCOUNT.Clone()) != null && resource.get(Rsc.TYPE.Clone()).intValue() == 1) {
            entryValueSetter.setItem(this.getPropertyBlock().getSortKey(), ByteWriter.stringToUtf16Bytes(resource.get(Rsc.WINDOWS_USER_ACCOUNT.Clone())));
            this.getEndFields().getOutline().setIn(byArray);
        }
        if (resource.get(Rsc.CODE.Clone()) != null) {
            entryValueSetter.setItem(this.getPropertyBlock().getConstraintType(), ByteWriter.stringToUtf16Bytes(resource.get(Rsc.CODE.Clone())));
            this.getEndFields().getAccrueAt().setIn(byArray);
        }
        if (resource.get(Rsc.GROUP.Clone()) != null) {
            entryValueSetter.setItem(this.getPropertyBlock().getUniqueId(), ByteWriter.stringToUtf16Bytes(resource.get(Rsc.GROUP.Clone())));
            this.getEndFields().getFinishDate().setIn(byArray);
        }
        if (resource.get(Rsc.INITIALS.Clone()) != null) {
            entryValueSetter.setItem(this.getPropertyBlock().getWbs(), ByteWriter.stringToUtf16Bytes(resource.get(Rsc.INITIALS.Clone())));
            this.getEndFields().getWork().setIn(byArray);
        }
        if (resource.get(Rsc.MATERIAL_LABEL.Clone()) != null && resource.get(Rsc.TYPE.Clone()).intValue() == 0) {
            entryValueSetter.setItem(this.getPropertyBlock().getRemainingWork(), ByteWriter.stringToUtf16Bytes(resource.get(Rsc.MATERIAL_LABEL.Clone())));
            this.getEndFields().getActualWork().setIn(byArray);
        }
        // Type 1 resources get value-map group 166, and every other type gets group 167.
        this.getValueMap().writeAll(resource.get(Rsc.TYPE.Clone()).intValue() == 1 ? 166 : 167, byArray);
        // An empty hyperlink serialization writes neither the item nor group 171 nor the
        // fixed-cost bit.
        byte[] byArray3 = HyperlinkSerializer.serializeHyperlink(resource);
        if (byArray3.length > 0) {
            entryValueSetter.setItem(this.getPropertyBlock().getOutlineLevel(), byArray3);
            this.getValueMap().writeAll(171, byArray);
            this.getEndFields().getFixedCost().setIn(byArray);
        }
        byte[] byArray4 = AvailabilityCodec.encodeAvailability(resource);
        if (byArray4.length > 0) {
            entryValueSetter.setItem(this.getPropertyBlock().getTimeUnit(), byArray4);
            this.getEndFields().getPriority().setIn(byArray);
        }
        this.writeRates(resource, byArray, entryValueSetter);
        // The creation date is only written when the value map defines that key. It is stored as a
        // 4-byte item, and the item index is the value the map returns for that key.
        if (this.getValueMap().hasSize(205521622)) {
            byte[] byArray5 = new byte[4];
            ByteWriter.writeDateWithDays(resource.getDateValue(Rsc.CREATED), byArray5, 0);
            entryValueSetter.setItem(this.getValueMap().getSize(205521622), byArray5);
        }
    }
}
