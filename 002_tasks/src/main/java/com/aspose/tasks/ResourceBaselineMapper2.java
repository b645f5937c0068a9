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
    public ResourceBaselineMapper2(Project project, StorageEntry storage) {
        super(project, storage);
    }

    @Override
    protected void addBlocks() {
        // The type id, block size, field count and header size are set before the layout and bit
        // map, and the bit map is built last.
        this.setNameOffset(37);
        this.setCriteriaOffset(172);
        this.setValueOffset(50);
        this.setListOffset(40);
        this.setMetaStore(new ResourceFieldLayout());
        this.setRateStore(new CustomFieldDefinitionBlock(this.getProject()));
        this.buildFieldBitMap();
    }

    // Maps field ids to one or more (byte index, bit mask) flag positions.
    private void buildFieldBitMap() {
        // A new dictionary replaces any existing map, so calling this again does not add duplicate
        // entries.
        this.setAttributeMap(new Dictionary());
        // Every mask here is a single bit, so one byte holds at most eight flags. For example,
        // byte 32 with mask 8 is its fourth bit.
        this.initRefs().addItem(205521174, new BitMaskKey(32, 1));
        this.initRefs().addItem(205521176, new BitMaskKey(32, 2));
        this.initRefs().addItem(205521178, new BitMaskKey(32, 4));
        this.initRefs().addItem(205521180, new BitMaskKey(32, 8));
        this.initRefs().addItem(205521182, new BitMaskKey(32, 16));
        this.initRefs().addItem(205521184, new BitMaskKey(32, 32));
        this.initRefs().addItem(205521186, new BitMaskKey(32, 64));
        this.initRefs().addItem(205521188, new BitMaskKey(32, 128));
        this.initRefs().addItem(205521190, new BitMaskKey(33, 1));
        this.initRefs().addItem(205521192, new BitMaskKey(33, 2));
        this.initRefs().addItem(205521008, new BitMaskKey(18, 1));
        this.initRefs().addItem(205521009, new BitMaskKey(18, 2));
        this.initRefs().addItem(205521010, new BitMaskKey(18, 4));
        this.initRefs().addItem(205521011, new BitMaskKey(18, 8));
        this.initRefs().addItem(205521012, new BitMaskKey(18, 16));
        this.initRefs().addItem(205521101, new BitMaskKey(26, 2));
        this.initRefs().addItem(205521102, new BitMaskKey(26, 4));
        this.initRefs().addItem(205521103, new BitMaskKey(26, 8));
        this.initRefs().addItem(205521104, new BitMaskKey(26, 16));
        this.initRefs().addItem(205521105, new BitMaskKey(26, 32));
        this.initRefs().addItem(205521106, new BitMaskKey(26, 64));
        this.initRefs().addItem(205521107, new BitMaskKey(26, 128));
        this.initRefs().addItem(205521108, new BitMaskKey(27, 1));
        this.initRefs().addItem(205521109, new BitMaskKey(27, 2));
        this.initRefs().addItem(205521110, new BitMaskKey(27, 4));
        this.initRefs().addItem(205521111, new BitMaskKey(27, 8));
        this.initRefs().addItem(205521112, new BitMaskKey(27, 16));
        this.initRefs().addItem(205521113, new BitMaskKey(27, 32));
        this.initRefs().addItem(205521114, new BitMaskKey(27, 64));
        this.initRefs().addItem(205521115, new BitMaskKey(27, 128));
        this.initRefs().addItem(205520998, new BitMaskKey(16, 64));
        this.initRefs().addItem(205520999, new BitMaskKey(16, 128));
        this.initRefs().addItem(205521000, new BitMaskKey(17, 1));
        this.initRefs().addItem(205521001, new BitMaskKey(17, 2));
        this.initRefs().addItem(205521002, new BitMaskKey(17, 4));
        this.initRefs().addItem(205521116, new BitMaskKey(28, 1));
        this.initRefs().addItem(205521117, new BitMaskKey(28, 2));
        this.initRefs().addItem(205521118, new BitMaskKey(28, 4));
        this.initRefs().addItem(205521119, new BitMaskKey(28, 8));
        this.initRefs().addItem(205521120, new BitMaskKey(28, 16));
        this.initRefs().addItem(205521003, new BitMaskKey(17, 8));
        this.initRefs().addItem(205521004, new BitMaskKey(17, 16));
        this.initRefs().addItem(205521005, new BitMaskKey(17, 32));
        this.initRefs().addItem(205521006, new BitMaskKey(17, 64));
        this.initRefs().addItem(205521007, new BitMaskKey(17, 128));
        this.initRefs().addItem(205521086, new BitMaskKey(24, 4));
        this.initRefs().addItem(205521087, new BitMaskKey(24, 8));
        this.initRefs().addItem(205521088, new BitMaskKey(24, 16));
        this.initRefs().addItem(205521089, new BitMaskKey(24, 32));
        this.initRefs().addItem(205521090, new BitMaskKey(24, 64));
        // Each of these ids sets two flags at once, one in each listed byte. Keep both positions
        // together when editing. For example, 205521013 sets byte 18 mask 32 and byte 19 mask 1.
        this.initRefs().addItem(205521013, new BitMaskKey[]{new BitMaskKey(18, 32), new BitMaskKey(19, 1)});
        this.initRefs().addItem(205521014, new BitMaskKey[]{new BitMaskKey(18, 64), new BitMaskKey(19, 2)});
        this.initRefs().addItem(205521015, new BitMaskKey[]{new BitMaskKey(18, 128), new BitMaskKey(19, 4)});
        // These pair a bit in byte 23 or 24 with a bit in byte 31. Masks 2 to 128 of byte 31 are
        // used here, and mask 1 goes to 205521140 alone further down.
        this.initRefs().addItem(205521079, new BitMaskKey[]{new BitMaskKey(23, 8), new BitMaskKey(31, 2)});
        this.initRefs().addItem(205521080, new BitMaskKey[]{new BitMaskKey(23, 16), new BitMaskKey(31, 4)});
        this.initRefs().addItem(205521081, new BitMaskKey[]{new BitMaskKey(23, 32), new BitMaskKey(31, 8)});
        this.initRefs().addItem(205521082, new BitMaskKey[]{new BitMaskKey(23, 64), new BitMaskKey(31, 16)});
        this.initRefs().addItem(205521083, new BitMaskKey[]{new BitMaskKey(23, 128), new BitMaskKey(31, 32)});
        this.initRefs().addItem(205521084, new BitMaskKey[]{new BitMaskKey(24, 1), new BitMaskKey(31, 64)});
        this.initRefs().addItem(205521085, new BitMaskKey[]{new BitMaskKey(24, 2), new BitMaskKey(31, 128)});
        this.initRefs().addItem(205521019, new BitMaskKey(19, 8));
        this.initRefs().addItem(205521020, new BitMaskKey(19, 16));
        this.initRefs().addItem(205521021, new BitMaskKey(19, 32));
        this.initRefs().addItem(205521062, new BitMaskKey(21, 4));
        this.initRefs().addItem(205521063, new BitMaskKey(21, 8));
        this.initRefs().addItem(205521064, new BitMaskKey(21, 16));
        this.initRefs().addItem(205521065, new BitMaskKey(21, 32));
        this.initRefs().addItem(205521066, new BitMaskKey(21, 64));
        this.initRefs().addItem(205521067, new BitMaskKey(21, 128));
        this.initRefs().addItem(205521068, new BitMaskKey(22, 1));
        this.initRefs().addItem(205521069, new BitMaskKey(22, 2));
        this.initRefs().addItem(205521070, new BitMaskKey(22, 4));
        this.initRefs().addItem(205521071, new BitMaskKey(22, 8));
        this.initRefs().addItem(205521072, new BitMaskKey(22, 16));
        this.initRefs().addItem(205521073, new BitMaskKey(22, 32));
        this.initRefs().addItem(205521074, new BitMaskKey(22, 64));
        this.initRefs().addItem(205521075, new BitMaskKey(22, 128));
        this.initRefs().addItem(205521076, new BitMaskKey(23, 1));
        this.initRefs().addItem(205521077, new BitMaskKey(23, 2));
        this.initRefs().addItem(205521078, new BitMaskKey(23, 4));
        // Byte 14 uses only masks 4, 8, 64 and 128 here. Byte 15 uses only mask 1.
        this.initRefs().addItem(205520904, new BitMaskKey(14, 4));
        this.initRefs().addItem(205520905, new BitMaskKey(14, 8));
        this.initRefs().addItem(205520926, new BitMaskKey(14, 64));
        this.initRefs().addItem(205520927, new BitMaskKey(14, 128));
        this.initRefs().addItem(205520928, new BitMaskKey(15, 1));
        this.initRefs().addItem(205520993, new BitMaskKey(16, 2));
        this.initRefs().addItem(205520994, new BitMaskKey(16, 4));
        this.initRefs().addItem(205520995, new BitMaskKey(16, 8));
        this.initRefs().addItem(205520996, new BitMaskKey(16, 16));
        this.initRefs().addItem(205520997, new BitMaskKey(16, 32));
        this.initRefs().addItem(205521121, new BitMaskKey(28, 32));
        this.initRefs().addItem(205521122, new BitMaskKey(28, 64));
        this.initRefs().addItem(205521123, new BitMaskKey(28, 128));
        this.initRefs().addItem(205521124, new BitMaskKey(29, 1));
        this.initRefs().addItem(205521125, new BitMaskKey(29, 2));
        this.initRefs().addItem(205521126, new BitMaskKey(29, 4));
        this.initRefs().addItem(205521127, new BitMaskKey(29, 8));
        this.initRefs().addItem(205521128, new BitMaskKey(29, 16));
        this.initRefs().addItem(205521129, new BitMaskKey(29, 32));
        this.initRefs().addItem(205521130, new BitMaskKey(29, 64));
        this.initRefs().addItem(205521131, new BitMaskKey(29, 128));
        this.initRefs().addItem(205521132, new BitMaskKey(30, 1));
        this.initRefs().addItem(205521133, new BitMaskKey(30, 2));
        this.initRefs().addItem(205521134, new BitMaskKey(30, 4));
        this.initRefs().addItem(205521135, new BitMaskKey(30, 8));
        this.initRefs().addItem(205521136, new BitMaskKey(30, 16));
        this.initRefs().addItem(205521137, new BitMaskKey(30, 32));
        this.initRefs().addItem(205521138, new BitMaskKey(30, 64));
        this.initRefs().addItem(205521139, new BitMaskKey(30, 128));
        this.initRefs().addItem(205521140, new BitMaskKey(31, 1));
        // Entries are not grouped by byte. Byte 19 mask 64 is added after mask 128, and byte 26
        // mask 1 comes last of all.
        this.initRefs().addItem(205521023, new BitMaskKey(19, 128));
        this.initRefs().addItem(205521024, new BitMaskKey(20, 1));
        this.initRefs().addItem(205521025, new BitMaskKey(20, 2));
        this.initRefs().addItem(205521026, new BitMaskKey(20, 4));
        this.initRefs().addItem(205521027, new BitMaskKey(20, 8));
        this.initRefs().addItem(205521028, new BitMaskKey(20, 16));
        this.initRefs().addItem(205521029, new BitMaskKey(20, 32));
        this.initRefs().addItem(205521030, new BitMaskKey(20, 64));
        this.initRefs().addItem(205521031, new BitMaskKey(20, 128));
        this.initRefs().addItem(205521022, new BitMaskKey(19, 64));
        this.initRefs().addItem(205521091, new BitMaskKey(24, 128));
        this.initRefs().addItem(205521092, new BitMaskKey(25, 1));
        this.initRefs().addItem(205521093, new BitMaskKey(25, 2));
        this.initRefs().addItem(205521094, new BitMaskKey(25, 4));
        this.initRefs().addItem(205521095, new BitMaskKey(25, 8));
        this.initRefs().addItem(205521096, new BitMaskKey(25, 16));
        this.initRefs().addItem(205521097, new BitMaskKey(25, 32));
        this.initRefs().addItem(205521098, new BitMaskKey(25, 64));
        this.initRefs().addItem(205521099, new BitMaskKey(25, 128));
        this.initRefs().addItem(205521100, new BitMaskKey(26, 1));
    }

    @Override
    protected void writeBaselines(Resource resource, byte[] flags, byte[] fixedData, SortedList<Integer, byte[]> values) {
        // The cast holds because addBlocks installs a ResourceFieldLayout. Calling this before
        // addBlocks would give no such layout.
        ResourceFieldLayout layout = (ResourceFieldLayout)this.getMetaStore();
        // Only the first baseline is written. A resource with no baselines gets no baseline work,
        // cost or other baseline data.
        if (resource.getBaselines().size() > 0) {
            Baseline baseline = resource.getBaselines().get(0);
            // A null first entry skips everything below, including writeBaselineData.
            if (baseline != null) {
                // Work is written only when it differs from empty time units. Flag 189 marks the
                // value as present.
                if (ValueAccumulator.notEqual(baseline.getWork().getTimeSpanValue(), ValueAccumulator.ZERO)) {
                    // Values are keyed by their layout offset, and the sorted list keeps them in
                    // offset order.
                    values.addItem(this.getMetaStore().getFieldIndex(205520911), BinaryConverter.encodeDuration(baseline.getWork().Clone()));
                    layout.applyDefaultFormulas(189, flags);
                }

                // A cost equal to the zero built by BitOps.convert is skipped, and flag 190 stays
                // clear.
                if (CostValue.notEqual(baseline.copyCostValue(), TypeUtil.toDecimal(0, 9))) {
                    // Cost is stored as a double scaled by 100. For example, a cost of 12.5 is
                    // stored as 1250.0.
                    values.addItem(this.getMetaStore().getFieldIndex(205520913), BinaryConverter.encodeDouble(TypeUtil.toDouble(baseline.copyCostValue(), 15) * 100.0D));
                    layout.applyDefaultFormulas(190, flags);
                }

                // The other baseline fields are written after work and cost, into the same flags
                // and values.
                this.writeBaselineData(resource, baseline, flags, values);
            }
        }

    }
}
