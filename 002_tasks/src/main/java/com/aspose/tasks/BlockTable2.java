/*
 * Parses a table of typed byte blocks from one byte slice and exposes them by type through an
 * IndexedItems view. The constructor reads the header, keeps the first offset for each type, and
 * cuts each block from its offset to the next kept offset. Each view wraps the same dictionary, so
 * every view sees the parsed blocks.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class BlockTable2
{
	/**
	 * Keyed by block type; it stays empty when the input was empty or its length did not match the
	 * header.
	 */
	private final GenericDictionary<Integer, ByteSlice> blocks;

	private static final class BlockView implements IndexedItems
	{
		private final GenericDictionary<Integer, ByteSlice> blocks;

		public BlockView(GenericDictionary<Integer, ByteSlice> blocks)
		{
			this.blocks = blocks;
		}

		@Override
		public final boolean isValidIndex(int key)
		{
			// A key is valid only if a block of that type was parsed.
			return blocks.containsKey(key);
		}

		@Override
		public final int size()
		{
			return blocks.size();
		}

		public final ByteSlice getBlockOrEmpty(int key)
		{
			// A missing key yields an empty segment rather than failing.
			return DictionaryHelper.getOrDefault(blocks, key, ByteSlice.EMPTY.copy());
		}

		public final ByteSlice getBlock(int key)
		{
			// Unlike getBlockOrEmpty, this goes straight to get_Item with no default for a missing
			// type.
			return blocks.get_Item(key);
		}

		@Override
		public final ItemIterator<KeyValuePair<Integer, ByteSlice>> iterator()
		{
			return blocks.iterator();
		}

		public final boolean tryGetBlock(int key, ByteSlice[] data)
		{
			// Puts the block into data[0] and returns whether the type was present.
			return blocks.tryGetValue(key, data);
		}

		@Override
		public Object itemAt(int key)
		{
			return getBlock(key);
		}

		@Override
		public boolean readInto(int index, Object[] value)
		{
			return tryGetBlock(index, (ByteSlice[]) value);
		}

		@Override
		public Object valueAt(int index)
		{
			// This is a lookup by key, not by position.
			return getBlockOrEmpty(index);
		}
	}

	public BlockTable2(ByteSlice data)
	{
		blocks = new Dictionary<Integer, ByteSlice>();
		// Empty input skips parsing and leaves the table empty.
		if (data.isNotEmpty())
		{
			parseBlocks(data.copy());
		}
	}

	public final IndexedItems<ByteSlice> getBlockView()
	{
		return new BlockView(blocks);
	}

	/**
	 * The layout is an int32 total size, an int32 entry count, then 8-byte entries holding offset
	 * and type. If the data length differs from the declared size, no blocks are read.
	 */
	private void parseBlocks(ByteSlice data)
	{
		Dictionary<Integer, Integer> intDictionary = new Dictionary<Integer, Integer>();
		int blockTableSize = ByteWriter.readInt32At(data.copy(), 0);
		int blockCount = ByteWriter.readInt32At(data.copy(), 4);
		int position = 8;

		// For example, a header that declares 160 bytes over a 150-byte slice gives no blocks.
		if (data.getLength() != blockTableSize)
		{
			return;
		}

		// Stops after the declared count or when the next 8-byte entry would pass the declared
		// size, so a count too large for the data is cut short.
		for (int i = 0; i < blockCount && position + 8 <= blockTableSize; i++)
		{
			int blockOffset = ByteWriter.readInt32At(data.copy(), position);
			int blockType = ByteWriter.readInt32At(data.copy(), position + 4);

			// For a repeated type, only the first offset is kept.
			if (!intDictionary.containsKey(blockType))
			{
				intDictionary.addItem(blockType, blockOffset);
			}

			position += 8;
		}

		for (int j = 0; j < intDictionary.size(); j++)
		{
			int type = ((Integer) intDictionary.getKeys().get(j));
			int startOffset = (Integer) intDictionary.getValues().get(j);
			// Each block runs to the next kept offset, and the last one runs to the end of the
			// data. For example, offsets 40 and 100 in 160 bytes give two 60-byte blocks.
			int endOffset = j == intDictionary.size() - 1 ? data.getLength() : ((Integer) intDictionary.getValues().get(j + 1)).intValue();
			blocks.addItem(type, data.slice(startOffset, endOffset - startOffset).copy());
		}
	}
}
