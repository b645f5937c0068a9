/*
 * Maps frequencies 0–3 to one flag byte: 1 becomes bit 32, 2 bit 64, 3 bit 16, and 0 or anything
 * else sets no bit. encodeFlags adds bit 64 when extended and always ORs in 13. decodeFrequency
 * tests 16, then 64, then 32, so an extended frequency 1 decodes as 2.
 */
package com.aspose.tasks;

class RecurrenceFlags {
    public static int decodeFrequency(byte v) {
        if ((v & 0x0FF & 16) == 16) {
            return 3;
        }
        if ((v & 0x0FF & 64) == 64) {
            return 2;
        }
        if ((v & 0x0FF & 32) == 32) {
            return 1;
        }
        return 0;
    }

    public static boolean isExtended(byte val) {
        return (val & 0x0FF & 64) == 64;
    }

    public static byte encodeFlags(int freq, boolean checkExt) {
        byte val = 0;
        switch (freq) {
            case 0:
                val = 0;
                break;
            case 1:
                val = 32;
                break;
            case 2:
                val = 64;
                break;
            case 3:
                val = 16;
                break;
            default:
                break;
        }

        if (checkExt) {
            val = (byte)((val & 0x0FF) | 64);
        }
        val = (byte)((val & 0x0FF) | 13);
        return val;
    }
}
