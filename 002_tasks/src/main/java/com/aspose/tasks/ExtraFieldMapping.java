package com.aspose.tasks;

final class ExtraFieldMapping extends ResourceFieldLayout {
    public ExtraFieldMapping() {
        setDefaultFormulas(170, new BitMaskKey[]{new BitMaskKey(11, 128), new BitMaskKey(35, 64)});
        setDefaultFormulas(188, new BitMaskKey[]{new BitMaskKey(43, 8)});
    }
}
