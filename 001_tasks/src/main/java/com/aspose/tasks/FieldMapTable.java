/*
 * Fills a FieldOffsetMap with fixed entries, all registered in the constructor. setSize pairs each
 * field id with an integer, setCount pairs small indexes with integers, and setHandlers and
 * setExtraHandlers attach lists of BitFlagMask. getData contributes no bytes of its own.
 */
package com.aspose.tasks;

class FieldMapTable extends FieldOffsetMap {

    public FieldMapTable() {
        setSize(188743766, 0);
        setSize(188743703, 4);
        setSize(188743718, 8);
        setSize(188743719, 12);
        setSize(188743780, 16);
        setSize(188743779, 20);
        setSize(188743815, 36);
        setSize(188743765, 40);
        setCount(0, 46);
        setSize(188743709, 42);
        setSize(188743708, 48);
        setSize(188743711, 52);
        setSize(188743697, 56);
        setSize(188743715, 64);
        setSize(188743716, 68);
        setSize(188743721, 72);
        setSize(188743722, 76);
        setSize(188743698, 80);
        setSize(188743781, 84);
        setSize(188743705, 88);
        setSize(188743712, 90);
        setSize(188743713, 92);
        setSize(188743808, 94);
        setSize(188743880, 96);
        setSize(188743773, 98);
        setSize(188743717, 106);
        setSize(188743720, 110);
        setCount(23, 114);
        setSize(188744082, 118);
        setSize(188744117, 122);
        setSize(188743680, 126);
        setSize(188743682, 134);
        setSize(188743684, 142);
        setSize(188743685, 150);
        setSize(188743688, 158);
        setSize(188743687, 166);
        setSize(188743690, 174);
        setCount(25, 50);
        setCount(26, 54);
        setCount(27, 58);
        setCount(28, 62);
        setCount(29, 42);
        setSize(188743844, 164);
        setSize(188743845, 165);
        setSize(188743848, 168);
        setSize(188743849, 169);
        setSize(188743850, 170);
        setSize(188743809, 188743883);
        setSize(188744824, 1144);
        setSize(188744799, 1119);
        setSize(188744819, 1139);
        setSize(188744820, 1140);
        // These two ids share the first argument 41 but carry different single-bit masks, 32 and
        // 64.
        setHandlers(188744049, new BitFlagMask[]{new BitFlagMask(41, (byte) 32)});
        setHandlers(188744050, new BitFlagMask[]{new BitFlagMask(41, (byte) 64)});
        setExtraHandlers(31, new BitFlagMask[]{new BitFlagMask(28, (byte) 48)});
        setExtraHandlers(194, new BitFlagMask[]{new BitFlagMask(11, (byte) 32)});
        setExtraHandlers(20, new BitFlagMask[]{new BitFlagMask(8, (byte) 16)});
        setExtraHandlers(32, new BitFlagMask[]{new BitFlagMask(0, (byte) 0)});
        setExtraHandlers(19, new BitFlagMask[]{new BitFlagMask(12, (byte) 8)});
        // This id gets five masks in one array, each with first argument 8; it is the only
        // multi-mask entry in the table.
        setHandlers(188744959,
                new BitFlagMask[]{new BitFlagMask(8, (byte) 4), new BitFlagMask(8, (byte) -128), new BitFlagMask(8, (byte) 64), new BitFlagMask(8, (byte) 2),
                new BitFlagMask(8, (byte) 1)});
        setHandlers(188744960, new BitFlagMask[]{new BitFlagMask(8, (byte) 8)});
        setHandlers(188745012, new BitFlagMask[]{new BitFlagMask(8, (byte) 32)});
        setHandlers(188744799, new BitFlagMask[]{new BitFlagMask(74, (byte) -128)});
    }

    @Override
    byte[] getData() {
        // Returns a new empty array on every call.
        return new byte[]{};
    }
}
