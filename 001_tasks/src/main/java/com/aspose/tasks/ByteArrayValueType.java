/*
 * Holds byte-array values under integer keys, using the base map's limits on count, skipping of
 * empty values and gaps; setValue stores each string as UTF-16 bytes.
 */
package com.aspose.tasks;

final class ByteArrayValueType extends MaskedIdMap<byte[]> implements EntryValueSetter
{

	private ByteArrayValueType(int maxCount, boolean skipEmpty, boolean enableGaps)
	{
		super(byte[].class, maxCount, skipEmpty, enableGaps);
	}

	private ByteArrayValueType(boolean skipEmpty, boolean enableGaps)
	{
		super(byte[].class, skipEmpty, enableGaps);
	}

	@Override
	public final void setValue(int key, String value)
	{
		// The string is stored as its UTF-16 byte encoding, not as text.
		setItem(key, ByteWriter.stringToUtf16Bytes(value));
	}

	public static ByteArrayValueType create(int maxCount, boolean skipEmpty, boolean enableGaps)
	{
		return new ByteArrayValueType(maxCount, skipEmpty, enableGaps);
	}

	public static ByteArrayValueType toKey(int offset)
	{
		// The argument becomes the maximum count, with empty values skipped and gaps disabled.
		return new ByteArrayValueType(offset, true, false);
	}

	public static ByteArrayValueType create(boolean enableGaps)
	{
		return new ByteArrayValueType(true, enableGaps);
	}

	public static ByteArrayValueType create()
	{
		return new ByteArrayValueType(false, false);
	}
}
