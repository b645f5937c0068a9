package com.aspose.tasks;

class ByteFieldTable extends AssignmentFieldLayout {

    ByteFieldTable() {
        addField(54, 0);
        addField(55, 4);
        addField(56, 8);
        addField(67, 12);
        addField(68, 20);
        addField(69, 28);
        addField(70, 36);
        addField(71, 44);
        addField(57, 52);
        addField(58, 56);
        addField(59, 60);
        addField(73, 68);
        addField(74, 76);
        addField(75, 84);
        addField(63, 94);
        addField(195, 96);
        addField(66, 104);
        addField(111, 108);
        addBitField(109, new BitFlagMask(35, (byte) 4));
        addBitField(110, new BitFlagMask(35, (byte) 8));
        addBitField(107, new BitFlagMask(13, (byte) 253));
        setHeaderBytes(new byte[] {});
        getValueOverrides(35);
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
