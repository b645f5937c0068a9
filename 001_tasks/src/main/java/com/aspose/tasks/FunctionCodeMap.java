/*
 * Fills an ItemValueMap at construction with fixed integer codes, each paired with a value through
 * setCount. It also attaches BitFlagMask entries to several codes through setExtraHandler and
 * setExtraHandlers. All setup happens in the constructor. getData and getLimit hand the base class
 * an empty byte array and a limit of 8.
 */
package com.aspose.tasks;

class FunctionCodeMap extends ItemValueMap {
    FunctionCodeMap() {
        // From 0x36 through 0x4D the values rise with the code (0, 4, 8 up to 134). 0x6C sits
        // between 0x38 and 0x39 with the value 10.
        setCount(0x36, 0);
        setCount(0x37, 4);
        setCount(0x38, 8);
        setCount(0x6C, 10);
        setCount(0x39, 12);
        setCount(0x3A, 16);
        setCount(0x3B, 20);
        setCount(0x3F, 34);
        setCount(0x40, 36);
        setCount(0x41, 40);
        setCount(0x42, 44);
        setCount(0xC3, 48);
        setCount(0x43, 54);
        setCount(0x44, 62);
        setCount(0x45, 70);
        setCount(0x46, 78);
        setCount(0x47, 86);
        setCount(0x48, 94);
        setCount(0x49, 102);
        setCount(0x4A, 110);
        setCount(0x4B, 118);
        setCount(0x4C, 126);
        setCount(0x4D, 134);
        // Codes 0x4E to 0x52 map to the consecutive values 1 to 5, apart from the rising run
        // above.
        setCount(0x4E, 1);
        setCount(0x4F, 2);
        setCount(0x50, 3);
        setCount(0x51, 4);
        setCount(0x52, 5);
        setCount(0x0F400034, 11);
        setCount(0x0F400035, 12);
        setCount(0x0F400127, 140);
        setCount(0x0F400128, 141);
        setCount(0x0F400121, 142);
        setCount(0x0F400122, 143);
        setCount(0x0F400123, 145);
        setCount(0x0F400124, 146);

        // These keys are written in decimal; 95 to 98 are 0x5F to 0x62.
        setCount(95, 144);
        setCount(96, 630);
        setCount(97, 631);
        setCount(98, 634);
        setCount(0x0F40029D, 669);
        setCount(0x0F40029E, 670);

        setCount(0x75, 8);
        // Each BitFlagMask takes an int and a byte mask. 0x66 gets a single one here, while the
        // others below are given as arrays.
        setExtraHandler(0x66, new BitFlagMask(8, (byte) 0x10));
        // 0x65 is registered with an empty mask array.
        setExtraHandlers(0x65, new BitFlagMask[]{});
        // 0x0F400034 also has a setCount entry above, so this code carries both a value and two
        // masks.
        setExtraHandlers(0x0F400034, new BitFlagMask[]{new BitFlagMask(14, (byte) 0x20),
                new BitFlagMask(14, (byte) 0x10)});
        setExtraHandlers(0x69, new BitFlagMask[]{new BitFlagMask(8, (byte) 0x20),
                new BitFlagMask(14, (byte) 0x80)});
        setExtraHandler(0x6A, new BitFlagMask(8, (byte) 0x40));
        // 0x6B gets three masks. Its last mask, 0x2F, covers several bits at once rather than one.
        setExtraHandlers(0x6B, new BitFlagMask[]{new BitFlagMask(9, (byte) 0x40),
                new BitFlagMask(13, (byte) 0x80),
                new BitFlagMask(14, (byte) 0x2F)});
        setCount(0x71, 1);
    }

    @Override
    byte[] getData() {
        return new byte[]{};
    }

    @Override
    int getLimit() {
        return 8;
    }
}
