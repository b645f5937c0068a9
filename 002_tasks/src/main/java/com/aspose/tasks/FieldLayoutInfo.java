/*
 * Fills a FieldIdMap with fixed offsets and extra bit handlers for numbered fields, and supplies a
 * constant payload, a width and three mask/size pairs. The constructor populates the map. The mask
 * getters return the stored arrays themselves, so a caller that writes into a returned mask
 * changes it for every later reader.
 */
package com.aspose.tasks;

class FieldLayoutInfo extends FieldIdMap {
    private byte[] mask1 = new byte[] { (byte) 0x93, (byte) 0x01 };
    private int size1 = 8;
    private byte[] mask2 = new byte[] { (byte) 0x80 };
    private int size2 = 34;
    private byte[] mask3 = new byte[] { (byte) 0x01 };
    private int size3 = 41;

    public FieldLayoutInfo() {
        setCount(54, 0);
        setCount(55, 4);
        setCount(56, 8);
        setCount(57, 12);
        setCount(58, 16);
        setCount(59, 20);
        setCount(60, 24);
        setCount(61, 28);
        setCount(62, 30);
        setCount(63, 34);
        setCount(66, 36);
        setCount(195, 40);
        setCount(111, 44);
        // The computed offsets resolve to 46, 54, 54, 62, 70, 78, 86, 94, 102, 16 and 32. Fields
        // 68 and 112 share offset 54, and field 72 shares 16 with field 58.
        setCount(67, 11 * 4 + 2);
        setCount(68, 12 * 4 + 6);
        setCount(112, 12 * 4 + 6);
        setCount(69, 15 * 4 + 2);
        setCount(70, 17 * 4 + 2);
        setCount(71, 19 * 4 + 2);
        setCount(73, 21 * 4 + 2);
        setCount(74, 23 * 4 + 2);
        setCount(75, 25 * 4 + 2);
        setCount(72, 4 * 4);
        setCount(76, 8 * 4);
        setCount(64, 146);
        setCount(65, 147);
        setCount(77, 267);
        // Each call attaches a list of BitFlagMask values to one field; fields 105 and 118 both
        // include BitFlagMask(14, 4).
        setExtraHandlers(109, new BitFlagMask[] { new BitFlagMask(35, 4) });
        setExtraHandlers(110, new BitFlagMask[] { new BitFlagMask(35, 8) });
        setExtraHandlers(105, new BitFlagMask[] { new BitFlagMask(8, 32), new BitFlagMask(14, 4) });
        setExtraHandlers(103, new BitFlagMask[] { new BitFlagMask(9, 128), new BitFlagMask(13, 128) });
        setExtraHandlers(114, new BitFlagMask[] { new BitFlagMask(2, 6), new BitFlagMask(14, 2) });
        setExtraHandlers(101, new BitFlagMask[] { new BitFlagMask(14, 32), new BitFlagMask(2, 3) });
        setExtraHandlers(115, new BitFlagMask[] { new BitFlagMask(20, 32), new BitFlagMask(31, 224) });
        setExtraHandlers(116, new BitFlagMask[] { new BitFlagMask(20, 64) });
        setExtraHandlers(118, new BitFlagMask[] { new BitFlagMask(14, 4) });
    }

    @Override
    byte[] getData() {
        // A new array is built on every call, so a caller may modify the result without affecting
        // later calls.
        byte[] FIELDDEFAULTPAYLOAD = new byte[] { (byte) 0x01, (byte) 0x30, (byte) 0xD0, (byte) 0xFF, (byte) 0xFF, (byte) 0x7F, (byte) 0x01 };
        return FIELDDEFAULTPAYLOAD;
    }

    @Override
    byte[] getOtherData() {
        return new byte[] { (byte) 0x03 };
    }

    @Override
    int getWidth() {
        // 0x20 is 32.
        return 0x20;
    }

    public final byte[] getMask1() {
        return mask1;
    }

    protected final void setMask1(byte[] value) {
        mask1 = value;
    }

    /**
     * size1 has no setter, so it stays 8, while sizes 2 and 3 can be changed by subclasses.
     */
    public final int getSize1() {
        return size1;
    }

    public final byte[] getMask2() {
        return mask2;
    }

    protected final void setMask2(byte[] value) {
        mask2 = value;
    }

    public final int getSize2() {
        return size2;
    }

    protected final void setSize2(int value) {
        size2 = value;
    }

    public final byte[] getMask3() {
        return mask3;
    }

    protected final void setMask3(byte[] value) {
        mask3 = value;
    }

    public final int getSize3() {
        return size3;
    }

    protected final void setSize3(int value) {
        size3 = value;
    }
}
