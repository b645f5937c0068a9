/*
 * Fixed table whose constructor registers numbers for a set of field ids along with bit-mask
 * handlers; it supplies no data bytes and reports a limit of 8.
 */
package com.aspose.tasks;

class FieldLayoutTable extends FieldMapTable {

    /**
     * The setSize values climb from 0 to 182, mostly in steps of 4 or 8. Field 188743781 is
     * registered at 132, the same value already given to 188743779.
     */
    public FieldLayoutTable() {
        setSize(188743766, 4);
        setSize(188743703, 0);
        setSize(188743680, 8);
        setSize(188743682, 16);
        setSize(188743684, 24);
        setSize(188743685, 32);
        setSize(188743687, 40);
        setSize(188743688, 48);
        setSize(188743690, 56);
        setSize(188743697, 64);
        setSize(188743698, 66);
        setSize(188743705, 78);
        setSize(188743708, 80);
        setSize(188743709, 84);
        setSize(188743711, 88);
        setSize(188743712, 92);
        setSize(188743713, 94);
        setSize(188743715, 96);
        setSize(188743716, 100);
        setSize(188743717, 104);
        setSize(188743718, 108);
        setSize(188743719, 112);
        setSize(188743720, 116);
        setSize(188743721, 120);
        setSize(188743722, 124);
        setSize(188743773, 128);
        setSize(188743779, 132);
        setSize(188743780, 136);
        setSize(188743808, 140);
        setSize(188743815, 142);
        setCount(0, 164);
        setSize(188743880, 166);
        setSize(188743765, 172);
        setCount(23, 174);
        setSize(188744082, 178);
        setSize(188744117, 182);
        setSize(188743781, 132);
        // Each BitFlagMask pairs an index with a mask byte. Most masks are a single bit; 0x30 is
        // 0x10 plus 0x20, and two entries use index 0 with mask 0.
        setHandlers(188743699, new BitFlagMask[]{new BitFlagMask(9, (byte) 0x40)});
        setHandlers(188743704, new BitFlagMask[]{new BitFlagMask(10, (byte) 2)});
        setHandlers(188743751, new BitFlagMask[]{new BitFlagMask(12, (byte) 2)});
        setHandlers(188744079, new BitFlagMask[]{new BitFlagMask(17, (byte) 0x20)});
        // setExtraHandlers is keyed by the small numbers 14 to 22 and 32 rather than by field ids;
        // key 21 carries two masks.
        setExtraHandlers(19, new BitFlagMask[]{new BitFlagMask(45, (byte) 0x40)});
        setExtraHandlers(32, new BitFlagMask[]{new BitFlagMask(18, (byte) 0x20)});
        setHandlers(188743789, new BitFlagMask[]{new BitFlagMask(12, (byte) 0x80)});
        setExtraHandlers(22, new BitFlagMask[]{new BitFlagMask(18, (byte) 0x20)});
        setHandlers(188743926, new BitFlagMask[]{new BitFlagMask(15, (byte) 0x80)});
        setExtraHandlers(15, new BitFlagMask[]{new BitFlagMask(16, (byte) 0x10)});
        setHandlers(188743812, new BitFlagMask[]{new BitFlagMask(13, (byte) 8)});
        setExtraHandlers(14, new BitFlagMask[]{new BitFlagMask(15, (byte) 2)});
        setHandlers(188743932, new BitFlagMask[]{new BitFlagMask(16, (byte) 2)});
        setHandlers(188743933, new BitFlagMask[]{new BitFlagMask(16, (byte) 4)});
        setExtraHandlers(16, new BitFlagMask[]{new BitFlagMask(0, (byte) 0)});
        setExtraHandlers(17, new BitFlagMask[]{new BitFlagMask(14, (byte) 0x80)});
        setExtraHandlers(18, new BitFlagMask[]{new BitFlagMask(0, (byte) 0)});
        setExtraHandlers(21, new BitFlagMask[]{new BitFlagMask(9, (byte) 0x30), new BitFlagMask(17, (byte) 4)});
        setHandlers(188744959, new BitFlagMask[]{new BitFlagMask(8, (byte) 0x40)});
        setHandlers(188744960, new BitFlagMask[]{new BitFlagMask(8, (byte) 0x80)});
        setHandlers(188745012, new BitFlagMask[]{new BitFlagMask(9, (byte) 0x20)});
        setExtraHandlers(20, new BitFlagMask[]{new BitFlagMask(9, (byte) 0x10)});
        setHandlers(188744799, new BitFlagMask[]{new BitFlagMask(75, (byte) 0x40)});
    }

    /**
     * Returns a new zero-length array on each call.
     */
    @Override
    byte[] getData() {
        // not padding anything with zeros.
        return new byte[0];
    }

    /**
     * Constant 8, whatever the constructor registered.
     */
    @Override
    int getLimit() {
        return 8;
    }
}
