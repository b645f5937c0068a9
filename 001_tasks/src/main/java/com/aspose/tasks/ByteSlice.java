/*
 * An immutable-looking window (offset and length) over a byte array, read by position relative to
 * that window. copy, copyTo, clone, Clone and CloneTo duplicate only the array reference, offset
 * and length, so copies share the same backing bytes. Equality compares those three parts rather
 * than contents. Readers get bytes, Unicode-decoded strings, doubles or a MemoryStream, and slice
 * makes sub-windows whose offsets are added to this window's own offset.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.ByteConverter;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class ByteSlice extends com.aspose.tasks.private_.runtime.StructBase {
    /**
     * Shared instance with a null array and zero length; isNotEmpty is false for it and
     * toTrimmedString returns null.
     */
    public static final ByteSlice EMPTY = new ByteSlice();
    private byte[] data;
    private int offset;
    private int length;

    public ByteSlice() {
        this.data = null;
        this.offset = this.length = 0;
    }

    public ByteSlice(byte[] data) {
        if (data == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        this.data = data;
        this.offset = 0;
        this.length = data.length;
    }

    /**
     * offset must fall inside the array, so an offset equal to data.length is rejected even with
     * length 0; with a 10-byte array, offset 3 allows length up to 7, and length 8 throws.
     */
    public ByteSlice(byte[] data, int offset, int length) {
        if (data == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if ((offset < 0) || (offset >= data.length))
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        if ((length < 0) || (offset + length > data.length))
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        this.data = data;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Only the reference is shared, so bytes changed in the backing array show through both
     * slices.
     */
    public ByteSlice copy() {
        ByteSlice result = new ByteSlice();
        copyTo(result);
        return result;
    }

    public void copyTo(ByteSlice destination) {
        destination.data = this.data;
        destination.offset = this.offset;
        destination.length = this.length;
    }

    /**
     * Two slices match when their arrays compare equal through ObjectEquality.areEqual and both
     * offset and length are the same.
     */
    private boolean sameRange(ByteSlice other) {
        return (ObjectEquality.areEqual(other.data, this.data)) && (other.offset == this.offset) && (other.length == this.length);
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * start is relative to the window: with offset 4, copyBytes(2, 3) takes data[6..8].
     */
    public final byte[] copyBytes(int start, int count) {
        byte[] result = new byte[count];
        ArrayHelper.copy(data, offset + start, result, 0, count);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectEquality.referenceEquals(null, obj)) return false;
        if (ObjectEquality.referenceEquals(this, obj)) return true;
        if (!(obj instanceof ByteSlice)) return false;
        return sameRange((ByteSlice) obj);
    }

    /**
     * A zero-length window returns the array from ArrayUtils.emptyBytes instead of allocating one.
     */
    public final byte[] toArray() {
        if (this.length == 0)
            return ArrayUtils.emptyBytes();
        return copyBytes(0, this.length);
    }

    public final int getLength() {
        return this.length;
    }

    /**
     * The new offset is this.offset + offset, and the constructor checks it against the whole
     * backing array, not against this window's length.
     */
    public final ByteSlice slice(int offset, int length) {
        return new ByteSlice(this.data, this.offset + offset, length);
    }

    public final MemoryStream asReader() {
        return new MemoryStream(this.data, this.offset, this.length, false);
    }

    /**
     * length counts bytes, and they are decoded with the Unicode encoding starting at this.offset
     * + offset.
     */
    public final String decodeRange(int offset, int length) {
        return Encoding.getUnicode().getString(this.data, this.offset + offset, length);
    }

    public final String decodePrefix(int length) {
        return Encoding.getUnicode().getString(this.data, this.offset, length);
    }

    /**
     * Only the upper bound is checked here, against the window length, before adding this.offset.
     */
    public final byte byteAt(int index) {
        if (index >= this.length)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        return this.data[this.offset + index];
    }

    public final boolean isNotEmpty() {
        return this.length > 0;
    }

    /**
     * Reads the double from data[this.offset + offset] onward.
     */
    public final double readDouble(int offset) {
        return ByteConverter.toDouble(this.data, this.offset + offset);
    }

    /**
     * Decodes the whole window and strips trailing '\0' characters, so a zero-padded text field
     * yields just its text.
     */
    public final String toTrimmedString() {
        return this.data == null ? null : StringUtil.trimEnd(
                Encoding.getUnicode().getString(this.data, this.offset, this.length), new char[]{'\0'});
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object o) {
        copyTo((ByteSlice) o);
    }
}
