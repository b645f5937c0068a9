package com.aspose.tasks;

class PropertyDescriptorTable extends TaskFieldLayout
{
    PropertyDescriptorTable()
    {
        setFieldType(54, 0);
        setFieldType(55, 4);
        setFieldType(56, 8);
        setFieldType(67, 12);
        setFieldType(68, 20);
        setFieldType(69, 28);
        setFieldType(70, 36);
        setFieldType(71, 44);
        setFieldType(57, 52);
        setFieldType(58, 56);
        setFieldType(59, 60);
        setFieldType(73, 68);
        setFieldType(74, 76);
        setFieldType(75, 84);
        setFieldType(63, 94);
        setFieldType(195, 96);
        setFieldType(66, 104);
        setFieldType(111, 108);
        addFlag(109, new BitFlagMask(35, (byte) 0x04));
        addFlag(110, new BitFlagMask(35, (byte) 0x08));
        addFlags(105, new BitFlagMask[] {new BitFlagMask(10, (byte) 0x08), new BitFlagMask(33, (byte) 0x01)});
        addFlag(106, new BitFlagMask(10, (byte) 0x10));
        addFlag(107, new BitFlagMask(13, (byte) 0xFD));
        addFlag(102, new BitFlagMask(10, (byte) 0x04));
        addFlags(255852596, new BitFlagMask[] { new BitFlagMask(14, (byte)0x02), new BitFlagMask(14, (byte)0x04)});
        addFlag(115, new BitFlagMask(32, (byte) 0x40));
        addFlag(116, BitFlagMask.empty());
        setLeadBytes(new byte[] { });
        setFlagsIndex(35);
        setTailBytes(new byte[] { 0x02 });
        setTailIndex(51);
        setExtraBytes(new byte[] { (byte) 0x80, 0x02 });
    }

    @Override
    byte[] getHeaderBytes()
    {
        return new byte[] { };
    }

    @Override
    byte[] getTypeBytes()
    {
        return new byte[] { (byte) 0x82 };
    }

    @Override
    int getDataSize() {
        return 0x00000020;
    }
}
