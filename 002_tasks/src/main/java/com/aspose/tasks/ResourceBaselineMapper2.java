/*
 * Writes resource records using a fixed record shape, a map from field ids to flag bits, and work
 * and cost taken from the first baseline. addBlocks must run before writeBaselines. It installs
 * the ResourceFieldLayout that writeBaselines casts getMetaStore to, and it builds the id-to-flag
 * dictionary through buildFieldBitMap. writeBaselines adds each nonzero work or cost value to the
 * sorted value list, keyed by a number from that layout. It then sets the matching flag through
 * the layout and passes the baseline on to writeBaselineData.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

/**
 * Resource writer that also emits work and cost from the resource's first baseline. The record
 * shape and flag map are set in addBlocks.
 */
class ResourceBaselineMapper2 extends ResourceCustomFieldWriter {
    /**
     * Passes project and storage to ResourceCustomFieldWriter unchanged; no layout or flag map
     * exists until addBlocks runs.
     */
    public ResourceBaselineMapper2(Project project, StorageEntry storage) {
        super(project, storage);
    }

    @Override
    protected void addBlocks() {
        // The four offsets and two stores set here fix the record shape for everything this writer
        // emits; the rate store is a CustomFieldDefinitionBlock bound to this writer's own
        // project.
        this.setNameOffset(37);
        this.setCriteriaOffset(172);
        this.setValueOffset(50);
        this.setListOffset(40);
        // This ResourceFieldLayout is the object writeBaselines later casts back from getMetaStore
        // and uses for both value keys and flag writes.
        this.setMetaStore(new ResourceFieldLayout());
        this.setRateStore(new CustomFieldDefinitionBlock(this.getProject()));
        // Built last, after both stores are in place; each call of addBlocks installs a new
        // Dictionary through buildFieldBitMap.
        this.buildFieldBitMap();
    }

    // Maps field ids to one or more (byte index, bit mask) flag positions.
    private void buildFieldBitMap() {
        // Every id below appears once, and no byte/mask pair is given to two ids. Each mask is a
        // single bit from 1 to 128, and the byte indexes run from 14 to 33.
        this.setAttributeMap(new Dictionary());
        // Ids 205521174 to 205521192 step by 2 and walk byte 32 from mask 1 to 128, then take
        // masks 1 and 2 of byte 33.
        this.initRefs().addItem(205521174, new BitFlagMask(32, 1));
        this.initRefs().addItem(205521176, new BitFlagMask(32, 2));
        this.initRefs().addItem(205521178, new BitFlagMask(32, 4));
        this.initRefs().addItem(205521180, new BitFlagMask(32, 8));
        this.initRefs().addItem(205521182, new BitFlagMask(32, 16));
        this.initRefs().addItem(205521184, new BitFlagMask(32, 32));
        this.initRefs().addItem(205521186, new BitFlagMask(32, 64));
        this.initRefs().addItem(205521188, new BitFlagMask(32, 128));
        this.initRefs().addItem(205521190, new BitFlagMask(33, 1));
        this.initRefs().addItem(205521192, new BitFlagMask(33, 2));
        // For consecutive ids the mask doubles per id and rolls into the next byte after 128, so
        // 205521012 lands on byte 18 mask 16.
        this.initRefs().addItem(205521008, new BitFlagMask(18, 1));
        this.initRefs().addItem(205521009, new BitFlagMask(18, 2));
        this.initRefs().addItem(205521010, new BitFlagMask(18, 4));
        this.initRefs().addItem(205521011, new BitFlagMask(18, 8));
        this.initRefs().addItem(205521012, new BitFlagMask(18, 16));
        this.initRefs().addItem(205521101, new BitFlagMask(26, 2));
        this.initRefs().addItem(205521102, new BitFlagMask(26, 4));
        this.initRefs().addItem(205521103, new BitFlagMask(26, 8));
        this.initRefs().addItem(205521104, new BitFlagMask(26, 16));
        this.initRefs().addItem(205521105, new BitFlagMask(26, 32));
        this.initRefs().addItem(205521106, new BitFlagMask(26, 64));
        this.initRefs().addItem(205521107, new BitFlagMask(26, 128));
        this.initRefs().addItem(205521108, new BitFlagMask(27, 1));
        this.initRefs().addItem(205521109, new BitFlagMask(27, 2));
        this.initRefs().addItem(205521110, new BitFlagMask(27, 4));
        this.initRefs().addItem(205521111, new BitFlagMask(27, 8));
        this.initRefs().addItem(205521112, new BitFlagMask(27, 16));
        this.initRefs().addItem(205521113, new BitFlagMask(27, 32));
        this.initRefs().addItem(205521114, new BitFlagMask(27, 64));
        this.initRefs().addItem(205521115, new BitFlagMask(27, 128));
        // 205520998 and 205520999 take the top two bits of byte 16, and the run goes on at
        // 205521000 with byte 17 mask 1.
        this.initRefs().addItem(205520998, new BitFlagMask(16, 64));
        this.initRefs().addItem(205520999, new BitFlagMask(16, 128));
        this.initRefs().addItem(205521000, new BitFlagMask(17, 1));
        this.initRefs().addItem(205521001, new BitFlagMask(17, 2));
        this.initRefs().addItem(205521002, new BitFlagMask(17, 4));
        this.initRefs().addItem(205521116, new BitFlagMask(28, 1));
        this.initRefs().addItem(205521117, new BitFlagMask(28, 2));
        this.initRefs().addItem(205521118, new BitFlagMask(28, 4));
        this.initRefs().addItem(205521119, new BitFlagMask(28, 8));
        this.initRefs().addItem(205521120, new BitFlagMask(28, 16));
        this.initRefs().addItem(205521003, new BitFlagMask(17, 8));
        this.initRefs().addItem(205521004, new BitFlagMask(17, 16));
        this.initRefs().addItem(205521005, new BitFlagMask(17, 32));
        this.initRefs().addItem(205521006, new BitFlagMask(17, 64));
        this.initRefs().addItem(205521007, new BitFlagMask(17, 128));
        this.initRefs().addItem(205521086, new BitFlagMask(24, 4));
        this.initRefs().addItem(205521087, new BitFlagMask(24, 8));
        this.initRefs().addItem(205521088, new BitFlagMask(24, 16));
        this.initRefs().addItem(205521089, new BitFlagMask(24, 32));
        this.initRefs().addItem(205521090, new BitFlagMask(24, 64));
        // An array value ties one id to two positions in different bytes. 205521013, for example,
        // uses byte 18 mask 32 and byte 19 mask 1, filling byte 18 above the single-bit entries
        // 205521008 to 205521012.
        this.initRefs().addItem(205521013, new BitFlagMask[]{new BitFlagMask(18, 32), new BitFlagMask(19, 1)});
        this.initRefs().addItem(205521014, new BitFlagMask[]{new BitFlagMask(18, 64), new BitFlagMask(19, 2)});
        this.initRefs().addItem(205521015, new BitFlagMask[]{new BitFlagMask(18, 128), new BitFlagMask(19, 4)});
        // The second positions of 205521079 to 205521085 run through byte 31 from mask 2 to 128,
        // leaving mask 1 of byte 31 to 205521140.
        this.initRefs().addItem(205521079, new BitFlagMask[]{new BitFlagMask(23, 8), new BitFlagMask(31, 2)});
        this.initRefs().addItem(205521080, new BitFlagMask[]{new BitFlagMask(23, 16), new BitFlagMask(31, 4)});
        this.initRefs().addItem(205521081, new BitFlagMask[]{new BitFlagMask(23, 32), new BitFlagMask(31, 8)});
        this.initRefs().addItem(205521082, new BitFlagMask[]{new BitFlagMask(23, 64), new BitFlagMask(31, 16)});
        this.initRefs().addItem(205521083, new BitFlagMask[]{new BitFlagMask(23, 128), new BitFlagMask(31, 32)});
        this.initRefs().addItem(205521084, new BitFlagMask[]{new BitFlagMask(24, 1), new BitFlagMask(31, 64)});
        this.initRefs().addItem(205521085, new BitFlagMask[]{new BitFlagMask(24, 2), new BitFlagMask(31, 128)});
        this.initRefs().addItem(205521019, new BitFlagMask(19, 8));
        this.initRefs().addItem(205521020, new BitFlagMask(19, 16));
        this.initRefs().addItem(205521021, new BitFlagMask(19, 32));
        this.initRefs().addItem(205521062, new BitFlagMask(21, 4));
        this.initRefs().addItem(205521063, new BitFlagMask(21, 8));
        this.initRefs().addItem(205521064, new BitFlagMask(21, 16));
        this.initRefs().addItem(205521065, new BitFlagMask(21, 32));
        this.initRefs().addItem(205521066, new BitFlagMask(21, 64));
        this.initRefs().addItem(205521067, new BitFlagMask(21, 128));
        this.initRefs().addItem(205521068, new BitFlagMask(22, 1));
        this.initRefs().addItem(205521069, new BitFlagMask(22, 2));
        this.initRefs().addItem(205521070, new BitFlagMask(22, 4));
        this.initRefs().addItem(205521071, new BitFlagMask(22, 8));
        this.initRefs().addItem(205521072, new BitFlagMask(22, 16));
        this.initRefs().addItem(205521073, new BitFlagMask(22, 32));
        this.initRefs().addItem(205521074, new BitFlagMask(22, 64));
        this.initRefs().addItem(205521075, new BitFlagMask(22, 128));
        this.initRefs().addItem(205521076, new BitFlagMask(23, 1));
        this.initRefs().addItem(205521077, new BitFlagMask(23, 2));
        this.initRefs().addItem(205521078, new BitFlagMask(23, 4));
        // These five ids are not consecutive: byte 14 gets only masks 4, 8, 64 and 128, and byte
        // 15 gets only mask 1.
        this.initRefs().addItem(205520904, new BitFlagMask(14, 4));
        this.initRefs().addItem(205520905, new BitFlagMask(14, 8));
        this.initRefs().addItem(205520926, new BitFlagMask(14, 64));
        this.initRefs().addItem(205520927, new BitFlagMask(14, 128));
        this.initRefs().addItem(205520928, new BitFlagMask(15, 1));
        this.initRefs().addItem(205520993, new BitFlagMask(16, 2));
        this.initRefs().addItem(205520994, new BitFlagMask(16, 4));
        this.initRefs().addItem(205520995, new BitFlagMask(16, 8));
        this.initRefs().addItem(205520996, new BitFlagMask(16, 16));
        this.initRefs().addItem(205520997, new BitFlagMask(16, 32));
        this.initRefs().addItem(205521121, new BitFlagMask(28, 32));
        this.initRefs().addItem(205521122, new BitFlagMask(28, 64));
        this.initRefs().addItem(205521123, new BitFlagMask(28, 128));
        this.initRefs().addItem(205521124, new BitFlagMask(29, 1));
        this.initRefs().addItem(205521125, new BitFlagMask(29, 2));
        this.initRefs().addItem(205521126, new BitFlagMask(29, 4));
        this.initRefs().addItem(205521127, new BitFlagMask(29, 8));
        this.initRefs().addItem(205521128, new BitFlagMask(29, 16));
        this.initRefs().addItem(205521129, new BitFlagMask(29, 32));
        this.initRefs().addItem(205521130, new BitFlagMask(29, 64));
        this.initRefs().addItem(205521131, new BitFlagMask(29, 128));
        this.initRefs().addItem(205521132, new BitFlagMask(30, 1));
        this.initRefs().addItem(205521133, new BitFlagMask(30, 2));
        this.initRefs().addItem(205521134, new BitFlagMask(30, 4));
        this.initRefs().addItem(205521135, new BitFlagMask(30, 8));
        this.initRefs().addItem(205521136, new BitFlagMask(30, 16));
        this.initRefs().addItem(205521137, new BitFlagMask(30, 32));
        this.initRefs().addItem(205521138, new BitFlagMask(30, 64));
        this.initRefs().addItem(205521139, new BitFlagMask(30, 128));
        this.initRefs().addItem(205521140, new BitFlagMask(31, 1));
        // Byte 19 is filled from several groups: masks 1, 2 and 4 from the array entries above, 8
        // to 32 from 205521019 to 205521021, 64 from 205521022 and 128 from 205521023.
        this.initRefs().addItem(205521023, new BitFlagMask(19, 128));
        this.initRefs().addItem(205521024, new BitFlagMask(20, 1));
        this.initRefs().addItem(205521025, new BitFlagMask(20, 2));
        this.initRefs().addItem(205521026, new BitFlagMask(20, 4));
        this.initRefs().addItem(205521027, new BitFlagMask(20, 8));
        this.initRefs().addItem(205521028, new BitFlagMask(20, 16));
        this.initRefs().addItem(205521029, new BitFlagMask(20, 32));
        this.initRefs().addItem(205521030, new BitFlagMask(20, 64));
        this.initRefs().addItem(205521031, new BitFlagMask(20, 128));
        this.initRefs().addItem(205521022, new BitFlagMask(19, 64));
        this.initRefs().addItem(205521091, new BitFlagMask(24, 128));
        this.initRefs().addItem(205521092, new BitFlagMask(25, 1));
        this.initRefs().addItem(205521093, new BitFlagMask(25, 2));
        this.initRefs().addItem(205521094, new BitFlagMask(25, 4));
        this.initRefs().addItem(205521095, new BitFlagMask(25, 8));
        this.initRefs().addItem(205521096, new BitFlagMask(25, 16));
        this.initRefs().addItem(205521097, new BitFlagMask(25, 32));
        this.initRefs().addItem(205521098, new BitFlagMask(25, 64));
        this.initRefs().addItem(205521099, new BitFlagMask(25, 128));
        // 205521100 takes byte 26 mask 1, just below 205521101 at mask 2. Together, ids 205521091
        // to 205521115 cover byte 24 mask 128 and all of bytes 25 to 27.
        this.initRefs().addItem(205521100, new BitFlagMask(26, 1));
    }

    @Override
    protected void writeBaselines(Resource resource, byte[] flags, byte[] fixedData, SortedList<Integer, byte[]> values) {
        // The cast holds because addBlocks installs a ResourceFieldLayout. Calling this before
        // addBlocks would give no such layout.
        ResourceFieldLayout layout = (ResourceFieldLayout)this.getMetaStore();
        // Only index 0 is used. A resource with an empty baseline list writes nothing here, and a
        // null first entry is skipped without looking at later baselines.
        if (resource.getBaselines().size() > 0) {
            Baseline baseline = resource.getBaselines().get(0);
            if (baseline != null) {
                // Work is written only when its time span differs from zero. The encoded duration
                // is added to values under the number getSize returns for field 205520911, and
                // flag 189 is set in flags.
                if (ValueAccumulator.notEqual(baseline.getWork().getTimeSpanValue(), ValueAccumulator.ZERO)) {
                    values.addItem(this.getMetaStore().getSize(205520911), BinaryConverter.encodeDuration(baseline.getWork().Clone()));
                    layout.writeAll(189, flags);
                }

                // Cost is compared with a decimal zero. When it is nonzero, it is stored as a
                // double scaled by 100, so a cost of 12.34 becomes 1234.0. It goes under the key
                // for field 205520913, and flag 190 is set.
                if (CostValue.notEqual(baseline.copyCostValue(), TypeUtil.toDecimal(0, 9))) {
                    values.addItem(this.getMetaStore().getSize(205520913), BinaryConverter.encodeDouble(TypeUtil.toDouble(baseline.copyCostValue(), 15) * 100.0D));
                    layout.writeAll(190, flags);
                }

                // Runs for every non-null first baseline, even when neither work nor cost was
                // written above.
                this.writeBaselineData(resource, baseline, flags, values);
            }
        }

    }
}
