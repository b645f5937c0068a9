/*
 * Mutable holder for an EncryptionHeader and a FileHeaderReader2, plus a low and a high int fixed
 * at construction.
 */
package com.aspose.tasks;

class ReferencePair
{
	private EncryptionHeader first;

	public final EncryptionHeader getFirst()
	{
		return first;
	}

	public final void setFirst(EncryptionHeader value)
	{
		first = value;
	}

	private FileHeaderReader2 second;

	public final FileHeaderReader2 getSecond()
	{
		return second;
	}

	public final void setSecond(FileHeaderReader2 value)
	{
		second = value;
	}

	private final int low;

	private final int high;

	public ReferencePair(int low, int high)
	{
		this.low = low;
		this.high = high;
	}
}
