/*
 * Reads nine integer properties out of an IntKeyMap once, in the constructor, and exposes them
 * through getters. Its setters are private, so the values cannot change after construction.
 */
package com.aspose.tasks;

final class BinaryFieldSet
{
	private int dataType;
	private int extraFlags;
	private int lookupOffset;
	private int startIndex;
	private int count;
	private int version;
	private int optionalValue;
	private int size;
	private int kind;

	public BinaryFieldSet(IntKeyMap values)
	{
		// Three lookup methods are used: getValue, getValueOrThrow for the size, and
		// getValueChecked for kind, extra flags and lookup offset. How each one treats an absent
		// key is decided by IntKeyMap.
		setVersion(values.getValue(188743695));
		setSize(values.getValueOrThrow(188743696));
		setStartIndex(values.getValue(188743895));
		setCount(values.getValue(188743694));
		setDataType(values.getValue(188743792));
		setKind(values.getValueChecked(188744077));
		setExtraFlags(values.getValueChecked(188743935));
		setLookupOffset(values.getValueChecked(188743922));
		// A one-element array acts as the out parameter through which tryGetValue returns its
		// result.
		Integer[] optional = { 0 };

		// the optional value is only taken when the table has its key
		boolean found = values.tryGetValue(188744161, optional);
		int optionalResult = optional[0];
		// When the key is absent the setter is not called and optionalValue keeps its default of
		// 0, so getOptionalValue cannot tell a stored 0 from a missing key.
		if (found)
		{
			setOptionalValue(optionalResult);
		}
	}

	public final int getDataType()
	{
		return dataType;
	}
	private void setDataType(int value)
	{
		dataType = value;
	}

	public final int getExtraFlags()
	{
		return extraFlags;
	}
	private void setExtraFlags(int value)
	{
		extraFlags = value;
	}

	public final int getLookupOffset()
	{
		return lookupOffset;
	}
	private void setLookupOffset(int value)
	{
		lookupOffset = value;
	}

	public final int getStartIndex()
	{
		return startIndex;
	}
	private void setStartIndex(int value)
	{
		startIndex = value;
	}

	public final int getCount()
	{
		return count;
	}
	private void setCount(int value)
	{
		count = value;
	}

	public final int getVersion()
	{
		return version;
	}
	private void setVersion(int value)
	{
		version = value;
	}

	public final int getOptionalValue()
	{
		return optionalValue;
	}
	private void setOptionalValue(int value)
	{
		optionalValue = value;
	}

	public final int getSize()
	{
		return size;
	}
	private void setSize(int value)
	{
		size = value;
	}

	public final int getKind()
	{
		return kind;
	}
	private void setKind(int value)
	{
		kind = value;
	}
}
