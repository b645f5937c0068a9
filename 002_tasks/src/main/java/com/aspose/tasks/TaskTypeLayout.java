package com.aspose.tasks;

class TaskTypeLayout extends com.aspose.tasks.FieldDescriptorMap {
    public TaskTypeLayout() {
        this.setIntValue(205520923, 4);
        this.setIntValue(205520896, 0);
        this.setIntValue(205520900, 8);
        this.setIntValue(205520902, 16);
        this.setIntValue(205520903, 24);
        this.setIntValue(205520907, 32);
        this.setIntValue(205520908, 40);
        this.setIntValue(205520909, 48);
        this.setIntValue(205520910, 56);
        this.setIntValue(205520912, 64);
        this.setIntValue(205520914, 72);
        this.setIntValue(205520915, 80);
        this.setIntValue(205520917, 82);
        this.setIntValue(205520918, 90);
        this.setIntValue(205520922, 98);
        this.setIntValue(205520934, 106);
        this.setIntValue(205520935, 114);
        this.setIntValue(205520936, 122);
        this.setIntValue(205520943, 130);
        this.setIntValue(205520944, 138);
        this.setIntValue(205520945, 146);
        this.setIntOverride(155, 154);
        this.setIntValue(205520953, 158);
        this.setIntValue(205520954, 162);
        this.setIntOverride(153, 166);
        this.setIntOverride(154, 168);
        this.setValueOverrides(166, new BitFlagMask[] { new BitFlagMask(12, (byte)16) });
        this.setValueOverrides(186, new BitFlagMask[] { new BitFlagMask(8, (byte)16) });
        this.setValueOverrides(185, new BitFlagMask[] { new BitFlagMask(8, (byte)64) });
    }

    @Override
    byte[] getByteData() {
        return new byte[0];
    }

    @Override
    int getSize() {
        return 8;
    }
}
