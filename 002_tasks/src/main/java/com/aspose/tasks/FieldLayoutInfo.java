package com.aspose.tasks;

class FieldLayoutInfo extends FieldIdMap {
    private byte[] mask1 = new byte[] { (byte) 0x93, (byte) 0x01 };
    private int size1 = 8;
    private byte[] mask2 = new byte[] { (byte) 0x80 };
    private int size2 = 34;
    private byte[] mask3 = new byte[] { (byte) 0x01 };
    private int size3 = 41;

    /**
     * The offsets written as products resolve to 46, 54, 62, 70, 78, 86, 94, 102, 16 and 32.
     */
    public FieldLayoutInfo() {
        addFieldOffset(54, 0);
        addFieldOffset(55, 4);
        addFieldOffset(56, 8);
        addFieldOffset(57, 12);
        addFieldOffset(58, 16);
        addFieldOffset(59, 20);
        addFieldOffset(60, 24);
        addFieldOffset(61, 28);
        addFieldOffset(62, 30);
        addFieldOffset(63, 34);
        addFieldOffset(66, 36);
        addFieldOffset(195, 40);
        addFieldOffset(111, 44);
        addFieldOffset(67, 11 * 4 + 2);
        // Fields 68 and 112 both map to offset 54, and field 72 below shares offset 16 with field
        // 58.
        addFieldOffset(68, 12 * 4 + 6);
        addFieldOffset(112, 12 * 4 + 6);
        addFieldOffset(69, 15 * 4 + 2);
        addFieldOffset(70, 17 * 4 + 2);
        addFieldOffset(71, 19 * 4 + 2);
        addFieldOffset(73, 21 * 4 + 2);
        addFieldOffset(74, 23 * 4 + 2);
        addFieldOffset(75, 25 * 4 + 2);
        addFieldOffset(72, 4 * 4);
        addFieldOffset(76, 8 * 4);
        addFieldOffset(64, 146);
        addFieldOffset(65, 147);
        addFieldOffset(77, 267);
        addFieldMasks(109, new BitMaskKey[] { new BitMaskKey(35, 4) });
        addFieldMasks(110, new BitMaskKey[] { new BitMaskKey(35, 8) });
        // Some fields combine two keys, and fields 105 and 118 both include the key (14, 4).
        addFieldMasks(105, new BitMaskKey[] { new BitMaskKey(8, 32), new BitMaskKey(14, 4) });
        addFieldMasks(103, new BitMaskKey[] { new BitMaskKey(9, 128), new BitMaskKey(13, 128) });
        // Values 6, 3 and 224 (0xE0) have several bits set, unlike the single-bit keys elsewhere.
        addFieldMasks(114, new BitMaskKey[] { new BitMaskKey(2, 6), new BitMaskKey(14, 2) });
        addFieldMasks(101, new BitMaskKey[] { new BitMaskKey(14, 32), new BitMaskKey(2, 3) });
        addFieldMasks(115, new BitMaskKey[] { new BitMaskKey(20, 32), new BitMaskKey(31, 224) });
        addFieldMasks(116, new BitMaskKey[] { new BitMaskKey(20, 64) });
        addFieldMasks(118, new BitMaskKey[] { new BitMaskKey(14, 4) });
    }

    @Override
    byte[] getDefaultPayload() {
        // A new array is built on each call, so callers may alter the result without affecting
        // later calls.
        byte[] FIELDDEFAULTPAYLOAD = new byte[] { (byte) 0x01, (byte) 0x30, (byte) 0xD0, (byte) 0xFF, (byte) 0xFF, (byte) 0x7F, (byte) 0x01 };
        return FIELDDEFAULTPAYLOAD;
    }

    @Override
    byte[] getPayload() {
        return new byte[] { (byte) 0x03 };
    }

    @Override
    int getVersion() {
        return 0x20;
    }

    /**
     * Returns the stored array itself, so writes into it change this instance.
     */
    public final byte[] getMask1() {
        return mask1;
    }

    protected final void setMask1(byte[] value) {
        mask1 = value;
    }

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
