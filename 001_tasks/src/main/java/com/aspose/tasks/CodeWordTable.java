/*
 * Converts between column indexes 0 to 10 and one-byte code words for six rows, A to F. Column 0
 * has its own code per row. Columns 1 to 10 step by 6 from the row's base, 0x10 to 0x15. Because
 * the bases differ mod 6, codes from different rows never collide.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

class CodeWordTable
{
    static byte encodeRowA(int columnIndex) {
        if (columnIndex == 0) {
            return 0x05;
        } else if (columnIndex >= 1 && columnIndex <= 10) {
            // columnIndex increases by 1; so result increases by 6
            return (byte)(0x11 + (byte) ((columnIndex - 1) * 0x06));
        } else {
            // Indexes outside 0 to 10 give 0xFF.
            return (byte)0xFF;
        }
    }

    static byte encodeRowB(int columnIndex) {
        if (columnIndex == 0) {
            return 0x04;
        } else if (columnIndex >= 1 && columnIndex <= 10) {
            // columnIndex increases by 1; so result increases by 6
            return (byte)(0x10 + (byte) ((columnIndex - 1) * 0x06));
        } else {
            return (byte)0xFF;
        }
    }

    static int decodeRowA(byte codeWord) {
        // Accepts the column-0 codes of rows A, C and E, whose other codes are all odd.
        if (codeWord == 0x05 || codeWord == 0x08 || codeWord == 0x0A) {
            return 0;
        } else if (codeWord > 0x4B || codeWord < 0x10 || (codeWord - 0x01) % 2 != 0) {
            return -1;
        } else {
            // codeWord increases by 6; result increases by 1
                       int[] tempOut_x = {0};
            int x = 0;
                      // The quotient locates the column. For 0x1D = 29, (29 - 17) / 6 = 2, and
                      // adding 1 gives column 3, which matches encodeRowA(3).
                      int result = MathHelper.divRem(codeWord - 17, 6, tempOut_x);
                       x = tempOut_x[0];
                       return result + 1;
        }
    }

    static int decodeRowB(byte codeWord) {
        // Accepts the column-0 codes of rows B, D and F, whose other codes are all even.
        if (codeWord == 0x04 || codeWord == 0x07 || codeWord == 0x09) {
            return 0;
        } else if (codeWord > 0x4B || codeWord < 0x10 || codeWord % 2 != 0) {
            return -1;
        } else {
            // codeWord increases by 6; result increases by 1
                       int[] tempOut_x2 = {0};
            int x2 = 0;
                      // For 0x22 = 34, (34 - 16) / 6 = 3, and adding 1 gives column 4.
                      int result = MathHelper.divRem(codeWord - 16, 6, tempOut_x2);
                       x2 = tempOut_x2[0];
                       return result + 1;
        }
    }

    static byte encodeRowC(int columnIndex) {
        if (columnIndex == 0) {
            return 0x08;
        } else if (columnIndex >= 1 && columnIndex <= 10) {
            // columnIndex increases by 1; so result increases by 6
            return (byte)(0x15 + (byte) ((columnIndex - 1) * 0x06));
        } else {
            return (byte)0xFF;
        }
    }

    static byte encodeRowD(int columnIndex) {
        if (columnIndex == 0) {
            return 0x07;
        } else if (columnIndex >= 1 && columnIndex <= 10) {
            // columnIndex increases by 1; so result increases by 6
            return (byte)(0x14 + (byte) ((columnIndex - 1) * 0x06));
        } else {
            return (byte)0xFF;
        }
    }

    static byte encodeRowE(int columnIndex) {
        if (columnIndex == 0) {
            return 0x0A;
        } else if (columnIndex >= 1 && columnIndex <= 10) {
            // columnIndex increases by 1; so result increases by 6
            return (byte)(0x13 + (byte) ((columnIndex - 1) * 0x06));
        } else {
            return (byte)0xFF;
        }
    }

    static byte encodeRowF(int columnIndex) {
        if (columnIndex == 0) {
            return 0x09;
        } else if (columnIndex >= 1 && columnIndex <= 10) {
            // columnIndex increases by 1; so result increases by 6
            return (byte)(0x12 + (byte) ((columnIndex - 1) * 0x06));
        } else {
            return (byte)0xFF;
        }
    }
}
