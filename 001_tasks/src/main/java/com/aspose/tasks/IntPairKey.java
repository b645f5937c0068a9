/*
 * Compares the first parts, then the second parts, with Integer.compare, so the key can order
 * sorted collections; equals matches both parts and agrees with compareTo. The hash is 31 * first
 * + second, so (1, 2) hashes to 33.
 */
package com.aspose.tasks;

/**
 * A key of two integers that orders the outline values of a lookup table: first by its first
 * part, then by its second part (the position the value was added at).
 */
final class IntPairKey implements Comparable<IntPairKey>
{
	private final int first;
	private final int second;

	IntPairKey(final int first, final int second)
	{
		this.first = first;
		this.second = second;
	}

	@Override
	public int compareTo(final IntPairKey other)
	{
		int result = Integer.compare(this.first, other.first);
		return result != 0 ? result : Integer.compare(this.second, other.second);
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (!(obj instanceof IntPairKey))
		{
			return false;
		}

		IntPairKey other = (IntPairKey) obj;
		return this.first == other.first && this.second == other.second;
	}

	@Override
	public int hashCode()
	{
		return 31 * this.first + this.second;
	}
}
