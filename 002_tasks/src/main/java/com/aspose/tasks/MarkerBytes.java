/*
 * Supplies fixed two-byte markers that all start with 64 and differ in the second byte. Each
 * getter returns its shared static array rather than a copy, so writing into a returned array
 * changes that marker for every later caller.
 */
package com.aspose.tasks;

class MarkerBytes
{
    private static final byte[] MARKER_15 = new byte[] { 64, 15 };
    private static final byte[] MARKER_13 = new byte[] { 64, 13 };
    private static final byte[] MARKER_22 = new byte[] { 64, 22 };
    private static final byte[] MARKER_12 = new byte[] { 64, 12 };

    static byte[] getMarker15()
    {
        return MARKER_15;
    }

    static byte[] getMarker13()
    {
        return MARKER_13;
    }

    static byte[] getMarker22()
    {
        return MARKER_22;
    }

    static byte[] getMarker12()
    {
        return MARKER_12;
    }

    private static final byte[] MARKER_32 = new byte[] { 64, 32 };

    static byte[] getMarker32()
    {
        return MARKER_32;
    }

    private static final byte[] MARKER_11 = new byte[] { 64, 11 };

    static byte[] getMarker11()
    {
        return MARKER_11;
    }
}
