/*
 * Base for blocks that hash salted input down to a fixed-length byte string, and that mask data
 * with a one-byte key. Subclasses must set size and codec before decode or withHeader is called,
 * because both read them. The codec's layout supplies the salt and the hash algorithm.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.crypto.HashAlgorithm;

abstract class PackedDataBlock {
    protected PackedDataBlock(byte key) {
        // The stored key is the complement of the given byte, since & binds before ^: 0x0F becomes
        // 0xF0.
        this.key = (byte) (0xff ^ key & 0xff);
    }

    private int size;

    protected final int getSize() {
        return size;
    }

    protected final void setSize(int value) {
        size = value;
    }

    private PositionedSpan codec;

    protected final PositionedSpan getCodec() {
        return codec;
    }

    protected final void setCodec(PositionedSpan value) {
        codec = value;
    }

    final byte[] decode(final byte[] input) {
        // The salt goes in front of the input before hashing.
        byte[] keyBytes = ListUtils.concat(getCodec().getLayout().getSalt(), input);
        HashAlgorithm transformer = getCodec().getLayout().getHashAlgorithm();
        try {
            byte[] transformed = transformer.computeHash(keyBytes);
            // The hash is resized to size, read as unsigned 32-bit, so a negative int is never
            // passed as a negative length.
            return ByteArrays.resize(transformed, (getSize() & 0xffffffffL));
        } finally {
            // The algorithm is disposed even when hashing throws.
            if (transformer != null) {
                transformer.dispose();
            }
        }
    }

    protected final byte[] withHeader(ParseFlags parseFlags, byte[] input) {
        // Outline and WBS levels are appended to the input only when the flags are present and
        // visible; otherwise the input is hashed unchanged.
        return decode(ListUtils.concat(input, ((parseFlags != null) && parseFlags.isVisible())
                ? headerBytes(parseFlags)
                : ArrayUtils.emptyBytes()));

    }

    private static byte[] headerBytes(ParseFlags parseFlags) {
        if (parseFlags == null) {
            return ArrayUtils.emptyBytes();
        }

        // Four bytes: the outline level as 16 bits at offset 0 and the WBS level at offset 2.
        byte[] destinationArray = new byte[4];
        ByteWriter.writeInt16(parseFlags.getOutlineLevel(), destinationArray, 0);
        ByteWriter.writeInt16(parseFlags.getWbsLevel(), destinationArray, 2);
        return destinationArray;
    }

    private final byte key;

    public final byte[] applyKey(final byte[] data) {
        // Null data gives an empty array instead of an exception; any other data goes to xorBytes
        // with the stored key.
        return ((data == null) ? ArrayUtils.emptyBytes() : ByteArrays.xorBytes(data, key));
    }

}
