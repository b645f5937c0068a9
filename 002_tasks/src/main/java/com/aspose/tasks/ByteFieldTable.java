package com.aspose.tasks;

class ByteFieldTable extends AssignmentFieldLayout {

    ByteFieldTable() {
        setIntOverride(54, 0);
        setIntOverride(55, 4);
        setIntOverride(56, 8);
        setIntOverride(67, 12);
        setIntOverride(68, 20);
        setIntOverride(69, 28);
        setIntOverride(70, 36);
        setIntOverride(71, 44);
        setIntOverride(57, 52);
        setIntOverride(58, 56);
        setIntOverride(59, 60);
        setIntOverride(73, 68);
        setIntOverride(74, 76);
        setIntOverride(75, 84);
        setIntOverride(63, 94);
        setIntOverride(195, 96);
        setIntOverride(66, 104);
        setIntOverride(111, 108);
        setValueOverride(109, new BitFlagMask(35, (byte) 4));
        setValueOverride(110, new BitFlagMask(35, (byte) 8));
        setValueOverride(107, new BitFlagMask(13, (byte) 253));
        setHeaderBytes(new byte[] {});
        setTrailerOffset(35);
        setTrailerBytes(new byte[] { 2 });
        setFooterOffset(51);
        setFooterBytes(new byte[] { -128, 2 });
    }

    @Override
    byte[] getByteData() {
        return new byte[] {};
    }

    @Override
    byte[] getByteArray() {
        return new byte[] { -126, };
    }

    @Override
    int getIndex() {
        return 32;
    }
}
