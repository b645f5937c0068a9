/*
 * Supplies IndexedTableReader with an int key per record. A negative value at offset 0 is returned
 * as it is; otherwise the key is read from one of two offsets taken from the comparison styles.
 */
package com.aspose.tasks;

/**
 * Compares records by a 32-bit sort key read at one of two offsets.
 */
final class SortKeyComparator extends IndexedTableReader
{
	@Override
	protected int compareKeys(ByteSlice xs, ByteSlice ys)
	{
		final boolean useDefault = (!keyMatcher.matches(ys.copy())) && xs.getLength() >= threshold;
		final int lhs = ByteWriter.readInt32At(xs.copy(), 0);
		if (lhs < 0) return lhs;
		// The alternate offset is used only when preferFirst is set and either ys matches
		// keyMatcher or xs is shorter than 32 bytes; for example, a 40-byte xs with a non-matching
		// ys uses the default offset.
		if (!useDefault && preferFirst) return ByteWriter.readInt32At(xs.copy(), altOffset);
		else return ByteWriter.readInt32At(xs.copy(), defaultOffset);
	}

	private final BitFlagMask keyMatcher;
	private final boolean preferFirst;
	private final int threshold = 32;
	private final int defaultOffset;
	private final int altOffset;

	public SortKeyComparator(ResourceProvider layoutSource, TypedSlots comparisonStyles, ItemValueMap data, boolean preferFirst)
	{
		super(layoutSource, comparisonStyles, data.getSize(188743766));
		defaultOffset = comparisonStyles.getRightKey().getValue(188743766);
		altOffset = comparisonStyles.getRightKey().getValue(188743703);
		keyMatcher = data.getExtraHandler(12);
		cacheEnabled = false;
		this.preferFirst = preferFirst;
	}
}
