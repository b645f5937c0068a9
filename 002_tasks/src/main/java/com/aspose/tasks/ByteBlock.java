/*
 * Pairs a fixed type number with a byte array and compares blocks by type and content. The blocks
 * serve as dictionary values in the block table reader and writers.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class ByteBlock {

    private final byte[] data;

    private final int type;

    public ByteBlock(int type, byte[] data) {
        if (data == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.type = type;
        // The array is stored as given, not copied, so later changes by the caller show through
        // getData, getLength, equals and hashCode.
        this.data = data;
    }

    @Override
    public int hashCode() {
        return (this.type * 397) ^ (getData() != null ? ArrayHelper.wrap(getData()).hashCode() : 0);
    }

    public final byte[] getData() {
        return this.data;
    }

    public final int getType() {
        return this.type;
    }

    public final int getLength() {
        return getData().length;
    }

    public ByteBlock(byte[] data) {
        // A block built from data alone gets type 0.
        this(0, data);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectEquality.referenceEquals(this, obj)) {
            return true;
        }
        ByteBlock byteBlock = (ByteBlock) TypeUtil.as(obj, ByteBlock.class);
        if (byteBlock != null) {
            // Type and length are checked first, so the byte loop only runs on arrays of the same
            // length.
            if (getType() != byteBlock.getType() || getLength() != byteBlock.getLength()) {
                return false;
            }
            for (int i = 0; i < getLength(); i++) {
                if ((getData()[i] & 255) != (byteBlock.getData()[i] & 255)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
