/*
 * Fills the inherited field layout with fixed tables at construction. There are setCount pairs,
 * nine extra-handler registrations each built from BitFlagMask entries of a position and a byte
 * mask, and fixed header, trailer and footer bytes with their offsets. The overrides report an
 * empty data array, a one-byte other-data array and a width of 32.
 */
package com.aspose.tasks;

class PropertyDescriptorTable extends AssignmentFieldLayout
{
    PropertyDescriptorTable()
    {
        // The second arguments rise strictly from 0 to 108, mostly in steps of 4 or 8, with steps
        // of 10 and 2 between 84, 94 and 96.
        setCount(54, 0);
        setCount(55, 4);
        setCount(56, 8);
        setCount(67, 12);
        setCount(68, 20);
        setCount(69, 28);
        setCount(70, 36);
        setCount(71, 44);
        setCount(57, 52);
        setCount(58, 56);
        setCount(59, 60);
        setCount(73, 68);
        setCount(74, 76);
        setCount(75, 84);
        setCount(63, 94);
        setCount(195, 96);
        setCount(66, 104);
        setCount(111, 108);
        setExtraHandler(109, new BitFlagMask(35, (byte) 0x04));
        setExtraHandler(110, new BitFlagMask(35, (byte) 0x08));
        // Handlers 105 and 255852596 each take two masks; every other handler takes one, and 116
        // takes BitFlagMask.empty().
        setExtraHandlers(105, new BitFlagMask[] {new BitFlagMask(10, (byte) 0x08), new BitFlagMask(33, (byte) 0x01)});
        setExtraHandler(106, new BitFlagMask(10, (byte) 0x10));
        setExtraHandler(107, new BitFlagMask(13, (byte) 0xFD));
        setExtraHandler(102, new BitFlagMask(10, (byte) 0x04));
        setExtraHandlers(255852596, new BitFlagMask[] { new BitFlagMask(14, (byte)0x02), new BitFlagMask(14, (byte)0x04)});
        setExtraHandler(115, new BitFlagMask(32, (byte) 0x40));
        setExtraHandler(116, BitFlagMask.empty());
        setHeaderBytes(new byte[] { });
        setTrailerOffset(35);
        setTrailerBytes(new byte[] { 0x02 });
        setFooterOffset(51);
        setFooterBytes(new byte[] { (byte) 0x80, 0x02 });
    }

    @Override
    byte[] getData()
    {
        return new byte[] { };
    }

    @Override
    byte[] getOtherData()
    {
        return new byte[] { (byte) 0x82 };
    }

    @Override
    int getWidth() {
        return 0x00000020;
    }
}
