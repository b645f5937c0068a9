package com.aspose.tasks.private_.reading;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.io.BinaryReader;

/**
 * Static utility for reading primitive values and strings from a data reader.
 */
public class PrimitiveArrayReader {

    /**
     * Reads the specified number of {@code short} values from the stream.
     *
     * @param length number of {@code short} values to read
     * @param stream data reader to read from
     * @return array of parsed {@code short} values
     */
    public static short[] readShorts(int length, BinaryReader stream) {
        // A length of 0 returns an empty array without touching the stream. A negative length
        // throws NegativeArraySizeException.
        short[] result = new short[length];
        for (int i = 0; i < result.length; i++) {
            result[i] = stream.readInt16();
        }
        return result;
    }

    /**
     * Reads the specified number of {@code float} values from the stream.
     *
     * @param length number of {@code float} values to read
     * @param stream data reader to read from
     * @return array of parsed {@code float} values
     */
    public static float[] readFloats(int length, BinaryReader stream) {
        float[] result = new float[length];
        for (int i = 0; i < result.length; i++) {
            result[i] = stream.readSingle();
        }
        return result;
    }

    /**
     * Reads a string of the given number of two-byte characters from the stream.
     *
     * @param length number of characters to read
     * @param stream data reader to read from
     * @return the parsed string
     */
    public static String readString(int length, BinaryReader stream) {
        // Length counts two-byte characters, so twice as many bytes are read. For example, 5
        // characters consume 10 bytes.
        byte[] arr = stream.readBytes(length << 1);
        return Encoding.getUnicode().getString(arr);
    }

    /**
     * Writes the {@code short} values as little-endian bytes and decodes them as a string.
     *
     * @param readedShorts array of {@code short} values to convert
     * @return the decoded string
     */
    public static String encodeShorts(short[] readedShorts) {
        // Each short becomes two bytes, low byte first. For example, 0x0041 is written as 0x41
        // then 0x00.
        byte[] arr = new byte[readedShorts.length << 1];
        for (int i = 0; i < readedShorts.length; i++) {
            arr[i << 1] = (byte) (readedShorts[i]);
            // The byte cast keeps only bits 8 to 15, so the sign of the shift has no effect on the
            // stored value.
            arr[(i << 1) + 1] = (byte) (readedShorts[i] >> 8);
        }
        return Encoding.getUnicode().getString(arr);
    }
}
