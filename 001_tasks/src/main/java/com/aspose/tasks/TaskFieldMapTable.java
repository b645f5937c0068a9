/*
 * Fills a task field table in its constructor with fixed counts, sizes and bit-flag handlers.
 */
package com.aspose.tasks;

class TaskFieldMapTable extends FieldSizeTable3 {
    public TaskFieldMapTable() {
        this.setCount(191, 2);
        this.setSize(205521595, 699);
        this.setSize(205521649, 753);
        this.setSize(205521650, 754);
        this.setSize(205521697, 801);
        this.setCount(191, 2);
        // Each of the fields 183 to 187 gets one mask with a single bit set. The pairs 183 and
        // 184, and 185 and 186, share a first argument but use different bits.
        BitFlagMask[] flagMaskList = new BitFlagMask[] {
                new BitFlagMask(35, (byte) 8)
        };
        this.setExtraHandlers(183, flagMaskList);
        flagMaskList = new BitFlagMask[] {
                new BitFlagMask(35, (byte) 4)
        };
        this.setExtraHandlers(184, flagMaskList);
        flagMaskList = new BitFlagMask[] {
                new BitFlagMask(8, (byte) 32)
        };
        this.setExtraHandlers(185, flagMaskList);
        flagMaskList = new BitFlagMask[] {
                new BitFlagMask(8, (byte) 16)
        };
        this.setExtraHandlers(186, flagMaskList);
        flagMaskList = new BitFlagMask[] {
                new BitFlagMask(43, (byte) 2)
        };
        this.setExtraHandlers(187, flagMaskList);
    }
}
