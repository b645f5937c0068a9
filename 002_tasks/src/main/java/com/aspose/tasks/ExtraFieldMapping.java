package com.aspose.tasks;

final class ExtraFieldMapping extends TaskDataLayout {
    public ExtraFieldMapping() {
        mapField(170, new BitMaskKey[]{new BitMaskKey(11, 128), new BitMaskKey(35, 64)});
        mapField(188, new BitMaskKey[]{new BitMaskKey(43, 8)});
    }
}
