/*
 * Wraps a byte array as a window given by an offset and a length, so parts of one buffer can be
 * passed around without copying them. The array is held by reference: the constructors, copy,
 * copyInto and slice all share it, and only toArray and copyBytes produce fresh arrays. Reads such
 * as byteAt, getString, getDouble and asStream add offset to a window-relative position to reach
 * the backing array. Equality compares the backing arrays with ObjectEquality.areEqual, and also
 * compares offset and length.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.runtime.ByteConverter;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 * simply is plain byte array safety wrapping. Also allows to group bytes into segments.
 */
class ByteSegment extends StructBase {
	/**
	 * Shared instance with no backing array and zero length. toArray returns an empty array for
	 * it, and decodeText returns null.
	 */
	public static final ByteSegment EMPTY = new ByteSegment();
	/**
	 * Stored without copying, so changes made to this array elsewhere show through every segment
	 * over it.
	 */
	private byte[] data;
	private int length;
	private int offset;

	public ByteSegment() {
		data = null;
		offset = 0;
		length = 0;
	}

	/**
	 * Consume the whole array
	 */
	public ByteSegment(byte[] abytes) {
		if (abytes == null) {
			throw new ArgumentNullException(
					StringDecoder.decode(new byte[] {}));
		}

		// Keeps the caller's array itself, so the window starts at index 0 and spans the whole
		// array.
		data = abytes;
		offset = 0;
		length = abytes.length;
	}

	public ByteSegment(byte[] abytes, int offset, int length) {
		if (abytes == null) {
			throw new ArgumentNullException(
					StringDecoder.decode(new byte[] {}));
		}

		// The offset must fall inside the array: for a 10-byte array, offsets 0 to 9 are accepted.
		if (offset < 0 || offset >= abytes.length) {
			throw new ArgumentOutOfRangeException(
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}

		// The window must end within the array: with 10 bytes and offset 4, lengths 0 to 6 pass
		// and 7 throws.
		if (length < 0 || offset + length > abytes.length) {
			throw new ArgumentOutOfRangeException(
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}

		data = abytes;
		this.offset = offset;
		this.length = length;
	}

	public ByteSegment copy() {
		ByteSegment copy = new ByteSegment();
		copyInto(copy);
		return copy;
	}

	/**
	 * Shallow copy: target ends up sharing this segment's array, with the same offset and length.
	 */
	public void copyInto(ByteSegment target) {
		target.data = data;
		target.offset = offset;
		target.length = length;
	}

	private boolean contentEquals(ByteSegment other) {
		return ObjectEquality.areEqual(other.data, data) && other.offset == offset
				&& other.length == length;
	}

	@Override
	public Object clone() {
		return copy();
	}

	/**
	 * relativeOffset counts from the segment start. For example, offset 4 and relativeOffset 2
	 * read from array index 6 into a new array of len bytes.
	 */
	public final byte[] copyBytes(int relativeOffset, int len) {
		byte[] copy = new byte[len];
		ArrayHelper.copy(data, offset + relativeOffset, copy, 0, len);
		return copy;
	}

	@Override
	public boolean equals(Object other) {
		if (ObjectEquality.referenceEquals(null, other)) {
			return false;
		}

		if (ObjectEquality.referenceEquals(this, other)) {
			return true;
		}

		if (!(other instanceof ByteSegment)) {
			return false;
		}

		return contentEquals((ByteSegment)other);
	}

	public final byte[] toArray() {
		// Zero length takes the empty-array path without reading data, which lets EMPTY convert
		// even though its array is null.
		return length == 0 ? ArrayUtils.emptyBytes() : copyBytes(0, length);
	}

	public final int size() {
		return length;
	}

	/**
	 * Offsets are relative to this segment. A segment at offset 4 with slice(2, 3) gives offset 6
	 * and length 3 over the same array, and the constructor checks those values against the whole
	 * array.
	 */
	public final ByteSegment slice(int offset, int length) {
		return new ByteSegment(data, this.offset + offset, length);
	}

	public final MemoryStream asStream() {
		return new MemoryStream(data, offset, length, false);
	}

	/**
	 * offset and length are byte counts relative to the segment, not character counts, and they
	 * are decoded with the encoding from Encoding.getUnicode().
	 */
	public final String getString(int offset, int length) {
		return com.aspose.tasks.private_.ms.System.Text.Encoding.getUnicode().getString(data, this.offset + offset,
				length);
	}

	/**
	 * Decodes maxLength bytes starting at the segment start.
	 */
	public final String getLeadingString(int maxLength) {
		return com.aspose.tasks.private_.ms.System.Text.Encoding.getUnicode().getString(data, offset, maxLength);
	}

	public final byte byteAt(int index) {
		// The index is relative to the segment, and any index at or past length throws.
		if (index >= length) {
			throw new ArgumentOutOfRangeException(
					StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}

		return data[offset + index];
	}

	public final boolean isNotEmpty() {
		return length > 0;
	}

	public final double getDouble(int index) {
		// ByteConverter decodes the double at the segment-relative index, shifted into the backing
		// array.
		return ByteConverter.toDouble(data, offset + index);
	}

	/**
	 * Trim trailing zeros
	 */
	public final String decodeText() {
		// A null backing array, as in EMPTY, yields null rather than a string. Otherwise the whole
		// window is decoded before trailing NUL characters are trimmed.
		return data == null ? null
				: StringUtil.trimEnd(com.aspose.tasks.private_.ms.System.Text.Encoding.getUnicode().getString(data, offset,
				length), new char[] { 0 });
	}

	/**
	 * The capitalised clone hooks delegate to copy and copyInto, so they share the same shallow
	 * semantics.
	 */
	@Override
	public Object Clone() { return copy(); }

	@Override
	public void CloneTo(Object arg) { copyInto((ByteSegment)arg); }
}
