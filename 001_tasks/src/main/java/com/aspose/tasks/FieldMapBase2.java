/*
 * Registers one bit-flag handler and one size entry in the table at construction.
 */
package com.aspose.tasks;

class FieldMapBase2 extends TaskFieldMapTable {

    FieldMapBase2() {
        setExtraHandlers(187, new BitFlagMask[]{new BitFlagMask(43, (byte) 4)});
        setSize(205521624, 0);
    }
}
