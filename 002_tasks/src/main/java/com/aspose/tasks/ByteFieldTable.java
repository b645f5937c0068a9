/*
 * Sets up a fixed record layout in the constructor: code/value pairs go to setCount, three codes
 * get BitFlagMask handlers, and header, trailer and footer byte arrays are set along with their
 * offsets. The overrides return constant data arrays and a width of 32.
 */
package com.aspose.tasks;

class ByteFieldTable extends AssignmentFieldLayout {

    ByteFieldTable() {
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
        // Each BitFlagMask pairs a position with a mask byte. (byte) 253 is 0xFD, which is every
        // bit except the bit with value 2.
        setExtraHandler(109, new BitFlagMask(35, (byte) 4));
        setExtraHandler(110, new BitFlagMask(35, (byte) 8));
        setExtraHandler(107, new BitFlagMask(13, (byte) 253));
        setHeaderBytes(new byte[] {});
        setTrailerOffset(35);
        setTrailerBytes(new byte[] { 2 });
        setFooterOffset(51);
        // Written as signed Java bytes, -128 is 0x80.
        setFooterBytes(new byte[] { -128, 2 });
    }

    @Override
    byte[] getData() {
        return new byte[] {};
    }

    @Override
    byte[] getOtherData() {
        return new byte[] { -126, };
    }

    @Override
    int getWidth() {
        return 32;
    }
}
