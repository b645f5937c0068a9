package com.aspose.tasks;

class FieldLayoutTable extends FieldOffsetTable5 {

    public FieldLayoutTable() {
        addFieldOffset(188743766, 4);
        addFieldOffset(188743703, 0);
        addFieldOffset(188743680, 8);
        addFieldOffset(188743682, 16);
        addFieldOffset(188743684, 24);
        addFieldOffset(188743685, 32);
        addFieldOffset(188743687, 40);
        addFieldOffset(188743688, 48);
        addFieldOffset(188743690, 56);
        addFieldOffset(188743697, 64);
        addFieldOffset(188743698, 66);
        addFieldOffset(188743705, 78);
        addFieldOffset(188743708, 80);
        addFieldOffset(188743709, 84);
        addFieldOffset(188743711, 88);
        addFieldOffset(188743712, 92);
        addFieldOffset(188743713, 94);
        addFieldOffset(188743715, 96);
        addFieldOffset(188743716, 100);
        addFieldOffset(188743717, 104);
        addFieldOffset(188743718, 108);
        addFieldOffset(188743719, 112);
        addFieldOffset(188743720, 116);
        addFieldOffset(188743721, 120);
        addFieldOffset(188743722, 124);
        addFieldOffset(188743773, 128);
        addFieldOffset(188743779, 132);
        addFieldOffset(188743780, 136);
        addFieldOffset(188743808, 140);
        addFieldOffset(188743815, 142);
        addIndexOffset(0, 164);
        addFieldOffset(188743880, 166);
        addFieldOffset(188743765, 172);
        addIndexOffset(23, 174);
        addFieldOffset(188744082, 178);
        addFieldOffset(188744117, 182);
        addFieldOffset(188743781, 132);
        addFieldFlags(188743699, new BitMask[]{new BitMask(9, (byte) 0x40)});
        addFieldFlags(188743704, new BitMask[]{new BitMask(10, (byte) 2)});
        addFieldFlags(188743751, new BitMask[]{new BitMask(12, (byte) 2)});
        addFieldFlags(188744079, new BitMask[]{new BitMask(17, (byte) 0x20)});
        addIndexFlags(19, new BitMask[]{new BitMask(45, (byte) 0x40)});
        addIndexFlags(32, new BitMask[]{new BitMask(18, (byte) 0x20)});
        addFieldFlags(188743789, new BitMask[]{new BitMask(12, (byte) 0x80)});
        addIndexFlags(22, new BitMask[]{new BitMask(18, (byte) 0x20)});
        addFieldFlags(188743926, new BitMask[]{new BitMask(15, (byte) 0x80)});
        addIndexFlags(15, new BitMask[]{new BitMask(16, (byte) 0x10)});
        addFieldFlags(188743812, new BitMask[]{new BitMask(13, (byte) 8)});
        addIndexFlags(14, new BitMask[]{new BitMask(15, (byte) 2)});
        addFieldFlags(188743932, new BitMask[]{new BitMask(16, (byte) 2)});
        addFieldFlags(188743933, new BitMask[]{new BitMask(16, (byte) 4)});
        addIndexFlags(16, new BitMask[]{new BitMask(0, (byte) 0)});
        addIndexFlags(17, new BitMask[]{new BitMask(14, (byte) 0x80)});
        addIndexFlags(18, new BitMask[]{new BitMask(0, (byte) 0)});
        addIndexFlags(21, new BitMask[]{new BitMask(9, (byte) 0x30), new BitMask(17, (byte) 4)});
        addFieldFlags(188744959, new BitMask[]{new BitMask(8, (byte) 0x40)});
        addFieldFlags(188744960, new BitMask[]{new BitMask(8, (byte) 0x80)});
        addFieldFlags(188745012, new BitMask[]{new BitMask(9, (byte) 0x20)});
        addIndexFlags(20, new BitMask[]{new BitMask(9, (byte) 0x10)});
        addFieldFlags(188744799, new BitMask[]{new BitMask(75, (byte) 0x40)});
    }

    @Override
    byte[] getPadding() {
        // not padding anything with zeros.
        return new byte[0];
    }

    @Override
    int getVersion() {
        return 8;
    }
}
