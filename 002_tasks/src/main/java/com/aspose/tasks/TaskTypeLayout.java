/*
 * Fills a FieldDescriptorMap with fixed entries for task fields: setSize pairs field identifiers
 * with numbers, setCount and setExtraHandlers add further entries, and the overrides report no
 * data and a limit of 8.
 */
package com.aspose.tasks;

class TaskTypeLayout extends com.aspose.tasks.FieldDescriptorMap {
    public TaskTypeLayout() {
        // Apart from this first entry, the second arguments rise from 0 to 168, mostly in steps of
        // 8, with a step of 2 from 80 to 82 and smaller steps after 154.
        this.setSize(205520923, 4);
        this.setSize(205520896, 0);
        this.setSize(205520900, 8);
        this.setSize(205520902, 16);
        this.setSize(205520903, 24);
        this.setSize(205520907, 32);
        this.setSize(205520908, 40);
        this.setSize(205520909, 48);
        this.setSize(205520910, 56);
        this.setSize(205520912, 64);
        this.setSize(205520914, 72);
        this.setSize(205520915, 80);
        this.setSize(205520917, 82);
        this.setSize(205520918, 90);
        this.setSize(205520922, 98);
        this.setSize(205520934, 106);
        this.setSize(205520935, 114);
        this.setSize(205520936, 122);
        this.setSize(205520943, 130);
        this.setSize(205520944, 138);
        this.setSize(205520945, 146);
        this.setCount(155, 154);
        this.setSize(205520953, 158);
        this.setSize(205520954, 162);
        this.setCount(153, 166);
        this.setCount(154, 168);
        // Each handler list holds one BitFlagMask, pairing a number with a byte flag of 16 or 64.
        this.setExtraHandlers(166, new BitFlagMask[] { new BitFlagMask(12, (byte)16) });
        this.setExtraHandlers(186, new BitFlagMask[] { new BitFlagMask(8, (byte)16) });
        this.setExtraHandlers(185, new BitFlagMask[] { new BitFlagMask(8, (byte)64) });
    }

    @Override
    byte[] getData() {
        return new byte[0];
    }

    @Override
    int getLimit() {
        return 8;
    }
}
