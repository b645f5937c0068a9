/*
 * Represents a fixed-size set of content-model positions, stored as bits, with the union,
 * iteration, copy and equality the position computations need.
 */
package com.aspose.tasks.private_.conversion;

import java.util.BitSet;

/**
 * A set of the positions 0 .. count-1 of a content model.
 */
public final class PositionSet {
	private final int count;
	private final BitSet bits;

	public PositionSet(int count) {
		this.count = count;
		this.bits = new BitSet(count);
	}

	private PositionSet(int count, BitSet bits) {
		this.count = count;
		this.bits = bits;
	}

	public int getCount() {
		return count;
	}

	public void set(int position) {
		// The position is not checked against count; a bit set at count or above is stored but
		// skipped by nextPosition.
		bits.set(position);
	}

	public boolean get(int position) {
		return bits.get(position);
	}

	public void union(PositionSet other) {
		bits.or(other.bits);
	}

	/**
	 * The first position after the given one that the set holds, or -1; start from -1.
	 */
	public int nextPosition(int position) {
		int next = bits.nextSetBit(position + 1);
		// For example, with {1, 4} and count 6, calling from -1 gives 1, then 4, then -1.
		return next >= 0 && next < count ? next : -1;
	}

	public PositionSet copy() {
		// The bits are cloned, so changes to the copy do not affect the original set.
		return new PositionSet(count, (BitSet) bits.clone());
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof PositionSet)) {
			return false;
		}
		PositionSet other = (PositionSet) obj;
		return count == other.count && bits.equals(other.bits);
	}

	@Override
	public int hashCode() {
		// The hash uses only the bits; this is still consistent with equals, because equal sets
		// always have equal bits.
		return bits.hashCode();
	}
}
