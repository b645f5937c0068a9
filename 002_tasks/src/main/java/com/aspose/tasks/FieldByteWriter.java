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

        store.getThird().getProperties().getById(255852839)
                .copyTo(fieldD);
        store.getThird().getProperties().getById(255852840)
                .copyTo(fieldC);
        store.getThird().getProperties().getById(255852834)
                .copyTo(fieldA);
        store.getThird().getProperties().getById(255852833)
                .copyTo(fieldE);
        store.getThird().getProperties().getById(255852835)
                .copyTo(fieldF);
        store.getThird().getProperties().getById(255852836)
                .copyTo(fieldB);

        final BitMask2 tmp = store.getThird().getProperties().getById(255852842).toBitMask();
        if ((tmp.getMask() & 0xff) != (fieldE.getMask() & 0xff) ||
                (tmp.getOffset() != (fieldE.getOffset() + 1))) {
            throw new InvalidOperationException(
                    StringDecoder.decode(new byte[]{}));
        }
    }

    private static void checkIndex(int index) {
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
    private static void writeBits(int index, byte[] destination, BitMask2 mask) {
        final int offset = mask.getOffset() + index - 1;
        final byte maskValue = (byte) mask.getMask();

        destination[offset] = (byte) ((destination[offset] & 0xff) | (maskValue & 0xff));
    }

    private final BitMask2 fieldA = new BitMask2();
    private final BitMask2 fieldB = new BitMask2();
    private final BitMask2 fieldC = new BitMask2();
    private final BitMask2 fieldD = new BitMask2();
    private final BitMask2 fieldE = new BitMask2();
    private final BitMask2 fieldF = new BitMask2();
}
