package com.aspose.tasks;

class FieldMapTable extends PropertyMap {

    public FieldMapTable() {
        putOffset(188743766, 0);
        putOffset(188743703, 4);
        putOffset(188743718, 8);
        putOffset(188743719, 12);
        putOffset(188743780, 16);
        putOffset(188743779, 20);
        putOffset(188743815, 36);
        putOffset(188743765, 40);
        putIndexOffset(0, 46);
        putOffset(188743709, 42);
        putOffset(188743708, 48);
        putOffset(188743711, 52);
        putOffset(188743697, 56);
        putOffset(188743715, 64);
        putOffset(188743716, 68);
        putOffset(188743721, 72);
        putOffset(188743722, 76);
        putOffset(188743698, 80);
        putOffset(188743781, 84);
        putOffset(188743705, 88);
        putOffset(188743712, 90);
        putOffset(188743713, 92);
        putOffset(188743808, 94);
        putOffset(188743880, 96);
        putOffset(188743773, 98);
        putOffset(188743717, 106);
        putOffset(188743720, 110);
        putIndexOffset(23, 114);
        putOffset(188744082, 118);
        putOffset(188744117, 122);
        putOffset(188743680, 126);
        putOffset(188743682, 134);
        putOffset(188743684, 142);
        putOffset(188743685, 150);
        putOffset(188743688, 158);
        putOffset(188743687, 166);
        putOffset(188743690, 174);
        putIndexOffset(25, 50);
        putIndexOffset(26, 54);
        putIndexOffset(27, 58);
        putIndexOffset(28, 62);
        putIndexOffset(29, 42);
        putOffset(188743844, 164);
        putOffset(188743845, 165);
        putOffset(188743848, 168);
        putOffset(188743849, 169);
        putOffset(188743850, 170);
        putOffset(188743809, 188743883);
        putOffset(188744824, 1144);
        putOffset(188744799, 1119);
        putOffset(188744819, 1139);
        putOffset(188744820, 1140);
        putFlags(188744049, new BitFlagMask[]{new BitFlagMask(41, (byte) 32)});
        putFlags(188744050, new BitFlagMask[]{new BitFlagMask(41, (byte) 64)});
        putIndexFlags(31, new BitFlagMask[]{new BitFlagMask(28, (byte) 48)});
        putIndexFlags(194, new BitFlagMask[]{new BitFlagMask(11, (byte) 32)});
        putIndexFlags(20, new BitFlagMask[]{new BitFlagMask(8, (byte) 16)});
        putIndexFlags(32, new BitFlagMask[]{new BitFlagMask(0, (byte) 0)});
        putIndexFlags(19, new BitFlagMask[]{new BitFlagMask(12, (byte) 8)});
        putFlags(188744959,
                new BitFlagMask[]{new BitFlagMask(8, (byte) 4), new BitFlagMask(8, (byte) -128), new BitFlagMask(8, (byte) 64), new BitFlagMask(8, (byte) 2),
                new BitFlagMask(8, (byte) 1)});
        putFlags(188744960, new BitFlagMask[]{new BitFlagMask(8, (byte) 8)});
        putFlags(188745012, new BitFlagMask[]{new BitFlagMask(8, (byte) 32)});
        putFlags(188744799, new BitFlagMask[]{new BitFlagMask(74, (byte) -128)});
    }

    @Override
    byte[] getDefaultBytes() {
        return new byte[]{};
    }
}
