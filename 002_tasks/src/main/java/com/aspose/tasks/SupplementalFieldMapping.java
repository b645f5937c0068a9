package com.aspose.tasks;

class SupplementalFieldMapping extends TaskFixedLayout {
    public SupplementalFieldMapping() {
        addFieldBits(188743897, new BitMaskKey[]{new BitMaskKey(15, 32), new BitMaskKey(45, 32)});
    }
}
