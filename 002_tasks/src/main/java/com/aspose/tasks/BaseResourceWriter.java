/*
 * Turns one Resource into its binary storage form: fixed-width values go into a record byte array,
 * and variable-length values go into a SortedList keyed by position. Every position and flag comes
 * from the ItemValueMap held in metaStore, looked up by number through getSize, getCount, hasSize
 * and writeAll, so that map must be set before any write method runs. When a variable value is
 * stored, a matching presence bit is also set in the record through writeAll. writeFilterIndex and
 * writePairs shift the incoming index entries back by three generated entries before passing them
 * on.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

abstract class BaseResourceWriter extends FilterWriterBase {
    /**
     * Each writer starts with an empty attribute map and a fixed header marker; the rate and meta
     * stores stay null until their setters run.
     */
    protected BaseResourceWriter(Project project, StorageEntry storage) {
        super(project, storage);
        setAttributeMap((GenericDictionary<Integer, Object>) new Dictionary<Integer, Object>());
        setHeaderBytes(MarkerBytes.getMarker12());
    }

    /**
     * Hands back the same map instance that the constructor or setAttributeMap stored, not a copy.
     */
    protected final GenericDictionary<Integer, Object> initRefs() {
        return attributeMap;
    }

    protected final void setAttributeMap(GenericDictionary<Integer, Object> value) {
        attributeMap = value;
    }

    private GenericDictionary<Integer, Object> attributeMap;

    protected final ExtendedAttributesWriter getRateStore() {
        return rateStore;
    }

    protected final void setRateStore(ExtendedAttributesWriter value) {
        rateStore = value;
    }

    private ExtendedAttributesWriter rateStore;

    /**
     * Converts resource availabilities into a byte array.
     */
    private byte[] serializeAvailability(Resource aResource) {
        // Layout: a 16-byte header followed by (2 × periods + 1) blocks of 20 bytes. Each period
        // fills two blocks. The first holds the from-date at +16; the second holds the units at +0
        // and the to-date at +16. The final block is left all zero.
        int blockSize = 20;
        if ((aResource.getAvailabilityPeriods() == null) || (aResource.getAvailabilityPeriods().size() == 0))
            return ArrayUtils.emptyBytes();

        int availabilityCount = aResource.getAvailabilityPeriods().size();

        // Example: 2 periods give 5 blocks, so totalSize is 16 + 20 × 5 = 116 bytes.
        int recordCount = availabilityCount * 2 + 1;
        int totalSize = 16 + blockSize * recordCount;

        final int fixedTableRecordSize = 4;
        int dataOffset = 16;

        byte[] bytes = new byte[totalSize];
        // The header holds three int16 values at offsets 0, 2 and 4, followed by the encoded base
        // date at offset 6.
        BinaryConverter.writeInt16(recordCount, bytes, 0);
        BinaryConverter.writeInt16(fixedTableRecordSize, bytes, 2);
        BinaryConverter.writeInt16(dataOffset, bytes, 4);

        DateTimeValue baseDate = new DateTimeValue(1983, 12, 31);

        BinaryConverter.copyBytes(BinaryConverter.encodeMinuteDate(baseDate), bytes, 6);

        Iterator iterator = aResource.getAvailabilityPeriods().iterator();
        try {
            while (iterator.hasNext()) {
                AvailabilityPeriod availability = (AvailabilityPeriod) iterator.next();

                BinaryConverter.copyBytes(new byte[] {}, bytes, dataOffset + 8);

                // The first period's from-date lands at 16 + 16 = 32.
                BinaryConverter.copyBytes(BinaryConverter.encodeMinuteDate(availability.getFrom().getDate()),
                        bytes, dataOffset + 16);

                dataOffset += blockSize;

                // Units are scaled by 10000, so 1.0 is stored as 10000.0 and 0.5 as 5000.0.
                BinaryConverter.writeDouble(availability.getAvailableUnits() * 10000.0, bytes,
                        dataOffset);

                BinaryConverter.copyBytes(new byte[] {}, bytes, dataOffset + 8);

                BinaryConverter.copyBytes(BinaryConverter.encodeMinuteDate(availability.getTo().getDate()),
                        bytes, dataOffset + 16);

                dataOffset += blockSize;
            }
        } finally {
            // Runs even if serialization throws, so a closable iterator is always disposed.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return bytes;
    }

    protected final ItemValueMap getMetaStore() {
        return metaStore;
    }

    protected final void setMetaStore(ItemValueMap value) {
        metaStore = value;
    }

    /**
     * Layout that maps numeric ids to positions. Its results are used both as byte offsets into
     * the record and as keys in allVars. writeNameFields casts it to ResourceFieldLayout, so any
     * other type causes a ClassCastException there.
     */
    private ItemValueMap metaStore;


    /**
     * Builds the table for rate table `type` (0 to 4 in writeNameFields). It returns an empty
     * array when the resource has no rates at all, or none of this type. Otherwise it writes a
     * 16-byte header and one 44-byte record per rate, in the order getByRateType(type).getValues()
     * yields them.
     */
    private byte[] serializeRates(Resource aResource, int type) {
        if (aResource == null || aResource.getRates() == null || aResource.getRates().size() == 0)
            return ArrayUtils.emptyBytes();

        ItemList<Rate> sortedRates = new ItemList<Rate>(aResource.getRates().getByRateType(type).getValues());
        final int fixedTableRecordSize = 44;
        final int recordCount = sortedRates.size();
        if (recordCount == 0)
            return ArrayUtils.emptyBytes();

        // Example: 3 rates give 16 + 44 × 3 = 148 bytes, with records starting at 16, 60 and 104.
        int totalSize = 16 + fixedTableRecordSize * recordCount;
        int dataOffset = 16;
        final int recordSize = 4;

        byte[] bytes = new byte[totalSize];
        BinaryConverter.writeInt16(recordCount, bytes, 0);
        BinaryConverter.writeInt16(recordSize, bytes, 2);
        BinaryConverter.writeInt16(dataOffset, bytes, 4);

        // The header date at offset 6 is the first rate's start date. When that date is
        // DateTimeValue.MIN_VALUE (no start), BinaryConverter.epochDate is used instead.
        BinaryConverter.copyBytes(BinaryConverter.encodeMinuteDate((DateTimeValue.areEqual(
                sortedRates.get(0).getRatesFromValue(), DateTimeValue.MIN_VALUE) ? BinaryConverter.epochDate
                : sortedRates.get(0).getRatesFromValue()).getDate().getDate()), bytes,
                6);

        for (int j = 0; j < recordCount; j++) {
            Rate rate = sortedRates.get(j);

            // Record layout: standard rate double at +0 and its format at +8, overtime rate double
            // at +16 and its format at +24, cost per use ×100 at +32, and the rate's end date at
            // +40.
            BinaryConverter.writeDouble(TypeUtil.toDouble(rate.getStandardRateValue(), 15), bytes, dataOffset);
            BinaryConverter.writeInt16(RateFormatIndexMap.mapForward(rate.getStandardRateFormat()), bytes,
                    dataOffset + 8);
            BinaryConverter.writeDouble(TypeUtil.toDouble(rate.getOvertimeRateValue(), 15), bytes, dataOffset + 16);
            BinaryConverter.writeInt16(RateFormatIndexMap.mapForward(rate.getOvertimeRateFormat()), bytes,
                    dataOffset + 24);
            BinaryConverter.writeDouble(TypeUtil.toDouble(rate.getCostPerUseValue(), 15) * 100, bytes, dataOffset + 32);
            BinaryConverter.copyBytes(BinaryConverter.encodeMinuteDate(rate.getRatesToValue().getDate()), bytes, dataOffset + 40);
            dataOffset += fixedTableRecordSize;
        }

        return bytes;
    }

    /**
     * Prepends three empty entries to the filter index.
     */
    @Override
    protected void writeFilterIndex(KeyValuePair<byte[], byte[]>[] vars) {
        // Example: 4 incoming entries become 7; vars[0] lands at index 3 and vars[3] at index 6.
        KeyValuePair<byte[], byte[]>[] filterVars = createKeyValueArray(vars.length + 3);
        byte[] key;
        byte[] val;

        // The three leading pairs are zero-filled, sized by getValueOffset() for the key and
        // getListOffset() for the value.
        for (int i = 0; i < 3; i++) {
            key = new byte[getValueOffset()];
            val = new byte[getListOffset()];
            filterVars[i] = new KeyValuePair<byte[], byte[]>(key, val);

        }

        for (int i = 3; i < filterVars.length; i++) {
            vars[i - 3].CloneTo(filterVars[i]);
        }

        super.writeFilterIndex(filterVars);
    }

    /**
     * Create resource filter index.
     */
    @Override
    protected void writeResourceFilterIndex(KeyValuePair<byte[], byte[]>[] vars) {
        // Uses 16-byte values for the three generated leading entries.
        final int rValueSize = 16;

        writePairs(vars, rValueSize);
    }

    /**
     * Prefixes three generated entries to vars, builds a pair table keyed at getNameOffset(), and
     * stores its header in the name reference and its keys in the criteria reference. A non-empty
     * vars array is required only in the sense that an empty one still yields the three generated
     * entries.
     */
    protected final void writePairs(KeyValuePair<byte[], byte[]>[] vars, int valueSize) {
        byte[] keyKey;
        byte[] valKey;
        KeyValuePair<byte[], byte[]>[] filterVars = createKeyValueArray(vars.length + 3);
        for (int i = 0; i < 3; i++) {
            keyKey = new byte[getNameOffset()];
            valKey = new byte[valueSize];
            // Each generated key carries the int32 value 4 at offsets 0 and 8. Each generated
            // value carries its own index (0, 1, 2) at offset 0 and -1 at offset 2.
            BinaryConverter.writeInt32(4, keyKey, 0);
            BinaryConverter.writeInt32(4, keyKey, 8);
            BinaryConverter.writeInt16(i, valKey, 0);
            BinaryConverter.writeInt16(-1, valKey, 2);
            filterVars[i] = new KeyValuePair<byte[], byte[]>(keyKey, valKey);
        }

        for (int i = 3; i < filterVars.length; i++) {
            vars[i - 3].CloneTo(filterVars[i]);
        }

        PairTableWriter pair = new PairTableWriter(filterVars, getNameOffset(), -1);

        getNameRef().setData(pair.getHeader());
        getCriteriaRef().setData(pair.getKeys());
    }

    /**
     * Writes the work, cost and timephased data of the first baseline.
     */
    protected void writeBaselines(Resource aResource, byte[] tBaseline, byte[] rBaseline,
                                  SortedList<Integer, byte[]> allVars) {
        // Only baseline number 0 is handled here; if it is absent, neither the record nor allVars
        // is touched. Baselines 1 to 10 go through writeAllBaselines.
        Baseline baseline = aResource.getBaselines().getByNumber(0);

        if (baseline != null) {
            writeDuration(baseline.getWork().Clone(), rBaseline,
                    getMetaStore().getSize(205520911));
            // The cost is written with a scale factor of 100, the same as the resource costs in
            // writeResourceFields.
            writeScaledInt(baseline.copyCostValue(), rBaseline, getMetaStore().getSize(205520913),
                    100);
            writeBaselineData(aResource, baseline, tBaseline, allVars);
        }
    }

    /**
     * index is 0-based for baselines 1 to 10. Each baseline's two entries are shifted by index
     * times the stride from getCount(192); for example, index 2 uses 2 × stride.
     */
    private void writeTimephasedBaseline(Resource aResource, Baseline baseline,
                                         SortedList<Integer, byte[]> allVars, int index) {
        int offset = index * getMetaStore().getCount(192);
        byte[] work = new byte[]{};
        byte[] cost = new byte[]{};
        // Stored bytes are used only when the matching rate table is set and the bytes are
        // non-null; otherwise work or cost stays empty.
        if (baseline.getRateTable() != null &&
                baseline.getBaselineBytes() != null)
            work = baseline.getBaselineBytes();
        if (baseline.getCostRateTable() != null &&
                baseline.getInterimBaselineBytes() != null)
            cost = baseline.getInterimBaselineBytes();
        // Without a rate table, work is rebuilt from the resource's timephased items whose type is
        // FieldOffsets.actualFinishOffset(index + 1), using the resource calendar. Cost is rebuilt
        // the same way using actualStartOffset(index + 1).
        if (baseline.getRateTable() == null) {
            int bt = FieldOffsets.actualFinishOffset(index + 1);
            work = TimephasedDataSerializer.buildWorkBytes(CommonUtils.filterItems(aResource.getTimephasedData(),
                    new TimephasedDataTypeCondition(bt)), aResource.get(Rsc.CALENDAR.Clone()));
        }
        if (baseline.getCostRateTable() == null) {
            int bc = FieldOffsets.actualStartOffset(index + 1);
            cost = TimephasedDataSerializer.buildCostBytes(CommonUtils.filterItems(aResource.getTimephasedData(),
                    new TimephasedDataTypeCondition(bc)), aResource.get(Rsc.CALENDAR.Clone()));
        }

        // Empty results add nothing, so missing data leaves no entry in allVars.
        if (work.length > 0)
            allVars.addItem(getMetaStore().getCount(160) + offset, work);
        if (cost.length > 0)
            allVars.addItem(getMetaStore().getCount(161) + offset, cost);
    }

    /**
     * Same choice as writeTimephasedBaseline, but for baseline 0. It uses fixed timephased types 7
     * (work) and 8 (cost), and it also sets presence bits 172 and 173 in key. Rebuilt bytes
     * replace the stored ones only when the filter matches at least one item.
     */
    protected final void writeBaselineData(Resource aResource, Baseline baseline,
                                           byte[] key,
                                           SortedList<Integer, byte[]> allVars) {
        byte[] work = new byte[]{};
        byte[] cost = new byte[]{};
        if (baseline.getRateTable() != null) {
            work = baseline.getBaselineBytes();
        }

        if (baseline.getCostRateTable() != null) {
            cost = baseline.getInterimBaselineBytes();
        }

        // When the rate table is null, work starts empty and stays empty unless filtered items
        // exist.
        if (aResource.getTimephasedData() != null && baseline.getRateTable() == null) {
            ItemList<TimephasedData> copy = CommonUtils.filterItems(aResource.getTimephasedData(), new TimephasedDataTypeCondition(7));

            if (copy.size() > 0) {
                work = TimephasedDataSerializer.buildWorkBytes(copy, aResource.get(Rsc.CALENDAR.Clone()));
            }
        }

        if (aResource.getTimephasedData() != null && baseline.getCostRateTable() == null) {
            ItemList<TimephasedData> copy = CommonUtils.filterItems(aResource.getTimephasedData(), new TimephasedDataTypeCondition(8));

            if (copy.size() > 0) {
                cost = TimephasedDataSerializer.buildCostBytes(copy, aResource.get(Rsc.CALENDAR.Clone()));
            }
        }

        // Each stored entry also gets its presence bit in key, so entries in allVars and flags set
        // in the record stay paired.
        if (work.length > 0) {
            allVars.addItem(getMetaStore().getCount(157), work);
            getMetaStore().writeAll(172, key);
        }
        if (cost.length > 0) {
            allVars.addItem(getMetaStore().getCount(158), cost);
            getMetaStore().writeAll(173, key);
        }
    }

    /**
     * Loop index i covers baselines 1 to 10. Missing numbers are skipped, and present ones write
     * work, cost and timephased entries shifted by i × getCount(192).
     */
    protected final void writeAllBaselines(Resource aResource,
                                           SortedList<Integer, byte[]> allVars) {
        for (int i = 0; i < 10; i++) {
            int offset = i * getMetaStore().getCount(192);
            Baseline baseline = aResource.getBaselines().getByNumber(i + 1);
            if (baseline != null) {
                // Work uses the short duration encoding, and cost is stored as a double ×100; for
                // example, 12.5 becomes 1250.0.
                allVars.addItem(getMetaStore().getSize(205521238) + offset,
                        BinaryConverter.encodeDurationShort(baseline.getWork().Clone()));
                allVars.addItem(getMetaStore().getSize(205521239) + offset, BinaryConverter
                        .encodeDouble(TypeUtil.toDouble(baseline.copyCostValue(), 15) * 100.0));

                writeTimephasedBaseline(aResource, baseline, allVars, i);
            }
        }
    }

    /**
     * Writes the resource's fixed-size fields into the record.
     */
    protected final void writeResourceFields(Resource aResource, byte[] key) {
        // Writes fixed-width values into key at offsets taken from metaStore. Bytes at skipped
        // positions keep whatever key already held.
        BinaryConverter.writeInt32(
                aResource.get(Rsc.UID.Clone()), key,
                getMetaStore().getSize(205520923));
        BinaryConverter.writeInt32(
                aResource.get(Rsc.ID.Clone()), key,
                getMetaStore().getSize(205520896));

        // Without a calendar, the calendar UID slot is left untouched.
        if (aResource.get(Rsc.CALENDAR.Clone()) != null)
            BinaryConverter.writeInt32(
                    aResource.get(Rsc.CALENDAR.Clone()).getUid(), key,
                    getMetaStore().getCount(155));

        BinaryConverter.writeInt16(
                RateFormatIndexMap.mapForward(aResource.get(
                        Rsc.STANDARD_RATE_FORMAT.Clone())),
                key, getMetaStore().getCount(153));
        writeDuration(aResource.get(Rsc.WORK.Clone()).Clone(), key,
                getMetaStore().getSize(205520909));
        writeDuration(aResource.get(Rsc.REGULAR_WORK.Clone()).Clone(), key,
                getMetaStore().getSize(205520934));

        writeDuration(aResource.get(Rsc.REMAINING_WORK.Clone()).Clone(),
                key, getMetaStore().getSize(205520918));
        writeDuration(aResource.get(Rsc.ACTUAL_WORK.Clone()).Clone(), key,
                getMetaStore().getSize(205520910));
        writeDuration(aResource.get(Rsc.ACTUAL_OVERTIME_WORK.Clone()).Clone(),
                key, getMetaStore().getSize(205520935));
        writeDuration(
                aResource.get(Rsc.REMAINING_OVERTIME_WORK.Clone()).Clone(),
                key, getMetaStore().getSize(205520936));
        writeDuration(aResource.get(Rsc.OVERTIME_WORK.Clone()).Clone(), key,
                getMetaStore().getSize(205520912));

        // Every cost field uses a scale factor of 100. Standard and overtime rates go through
        // writeInt with no factor.
        writeScaledInt(aResource.getCostValue(Rsc.COST), key,
                getMetaStore().getSize(205520908), 100);
        writeScaledInt(aResource.getCostValue(Rsc.ACTUAL_COST), key,
                getMetaStore().getSize(205520907), 100);
        writeScaledInt(aResource.getCostValue(Rsc.REMAINING_COST), key,
                getMetaStore().getSize(205520917), 100);
        writeScaledInt(aResource.getCostValue(Rsc.OVERTIME_COST), key,
                getMetaStore().getSize(205520943), 100);
        writeScaledInt(aResource.getCostValue(Rsc.ACTUAL_OVERTIME_COST), key,
                getMetaStore().getSize(205520944), 100);
        writeScaledInt(aResource.getCostValue(Rsc.REMAINING_OVERTIME_COST),
                key, getMetaStore().getSize(205520945), 100);
        writeScaledInt(aResource.getCostValue(Rsc.COST_PER_USE), key,
                getMetaStore().getSize(205520914), 100);
        writeInt(aResource.getCostValue(Rsc.STANDARD_RATE), key,
                getMetaStore().getSize(205520902));
        writeInt(aResource.getCostValue(Rsc.OVERTIME_RATE), key,
                getMetaStore().getSize(205520903));
        // Units are scaled by 10000, so peak units of 1.5 become 15000.0.
        BinaryConverter.writeDouble(
                aResource.get(Rsc.PEAK_UNITS.Clone()).doubleValue() * 10000,
                key, getMetaStore().getSize(205520922));
        BinaryConverter.writeDouble(
                aResource.get(Rsc.MAX_UNITS.Clone()).doubleValue() * 10000,
                key, getMetaStore().getSize(205520900));

        // A format of -1 leaves the slot as written above. Any other value is mapped and written
        // again at the same position.
        if (aResource.get(Rsc.STANDARD_RATE_FORMAT.Clone()) != -1) {
            BinaryConverter.writeInt16(
                    RateFormatIndexMap.mapForward(aResource.get(Rsc.STANDARD_RATE_FORMAT.Clone())),
                    key, getMetaStore().getCount(153));
        }

        if (aResource.get(Rsc.OVERTIME_RATE_FORMAT.Clone()) != -1) {
            BinaryConverter.writeInt16(
                    RateFormatIndexMap.mapForward(aResource.get(
                            Rsc.OVERTIME_RATE_FORMAT.Clone())),
                    key, getMetaStore().getCount(154));
        }
        writeDate(aResource.getDateValue(Rsc.AVAILABLE_FROM).getDate(),
                key, getMetaStore().getSize(205520953));
        writeDate(aResource.getDateValue(Rsc.AVAILABLE_TO).getDate(), key,
                getMetaStore().getSize(205520954));

        // An accrue value of -1 means nothing is written, so the slot keeps its prior bytes.
        if (aResource.get(Rsc.ACCRUE_AT.Clone()) != -1)
            BinaryConverter.writeInt16(
                    BitExtractor.intToShortCode(aResource.get(
                            Rsc.ACCRUE_AT.Clone())),
                    key, getMetaStore().getSize(205520915));
    }

    /**
     * Only sets presence bits and never clears them, so key must not carry earlier bits for these
     * flags. The attrs parameter is not read.
     */
    protected void writeFlags(Resource aResource, byte[] key, byte[] attrs) {
        if (aResource.get(Rsc.CAN_LEVEL.Clone()).getValue())
            getMetaStore().writeAll(169,
                    key);

        if (aResource.get(Rsc.IS_NULL.Clone()).getValue())
            getMetaStore().writeAll(163, key);

        if (aResource.get(Rsc.OVERALLOCATED.Clone()).getValue())
            getMetaStore().writeAll(168, key);
    }

    /**
     * Notes field
     */
    private void writeNotes(Resource aResource, byte[] key, GenericDictionary<Integer, byte[]> attrs) {
        // RTF notes win over plain text. If both are null or empty, nothing is added and bit 170
        // stays clear.
        byte[] bytes = null;
        if (!StringUtil.isNullOrEmpty(aResource.getStringValue(Rsc.NOTES_RTF.Clone()))) {
            bytes = Encoding.getDefault().getBytes(
                    aResource.getStringValue(Rsc.NOTES_RTF.Clone()));
        } else if (!StringUtil.isNullOrEmpty(aResource.getStringValue(Rsc.NOTES_TEXT.Clone()))) {
            // Plain text is converted to RTF bytes, so stored notes are always RTF.
            bytes = RtfEncoder.toRtfBytes(
                    aResource.getStringValue(Rsc.NOTES_TEXT.Clone()));
        }
        // bytes is null only when neither notes source had text.
        if (bytes != null) {
            attrs.addItem(getMetaStore().getSize(205520916), bytes);
            getMetaStore().writeAll(170, key);
        }
    }

    /**
     * Adds each present string field as an encoded entry in allVars and sets its presence bit in
     * key. The check is against null only, so an empty string is still written. rBaseline is not
     * read.
     */
    protected void writeNameFields(Resource aResource, byte[] key, byte[] rBaseline,
                                   SortedList<Integer, byte[]> allVars) {
        if (aResource.getStringValue(Rsc.NAME.Clone()) != null) {
            allVars.addItem(getMetaStore().getSize(205520897),
                    BinaryConverter.encodeDefaultString(
                            aResource.getStringValue(Rsc.NAME.Clone())));
            getMetaStore().writeAll(164, key);
        }

        // Email address and user account are kept only for resources of type 1, and material label
        // only for type 0.
        if (aResource.getStringValue(Rsc.E_MAIL_ADDRESS.Clone()) != null &&
                aResource.get(Rsc.TYPE.Clone()).intValue() == 1) {
            allVars.addItem(getMetaStore().getSize(205520931),
                    BinaryConverter.encodeDefaultString(
                            aResource.getStringValue(Rsc.E_MAIL_ADDRESS.Clone())));
            getMetaStore().writeAll(178, key);
        }
        writeNotes(aResource, key, allVars);
        if (aResource.getStringValue(Rsc.PHONETICS.Clone()) != null) {
            allVars.addItem(getMetaStore().getSize(205521148),
                    BinaryConverter.encodeDefaultString(
                            aResource.getStringValue(Rsc.PHONETICS.Clone())));
            getMetaStore().writeAll(179, key);
        }

        if (aResource.getStringValue(Rsc.WINDOWS_USER_ACCOUNT.Clone()) != null &&
                aResource.get(Rsc.TYPE.Clone()).intValue() == 1) {
            allVars.addItem(getMetaStore().getSize(205521207),
                    BinaryConverter.encodeDefaultString(aResource.getStringValue(
                            Rsc.WINDOWS_USER_ACCOUNT.Clone())));
            getMetaStore().writeAll(175, key);
        }

        if (aResource.getStringValue(Rsc.CODE.Clone()) != null) {
            allVars.addItem(getMetaStore().getSize(205520906),
                    BinaryConverter.encodeDefaultString(
                            aResource.getStringValue(Rsc.CODE.Clone())));
            getMetaStore().writeAll(176, key);
        }

        if (aResource.getStringValue(Rsc.GROUP.Clone()) != null) {
            allVars.addItem(getMetaStore().getSize(205520899),
                    BinaryConverter.encodeDefaultString(
                            aResource.getStringValue(Rsc.GROUP.Clone())));
            getMetaStore().writeAll(177, key);
        }
        if (aResource.getStringValue(Rsc.INITIALS.Clone()) != null) {
            allVars.addItem(getMetaStore().getSize(205520898),
                    BinaryConverter.encodeDefaultString(
                            aResource.getStringValue(Rsc.INITIALS.Clone())));
            getMetaStore().writeAll(165, key);
        }

        if (aResource.getStringValue(Rsc.MATERIAL_LABEL.Clone()) != null &&
                aResource.get(Rsc.TYPE.Clone()).intValue() == 0) {
            allVars.addItem(getMetaStore().getSize(205521195),
                    BinaryConverter.encodeDefaultString(aResource.getStringValue(
                            Rsc.MATERIAL_LABEL.Clone())));
            getMetaStore().writeAll(180, key);
        }

        // Exactly one of bits 166 or 167 is set, depending on whether the type is 1.
        if (aResource.get(Rsc.TYPE.Clone()).intValue() == 1) {
            getMetaStore().writeAll(166, key);
        } else {
            getMetaStore().writeAll(167, key);
        }
        HyperlinkSerializer hyperlinks = new HyperlinkSerializer();
        byte[] hb = hyperlinks.serializeHyperlink(aResource);
        if (hb.length > 0) {
            allVars.addItem(getMetaStore().getSize(205521034), hb);
            getMetaStore().writeAll(171, key);
        }

        // An empty availability result means the resource has no periods, so no entry and no bit
        // are added.
        byte[] avb = serializeAvailability(aResource);
        if (avb.length > 0) {
            allVars.addItem(getMetaStore().getCount(159), avb);
            getMetaStore().writeAll(174, key);
        }

        byte[] aTps;
        ResourceFieldLayout tpa = ((ResourceFieldLayout) getMetaStore());
        // Rate tables 0 to 4 go to consecutive keys starting at getCount(156). Table i is also
        // flagged through the layout's i-th entry when it holds data beyond its 16-byte header.
        for (int i = 0; i < 5; i++) {
            aTps = serializeRates(aResource, i);
            if (aTps.length > 0) {
                allVars.addItem(getMetaStore().getCount(156) + i, aTps);
                if (aTps.length > 16) {
                    tpa.getEntries()[i].setBit(key);
                }
            }
        }

        // The created date is stored only when the layout defines a slot for it, as 4 bytes of
        // encoded minutes.
        if (getMetaStore().hasSize(205521622)) {
            byte[] chBytes = new byte[4];
            BinaryConverter.writeDateMinutes(aResource.getDateValue(Rsc.CREATED).getDate(),
                    chBytes, 0);
            allVars.addItem(getMetaStore().getSize(205521622), chBytes);
        }
    }
}
