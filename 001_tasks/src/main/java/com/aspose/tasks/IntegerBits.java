/*
 * Gathers three integer helpers: packing an int into a 16-byte id, rounding a bit count up to
 * bytes, and setting one flag from the low word.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;

class IntegerBits {
    /**
     * Stores n big-endian in bytes 12 to 15 and leaves the rest zero, so 0x01020304 ends as 01 02
     * 03 04.
     */
    static CalendarUid intToGuid(final int n) {
        byte[] bytes = new byte[16];
        bytes[12] = (byte) (((long) n & (long) 0xff000000) >> 24);
        bytes[13] = (byte) ((n & 0x00ff0000) >> 16);
        bytes[14] = (byte) ((n & 0x0000ff00) >> 8);
        bytes[15] = (byte) (n & 0x000000ff);
        return new CalendarUid(bytes);
    }

    /**
     * Rounds up, so 9 bits give 2 bytes.
     */
    static int bytesFromBits(final int bits) {
        if (bits == 0) {
            return 0;
        }
        int bytes = (bits / 8);
        if (bits % 8 != 0) {
            bytes += 1;
        }
        return bytes;
    }

    /**
     * Sets bit 0x200000 when bit 15 is set and clears it otherwise; 0x8001 sets it.
     */
    static int adjustFlagBit(final int flagsDword) {
        int value = flagsDword & 0xffff;
        if (value < 0x8000) {
            return flagsDword & ~0x200000;
        }
        return flagsDword | 0x200000;
    }
}
