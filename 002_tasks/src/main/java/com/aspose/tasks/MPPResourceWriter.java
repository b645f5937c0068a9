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
abstract class MPPResourceWriter extends MPPEntityWriter {
    @Getter(AccessLevel.PROTECTED)
    @Setter(AccessLevel.PROTECTED)
    private GenericDictionary<Integer, Object> valueMap = new Dictionary<>();
    @Getter(AccessLevel.PROTECTED)
    @Setter(AccessLevel.PROTECTED)
    private DataAggregate aggregate;

    /// <summary>
    ///     Initialises a new instance of the ResourceWriter class.
    /// </summary>
    /// <param name="project">Parent project.</param>
    /// <param name="rscFolder">Folder holding the resource data.</param>
    protected MPPResourceWriter(final Project project, final StorageFolder rscFolder) {
        super(project, rscFolder);

        setValueMap(ValueMaps.createResourceValueMap());
    }

    /// <summary>
    ///     This method converts the resource availability periods
    ///     into a data structure that can be written to an MPP file.
    /// </summary>
    /// <param name="resource">Resource instance</param>
    /// <returns>byte array</returns>
    protected byte[] buildAvailabilityData(final Resource resource) {
        if (resource.getAvailabilityPeriods() == null || resource.getAvailabilityPeriods().size() == 0) {
            return new byte[0];
        }

        int offset = 16;
        final int itemCount = (resource.getAvailabilityPeriods().size() * 2) + 1;

        final byte[] data = new byte[offset + (itemCount * 20)];
        BinaryConverter.writeInt16(itemCount, data, 0);
        BinaryConverter.writeInt16(4, data, 2);
        BinaryConverter.writeInt16(offset, data, 4);
        BinaryConverter.copyBytes(BinaryConverter.encodeMinuteDate(new DateTimeValue(1983, 12, 31)), data, 6);

        for (final AvailabilityPeriod period : resource.getAvailabilityPeriods()) {
            BinaryConverter.copyBytes(new byte[] {}, data, offset + 8);
            BinaryConverter.copyBytes(BinaryConverter.encodeMinuteDate(period.getFromDate().getDate()), data, offset + 16);
            offset += 20;
            BinaryConverter.copyBytes(BinaryConverter.encodeDouble((period.getAvailableUnits() * 10000.0)), data, offset);

            BinaryConverter.copyBytes(new byte[] {}, data, offset + 8);
            BinaryConverter.copyBytes(BinaryConverter.encodeMinuteDate(period.getToDate().getDate()), data, offset + 16);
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
    private FieldMap idResolver;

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
        if (resource.getRates() == null || resource.getRates().size() == 0) {
            return new byte[0];
        }

        final ItemList<Rate> rates = CollectionUtils.findAll(resource.getRates(), new FilterByRateType(index));

        final int count = rates.size();
        if (count == 0) {
            return new byte[0];
        }

        int offset = 16;
        final byte[] data = new byte[offset + (count * 44)];
        BinaryConverter.writeInt16(count, data, 0);
        BinaryConverter.writeInt16(4, data, 2);
        BinaryConverter.writeInt16(offset, data, 4);
        final Rate firstRate = rates.get(0);
        BinaryConverter.copyBytes(BinaryConverter.encodeMinuteDate((DateTimeValue.areEqual(firstRate.getFromDate(), DateTimeValue.MIN_VALUE) ? BinaryConverter.epochDate
                : firstRate.getFromDate().getDate()).getDate()), data,
                6);

        for (int loop = 0; loop < count; loop++) {
            final Rate rate = rates.get(loop);

            BinaryConverter.copyBytes(BinaryConverter.encodeDouble(TypeUtil.toDouble(rate.getStandardRateValue(), 15)), data, offset);
            BinaryConverter.writeInt16(getExtendedFieldTypeMap().get_Item(rate.getStandardRateFormat()), data, offset + 8);

            BinaryConverter.copyBytes(BinaryConverter.encodeDouble(TypeUtil.toDouble(rate.getOvertimeRateValue(), 15)), data, offset + 16);
            BinaryConverter.writeInt16(getExtendedFieldTypeMap().get_Item(rate.getOvertimeRateFormat()), data, offset + 24);

            BinaryConverter.copyBytes(BinaryConverter.encodeDouble((TypeUtil.toDouble(rate.getCostPerUseValue(), 15) * 100.0)), data, offset + 32);
            BinaryConverter.copyBytes(BinaryConverter.encodeMinuteDate(rate.getToDate().getDate()), data, offset + 40);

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

        if (resource.getText(ResourceKeys.GROUP) != null) {
            final byte[][] wrapper = {BinaryConverter.encodeUtf16String(resource.getText(ResourceKeys.GROUP))};
            ListUtils.resize(wrapper, wrapper[0].length);
            group = wrapper[0];
        }

        if (resource.getText(ResourceKeys.INITIALS) != null) {
            final byte[][] wrapper = {BinaryConverter.encodeUtf16String(resource.getText(ResourceKeys.INITIALS))};
            ListUtils.resize(wrapper, wrapper[0].length);
            initials = wrapper[0];
        }

        if (resource.getValue(ResourceKeys.EMAIL_ADDRESS) != null) {
            final byte[][] wrapper = {BinaryConverter.encodeUtf16String(resource.getText(ResourceKeys.EMAIL_ADDRESS))};
            ListUtils.resize(wrapper, wrapper[0].length);
            email = wrapper[0];
        }

        final int size = group.length + initials.length + email.length;
        if (size == 0) {
            return new byte[0];
        }

        final byte[] data = new byte[size + 64];

        BinaryConverter.writeInt32(data.length, data, 0);
        BinaryConverter.writeInt16(34, data, 4);
        BinaryConverter.writeInt32(4, data, 8);

        int offset = group.length;
        BinaryConverter.writeInt32(offset, data, 12);
        BinaryConverter.writeInt32(12, data, 20);
        BinaryConverter.copyBytes(group, data, 24);
        offset += 24;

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

        BinaryConverter.writeInt32(2, data, offset + 4);
        BinaryConverter.writeInt32(12, data, offset + 8);

        return data;
    }

    private static Dictionary<Integer, Integer> createFieldTypeMap() {
        final Dictionary<Integer, Integer> result = new Dictionary<>(4);
        result.addItem(-1, 0);
        result.addItem(0, 1);
        result.addItem(2, 2);
        result.addItem(1, 3);
        result.addItem(3, 4);

        return result;
    }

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
    protected void writeTaskPairs(final KeyValuePair<byte[], byte[]>[] pairs) {
        final KeyValuePair<byte[], byte[]>[] aggregateTasksPairs = this.createPairs(pairs.length + 3);

        for (int loop = 0; loop < 3; loop++) {
            final byte[] aggregateKey = new byte[getKeySize()];
            final byte[] aggregateValue = new byte[getValueSize()];
            aggregateTasksPairs[loop] = new KeyValuePair<>(aggregateKey, aggregateValue);
        }

        for (int loop = 3; loop < aggregateTasksPairs.length; loop++) {
            pairs[loop - 3].CloneTo(aggregateTasksPairs[loop]);
        }

        super.writeTaskPairs(aggregateTasksPairs);
    }

    /// <summary>
    ///     Write the default pairs into the MPP resource record.
    /// </summary>
    /// <param name="pairs">Data to write.</param>
    @Override
    protected void writeDefaultPairs(final KeyValuePair<byte[], byte[]>[] pairs) {
        this.writeFixedPairs(pairs, 16);
    }

    /// <summary>
    ///     Writes the pairs, preceded by three placeholder pairs, into the fixed data blocks.
    /// </summary>
    /// <param name="pairs">Data to write.</param>
    /// <param name="fixedDataSize">Size of the placeholder values.</param>
    protected void writeFixedPairs(final KeyValuePair<byte[], byte[]>[] pairs, final int fixedDataSize) {
        final KeyValuePair<byte[], byte[]>[] aggregatePairs = this.createPairs(pairs.length + 3);

        for (int loop = 0; loop < 3; loop++) {
            final byte[] aggregateKey = new byte[getFixedKeySize()];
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

        final FixedBlockBuilder allocator = new FixedBlockBuilder(aggregatePairs, getFixedKeySize(), -1);

        getFixedMetaStream().write(allocator.getMeta());
        getFixedDataStream().write(allocator.getData());
    }

    /// <summary>Writes the work and cost of the first baseline and its timephased data.</summary>
    /// <param name="resource">resource instance</param>
    /// <param name="fixedData">fixed data to write to</param>
    /// <param name="variableData">variable data to write to</param>
    /// <param name="variableDataBlockList">list of variable data blocks</param>
    protected void writeBaselines(final Resource resource, final byte[] fixedData, final byte[] variableData, final SortedList<Integer, byte[]> variableDataBlockList) {
        final Baseline baseline = CollectionUtils.find(resource.getBaselines(), new Baseline.NumberCondition(0), Baseline.class);

        if (baseline != null) {
            writeValue(baseline.getWork().toDouble(), variableData, getIdResolver().getFieldOffset(205520911));
            writeScaledValue(baseline.copyCostValue().toDouble(), variableData, getIdResolver().getFieldOffset(205520913), 100);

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
        final int offset = index * getIdResolver().getOffset(190);

        byte[] baselineWork = null;
        byte[] baselineCost = null;

        /*
         * use the baseline saved values, if we have them
         */
        if (baseline.getTimephasedCost() != null) {
            if (resource.getBaselineCostData().containsKey(baseline.getBaselineNumber())) {
                baselineCost = (byte[]) resource.getBaselineCostData().get(baseline.getBaselineNumber());
            }
        }

        if (baseline.getTimephasedWork() != null) {
            if (resource.getBaselineWorkData().containsKey(baseline.getBaselineNumber())) {
                baselineWork = (byte[]) resource.getBaselineWorkData().get(baseline.getBaselineNumber());
            }
        }

        /*
         * if we do not have saved data, build it from the resource's
         * timephased data
         */
        if (baseline.getTimephasedCost() == null) {
            baselineCost = TimephasedDataWriter.writeCost(CollectionUtils.findAll(resource.getTimephasedData(), new TimephasedData.TypeCondition(TimephasedDataTypes.getBaselineCostType(index + 1))), resource.getValue(ResourceKeys.CALENDAR));
        }

        if (baseline.getTimephasedWork() == null) {
            baselineWork = TimephasedDataWriter.writeWork(CollectionUtils.findAll(resource.getTimephasedData(), new TimephasedData.TypeCondition(TimephasedDataTypes.getBaselineWorkType(index + 1))), resource.getValue(ResourceKeys.CALENDAR));
        }

        /*
         * finally write the data out into a variable length data block
         */
        if (baselineCost != null) {
            blockList.add(getIdResolver().getOffset(158) + offset, baselineCost);
        }

        if (baselineWork != null) {
            blockList.add(getIdResolver().getOffset(159) + offset, baselineWork);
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
        if (baseline.getTimephasedCost() != null) {
            baselineCost = (byte[]) resource.getBaselineCostData().get(baseline.getBaselineNumber());
        }

        if (baseline.getTimephasedWork() != null) {
            baselineWork = (byte[]) resource.getBaselineWorkData().get(baseline.getBaselineNumber());
        }

        /*
         * if we do not have saved data, build it from the resource's
         * timephased data
         */
        if (resource.getTimephasedData() != null && baseline.getTimephasedCost() == null) {
            final ItemList<TimephasedData> timephasedData = CollectionUtils.findAll(resource.getTimephasedData(), new TimephasedData.TypeCondition(7));
            if (timephasedData.size() > 0) {
                baselineCost = TimephasedDataWriter.writeCost(timephasedData, resource.getValue(ResourceKeys.CALENDAR));
            }
        }

        if (resource.getTimephasedData() != null && baseline.getTimephasedWork() == null) {
            ItemList<TimephasedData> timephasedData = CollectionUtils.findAll(resource.getTimephasedData(), new TimephasedData.TypeCondition(8));
            if (timephasedData.size() > 0) {
                baselineWork = TimephasedDataWriter.writeWork(timephasedData, resource.getValue(ResourceKeys.CALENDAR));
            }
        }

        /*
         * finally write the data out into a variable length data block
         */
        if (baselineCost != null) {
            variableDataBlockList.add(getIdResolver().getOffset(155), baselineCost);
            getIdResolver().setFlag(170, fixedData);
        }

        if (baselineWork != null) {
            variableDataBlockList.add(getIdResolver().getOffset(156), baselineWork);
            getIdResolver().setFlag(171, fixedData);
        }
    }

    /// <summary>
    ///     This method writes the work and cost values for each
    ///     baseline set.
    /// </summary>
    /// <param name="resource">Resource instance</param>
    /// <param name="variableDataBlockList">ItemList of variable data blocks.</param>
    protected void writeBaselineSet(final Resource resource, final SortedList<Integer, byte[]> variableDataBlockList) {
        for (int loop = 0; loop < 10; loop++) {
            final int offset = loop * getIdResolver().getOffset(190);

            final Baseline baseline = CollectionUtils.find(resource.getBaselines(), new Baseline.NumberCondition(loop + 1), Baseline.class);

            if (baseline != null) {
                variableDataBlockList.add(getIdResolver().getFieldOffset(205521238) + offset, BinaryConverter.encodeDouble(baseline.getWork().toDouble()));
                variableDataBlockList.add(getIdResolver().getFieldOffset(205521239) + offset,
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
        BinaryConverter.writeInt32(resource.getValue(ResourceKeys.ID).intValue(), fixedData,
                getIdResolver().getFieldOffset(205520923));
        BinaryConverter.writeInt32(resource.getValue(ResourceKeys.UID).intValue(), fixedData,
                getIdResolver().getFieldOffset(205520896));
        if (resource.getValue(ResourceKeys.CALENDAR) != null) {
            BinaryConverter.writeInt32(resource.getValue(ResourceKeys.CALENDAR).getUid(), fixedData, getIdResolver().getOffset(153));
        }
        BinaryConverter.writeInt16(getExtendedFieldTypeMap().get(resource.getValue(ResourceKeys.STANDARD_RATE_FORMAT)), fixedData, getIdResolver().getOffset(151));

        /*
         * write out the basic fields
         */
        writeValue(resource.getValue(ResourceKeys.WORK).toDouble(), fixedData,
                getIdResolver().getFieldOffset(205520909));
        writeValue(resource.getValue(ResourceKeys.REGULAR_WORK).toDouble(), fixedData,
                getIdResolver().getFieldOffset(205520934));
        writeValue(resource.getValue(ResourceKeys.REMAINING_WORK).toDouble(), fixedData,
                getIdResolver().getFieldOffset(205520918));
        writeValue(resource.getValue(ResourceKeys.ACTUAL_WORK).toDouble(), fixedData,
                getIdResolver().getFieldOffset(205520910));
        writeValue(resource.getValue(ResourceKeys.ACTUAL_OVERTIME_WORK).toDouble(), fixedData,
                getIdResolver().getFieldOffset(205520935));
        writeValue(resource.getValue(ResourceKeys.REMAINING_OVERTIME_WORK).toDouble(), fixedData,
                getIdResolver().getFieldOffset(205520936));
        writeValue(resource.getValue(ResourceKeys.OVERTIME_WORK).toDouble(), fixedData,
                getIdResolver().getFieldOffset(205520912));

        writeScaledValue(resource.getValue(ResourceKeys.COST).toDouble(), fixedData,
                getIdResolver().getFieldOffset(205520908), 100);
        writeScaledValue(resource.getValue(ResourceKeys.REMAINING_COST).toDouble(), fixedData,
                getIdResolver().getFieldOffset(205520907), 100);
        writeScaledValue(resource.getValue(ResourceKeys.REMAINING_OVERTIME_COST).toDouble(), fixedData,
                getIdResolver().getFieldOffset(205520917), 100);
        writeScaledValue(resource.getValue(ResourceKeys.OVERTIME_COST).toDouble(), fixedData,
                getIdResolver().getFieldOffset(205520943), 100);
        writeScaledValue(resource.getValue(ResourceKeys.ACTUAL_OVERTIME_COST).toDouble(), fixedData,
                getIdResolver().getFieldOffset(205520944), 100);
        writeScaledValue(resource.getValue(ResourceKeys.BASELINE_COST).toDouble(), fixedData,
                getIdResolver().getFieldOffset(205520945), 100);
        writeScaledValue(resource.getValue(ResourceKeys.ACTUAL_COST).toDouble(), fixedData,
                getIdResolver().getFieldOffset(205520914), 100);

        writeValue(resource.getValue(ResourceKeys.STANDARD_RATE).toDouble(), fixedData,
                getIdResolver().getFieldOffset(205520902));
        writeValue(resource.getValue(ResourceKeys.OVERTIME_RATE).toDouble(), fixedData,
                getIdResolver().getFieldOffset(205520903));
        BinaryConverter.copyBytes(BinaryConverter.encodeDouble(resource.getValue(ResourceKeys.MAX_UNITS).doubleValue() * 10000.0), fixedData, getIdResolver().getFieldOffset(205520922));
        BinaryConverter.copyBytes(BinaryConverter.encodeDouble(resource.getValue(ResourceKeys.PEAK_UNITS).doubleValue() * 10000.0), fixedData, getIdResolver().getFieldOffset(205520900));
        if (resource.getValue(ResourceKeys.STANDARD_RATE_FORMAT).intValue() != -1) {
            BinaryConverter.writeInt16(getExtendedFieldTypeMap().get(resource.getValue(ResourceKeys.STANDARD_RATE_FORMAT)), fixedData, getIdResolver().getOffset(151));
        }

        if (resource.getValue(ResourceKeys.OVERTIME_RATE_FORMAT).intValue() != -1) {
            BinaryConverter.writeInt16(getExtendedFieldTypeMap().get(resource.getValue(ResourceKeys.OVERTIME_RATE_FORMAT)), fixedData, getIdResolver().getOffset(152));
        }

        writeDate(resource.getValue(ResourceKeys.AVAILABLE_FROM).getDate(), fixedData, getIdResolver().getFieldOffset(205520953));

        writeDate(resource.getValue(ResourceKeys.AVAILABLE_TO).getDate(), fixedData, getIdResolver().getFieldOffset(205520954));

        if (resource.getValue(ResourceKeys.WORKGROUP).intValue() != -1) {
            BinaryConverter.writeInt16(getFieldTypeMap().get(resource.getValue(ResourceKeys.WORKGROUP)), fixedData,
                    getIdResolver().getFieldOffset(205520915));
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
        if (resource.getValue(ResourceKeys.CAN_LEVEL).toBoolean().getValue()) {
            getIdResolver().setFlag(167, fixedData);
        }

        if (resource.getValue(ResourceKeys.IS_GENERIC).toBoolean().getValue()) {
            getIdResolver().setFlag(161, fixedData);
        }

        if (resource.getValue(ResourceKeys.IS_INACTIVE).toBoolean().getValue()) {
            getIdResolver().setFlag(166, fixedData);
            count[0]++;
        }
    }

    // Plain notes take precedence over the formatted notes.
    private void writeResourceText(final Resource resource, final byte[] fixedData, final GenericDictionary<Integer, byte[]> varData, final byte[] count) {
        byte[] value = null;
        if (!StringUtil.isNullOrEmpty(resource.getValue(ResourceKeys.NOTES))) {
            value = Encoding.getDefault().getBytes(resource.getText(ResourceKeys.NOTES));
        } else if (!StringUtil.isNullOrEmpty(resource.getText(ResourceKeys.NOTES_RTF))) {
            value = RtfEncoder.encode(resource.getText(ResourceKeys.NOTES_RTF));
        }

        if (value != null) {
            varData.add(getIdResolver().getFieldOffset(205520916), value);
            getIdResolver().setFlag(168, fixedData);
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
        if (resource.getText(ResourceKeys.NAME) != null) {
            blockList.add(getIdResolver().getFieldOffset(205520897), BinaryConverter.encodeUtf16String(resource.getText(ResourceKeys.NAME)));
            getIdResolver().setFlag(162, fixedData);
            count[0]++;
        }

        if (resource.getText(ResourceKeys.WINDOWS_USER_ACCOUNT) != null && resource.getValue(ResourceKeys.TYPE).intValue() == 1) {
            blockList.add(getIdResolver().getFieldOffset(205520931), BinaryConverter.encodeUtf16String(resource.getText(ResourceKeys.WINDOWS_USER_ACCOUNT)));
            getIdResolver().setFlag(176, fixedData);
            count[0]++;
        }

        writeResourceText(resource, fixedData, blockList, count);
        if (resource.getText(ResourceKeys.HYPERLINK) != null) {
            blockList.add(getIdResolver().getFieldOffset(205521148), BinaryConverter.encodeUtf16String(resource.getText(ResourceKeys.HYPERLINK)));
            getIdResolver().setFlag(177, fixedData);
            count[0]++;
        }

        if (resource.getText(ResourceKeys.ACCOUNT_NAME) != null && resource.getValue(ResourceKeys.TYPE).intValue() == 1) {
            blockList.add(getIdResolver().getFieldOffset(205521207), BinaryConverter.encodeUtf16String(resource.getText(ResourceKeys.ACCOUNT_NAME)));
            getIdResolver().setFlag(173, fixedData);
            count[0]++;
        }

        if (resource.getText(ResourceKeys.HYPERLINK_ADDRESS) != null) {
            blockList.add(getIdResolver().getFieldOffset(205520906), BinaryConverter.encodeUtf16String(resource.getText(ResourceKeys.HYPERLINK_ADDRESS)));
            getIdResolver().setFlag(174, fixedData);
            count[0]++;
        }

        if (resource.getText(ResourceKeys.HYPERLINK_SUB_ADDRESS) != null) {
            blockList.add(getIdResolver().getFieldOffset(205520899), BinaryConverter.encodeUtf16String(resource.getText(ResourceKeys.HYPERLINK_SUB_ADDRESS)));
            getIdResolver().setFlag(175, fixedData);
            count[0]++;
        }

        if (resource.getText(ResourceKeys.CODE) != null) {
            blockList.add(getIdResolver().getFieldOffset(205520898), BinaryConverter.encodeUtf16String(resource.getText(ResourceKeys.CODE)));
            getIdResolver().setFlag(163, fixedData);
            count[0]++;
        }

        if (resource.getText(ResourceKeys.MATERIAL_LABEL) != null && resource.getValue(ResourceKeys.TYPE).intValue() == 0) {
            blockList.add(getIdResolver().getFieldOffset(205521195), BinaryConverter.encodeUtf16String(resource.getText(ResourceKeys.MATERIAL_LABEL)));
            getIdResolver().setFlag(178, fixedData);
            count[0]++;
        }

        /*
         * Write the resource type flag
         */
        if (resource.getValue(ResourceKeys.TYPE).intValue() == 1) {
            getIdResolver().setFlag(164, fixedData);
        } else {
            getIdResolver().setFlag(165, fixedData);
        }

        /*
         * Write the text block metadata
         */
        final byte[] textBlocks = buildTextBlocks(resource);
        if (textBlocks != null && textBlocks.length > 0) {
            blockList.add(getIdResolver().getFieldOffset(205521034), textBlocks);
            getIdResolver().setFlag(169, fixedData);
            count[0]++;
        }

        /*
         * Write the availability data
         */
        final byte[] availabilityData = buildAvailabilityData(resource);
        if (availabilityData.length > 0) {
            blockList.add(getIdResolver().getOffset(157), availabilityData);
            getIdResolver().setFlag(172, fixedData);
            count[0]++;
        }

        /*
         * Write the rate table blocks
         */
        final ResourceFieldMap varData2 = TypeUtil.as(getIdResolver(), ResourceFieldMap.class);

        if (resource.getRates() != null) {
            for (int rateIndex = 0; rateIndex < 5; rateIndex++) {
                final byte[] rateData = buildRateData(resource, rateIndex);

                if (rateData.length > 0) {
                    blockList.add(getIdResolver().getOffset(154) + rateIndex, rateData);
                    // only tables holding at least one rate set their flag
                    if (rateData.length > 16) {
                        varData2.getRateFlags()[rateIndex].set(fixedData);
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
            return el.getRateTable() == rateType;
        }
    }
}
