/*
 * Keeps byte arrays in a masked-id map and also acts as a PropertyWriter: each string passed to
 * writeEntry is stored under the given field id as its UTF-16 encoding. The constructors are
 * private, so the static factories are the only way to build one; they differ in capacity and in
 * the two flags.
 */
package com.aspose.tasks;

final class BinaryFieldDescriptor extends MaskedIdMap<byte[]> implements
		PropertyWriter
{
	private BinaryFieldDescriptor(int capacity, boolean created,
			boolean flagged)
	{
		super(byte[].class, capacity, created, flagged);
	}

	private BinaryFieldDescriptor(boolean created, boolean flagged)
	{
		super(byte[].class, created, flagged);
	}

	@Override
	public final void writeEntry(int fid, String value)
	{
		setItem(fid, BinaryConverter.encodeUtf16String(value));
	}

	public static BinaryFieldDescriptor createSizedFlagged(int uid, boolean created,
			boolean flagged)
	{
		return new BinaryFieldDescriptor(uid, created, flagged);
	}

	/**
	 * The int argument goes in as the capacity, with created set and flagged cleared.
	 */
	public static BinaryFieldDescriptor toKey(int created)
	{
		return new BinaryFieldDescriptor(created, true, false);
	}

	public static BinaryFieldDescriptor createFlagged(boolean flagged)
	{
		return new BinaryFieldDescriptor(true, flagged);
	}

	public static BinaryFieldDescriptor createDefault()
	{
		return new BinaryFieldDescriptor(false, false);
	}
}
