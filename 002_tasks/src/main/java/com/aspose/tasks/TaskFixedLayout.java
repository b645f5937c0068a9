package com.aspose.tasks;

/**
 * Fixed task record layout. Field ids and index slots map to byte offsets, and flags map to one or
 * more (byte, mask) pairs.
 */
class TaskFixedLayout extends TaskFieldMap2 {
    public TaskFixedLayout() {
        // Offsets are not in id order. The gap to the next offset bounds each field: 8 bytes from
        // 8 to 16, and only 2 from 64 to 66.
        this.setIntValue(188743766, 4);
        this.setIntValue(188743703, 0);
        this.setIntValue(188743680, 8);
        this.setIntValue(188743682, 16);
        this.setIntValue(188743684, 24);
        this.setIntValue(188743685, 32);
        this.setIntValue(188743687, 40);
        this.setIntValue(188743688, 48);
        this.setIntValue(188743690, 56);
        this.setIntValue(188743697, 64);
        this.setIntValue(188743698, 66);
        this.setIntValue(188743700, 70);
        this.setIntValue(188743701, 74);
        this.setIntValue(188743705, 78);
        this.setIntValue(188743708, 80);
        this.setIntValue(188743709, 84);
        this.setIntValue(188743711, 88);
        this.setIntValue(188743712, 92);
        this.setIntValue(188743713, 94);
        this.setIntValue(188743715, 96);
        this.setIntValue(188743716, 100);
        this.setIntValue(188743717, 104);
        this.setIntValue(188743718, 108);
        this.setIntValue(188743719, 112);
        this.setIntValue(188743720, 116);
        this.setIntValue(188743721, 120);
        this.setIntValue(188743722, 124);
        this.setIntValue(188743773, 128);
        this.setIntValue(188743779, 132);
        this.setIntValue(188743780, 136);
        this.setIntValue(188743808, 140);
        this.setIntValue(188743815, 142);
        // Index slots are keyed by small index numbers rather than field ids.
        this.setIntOverride(2, 162);
        this.setIntOverride(0, 164);
        this.setIntValue(188743880, 166);
        this.setIntValue(188743765, 172);
        this.setIntOverride(23, 174);
        this.setIntValue(188744082, 178);
        this.setIntValue(188744117, 182);
        this.setIntValue(188744118, 186);
        this.setIntValue(188744119, 190);
        this.setIntOverride(3, 194);
        // 188743781 shares offset 132 with 188743779, so both name the same bytes.
        this.setIntValue(188743781, 132);
        this.setValueList(188743699, new BitFlagMask[]{new BitFlagMask(9, 64)});
        this.setValueList(188743704, new BitFlagMask[]{new BitFlagMask(10, 2)});
        this.setValueList(188743751, new BitFlagMask[]{new BitFlagMask(12, 2)});
        this.setValueList(188743762, new BitFlagMask[]{new BitFlagMask(12, 4)});
        this.setValueList(188744079, new BitFlagMask[]{new BitFlagMask(17, 32)});
        this.setValueOverrides(19, new BitFlagMask[]{new BitFlagMask(45, 64)});
        // Index 32 and index 22 both use byte 18 mask 32.
        this.setValueOverrides(32, new BitFlagMask[]{new BitFlagMask(18, 32)});
        this.setValueList(188743789, new BitFlagMask[]{new BitFlagMask(12, 128)});
        this.setValueOverrides(22, new BitFlagMask[]{new BitFlagMask(18, 32)});
        this.setValueOverrides(4, new BitFlagMask[]{new BitFlagMask(20, 2)});
        this.setValueOverrides(5, new BitFlagMask[]{new BitFlagMask(20, 4)});
        this.setValueList(188743926, new BitFlagMask[]{new BitFlagMask(15, 128)});
        // Byte 16 mask 16 is set by this field and also by index 15 below.
        this.setValueList(188743772, new BitFlagMask[]{new BitFlagMask(12, 8), new BitFlagMask(16, 16)});
        this.setValueOverrides(15, new BitFlagMask[]{new BitFlagMask(16, 16)});
        this.setValueList(188743812, new BitFlagMask[]{new BitFlagMask(13, 8)});
        this.setValueOverrides(14, new BitFlagMask[]{new BitFlagMask(15, 2)});
        this.setValueList(188743932, new BitFlagMask[]{new BitFlagMask(16, 2)});
        this.setValueList(188743933, new BitFlagMask[]{new BitFlagMask(16, 4)});
        // Mask 18 is 16 + 2, so it covers two bits of byte 44.
        this.setValueList(188743695, new BitFlagMask[]{new BitFlagMask(44, 18), new BitFlagMask(14, 16)});
        this.setValueList(188743696, new BitFlagMask[]{new BitFlagMask(20, 32)});
        this.setValueList(188743792, new BitFlagMask[]{new BitFlagMask(20, 64)});
        this.setValueOverrides(33, new BitFlagMask[]{new BitFlagMask(20, 128)});
        this.setValueList(188743897, new BitFlagMask[]{new BitFlagMask(15, 32), new BitFlagMask(44, 4)});
        // Mask 31 covers the five low bits of byte 21.
        this.setValueOverrides(6, new BitFlagMask[]{new BitFlagMask(21, 31)});
        // A zero mask selects no bits. Index 18 below has the same mapping.
        this.setValueOverrides(16, new BitFlagMask[]{new BitFlagMask(0, 0)});
        this.setValueOverrides(17, new BitFlagMask[]{new BitFlagMask(14, 128)});
        this.setValueOverrides(18, new BitFlagMask[]{new BitFlagMask(0, 0)});
        // Mask 48 is 32 + 16, two bits of byte 9.
        this.setValueOverrides(21, new BitFlagMask[]{new BitFlagMask(9, 48), new BitFlagMask(17, 4)});
        this.setValueList(188744049, new BitFlagMask[]{new BitFlagMask(39, 32)});
        this.setValueList(188744050, new BitFlagMask[]{new BitFlagMask(39, 64)});
        // Mask 24 is 16 + 8, two bits of byte 28.
        this.setValueOverrides(31, new BitFlagMask[]{new BitFlagMask(13, 2), new BitFlagMask(28, 24)});
        this.setValueList(188744959, new BitFlagMask[]{new BitFlagMask(8, 64)});
        this.setValueList(188744960, new BitFlagMask[]{new BitFlagMask(8, 128)});
        this.setValueList(188745012, new BitFlagMask[]{new BitFlagMask(9, 32)});
        this.setValueOverrides(20, new BitFlagMask[]{new BitFlagMask(9, 16)});
        this.setValueList(188744965, new BitFlagMask[]{new BitFlagMask(87, 2)});
        this.setValueList(188744966, new BitFlagMask[]{new BitFlagMask(87, 4)});
        this.setValueList(188744967, new BitFlagMask[]{new BitFlagMask(87, 8)});
        this.setValueList(188744851, new BitFlagMask[]{new BitFlagMask(75, 128), new BitFlagMask(77, 4)});
        this.setValueList(188744852, new BitFlagMask[]{new BitFlagMask(77, 8)});
        this.setValueList(188744799, new BitFlagMask[]{new BitFlagMask(75, 64)});
        // Mask 65 is 64 + 1, and mask 255 covers all of byte 19.
        this.setValueOverrides(193, new BitFlagMask[]{new BitFlagMask(15, 65), new BitFlagMask(19, 255)});
    }

    @Override
    byte[] getByteData() {
        // A new array is built on every call, so a caller changing it does not affect later calls.
        return new byte[]{-29, -65, -3, -2, 113, -63, 103, 1, 1, 72, -49, 31};
    }

    @Override
    int getSize() {
        return 8;
    }
}
