package com.aspose.tasks;

class FieldMapBase extends FieldMapBase2 {

    public FieldMapBase() {
        putOffset(205520923, 4);
        putOffset(205520896, 0);
        putOffset(205520900, 8);
        putOffset(205520902, 16);
        putOffset(205520903, 24);
        putOffset(205520907, 32);
        putOffset(205520908, 40);
        putOffset(205520909, 48);
        putOffset(205520910, 56);
        putOffset(205520912, 64);
        putOffset(205520914, 72);
        putOffset(205520915, 80);
        putOffset(205520917, 82);
        putOffset(205520918, 90);
        putOffset(205520922, 98);
        putOffset(205520934, 106);
        putOffset(205520935, 114);
        putOffset(205520936, 122);
        putOffset(205520943, 130);
        putOffset(205520944, 138);
        putOffset(205520945, 146);
        putIndex(155, 154);
        putOffset(205520953, 158);
        putOffset(205520954, 162);
        putIndex(153, 166);
        putIndex(154, 168);
        putHandlers(166, new BitFlagMask[]{new BitFlagMask(12, (byte) 16)});
        putHandlers(186, new BitFlagMask[]{new BitFlagMask(8, (byte) 16)});
        putHandlers(185, new BitFlagMask[]{new BitFlagMask(8, (byte) 64)});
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
