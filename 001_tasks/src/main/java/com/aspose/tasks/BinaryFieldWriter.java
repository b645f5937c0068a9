/*
 * Reads six bit-mask records from the source's table into private fields and ORs a record's mask
 * into a caller's byte array. The byte it writes to is found from the record's index plus a
 * 1-based position. The constructor also checks one more table entry against the level record and
 * throws InvalidOperationException when they are not consistent. Each public write method checks
 * that the position is 1 to 10 and passes a copy of its own record to writeBits.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.InvalidOperationException;

final class BinaryFieldWriter {
    /**
     * Each of the six masks is filled once in the constructor through copyTo and then only read.
     */
    private final BitMask idFlags = new BitMask();
    private final BitMask outlineFlags = new BitMask();
    private final BitMask codeFlags = new BitMask();
    private final BitMask nameFlags = new BitMask();
    private final BitMask levelFlags = new BitMask();
    private final BitMask uniqueFlags = new BitMask();

    /**
     * A null source throws ArgumentNullException.
     */
    public BinaryFieldWriter(DktQuadruple source) {
        if (source == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        IdCounterTable bitTable = source.getThird().getRightValue();

        bitTable.getCheckedEntry(255852839).copyTo(nameFlags);
        bitTable.getCheckedEntry(255852840).copyTo(codeFlags);
        bitTable.getCheckedEntry(255852834).copyTo(idFlags);
        bitTable.getCheckedEntry(255852833).copyTo(levelFlags);
        bitTable.getCheckedEntry(255852835).copyTo(uniqueFlags);
        bitTable.getCheckedEntry(255852836).copyTo(outlineFlags);

        // The extra entry passes only when its low 8 mask bits equal the level record's low 8 bits
        // and its index is exactly one past the level record's index. Any other case falls through
        // to the throw.
        BitMask code = bitTable.getCheckedEntry(255852842).copy();
        boolean sameMask = (code.getMask() & 255) == (levelFlags.getMask() & 255);
        boolean nextIndex = code.getIndex() == levelFlags.getIndex() + 1;
        if (sameMask) {
            if (nextIndex) {
                return;
            }
        }

        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Accepts 1 to 10 inclusive. Both 0 and 11 throw ArgumentOutOfRangeException.
     */
    private static void checkIndex(final int index) {
        if (index < 1 || index > 10) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    public final void writeId(int index, byte[] bytes) {
        checkIndex(index);
        writeBits(index, bytes, idFlags.copy());
    }

    public final void writeOutline(int index, byte[] bytes) {
        checkIndex(index);
        writeBits(index, bytes, outlineFlags.copy());
    }

    public final void writeCode(int index, byte[] bytes) {
        checkIndex(index);
        writeBits(index, bytes, codeFlags.copy());
    }

    public final void writeName(int index, byte[] bytes) {
        checkIndex(index);
        writeBits(index, bytes, nameFlags.copy());
    }

    public final void writeLevel(int index, byte[] bytes) {
        checkIndex(index);
        writeBits(index, bytes, levelFlags.copy());
    }

    public final void writeUnique(int index, byte[] bytes) {
        checkIndex(index);
        writeBits(index, bytes, uniqueFlags.copy());
    }

    /**
     * The target byte is record index + index - 1. With a record index of 20, index 1 writes byte
     * 20 and index 10 writes byte 29. The mask's low byte is ORed in, so bits that are already set
     * are never cleared. The array must reach that position.
     */
    private static void writeBits(int index, byte[] bytes, BitMask record) {
        int pos = record.getIndex() + index - 1;
        bytes[pos] = (byte) (bytes[pos] & 0xFF | record.getMask() & 255);
    }
}
