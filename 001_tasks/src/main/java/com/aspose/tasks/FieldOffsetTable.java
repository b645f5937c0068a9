/*
 * Fills an ItemValueMap with fixed integer tables in its constructor and overrides two inherited
 * hooks. It uses four inherited registration calls: setSize pairs a key with an int, setCount is
 * called once, and setHandlers and setExtraHandlers attach arrays of BitFlagMask objects, each
 * built from an int and a byte. All entries are constants fixed at construction, with nothing read
 * from input. getLimit returns 12 and getData an empty array, so the base class works with those
 * constants.
 */
package com.aspose.tasks;

class FieldOffsetTable extends ItemValueMap {
    FieldOffsetTable() {
        // Every setSize key shares the 0x0B40 high 16 bits, and each key appears once in this
        // block, though 0x0B40045F is registered again later through setHandlers.
        setSize(0x0B400056, 0x00000000);
        setSize(0x0B400017, 0x00000004);
        setSize(0x0B400026, 0x00000008);
        setSize(0x0B400027, 0x0000000C);
        setSize(0x0B400064, 0x00000010);
        setSize(0x0B400063, 0x00000014);
        setSize(0x0B400087, 0x00000024);
        setSize(0x0B400055, 0x00000028);
        setSize(0x0B40001D, 0x0000003C);
        // setCount is called only once, with 0 and 0x40, between the 0x3C and 0x42 setSize
        // entries.
        setCount(0x00000000, 0x00000040);
        setSize(0x0B40001C, 0x00000042);
        setSize(0x0B40001F, 0x00000046);
        setSize(0x0B400011, 0x00000050);
        setSize(0x0B400023, 0x00000058);
        setSize(0x0B400024, 0x0000005C);
        setSize(0x0B400029, 0x00000060);
        setSize(0x0B40002A, 0x00000064);
        setSize(0x0B400012, 0x00000070);
        setSize(0x0B400065, 0x00000074);
        setSize(0x0B400019, 0x00000078);
        setSize(0x0B400020, 0x0000007A);
        setSize(0x0B400021, 0x0000007C);
        setSize(0x0B400080, 0x0000007E);
        setSize(0x0B4000C8, 0x00000080);
        setSize(0x0B40005D, 0x00000082);
        setSize(0x0B400025, 0x00000094);
        setSize(0x0B400028, 0x00000098);
        setSize(0x0B400192, 0x000000A0);
        setSize(0x0B4001B5, 0x000000A4);
        setSize(0x0B400000, 0x000000A8);
        setSize(0x0B400002, 0x000000B8);
        setSize(0x0B400004, 0x000000C0);
        setSize(0x0B400005, 0x000000C8);
        setSize(0x0B400008, 0x000000D0);
        setSize(0x0B400007, 0x000000D8);
        setSize(0x0B40000A, 0x000000E0);
        setSize(0x0B4000A4, 0x00000003);
        setSize(0x0B4000A5, 0x00000004);
        setSize(0x0B4000A8, 0x00000005);
        setSize(0x0B4000A9, 0x00000006);
        setSize(0x0B4000AA, 0x00000007);
        setSize(0x0B400081, 0x0000004C);
        setSize(0x0B400478, 0x00000478);
        setSize(0x0B400462, 0x0B400462);
        setSize(0x0B40045F, 0x0B40045F);

        // setExtraHandlers keys are small integers, 0x0C through 0x16 plus 0x1F, while setHandlers
        // keys carry the 0x0B40 prefix, so the two calls use separate key ranges.
        setExtraHandlers(0x0000000C, new BitFlagMask[]{new BitFlagMask(0x0, (byte) 0x4)});
        setExtraHandlers(0x0000000D, new BitFlagMask[]{new BitFlagMask(0x8, (byte) 0x4)});

        setHandlers(0x0B400013, new BitFlagMask[]{new BitFlagMask(0x8, (byte) 0x40)});
        setHandlers(0x0B400018, new BitFlagMask[]{new BitFlagMask(0x8, (byte) 0x20)});
        setHandlers(0x0B400052, new BitFlagMask[]{new BitFlagMask(0xA, (byte) 0x8)});
        setHandlers(0x0B40018F, new BitFlagMask[]{new BitFlagMask(0xA, (byte) 0x2)});
        // (byte) 0x80 is -128 in Java because byte is signed; the cast keeps the bit pattern.
        setHandlers(0x0B40006D, new BitFlagMask[]{new BitFlagMask(0xA, (byte) 0x80)});
        setHandlers(0x0B400084, new BitFlagMask[]{new BitFlagMask(0xB, (byte) 0x10)});
        // Some int/byte pairs repeat under different keys: 0x0E and 0x12 both get (0xC, 0x2), and
        // 0x13 and 0x16 both include (0xA, 0x10).
        setExtraHandlers(0x0000000E, new BitFlagMask[]{new BitFlagMask(0xC, (byte) 0x2)});
        setHandlers(0x0B4000F6, new BitFlagMask[]{new BitFlagMask(0xC, (byte) 0x40)});
        setExtraHandlers(0x0000000F, new BitFlagMask[]{new BitFlagMask(0xC, (byte) 0x80)});
        setHandlers(0x0B4000FC, new BitFlagMask[]{new BitFlagMask(0xD, (byte) 0x2)});
        setHandlers(0x0B4000FD, new BitFlagMask[]{new BitFlagMask(0xD, (byte) 0x4)});
        setHandlers(0x0B40018C, new BitFlagMask[]{new BitFlagMask(0xD, (byte) 0x20)});
        setExtraHandlers(0x00000010, new BitFlagMask[]{new BitFlagMask(0x9, (byte) 0x20)});
        setExtraHandlers(0x00000011, new BitFlagMask[]{new BitFlagMask(0xB, (byte) 0x6)});
        setExtraHandlers(0x00000012, new BitFlagMask[]{new BitFlagMask(0xC, (byte) 0x2)});
        // An array may hold more than one BitFlagMask, as here and for 0x0B40005C.
        setExtraHandlers(0x00000013, new BitFlagMask[]{new BitFlagMask(0xA, (byte) 0x10),
                new BitFlagMask(0x2D, (byte) 0x40)});
        setHandlers(0x0B40005C, new BitFlagMask[]{new BitFlagMask(0x9, (byte) 0x4),
                new BitFlagMask(0xA, (byte) 0x18)});
        setExtraHandlers(0x00000014, new BitFlagMask[]{new BitFlagMask(0x9, (byte) 0x1)});
        setHandlers(0x0B400047, new BitFlagMask[]{new BitFlagMask(0x9, (byte) 0x40)});
        setExtraHandlers(0x00000015, new BitFlagMask[]{new BitFlagMask(0x9, (byte) 0x80)});
        setExtraHandlers(0x0000001F, new BitFlagMask[]{new BitFlagMask(0x1E, (byte) 0x18)});
        setExtraHandlers(0x00000016, new BitFlagMask[]{new BitFlagMask(0xA, (byte) 0x10)});
        setHandlers(0x0B40045F, new BitFlagMask[]{new BitFlagMask(0x8, (byte) 0x1)});
    }

    /**
     * Fixed at 12 whatever the table holds.
     */
    @Override
    int getLimit() {
        return 12;
    }

    @Override
    byte[] getData() {
        return new byte[]{};
    }
}
