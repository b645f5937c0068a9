package com.aspose.tasks;

class FieldDescriptorMap extends ExtendedFieldTable {
    FieldDescriptorMap() {
        setValueOverrides(187,
                new BitFlagMask[]{new BitFlagMask(43, (byte) 4)}
        );
        setIntValue(205521624, 0);
    }
}
