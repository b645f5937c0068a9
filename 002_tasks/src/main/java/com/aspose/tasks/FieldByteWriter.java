/*
 * Sets flag bits in a byte array supplied by the caller, for six fields. Each field is described
 * by a BitMask that holds a byte offset and a bit mask. The constructor copies the six masks out
 * of the store's entries and checks a seventh entry against fieldE before any write can happen.
 * Each write method then checks the index and ORs its field's mask into one byte.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.InvalidOperationException;

final class FieldByteWriter {
    public FieldByteWriter(DktQuadruple store) {
        if (store == null) {
            throw new ArgumentNullException(
                    StringDecoder.decode(new byte[]{}));
        }

        store.getThird().getRightValue().getCheckedEntry(255852839)
                .copyTo(fieldD);
        store.getThird().getRightValue().getCheckedEntry(255852840)
                .copyTo(fieldC);
        store.getThird().getRightValue().getCheckedEntry(255852834)
                .copyTo(fieldA);
        store.getThird().getRightValue().getCheckedEntry(255852833)
                .copyTo(fieldE);
        store.getThird().getRightValue().getCheckedEntry(255852835)
                .copyTo(fieldF);
        store.getThird().getRightValue().getCheckedEntry(255852836)
                .copyTo(fieldB);

        final BitMask tmp = store.getThird().getRightValue().getCheckedEntry(255852842).copy();
        // The seventh entry must have the same low mask byte as fieldE and sit at the next index.
        // If fieldE's index is 40, the entry must be at 41, or construction fails.
        if ((tmp.getMask() & 0xff) != (fieldE.getMask() & 0xff) ||
                (tmp.getIndex() != (fieldE.getIndex() + 1))) {
            throw new InvalidOperationException(
                    StringDecoder.decode(new byte[]{}));
        }
    }

    private static void checkIndex(int index) {
        // Accepts indexes 1 to 10 inclusive, so 0 and 11 both throw.
        if ((index >= 1) && (index <= 10)) {
            return;
        }

        throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
    }

    public final void writeFieldA(int index, byte[] destination) {
        checkIndex(index);
        writeBits(index, destination, fieldA.copy());
    }

    public final void writeFieldB(int index, byte[] destination) {
        checkIndex(index);
        writeBits(index, destination, fieldB.copy());
    }

    public final void writeFieldC(int index, byte[] destination) {
        checkIndex(index);
        writeBits(index, destination, fieldC.copy());
    }

    public final void writeFieldD(int index, byte[] destination) {
        checkIndex(index);
        writeBits(index, destination, fieldD.copy());
    }

    public final void writeFieldE(int index, byte[] destination) {
        checkIndex(index);
        writeBits(index, destination, fieldE.copy());
    }

    public final void writeFieldF(int index, byte[] destination) {
        checkIndex(index);
        writeBits(index, destination, fieldF.copy());
    }

    // Sets the mask bits in the byte at the field's offset for the given index.
    private static void writeBits(int index, byte[] destination, BitMask mask) {
        // Index 1 maps to the field's own offset, so a mask index of 20 with index 3 changes byte
        // 22. The mask is ORed in, so bits already set stay set. The array must reach that offset.
        final int offset = mask.getIndex() + index - 1;
        final byte maskValue = (byte) mask.getMask();

        destination[offset] = (byte) ((destination[offset] & 0xff) | (maskValue & 0xff));
    }

    private final BitMask fieldA = new BitMask();
    private final BitMask fieldB = new BitMask();
    private final BitMask fieldC = new BitMask();
    private final BitMask fieldD = new BitMask();
    private final BitMask fieldE = new BitMask();
    private final BitMask fieldF = new BitMask();
}
