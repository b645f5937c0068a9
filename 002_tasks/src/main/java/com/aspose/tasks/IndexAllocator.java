/*
 * Allocates linked chains of slots in an int table inherited from ChainedTable, where -1 marks a
 * free slot and -2 ends a chain. allocateCount links count slots in order and returns the first
 * index. fillFromTable reloads the whole table from the blocks listed by a chain in another slot
 * table.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

final class IndexAllocator
        extends ChainedTable
{
	/**
	 * Scan position for the next free slot. It only moves forward, so a slot before it that
	 * becomes free again is not found.
	 */
	private int nextFree;

	private int allocateChain(int previous)
	{
		// A negative previous starts a new chain with an empty list, so no earlier slot gets
		// linked.
		Collection2 chain2 = (previous >= 0) ? chainFrom(previous) : new ItemList();

		int indexFree = findFree();
		if (chain2.size() != 0)
		{
			// Points the old tail at the new slot, so the chain stays connected.
			getTable()[(Integer) chain2.get(chain2.size() - 1)] = indexFree;
		}
		// the new slot becomes the end of the chain
		getTable()[indexFree] = -2;

		return indexFree;
	}

	public final int allocateCount(int count)
	{
		int first = allocateChain(-5);

		int last = first;
		// Example: a count of 3 takes slot a, then slot b linked after a, then slot c linked after
		// b, so the first slot leads to the second and the third ends in -2. A count of 0 or 1
		// still allocates one slot.
		for (int i = 1; i < count; i++)
		{
			last = allocateChain(last);
		}

		return first;
	}

	private int findFree()
	{
		// Grows the table once the scan position reaches the second-to-last index.
		if (nextFree + 1 > getTable().length - 1)
		{
			grow();
		}

		// -1 marks a free slot
		while (getTable()[nextFree] != -1)
		{
			nextFree++;
		}

		return nextFree;
	}

	public final void fillFromTable(int startBlock, LinkedSlotTable table, FixedBlockReader blocks)
	{
		Collection2 chain2 = table.chainFrom(startBlock);

		// The size is the chain length times the size of block 0. Each block of the chain is then
		// read in chain order.
		setTable(new int[chain2.size() * blocks.getBlock(0).getSize()]);
		for (int blockIndex = 0; blockIndex < chain2.size(); blockIndex++)
		{
			ByteArrayData data = blocks.getBlock(((Integer) chain2.get(blockIndex)));
			readBlocks(data, data.getSize());
		}
	}
}
