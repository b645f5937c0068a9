/*
 * Fills the inherited count and handler tables in the constructor and overrides getData to return
 * a fixed one-byte array.
 */
package com.aspose.tasks;

class FieldTable extends FieldSizeTable {
    public FieldTable() {
        setCount(127, 0);
        setCount(128, 4);
        setCount(126, 8);
        // The three masks share first argument 8 and each sets a different single bit (0x01, 0x20,
        // 0x80), so they never overlap.
        setHandlers(222298112, new BitFlagMask[] {new BitFlagMask(8, (byte) 0x01)});
        setHandlers(222298135, new BitFlagMask[] {new BitFlagMask(8, (byte) 0x20)});
        setHandlers(222298113, new BitFlagMask[] {new BitFlagMask(8, (byte) 0x80)});
    }

    @Override
    byte[] getData() {
        return new byte[] {0x0E};
    }
}
