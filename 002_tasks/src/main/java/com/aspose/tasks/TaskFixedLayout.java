/*
 * Fixed layout for task records. setSize pairs field ids with byte offsets, setCount adds entries
 * with small first arguments, and setHandlers and setExtraHandlers attach one or more flag
 * positions to a field id or a small key. TaskFieldMapper reads its durations and work at offsets
 * set here; for example, field 188743709 sits at 84.
 */
package com.aspose.tasks;

class TaskFixedLayout extends TaskFieldMap2 {
    public TaskFixedLayout() {
        // setSize offsets mostly rise with call order. 188743766 at 4 sits between 188743703 at 0
        // and the work fields at 8, 16 and 24.
        this.setSize(188743766, 4);
        this.setSize(188743703, 0);
        this.setSize(188743680, 8);
        this.setSize(188743682, 16);
        this.setSize(188743684, 24);
        this.setSize(188743685, 32);
        this.setSize(188743687, 40);
        this.setSize(188743688, 48);
        this.setSize(188743690, 56);
        this.setSize(188743697, 64);
        this.setSize(188743698, 66);
        this.setSize(188743700, 70);
        this.setSize(188743701, 74);
        this.setSize(188743705, 78);
        this.setSize(188743708, 80);
        this.setSize(188743709, 84);
        this.setSize(188743711, 88);
        this.setSize(188743712, 92);
        this.setSize(188743713, 94);
        this.setSize(188743715, 96);
        this.setSize(188743716, 100);
        this.setSize(188743717, 104);
        this.setSize(188743718, 108);
        this.setSize(188743719, 112);
        this.setSize(188743720, 116);
        this.setSize(188743721, 120);
        this.setSize(188743722, 124);
        this.setSize(188743773, 128);
        this.setSize(188743779, 132);
        this.setSize(188743780, 136);
        this.setSize(188743808, 140);
        this.setSize(188743815, 142);
        // These setCount calls are interleaved with setSize and use small first arguments 2, 0, 23
        // and 3, with second arguments 162, 164, 174 and 194 that fall between the neighbouring
        // offsets.
        this.setCount(2, 162);
        this.setCount(0, 164);
        this.setSize(188743880, 166);
        this.setSize(188743765, 172);
        this.setCount(23, 174);
        this.setSize(188744082, 178);
        this.setSize(188744117, 182);
        this.setSize(188744118, 186);
        this.setSize(188744119, 190);
        this.setCount(3, 194);
        // 188743781 is given offset 132, the same offset 188743779 received earlier, so both ids
        // resolve to 132.
        this.setSize(188743781, 132);
        // Each handler value is an array, so one id can set flags in several bytes.
        // setExtraHandlers does the same for small keys such as 19 or 32.
        this.setHandlers(188743699, new BitFlagMask[]{new BitFlagMask(9, 64)});
        this.setHandlers(188743704, new BitFlagMask[]{new BitFlagMask(10, 2)});
        this.setHandlers(188743751, new BitFlagMask[]{new BitFlagMask(12, 2)});
        this.setHandlers(188743762, new BitFlagMask[]{new BitFlagMask(12, 4)});
        this.setHandlers(188744079, new BitFlagMask[]{new BitFlagMask(17, 32)});
        this.setExtraHandlers(19, new BitFlagMask[]{new BitFlagMask(45, 64)});
        // Extra keys 32 and 22 both map to byte 18 mask 32, and 188743772 and extra key 15 both
        // include byte 16 mask 16.
        this.setExtraHandlers(32, new BitFlagMask[]{new BitFlagMask(18, 32)});
        this.setHandlers(188743789, new BitFlagMask[]{new BitFlagMask(12, 128)});
        this.setExtraHandlers(22, new BitFlagMask[]{new BitFlagMask(18, 32)});
        this.setExtraHandlers(4, new BitFlagMask[]{new BitFlagMask(20, 2)});
        this.setExtraHandlers(5, new BitFlagMask[]{new BitFlagMask(20, 4)});
        this.setHandlers(188743926, new BitFlagMask[]{new BitFlagMask(15, 128)});
        this.setHandlers(188743772, new BitFlagMask[]{new BitFlagMask(12, 8), new BitFlagMask(16, 16)});
        this.setExtraHandlers(15, new BitFlagMask[]{new BitFlagMask(16, 16)});
        this.setHandlers(188743812, new BitFlagMask[]{new BitFlagMask(13, 8)});
        this.setExtraHandlers(14, new BitFlagMask[]{new BitFlagMask(15, 2)});
        this.setHandlers(188743932, new BitFlagMask[]{new BitFlagMask(16, 2)});
        this.setHandlers(188743933, new BitFlagMask[]{new BitFlagMask(16, 4)});
        // Not every mask here is a single bit: 18 on this line, 31 for extra key 6, 48 and 24
        // further down, and 65 and 255 for extra key 193.
        this.setHandlers(188743695, new BitFlagMask[]{new BitFlagMask(44, 18), new BitFlagMask(14, 16)});
        this.setHandlers(188743696, new BitFlagMask[]{new BitFlagMask(20, 32)});
        this.setHandlers(188743792, new BitFlagMask[]{new BitFlagMask(20, 64)});
        this.setExtraHandlers(33, new BitFlagMask[]{new BitFlagMask(20, 128)});
        this.setHandlers(188743897, new BitFlagMask[]{new BitFlagMask(15, 32), new BitFlagMask(44, 4)});
        this.setExtraHandlers(6, new BitFlagMask[]{new BitFlagMask(21, 31)});
        this.setExtraHandlers(16, new BitFlagMask[]{new BitFlagMask(0, 0)});
        this.setExtraHandlers(17, new BitFlagMask[]{new BitFlagMask(14, 128)});
        this.setExtraHandlers(18, new BitFlagMask[]{new BitFlagMask(0, 0)});
        this.setExtraHandlers(21, new BitFlagMask[]{new BitFlagMask(9, 48), new BitFlagMask(17, 4)});
        this.setHandlers(188744049, new BitFlagMask[]{new BitFlagMask(39, 32)});
        this.setHandlers(188744050, new BitFlagMask[]{new BitFlagMask(39, 64)});
        this.setExtraHandlers(31, new BitFlagMask[]{new BitFlagMask(13, 2), new BitFlagMask(28, 24)});
        this.setHandlers(188744959, new BitFlagMask[]{new BitFlagMask(8, 64)});
        this.setHandlers(188744960, new BitFlagMask[]{new BitFlagMask(8, 128)});
        this.setHandlers(188745012, new BitFlagMask[]{new BitFlagMask(9, 32)});
        this.setExtraHandlers(20, new BitFlagMask[]{new BitFlagMask(9, 16)});
        this.setHandlers(188744965, new BitFlagMask[]{new BitFlagMask(87, 2)});
        this.setHandlers(188744966, new BitFlagMask[]{new BitFlagMask(87, 4)});
        this.setHandlers(188744967, new BitFlagMask[]{new BitFlagMask(87, 8)});
        this.setHandlers(188744851, new BitFlagMask[]{new BitFlagMask(75, 128), new BitFlagMask(77, 4)});
        this.setHandlers(188744852, new BitFlagMask[]{new BitFlagMask(77, 8)});
        this.setHandlers(188744799, new BitFlagMask[]{new BitFlagMask(75, 64)});
        this.setExtraHandlers(193, new BitFlagMask[]{new BitFlagMask(15, 65), new BitFlagMask(19, 255)});
    }

    /**
     * Builds a new 12-byte array on each call, so a caller that changes it does not affect later
     * calls.
     */
    @Override
    byte[] getData() {
        return new byte[]{-29, -65, -3, -2, 113, -63, 103, 1, 1, 72, -49, 31};
    }

    @Override
    int getLimit() {
        return 8;
    }
}
