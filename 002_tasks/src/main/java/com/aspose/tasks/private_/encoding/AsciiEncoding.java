/*
 * Single-byte encoding that keeps characters and bytes 0x00 to 0x7F as they are and turns every
 * other value into '?' in both directions.
 */
package com.aspose.tasks.private_.encoding;

import com.aspose.tasks.private_.ms.System.Text.SingleByteEncoding;

public class AsciiEncoding extends SingleByteEncoding {

    public AsciiEncoding() {
        super(20127);
    }

    @Override
    protected byte encodeChar(char ch) {
        if (ch <= 0x7f)
        {
            return (byte) ch;
        }
        return (byte)'?';

    }

    @Override
    protected char decodeByte(byte b) {
        // The mask undoes Java's sign extension, so byte 0x80 becomes 128 and maps to '?' instead
        // of a negative value.
        int bInt = b & 0xff;
        if (bInt <= 0x7f)
        {
            return (char)bInt;
        }
        return (char)'?';
    }
}
