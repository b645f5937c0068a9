/*
 * Fills a task field map table with fixed size and count entries and three bit-flag handlers when
 * it is constructed. getData supplies an empty byte array and getLimit a limit of 8.
 */
package com.aspose.tasks;

class FieldMapBase extends FieldMapBase2 {

    /**
     * FieldMapBase2's constructor runs first, so its entries are registered before these.
     */
    public FieldMapBase() {
        setSize(205520923, 4);
        setSize(205520896, 0);
        setSize(205520900, 8);
        setSize(205520902, 16);
        setSize(205520903, 24);
        setSize(205520907, 32);
        setSize(205520908, 40);
        setSize(205520909, 48);
        setSize(205520910, 56);
        setSize(205520912, 64);
        setSize(205520914, 72);
        setSize(205520915, 80);
        setSize(205520917, 82);
        setSize(205520918, 90);
        setSize(205520922, 98);
        setSize(205520934, 106);
        setSize(205520935, 114);
        setSize(205520936, 122);
        setSize(205520943, 130);
        setSize(205520944, 138);
        setSize(205520945, 146);
        setCount(155, 154);
        setSize(205520953, 158);
        setSize(205520954, 162);
        setCount(153, 166);
        setCount(154, 168);
        // Each handler array holds a single BitFlagMask, which pairs a number with a one-byte
        // mask.
        setExtraHandlers(166, new BitFlagMask[]{new BitFlagMask(12, (byte) 16)});
        setExtraHandlers(186, new BitFlagMask[]{new BitFlagMask(8, (byte) 16)});
        setExtraHandlers(185, new BitFlagMask[]{new BitFlagMask(8, (byte) 64)});
    }

    @Override
    byte[] getData() {
        return new byte[] {};
    }

    @Override
    int getLimit() {
        return 8;
    }
}
