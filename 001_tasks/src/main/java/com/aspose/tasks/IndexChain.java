/*
 * Hands out chains of entries in an integer table inherited from FatTable2, where each entry holds
 * the index of the next one, -2 ends a chain and -1 marks a free slot. populate fills the table
 * from storage blocks, and advance claims free slots and links them into a new chain.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

final class IndexChain extends FatTable2 {

	private int cursor;

	private int allocateAfter(int prev)
	{
		// A negative argument starts a new chain
		Collection2<Integer> chain = prev >= 0 ? getChain(prev) : new ItemList<Integer>();
		int free = findFree();

		if (chain.size() != 0) {
			getFat()[chain.get(chain.size() - 1)] = free;
		}

		// -2 marks the end of a chain
		getFat()[free] = -2;

		return free;
	}

	public final int advance(int n)
	{
		// A negative argument starts a fresh chain, so the first slot is claimed without being
		// linked to any earlier one. Each loop pass then appends one more slot to the chain.
		int last = allocateAfter(-5);
		int first = last;

		for (int i = 1; i < n; i++)
		{
			last = allocateAfter(last);
		}

		return first;
	}

	private int findFree()
	{
		// cursor only moves forward, so slots below it are not scanned again.
		if ((cursor + 1) > (getFat().length - 1)) {
			grow();
		}

		// -1 marks a free entry
		while (getFat()[cursor] != -1) {
			cursor += 1;
		}

		return cursor;
	}

	public final void populate(int startBlock, ClusterAllocator clusters, MppStreamReader reader)
	{
		Collection2<Integer> chain = clusters.getChain(startBlock);
		// For example, a chain of 3 blocks whose first block reports size 512 gives a table of
		// 1536 entries.
		setFat(new int[chain.size() * reader.getBlock(0).getSize()]);

		for (int i = 0; i < chain.size(); i += 1)
		{
			ByteArrayData block = reader.getBlock(chain.get(i));
			loadTable(block, block.getSize());
		}
	}
}
