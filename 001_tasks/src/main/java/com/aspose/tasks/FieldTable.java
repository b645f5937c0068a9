package com.aspose.tasks;

class FieldTable extends FieldSizeTable {
    public FieldTable() {
        addSize(127, 0);
        addSize(128, 4);
        addSize(126, 8);
        addMasks(222298112, new BitFlagMask[] {new BitFlagMask(8, (byte) 0x01)});
        addMasks(222298135, new BitFlagMask[] {new BitFlagMask(8, (byte) 0x20)});
        addMasks(222298113, new BitFlagMask[] {new BitFlagMask(8, (byte) 0x80)});
    }

    /**
     * A new array is built on each call, so a caller that changes it does not affect later calls.
     */
    @Override
    byte[] getTypeBytes() {
        return new byte[] {0x0E};
    }
}
