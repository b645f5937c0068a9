/*
 * Loads a block-structured stream into memory. The header is read first, then a sector table, then
 * every remaining byte as fixed-size blocks. After that a chain is followed and a slot table is
 * built. Callers reach the results through getHeader, getTable and getBlock.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.collections.ItemList;

class FixedBlockReader
{
	private CompoundFileHeader header;
	private final InputStream2 stream;
	private FatSectorTable reader;
	private LinkedSlotTable table;
	private ItemList<ByteArrayData> blocks;

	public FixedBlockReader(InputStream2 s)
	{
		stream = s;
		init();
	}

	public final CompoundFileHeader getHeader()
	{
		return header;
	}

	public final LinkedSlotTable getTable()
	{
		return table;
	}

	public final ByteArrayData getBlock(int index)
	{
		return blocks.get(index);
	}

	private void init()
	{
		// Order matters. The table reader needs the header's sector size and count. loadIndex and
		// createTable receive this reader, so the blocks must already be loaded.
		createHeader();
		createStreamReader();
		readBlocks();
		loadIndex();
		createTable();
	}

	private void readBlocks()
	{
		short blockSize = header.getSectorSize();
		boolean eof = false;

		blocks = new ItemList<ByteArrayData>();
		while (!eof)
		{
			// Each block has the full sector size, so a short final read still stores a full-size
			// block whose tail stays zero.
			byte[] buffer = new byte[blockSize];

			// Read data
			int read = (int)stream.read(buffer, 0, buffer.length);
			// Only a read returning 0 ends the loop.
			if (read == 0)
			{
				eof = true;
			}

			if (!eof)
			{
				blocks.addItem(new ByteArrayData(buffer));
			}
		}
	}

	private void loadIndex()
	{
		int n = (int)header.getDifatSectorStart();
		// A start value of -2 skips chain reading altogether.
		if (n != -2)
		{
			reader.readChain(this, n);
		}
	}

	private void createStreamReader()
	{
		reader = new FatSectorTable((int)header.getDifatSectorCount(), header.getSectorSize());
		reader.readHeader(stream);
	}

	private void createHeader()
	{
		header = new CompoundFileHeader(stream);
	}

	private void createTable()
	{
		table = new LinkedSlotTable(header.getSectorSize());
		table.loadFrom(reader, this);
	}

	public final int getBlockCount()
	{
		return blocks.size();
	}
}
