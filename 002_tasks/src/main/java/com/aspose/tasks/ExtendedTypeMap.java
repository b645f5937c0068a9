package com.aspose.tasks;

class ExtendedTypeMap extends ValueRegistry {
    ExtendedTypeMap() {
        setIntOverride(40, 4);
        setIntOverride(41, 8);
        setIntOverride(43, 12);
        setIntOverride(46, 0);
        setIntOverride(44, 16);
        setIntOverride(45, 32);
        setIntOverride(48, 22);
        setIntOverride(47, 23);
        setIntOverride(49, 8);
        setValueOverrides(52, new BitFlagMask[]{new BitFlagMask(8, (byte) 32)});
        setValueOverrides(51, new BitFlagMask[]{new BitFlagMask(9, (byte) 2)});
        setValueOverrides(53, new BitFlagMask[]{new BitFlagMask(8, (byte) 16)});
    }

    @Override
    byte[] getByteData() {
        return new byte[]{-45, 1};
    }

    @Override
    byte[] getByteArray() {
        return new byte[]{15, 0};
    }

    @Override
    int getSize() {
        return 8;
    }
}
