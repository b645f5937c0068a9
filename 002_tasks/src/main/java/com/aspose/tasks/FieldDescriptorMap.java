/*
 * An extended field table preset with one bit-flag handler and a fixed size.
 */
package com.aspose.tasks;

class FieldDescriptorMap extends ExtendedFieldTable {
    FieldDescriptorMap() {
        setExtraHandlers(187,
                new BitFlagMask[]{new BitFlagMask(43, (byte) 4)}
        );
        setSize(205521624, 0);
    }
}
