/*
 * Holds seven fixed two-byte sequences as static arrays, each returned by its own getter. The
 * getters hand out the shared arrays themselves, not copies, so a caller that writes into one
 * changes it for every later caller.
 */
package com.aspose.tasks;

class ByteMarkers {

    private static final byte[] headerA = new byte[] {64, 15};
    private static final byte[] headerB = new byte[] {64, 13};
    private static final byte[] headerC = new byte[] {64, 32};
    private static final byte[] headerD = new byte[] {64, 22};
    private static final byte[] headerE = new byte[] {64, 12};
    private static final byte[] headerF = new byte[] {64, 32};
    private static final byte[] headerG = new byte[] {64, 11};

    static byte[] getHeaderA() {
        return headerA;
    }
    static byte[] getHeaderB() {
        return headerB;
    }
    static byte[] getHeaderC() {
        return headerC;
    }
    static byte[] getHeaderD() {
        return headerD;
    }
    static byte[] getHeaderE() {
        return headerE;
    }
    static byte[] getHeaderF() {
        return headerF;
    }
    static byte[] getHeaderG() {
        return headerG;
    }
}
