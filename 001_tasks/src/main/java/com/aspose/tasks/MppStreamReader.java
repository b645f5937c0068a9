/*
 * Parses a block-structured stream entirely at construction, after which callers only read the
 * results. It reads a header, then a sector table, then splits the remaining input into blocks
 * whose length is the header's sector-shift value. It then follows a chain starting at the
 * header's first DIFAT sector into the sector table, and loads a directory from the table and this
 * reader.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.collections.ItemList;

class MppStreamReader
{
	private CompoundDocumentHeader header;
	private final InputStream2 input;
	private FatTable sectorTable;
	private ClusterAllocator directory;
	private ItemList<ByteArrayData> blocks;
	
	public MppStreamReader(InputStream2 input)
	{
		this.input = input;
		readStructure();
	}
	
	public final CompoundDocumentHeader getHeader()
	{
		return header;
	}
	
	public final ClusterAllocator getDirectory()
	{
		return directory;
	}
	
	public final ByteArrayData getBlock(int i)
	{
		return blocks.get(i);
	}
	
	private void readStructure()
	{
		// The order matters: each step reads input from where the previous one stopped, and the
		// chain and directory steps are handed this reader only after the blocks are loaded.
		readHeader();
		readSectorTable();
		readBlocks();
		readChain();
		readDirectoryTable();
	}
	
	private void readBlocks()
	{
		short blockLength = header.getSectorShift();
		boolean isEof = false;
		blocks = new ItemList<ByteArrayData>();
		while (!isEof)
		{
			byte[] buffer = new byte[blockLength];
			int length = input.read(buffer, 0, buffer.length);
			// A read of zero bytes ends the loop. A shorter nonzero read is still kept as a
			// full-length block, with its tail left as zero bytes.
			if (length == 0)
			{
				isEof = true;
			}
			
			if (!isEof)
			{
				blocks.addItem(new ByteArrayData(buffer));
			}
			
		}
	}
	
	private void readChain()
	{
		int key = (int)header.getFirstDifatSector();
		// A first DIFAT sector of -2 marks that there is no chain to follow.
		if (key != -2)
		{
			sectorTable.loadChain(this, key);
		}
		
	}
	
	private void readSectorTable()
	{
		sectorTable = new FatTable((int)header.getDifatSectorCount(), header.getSectorShift());
		sectorTable.loadFromStream(input);
	}
	
	private void readHeader()
	{
		header = new CompoundDocumentHeader(input);
	}
	
	private void readDirectoryTable()
	{
		directory = new ClusterAllocator(header.getSectorShift());
		directory.load(sectorTable,this);
	}
	
	public final int getBlockCount()
	{
		return blocks.size();
	}
}
