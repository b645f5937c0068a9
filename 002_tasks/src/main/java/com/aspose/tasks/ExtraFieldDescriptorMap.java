package com.aspose.tasks;

/**
 * Reader layout of ExtendedBaselineMapping: the default resource layout plus the flag masks of
 * fields 170 and 188, as the writer layout ExtraFieldMapping holds them for ExtendedBaselineView.
 */
final class ExtraFieldDescriptorMap extends FieldDescriptorMap {
    ExtraFieldDescriptorMap() {
        setExtraHandlers(170, new BitFlagMask[]{new BitFlagMask(11, (byte) 128), new BitFlagMask(35, (byte) 64)});
        setExtraHandlers(188, new BitFlagMask[]{new BitFlagMask(43, (byte) 8)});
    }
}
