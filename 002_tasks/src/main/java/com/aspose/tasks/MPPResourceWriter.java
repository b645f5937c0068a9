/*
 * Converts a Resource into the pieces of an MPP resource record: values written at fixed offsets
 * in a caller-supplied fixed-data buffer, variable-length blocks added to a sorted list under
 * integer keys, and pair tables with three placeholder pairs placed in front. The write methods
 * take every offset, block key and flag position from the ItemValueMap held in idResolver, so that
 * map must be set before any of them runs. A one-element byte array passed as count is shared
 * across writeResourceFlags, writeResourceText and writeResourceExtras, and each item they add
 * raises it. The build methods return an empty array when there is nothing to write, and callers
 * add a block only when the result is non-empty. Numeric formats and accrual codes go through two
 * static lookup maps before they are stored.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

/// <summary>
///     Serialises Resource instances into an MPP resource record.
/// </summary>
abstract class MPPResourceWriter extends FilterWriterBase {
    @Getter(AccessLevel.PROTECTED)
    @Setter(AccessLevel.PROTECTED)
    private GenericDictionary<Integer, Object> valueMap = new Dictionary<>();
    @Getter(AccessLevel.PROTECTED)
    @Setter(AccessLevel.PROTECTED)
    private ExtendedAttributesWriter aggregate;

    /// <summary>
    ///     Initialises a new instance of the ResourceWriter class.
    /// </summary>
    /// <param name="project">Parent project.</param>
    /// <param name="rscFolder">Folder holding the resource data.</param>
    protected MPPResourceWriter(final Project project, final StorageEntry rscFolder) {
        super(project, rscFolder);

        // Replaces the dictionary set by the field initializer with a new empty one, so each
        // writer starts with its own empty value map.
        setValueMap(new Dictionary<Integer, Object>());
    }

    /// <summary>
    ///     This method converts the resource availability periods
    ///     into a data structure that can be written to an MPP file.
    /// </summary>
    /// <param name="resource">Resource instance</param>
    /// <returns>byte array</returns>
    protected byte[] buildAvailabilityData(final Resource resource) {
        // A null or empty period list yields an empty array, and writeResourceExtras then adds no
        // availability block and sets no flag.
        if (resource.getAvailabilityPeriods() == null || resource.getAvailabilityPeriods().size() == 0) {
            return new byte[0];
        }

        // The header takes 16 bytes: item count at 0, the constant 4 at 2, the header size at 4,
        // and an encoded fixed date at 6. Entries of 20 bytes start at offset 16.
        int offset = 16;
        // Each period needs two 20-byte entries (start and end), plus one more entry. For example,
        // one period gives 3 items and a 16 + 60 = 76 byte array.
        final int itemCount = (resource.getAvailabilityPeriods().size() * 2) + 1;

        final byte[] data = new byte[offset + (itemCount * 20)];
        BinaryConverter.writeInt16(itemCount, data, 0);
        BinaryConverter.writeInt16(4, data, 2);
        BinaryConverter.writeInt16(offset, data, 4);
        BinaryConverter.copyBytes(BinaryConverter.encodeMinuteDate(new DateTimeValue(1983, 12, 31)), data, 6);

        // With the offset at 16 for the first period, the start date goes at 32. The offset then
        // moves to 36, where the units go, and the end date is written at 52. The offset ends at
        // 56, so the final 20-byte entry stays all zeros.
        for (final AvailabilityPeriod period : resource.getAvailabilityPeriods()) {
            BinaryConverter.copyBytes(new byte[] {}, data, offset + 8);
            BinaryConverter.copyBytes(BinaryConverter.encodeMinuteDate(period.getFrom().getDate()), data, offset + 16);
            offset += 20;
            // Units are stored times 10000, so 1.0 is written as 10000.0 and 0.5 as 5000.0. The
            // same scale is used for peak and max units in writeResourceFields.
            BinaryConverter.copyBytes(BinaryConverter.encodeDouble((period.getAvailableUnits() * 10000.0)), data, offset);

            BinaryConverter.copyBytes(new byte[] {}, data, offset + 8);
            BinaryConverter.copyBytes(BinaryConverter.encodeMinuteDate(period.getTo().getDate()), data, offset + 16);
            offset += 20;
        }

        return data;
    }

    /**
     * Field type map.
     */
    private static final Dictionary<Integer, Integer> fieldTypeMap = createFieldTypeMap();
    @Getter(AccessLevel.PROTECTED)
    @Setter(AccessLevel.PROTECTED)
    private ItemValueMap idResolver;

    /**
     * Extended field type map.
     */
    private static final Dictionary<Integer, Integer> extendedFieldTypeMap = createExtendedFieldTypeMap();

    protected Dictionary<Integer, Integer> getFieldTypeMap() {
        return fieldTypeMap;
    }

    protected Dictionary<Integer, Integer> getExtendedFieldTypeMap() {
        return extendedFieldTypeMap;
    }

    /// <summary>
    ///     This method converts the resource rates of one rate table
    ///     into a data structure that can be written to an MPP file.
    /// </summary>
    /// <param name="resource">Resource instance</param>
    /// <param name="index">index of the rate type</param>
    /// <returns>byte array</returns>
    protected byte[] buildRateData(final Resource resource, final int index) {
        // A resource with no rates at all returns an empty array before any filtering.
        if (resource.getRates() == null || resource.getRates().size() == 0) {
            return new byte[0];
        }

        // Rates fetched for this rate type are filtered again, keeping only those whose rate table
        // equals index. An empty result also returns an empty array, so a non-empty result is
        // always at least 16 + 44 bytes long.
        final ItemList<Rate> rates = CommonUtils.filterItems(resource.getRates().getByRateType(index).getValues(), new FilterByRateType(index));

        final int count = rates.size();
        if (count == 0) {
            return new byte[0];
        }

        // Uses the same 16-byte header layout as the availability data, but each entry takes 44
        // bytes. For example, two rates give 16 + 88 = 104 bytes, and the second entry starts at
        // 60.
        int offset = 16;
        final byte[] data = new byte[offset + (count * 44)];
        BinaryConverter.writeInt16(count, data, 0);
        BinaryConverter.writeInt16(4, data, 2);
        BinaryConverter.writeInt16(offset, data, 4);
        final Rate firstRate = rates.get(0);
        // The header date is the start date of the first rate. A start equal to
        // DateTimeValue.MIN_VALUE is replaced by BinaryConverter.epochDate before encoding.
        BinaryConverter.copyBytes(BinaryConverter.encodeMinuteDate((DateTimeValue.areEqual(firstRate.getRatesFromValue(), DateTimeValue.MIN_VALUE) ? BinaryConverter.epochDate
                : firstRate.getRatesFromValue().getDate()).getDate()), data,
                6);

        for (int loop = 0; loop < count; loop++) {
            final Rate rate = rates.get(loop);

            // Each entry has this layout: standard rate double at +0 and its format code at +8,
            // overtime rate at +16 and its format at +24, cost per use at +32, and the rates-to
            // date at +40.
            BinaryConverter.copyBytes(BinaryConverter.encodeDouble(TypeUtil.toDouble(rate.getStandardRateValue(), 15)), data, offset);
            // Formats are mapped through extendedFieldTypeMap before they are stored. For example,
            // format 5 is written as 7, and -1 as 0.
            BinaryConverter.writeInt16(getExtendedFieldTypeMap().get_Item(rate.getStandardRateFormat()), data, offset + 8);

            BinaryConverter.copyBytes(BinaryConverter.encodeDouble(TypeUtil.toDouble(rate.getOvertimeRateValue(), 15)), data, offset + 16);
            BinaryConverter.writeInt16(getExtendedFieldTypeMap().get_Item(rate.getOvertimeRateFormat()), data, offset + 24);

            // Cost per use is stored times 100, so 2.5 is written as 250.0.
            BinaryConverter.copyBytes(BinaryConverter.encodeDouble((TypeUtil.toDouble(rate.getCostPerUseValue(), 15) * 100.0)), data, offset + 32);
            BinaryConverter.copyBytes(BinaryConverter.encodeMinuteDate(rate.getRatesToValue().getDate()), data, offset + 40);

            offset += 44;
        }

        return data;
    }

    /// <summary>
    ///     This method joins the group, initials and e-mail text fields
    ///     into a single text block.
    /// </summary>
    /// <param name="resource">Resource instance</param>
    /// <returns>joined byte array</returns>
    protected byte[] buildTextBlocks(final Resource resource) {
        byte[] group = new byte[0];
        byte[] initials = new byte[0];
        byte[] email = new byte[0];

        // The three pieces hold the hyperlink, hyperlink address and hyperlink sub-address
        // strings, each encoded as UTF-16. The local names group, initials and email do not
        // reflect what they hold.
        if (resource.getStringValue(Rsc.HYPERLINK.Clone()) != null) {
            final byte[][] wrapper = {BinaryConverter.encodeUtf16String(resource.getStringValue(Rsc.HYPERLINK.Clone()))};
            ListUtils.resize(wrapper, wrapper[0].length);
            group = wrapper[0];
        }

        if (resource.getStringValue(Rsc.HYPERLINK_ADDRESS.Clone()) != null) {
            final byte[][] wrapper = {BinaryConverter.encodeUtf16String(resource.getStringValue(Rsc.HYPERLINK_ADDRESS.Clone()))};
            ListUtils.resize(wrapper, wrapper[0].length);
            initials = wrapper[0];
        }

        if (resource.getStringValue(Rsc.HYPERLINK_SUB_ADDRESS.Clone()) != null) {
            final byte[][] wrapper = {BinaryConverter.encodeUtf16String(resource.getStringValue(Rsc.HYPERLINK_SUB_ADDRESS.Clone()))};
            ListUtils.resize(wrapper, wrapper[0].length);
            email = wrapper[0];
        }

        // If all three strings are null, the result is an empty array and the caller writes no
        // text block.
        final int size = group.length + initials.length + email.length;
        if (size == 0) {
            return new byte[0];
        }

        // The layout uses 24 header bytes, three 12-byte sub-headers and a trailing 12-byte entry.
        // That is size + 60 bytes, so the 64 extra bytes leave 4 bytes unused at the end.
        final byte[] data = new byte[size + 64];

        // The first int32 holds the total array length. The first piece's length goes at 12 and
        // its bytes start at 24.
        BinaryConverter.writeInt32(data.length, data, 0);
        BinaryConverter.writeInt16(34, data, 4);
        BinaryConverter.writeInt32(4, data, 8);

        int offset = group.length;
        BinaryConverter.writeInt32(offset, data, 12);
        BinaryConverter.writeInt32(12, data, 20);
        BinaryConverter.copyBytes(group, data, 24);
        // The offset now points just past the first piece (its length + 24). For example, a
        // 10-byte first piece puts the second piece's header at 34 and its bytes at 46.
        offset += 24;

        // Each later piece gets a 12-byte header (its length, an index of 1 or 2, and the constant
        // 12) followed by its bytes.
        BinaryConverter.writeInt32(initials.length, data, offset);
        BinaryConverter.writeInt32(1, data, offset + 4);
        BinaryConverter.writeInt32(12, data, offset + 8);
        offset += 12;
        BinaryConverter.copyBytes(initials, data, offset);
        offset += initials.length;

        BinaryConverter.writeInt32(email.length, data, offset);
        BinaryConverter.writeInt32(2, data, offset + 4);
        BinaryConverter.writeInt32(12, data, offset + 8);
        offset += 12;
        BinaryConverter.copyBytes(email, data, offset);
        offset += email.length;

        // The closing entry leaves its first int32 at zero and writes only the index and constant
        // fields.
        BinaryConverter.writeInt32(2, data, offset + 4);
        BinaryConverter.writeInt32(12, data, offset + 8);

        return data;
    }

    /**
     * Maps accrual codes to stored values: -1→0, 0→1, 2→2, 1→3, 3→4. For example, an ACCRUE_AT of
     * 1 is written as 3.
     */
    private static Dictionary<Integer, Integer> createFieldTypeMap() {
        final Dictionary<Integer, Integer> result = new Dictionary<>(4);
        result.addItem(-1, 0);
        result.addItem(0, 1);
        result.addItem(2, 2);
        result.addItem(1, 3);
        result.addItem(3, 4);

        return result;
    }

    /**
     * Maps rate formats to stored codes. Keys -1 to 4 map to 0 to 5, then 5→7 and 6→8, so the
     * stored code 6 is never produced.
     */
    private static Dictionary<Integer, Integer> createExtendedFieldTypeMap() {
        Dictionary<Integer, Integer> result;

        result = new Dictionary<>(8);
        result.addItem(-1, 0);
        result.addItem(0, 1);
        result.addItem(1, 2);
        result.addItem(2, 3);
        result.addItem(3, 4);
        result.addItem(4, 5);
        result.addItem(5, 7);
        result.addItem(6, 8);

        return result;
    }

    /// <summary>
    ///     Writes the resource pair data.
    /// </summary>
    /// <param name="pairs">Pairs to write.</param>
    @Override
    protected void writeFilterIndex(final KeyValuePair<byte[], byte[]>[] pairs) {
        // The result holds pairs.length + 3 slots. Slots 0 to 2 get all-zero keys of
        // getValueOffset() bytes and all-zero values of getListOffset() bytes, and the caller's
        // pairs follow in their original order.
        final KeyValuePair<byte[], byte[]>[] aggregateTasksPairs = this.createKeyValueArray(pairs.length + 3);

        for (int loop = 0; loop < 3; loop++) {
            final byte[] aggregateKey = new byte[getValueOffset()];
            final byte[] aggregateValue = new byte[getListOffset()];
            aggregateTasksPairs[loop] = new KeyValuePair<>(aggregateKey, aggregateValue);
        }

        for (int loop = 3; loop < aggregateTasksPairs.length; loop++) {
            // Copies pair i into slot i + 3 through CloneTo, leaving the caller's array unchanged
            // in shape.
            pairs[loop - 3].CloneTo(aggregateTasksPairs[loop]);
        }

        super.writeFilterIndex(aggregateTasksPairs);
    }

    /// <summary>
    ///     Write the default pairs into the MPP resource record.
    /// </summary>
    /// <param name="pairs">Data to write.</param>
    @Override
    protected void writeResourceFilterIndex(final KeyValuePair<byte[], byte[]>[] pairs) {
        // Default resource pairs use 16-byte placeholder values.
        this.writeFixedPairs(pairs, 16);
    }

    /// <summary>
    ///     Writes the pairs, preceded by three placeholder pairs, into the fixed data blocks.
    /// </summary>
    /// <param name="pairs">Data to write.</param>
    /// <param name="fixedDataSize">Size of the placeholder values.</param>
    protected void writeFixedPairs(final KeyValuePair<byte[], byte[]>[] pairs, final int fixedDataSize) {
        // Like writeFilterIndex, this reserves three leading slots, but each placeholder here has
        // content. The key is getNameOffset() bytes with the int32 value 4 at 0 and at 8. The
        // value is fixedDataSize bytes with the slot number (0, 1 or 2) at 0 and -1 at 2.
        final KeyValuePair<byte[], byte[]>[] aggregatePairs = this.createKeyValueArray(pairs.length + 3);

        for (int loop = 0; loop < 3; loop++) {
            final byte[] aggregateKey = new byte[getNameOffset()];
            // fixedDataSize must be at least 4, or the two int16 writes below run past the value
            // array.
            final byte[] aggregateValue = new byte[fixedDataSize];
            BinaryConverter.writeInt32(4, aggregateKey, 0);
            BinaryConverter.writeInt32(4, aggregateKey, 8);
            BinaryConverter.writeInt16(loop, aggregateValue, 0);
            BinaryConverter.writeInt16(-1, aggregateValue, 2);
            aggregatePairs[loop] = new KeyValuePair<>(aggregateKey, aggregateValue);
        }

        for (int loop = 3; loop < aggregatePairs.length; loop++) {
            pairs[loop - 3].CloneTo(aggregatePairs[loop]);
        }

        // The table is built from the combined array, so the three placeholders always come before
        // the caller's pairs. The header bytes go to the name reference and the keys to the
        // criteria reference.
        final PairTableWriter allocator = new PairTableWriter(aggregatePairs, getNameOffset(), -1);

        getNameRef().writeBytes(allocator.getHeader());
        getCriteriaRef().writeBytes(allocator.getKeys());
    }

    /// <summary>Writes the work and cost of the first baseline and its timephased data.</summary>
    /// <param name="resource">resource instance</param>
    /// <param name="fixedData">fixed data to write to</param>
    /// <param name="variableData">variable data to write to</param>
    /// <param name="variableDataBlockList">list of variable data blocks</param>
    protected void writeBaselines(final Resource resource, final byte[] fixedData, final byte[] variableData, final SortedList<Integer, byte[]> variableDataBlockList) {
        // Only baseline number 0 is handled here. If it is missing, nothing is written, including
        // no timephased data.
        final Baseline baseline = resource.getBaselines().getByNumber(0);

        if (baseline != null) {
            // Work is passed with a last argument of 1 and cost with 100, the same split used for
            // work and cost fields in writeResourceFields.
            writeDouble(baseline.getWork().toDouble(), variableData, getIdResolver().getSize(205520911), 1);
            writeDouble(baseline.copyCostValue().toDouble(), variableData, getIdResolver().getSize(205520913), 100);

            this.writeBaselineData(resource, baseline, fixedData, variableDataBlockList);
        }
    }

    /// <summary>
    ///     Writes the timephased baseline cost and work of one numbered baseline.
    /// </summary>
    /// <param name="resource">Resource instance.</param>
    /// <param name="baseline">Baseline instance</param>
    /// <param name="blockList">ItemList of variable data blocks.</param>
    /// <param name="index">index number</param>
    private void writeBaselineTimephased(final Resource resource, final Baseline baseline, final SortedList<Integer, byte[]> blockList, final int index) {
        // Each numbered baseline's blocks are spaced by getCount(190). For example, index 2 adds 2
        // × getCount(190) to the cost and work keys.
        final int offset = index * getIdResolver().getCount(190);

        byte[] baselineWork = null;
        byte[] baselineCost = null;

        /*
         * use the baseline saved values, if we have them
         */
        if (baseline.getCostRateTable() != null) {
            // Saved bytes are used only when both the rate table and the saved bytes are present.
            // If a table is set but its bytes are null, that value stays null and gets no block,
            // because the fallback below runs only when the table is null.
            if (baseline.getInterimBaselineBytes() != null) {
                baselineCost = baseline.getInterimBaselineBytes();
            }
        }

        if (baseline.getRateTable() != null) {
            if (baseline.getBaselineBytes() != null) {
                baselineWork = baseline.getBaselineBytes();
            }
        }

        /*
         * if we do not have saved data, build it from the resource's
         * timephased data
         */
        if (baseline.getCostRateTable() == null) {
            // The fallback selects timephased items whose type is
            // FieldOffsets.actualStartOffset(index + 1) for cost and actualFinishOffset(index + 1)
            // for work. Both use the resource calendar. Unlike writeBaselineData, the timephased
            // list is used here without a null check or a size check.
            baselineCost = TimephasedDataSerializer.buildCostBytes(CommonUtils.filterItems(resource.getTimephasedData(), new TimephasedDataTypeCondition(FieldOffsets.actualStartOffset(index + 1))), resource.get(Rsc.CALENDAR.Clone()));
        }

        if (baseline.getRateTable() == null) {
            baselineWork = TimephasedDataSerializer.buildWorkBytes(CommonUtils.filterItems(resource.getTimephasedData(), new TimephasedDataTypeCondition(FieldOffsets.actualFinishOffset(index + 1))), resource.get(Rsc.CALENDAR.Clone()));
        }

        /*
         * finally write the data out into a variable length data block
         */
        if (baselineCost != null) {
            // Blocks for numbered baselines are added without setting any flag in the fixed data.
            blockList.addItem(getIdResolver().getCount(158) + offset, baselineCost);
        }

        if (baselineWork != null) {
            blockList.addItem(getIdResolver().getCount(159) + offset, baselineWork);
        }
    }

    /// <summary>
    ///     Writes the timephased cost and work of the first baseline. Saved baseline
    ///     values of the resource are used where the baseline has them; otherwise the
    ///     data is built from the resource's timephased data.
    /// </summary>
    /// <param name="resource">Resource instance.</param>
    /// <param name="baseline">Baseline instance</param>
    /// <param name="fixedData">Fixed data destination</param>
    /// <param name="variableDataBlockList">ItemList of variable data blocks.</param>
    protected void writeBaselineData(final Resource resource, final Baseline baseline, final byte[] fixedData, final SortedList<Integer, byte[]> variableDataBlockList) {
        byte[] baselineWork = null;
        byte[] baselineCost = null;

        /*
         * use the baseline saved values, if we have them
         */
        if (baseline.getCostRateTable() != null) {
            // When the cost rate table is set, the saved bytes are taken as they are, even if
            // null. A null then means no cost block is written.
            baselineCost = baseline.getInterimBaselineBytes();
        }

        if (baseline.getRateTable() != null) {
            baselineWork = baseline.getBaselineBytes();
        }

        /*
         * if we do not have saved data, build it from the resource's
         * timephased data
         */
        if (resource.getTimephasedData() != null && baseline.getCostRateTable() == null) {
            // Built data is used only when the resource has timephased data, the table is null,
            // and at least one item of type 7 (cost) or 8 (work) exists. Otherwise the value stays
            // null.
            final ItemList<TimephasedData> timephasedData = CommonUtils.filterItems(resource.getTimephasedData(), new TimephasedDataTypeCondition(7));
            if (timephasedData.size() > 0) {
                baselineCost = TimephasedDataSerializer.buildCostBytes(timephasedData, resource.get(Rsc.CALENDAR.Clone()));
            }
        }

        if (resource.getTimephasedData() != null && baseline.getRateTable() == null) {
            ItemList<TimephasedData> timephasedData = CommonUtils.filterItems(resource.getTimephasedData(), new TimephasedDataTypeCondition(8));
            if (timephasedData.size() > 0) {
                baselineWork = TimephasedDataSerializer.buildWorkBytes(timephasedData, resource.get(Rsc.CALENDAR.Clone()));
            }
        }

        /*
         * finally write the data out into a variable length data block
         */
        if (baselineCost != null) {
            // Adding a block and setting its flag go together: the cost block is keyed at
            // getCount(155) with flag 170, and the work block at getCount(156) with flag 171.
            variableDataBlockList.addItem(getIdResolver().getCount(155), baselineCost);
            getIdResolver().writeAll(170, fixedData);
        }

        if (baselineWork != null) {
            variableDataBlockList.addItem(getIdResolver().getCount(156), baselineWork);
            getIdResolver().writeAll(171, fixedData);
        }
    }

    /// <summary>
    ///     This method writes the work and cost values for each
    ///     baseline set.
    /// </summary>
    /// <param name="resource">Resource instance</param>
    /// <param name="variableDataBlockList">ItemList of variable data blocks.</param>
    protected void writeBaselineSet(final Resource resource, final SortedList<Integer, byte[]> variableDataBlockList) {
        // Covers baselines numbered 1 to 10 (loop + 1), and skips any that are missing. For
        // example, baseline 3 is loop 2, and its keys are shifted by 2 × getCount(190).
        for (int loop = 0; loop < 10; loop++) {
            final int offset = loop * getIdResolver().getCount(190);

            final Baseline baseline = resource.getBaselines().getByNumber(loop + 1);

            if (baseline != null) {
                variableDataBlockList.addItem(getIdResolver().getSize(205521238) + offset, BinaryConverter.encodeDouble(baseline.getWork().toDouble()));
                variableDataBlockList.addItem(getIdResolver().getSize(205521239) + offset,
                        BinaryConverter.encodeDouble(TypeUtil.toDouble(baseline.copyCostValue(), 15)));

                this.writeBaselineTimephased(resource, baseline, variableDataBlockList, loop);
            }
        }
    }

    /// <summary>
    ///     Write fields into the fixed data block.
    /// </summary>
    /// <param name="resource">Resource instance.</param>
    /// <param name="fixedData">Fixed data destination</param>
    /// <param name="fixed2Data">fixed2Data fixed data destination</param>
    protected void writeResourceFields(final Resource resource, final byte[] fixedData, final byte[] fixed2Data) {
        // UID and ID are written as int32 values at offsets from the resolver. The calendar UID is
        // written only when a calendar is set, so otherwise its slot keeps whatever the buffer
        // held.
        BinaryConverter.writeInt32(resource.get(Rsc.UID.Clone()).intValue(), fixedData,
                getIdResolver().getSize(205520923));
        BinaryConverter.writeInt32(resource.get(Rsc.ID.Clone()).intValue(), fixedData,
                getIdResolver().getSize(205520896));
        if (resource.get(Rsc.CALENDAR.Clone()) != null) {
            BinaryConverter.writeInt32(resource.get(Rsc.CALENDAR.Clone()).getUid(), fixedData, getIdResolver().getCount(153));
        }
        // This first write always runs. A format of -1 maps to 0 here, so the slot holds 0 unless
        // the conditional write below replaces it.
        BinaryConverter.writeInt16(getExtendedFieldTypeMap().get_Item(resource.get(Rsc.STANDARD_RATE_FORMAT.Clone())), fixedData, getIdResolver().getCount(151));

        /*
         * write out the basic fields
         */
        writeDouble(resource.get(Rsc.WORK.Clone()).toDouble(), fixedData,
                getIdResolver().getSize(205520909), 1);
        writeDouble(resource.get(Rsc.REGULAR_WORK.Clone()).toDouble(), fixedData,
                getIdResolver().getSize(205520934), 1);
        writeDouble(resource.get(Rsc.REMAINING_WORK.Clone()).toDouble(), fixedData,
                getIdResolver().getSize(205520918), 1);
        writeDouble(resource.get(Rsc.ACTUAL_WORK.Clone()).toDouble(), fixedData,
                getIdResolver().getSize(205520910), 1);
        writeDouble(resource.get(Rsc.ACTUAL_OVERTIME_WORK.Clone()).toDouble(), fixedData,
                getIdResolver().getSize(205520935), 1);
        writeDouble(resource.get(Rsc.REMAINING_OVERTIME_WORK.Clone()).toDouble(), fixedData,
                getIdResolver().getSize(205520936), 1);
        writeDouble(resource.get(Rsc.OVERTIME_WORK.Clone()).toDouble(), fixedData,
                getIdResolver().getSize(205520912), 1);

        writeDouble(resource.getCostValue(Rsc.COST).toDouble(), fixedData,
                getIdResolver().getSize(205520908), 100);
        writeDouble(resource.getCostValue(Rsc.ACTUAL_COST).toDouble(), fixedData,
                getIdResolver().getSize(205520907), 100);
        writeDouble(resource.getCostValue(Rsc.REMAINING_COST).toDouble(), fixedData,
                getIdResolver().getSize(205520917), 100);
        writeDouble(resource.getCostValue(Rsc.OVERTIME_COST).toDouble(), fixedData,
                getIdResolver().getSize(205520943), 100);
        writeDouble(resource.getCostValue(Rsc.ACTUAL_OVERTIME_COST).toDouble(), fixedData,
                getIdResolver().getSize(205520944), 100);
        writeDouble(resource.getCostValue(Rsc.REMAINING_OVERTIME_COST).toDouble(), fixedData,
                getIdResolver().getSize(205520945), 100);
        writeDouble(resource.getCostValue(Rsc.COST_PER_USE).toDouble(), fixedData,
                getIdResolver().getSize(205520914), 100);

        writeDouble(resource.getCostValue(Rsc.STANDARD_RATE).toDouble(), fixedData,
                getIdResolver().getSize(205520902), 1);
        writeDouble(resource.getCostValue(Rsc.OVERTIME_RATE).toDouble(), fixedData,
                getIdResolver().getSize(205520903), 1);
        // Peak and max units use the same ×10000 scale as availability units. For example, 1.5 is
        // written as 15000.0.
        BinaryConverter.copyBytes(BinaryConverter.encodeDouble(resource.get(Rsc.PEAK_UNITS.Clone()).doubleValue() * 10000.0), fixedData, getIdResolver().getSize(205520922));
        BinaryConverter.copyBytes(BinaryConverter.encodeDouble(resource.get(Rsc.MAX_UNITS.Clone()).doubleValue() * 10000.0), fixedData, getIdResolver().getSize(205520900));
        // A format of -1 is skipped here. The overtime format and the accrual code below also skip
        // -1, so their slots are left as they were.
        if (resource.get(Rsc.STANDARD_RATE_FORMAT.Clone()).intValue() != -1) {
            BinaryConverter.writeInt16(getExtendedFieldTypeMap().get_Item(resource.get(Rsc.STANDARD_RATE_FORMAT.Clone())), fixedData, getIdResolver().getCount(151));
        }

        if (resource.get(Rsc.OVERTIME_RATE_FORMAT.Clone()).intValue() != -1) {
            BinaryConverter.writeInt16(getExtendedFieldTypeMap().get_Item(resource.get(Rsc.OVERTIME_RATE_FORMAT.Clone())), fixedData, getIdResolver().getCount(152));
        }

        writeDate(resource.getDateValue(Rsc.AVAILABLE_FROM).getDate(), fixedData, getIdResolver().getSize(205520953));

        writeDate(resource.getDateValue(Rsc.AVAILABLE_TO).getDate(), fixedData, getIdResolver().getSize(205520954));

        if (resource.get(Rsc.ACCRUE_AT.Clone()).intValue() != -1) {
            // Accrual codes go through fieldTypeMap, not the extended map. For example, 3 is
            // stored as 4.
            BinaryConverter.writeInt16(getFieldTypeMap().get_Item(resource.get(Rsc.ACCRUE_AT.Clone())), fixedData,
                    getIdResolver().getSize(205520915));
        }
    }

    /// <summary>
    ///     Write the flag fields into the fixed data block.
    /// </summary>
    /// <param name="resource">Resource instance.</param>
    /// <param name="fixedData">Fixed data destination</param>
    /// <param name="fixed2Data">Flag data for MPP9 resources</param>
    /// <param name="count">variable data item count</param>
    protected void writeResourceFlags(final Resource resource, final byte[] fixedData, final byte[] fixed2Data, final byte[] count) {
        // Each true boolean sets its own flag through writeAll. Of the three, only the
        // overallocated flag also raises the shared item count.
        if (resource.get(Rsc.CAN_LEVEL.Clone()).getValue()) {
            getIdResolver().writeAll(167, fixedData);
        }

        if (resource.get(Rsc.IS_NULL.Clone()).getValue()) {
            getIdResolver().writeAll(161, fixedData);
        }

        if (resource.get(Rsc.OVERALLOCATED.Clone()).getValue()) {
            getIdResolver().writeAll(166, fixedData);
            count[0]++;
        }
    }

    // Plain notes take precedence over the formatted notes.
    private void writeResourceText(final Resource resource, final byte[] fixedData, final GenericDictionary<Integer, byte[]> varData, final byte[] count) {
        byte[] value = null;
        // Formatted notes win when present. They are encoded with the platform default charset.
        // Plain-text notes are used only when no formatted notes exist, and are first converted to
        // RTF bytes.
        if (!StringUtil.isNullOrEmpty(resource.getStringValue(Rsc.NOTES_RTF.Clone()))) {
            value = Encoding.getDefault().getBytes(resource.getStringValue(Rsc.NOTES_RTF.Clone()));
        } else if (!StringUtil.isNullOrEmpty(resource.getStringValue(Rsc.NOTES_TEXT.Clone()))) {
            value = RtfEncoder.toRtfBytes(resource.getStringValue(Rsc.NOTES_TEXT.Clone()));
        }

        if (value != null) {
            varData.addItem(getIdResolver().getSize(205520916), value);
            getIdResolver().writeAll(168, fixedData);
            // Notes add 2 to the shared count, while each other variable item adds 1.
            count[0] += 2;
        }
    }

    /// <summary>
    ///     Write resource extra data items.
    /// </summary>
    /// <param name="resource">Resource instance.</param>
    /// <param name="fixedData">Fixed data destination</param>
    /// <param name="varData">Variable data destination</param>
    /// <param name="blockList">ItemList of variable data blocks.</param>
    /// <param name="count">variable data item count</param>
    protected void writeResourceExtras(final Resource resource, final byte[] fixedData, final byte[] varData, final SortedList<Integer, byte[]> blockList, final byte[] count) {
        // Each non-null string field becomes a UTF-16 block under its resolver offset, sets its
        // flag, and adds 1 to the count. An empty string still counts as present; only null is
        // skipped.
        if (resource.getStringValue(Rsc.NAME.Clone()) != null) {
            blockList.addItem(getIdResolver().getSize(205520897), BinaryConverter.encodeUtf16String(resource.getStringValue(Rsc.NAME.Clone())));
            getIdResolver().writeAll(162, fixedData);
            count[0]++;
        }

        // The e-mail address and Windows account are written only when TYPE is 1, and the material
        // label only when TYPE is 0. With any other TYPE, these fields are dropped.
        if (resource.getStringValue(Rsc.E_MAIL_ADDRESS.Clone()) != null && resource.get(Rsc.TYPE.Clone()).intValue() == 1) {
            blockList.addItem(getIdResolver().getSize(205520931), BinaryConverter.encodeUtf16String(resource.getStringValue(Rsc.E_MAIL_ADDRESS.Clone())));
            getIdResolver().writeAll(176, fixedData);
            count[0]++;
        }

        writeResourceText(resource, fixedData, blockList, count);
        if (resource.getStringValue(Rsc.PHONETICS.Clone()) != null) {
            blockList.addItem(getIdResolver().getSize(205521148), BinaryConverter.encodeUtf16String(resource.getStringValue(Rsc.PHONETICS.Clone())));
            getIdResolver().writeAll(177, fixedData);
            count[0]++;
        }

        if (resource.getStringValue(Rsc.WINDOWS_USER_ACCOUNT.Clone()) != null && resource.get(Rsc.TYPE.Clone()).intValue() == 1) {
            blockList.addItem(getIdResolver().getSize(205521207), BinaryConverter.encodeUtf16String(resource.getStringValue(Rsc.WINDOWS_USER_ACCOUNT.Clone())));
            getIdResolver().writeAll(173, fixedData);
            count[0]++;
        }

        if (resource.getStringValue(Rsc.CODE.Clone()) != null) {
            blockList.addItem(getIdResolver().getSize(205520906), BinaryConverter.encodeUtf16String(resource.getStringValue(Rsc.CODE.Clone())));
            getIdResolver().writeAll(174, fixedData);
            count[0]++;
        }

        if (resource.getStringValue(Rsc.GROUP.Clone()) != null) {
            blockList.addItem(getIdResolver().getSize(205520899), BinaryConverter.encodeUtf16String(resource.getStringValue(Rsc.GROUP.Clone())));
            getIdResolver().writeAll(175, fixedData);
            count[0]++;
        }

        if (resource.getStringValue(Rsc.INITIALS.Clone()) != null) {
            blockList.addItem(getIdResolver().getSize(205520898), BinaryConverter.encodeUtf16String(resource.getStringValue(Rsc.INITIALS.Clone())));
            getIdResolver().writeAll(163, fixedData);
            count[0]++;
        }

        if (resource.getStringValue(Rsc.MATERIAL_LABEL.Clone()) != null && resource.get(Rsc.TYPE.Clone()).intValue() == 0) {
            blockList.addItem(getIdResolver().getSize(205521195), BinaryConverter.encodeUtf16String(resource.getStringValue(Rsc.MATERIAL_LABEL.Clone())));
            getIdResolver().writeAll(178, fixedData);
            count[0]++;
        }

        /*
         * Write the resource type flag
         */
        if (resource.get(Rsc.TYPE.Clone()).intValue() == 1) {
            getIdResolver().writeAll(164, fixedData);
        } else {
            getIdResolver().writeAll(165, fixedData);
        }

        /*
         * Write the text block metadata
         */
        final byte[] textBlocks = buildTextBlocks(resource);
        if (textBlocks != null && textBlocks.length > 0) {
            blockList.addItem(getIdResolver().getSize(205521034), textBlocks);
            getIdResolver().writeAll(169, fixedData);
            count[0]++;
        }

        /*
         * Write the availability data
         */
        final byte[] availabilityData = buildAvailabilityData(resource);
        if (availabilityData.length > 0) {
            blockList.addItem(getIdResolver().getCount(157), availabilityData);
            getIdResolver().writeAll(172, fixedData);
            count[0]++;
        }

        /*
         * Write the rate table blocks
         */
        final ResourceFieldLayout varData2 = TypeUtil.as(getIdResolver(), ResourceFieldLayout.class);

        if (resource.getRates() != null) {
            // Rate tables 0 to 4 are keyed at getCount(154) + rateIndex, so table 3 goes under
            // getCount(154) + 3. A table with no matching rates adds no block.
            for (int rateIndex = 0; rateIndex < 5; rateIndex++) {
                final byte[] rateData = buildRateData(resource, rateIndex);

                if (rateData.length > 0) {
                    blockList.addItem(getIdResolver().getCount(154) + rateIndex, rateData);
                    // only tables holding at least one rate set their flag
                    if (rateData.length > 16) {
                        // A non-empty result from buildRateData is always at least 60 bytes, so
                        // this test is true for every table that gets a block.
                        varData2.getEntries()[rateIndex].setBit(fixedData);
                    }
                }
            }
        }
    }

    /**
     * Implements ICondition.
     */
    protected static class FilterByRateType implements ICondition<Rate> {
        private final int rateType;

        public FilterByRateType(final int rateType) {
            super();
            this.rateType = rateType;
        }

        @Override
        public boolean check(final Rate el) {
            // Compares the rate's table number with the value given to the constructor, so index 0
            // keeps only rates whose getRateTable() returns 0.
            return el.getRateTable() == rateType;
        }
    }
}
