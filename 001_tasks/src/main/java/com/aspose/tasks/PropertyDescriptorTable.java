package com.aspose.tasks;

class PropertyDescriptorTable extends TaskFieldLayout
{
    PropertyDescriptorTable()
    {
        addOffset(54, 0);
        addOffset(55, 4);
        addOffset(56, 8);
        addOffset(67, 12);
        addOffset(68, 20);
        addOffset(69, 28);
        addOffset(70, 36);
        addOffset(71, 44);
        addOffset(57, 52);
        addOffset(58, 56);
        addOffset(59, 60);
        addOffset(73, 68);
        addOffset(74, 76);
        addOffset(75, 84);
        addOffset(63, 94);
        addOffset(195, 96);
        addOffset(66, 104);
        addOffset(111, 108);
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
