/*
 * Loads a compound file from a stream into a tree of storage entries whose stream blobs hold their
 * data, then writes that tree back out as a new compound file. Reading follows the header to the
 * main sector table, to the mini table if there is one, and to the shared mini stream. Each blob
 * is filled from the main sectors or the mini sectors by comparing its length with the mini stream
 * cutoff. Writing rebuilds every table with default sizes, assigns new sectors to each blob, the
 * mini stream and the directory, writes the header, then emits all sector chunks in ascending
 * sector order through one sorted map. The tree read by the constructor is the state shared by
 * getOutput, writeTo and writeStorageTo.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.io.InputStream2;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

final class BlockWriter
{
	private CompoundDirectoryBuilder layout;
	/**
	 * Header settings; replaced by fresh defaults at the start of each writeTo, so the input's
	 * sizes are not reused on write.
	 */
	private CompoundFileHeader options;
	/**
	 * Table whose own sectors hold blockMap's bytes; it is linked both ways with blockMap in
	 * initStreams.
	 */
	private FatSectorTable indexTable;
	private FixedBlockReader reader;
	/**
	 * Main sector table: allocateChain reserves a run of sectors and chainFrom lists a run's
	 * sector indices from its start.
	 */
	private LinkedSlotTable blockMap;
	/**
	 * Allocator for mini sectors, used for blobs below the mini stream cutoff.
	 */
	private IndexAllocator footer;
	/**
	 * Mini-sector-sized views of the mini stream; they exist only during readFrom so that
	 * setFromTokens can fill small blobs.
	 */
	private com.aspose.tasks.private_.collections.Collection2<ByteSink> chunks;

	/**
	 * Parses the stream right away, so a newly built writer already holds the full tree.
	 */
	public BlockWriter(InputStream2 stream)
	{
		readFrom(stream);
	}

	/**
	 * Reserves main sectors for the serialized directory and records the start both in the header
	 * and on the blob, where addBlockEntries later reads it. The mask keeps the int's 32 bits as
	 * an unsigned long, so -2 would become 4294967294 rather than a negative long.
	 */
	private void writeBlockOffset(DynamicByteBlob block)
	{
		int offset = blockMap.allocateChain(block.getPageCount(options.getSectorSize()));
		options.setDirectorySectorStart(offset & 0xFFFFFFFFL);
		block.setStartSector(offset);
	}

	/**
	 * Reserves main sectors for the mini table itself; addFooterEntries later follows this chain
	 * from the header, so this must run first.
	 */
	private void writeFooterOffset()
	{
		int offset = blockMap.allocateChain(footer.blockCount(options.getSectorSize()));
		options.setMiniFatSectorStart(offset & 0xFFFFFFFFL);
	}

	/**
	 * Merges every blob shorter than the cutoff, including empty ones, into one mini stream. It
	 * must run after assignBlockIndexes, because mergeBlocks reads each blob's mini start. The
	 * merged stream then gets its own main chain, and its start and length are put on the root so
	 * the directory serialized afterwards records them.
	 */
	private DynamicByteBlob buildIndexBlock(com.aspose.tasks.private_.collections.Collection2<NamedTreeNode> nodes)
	{
	    com.aspose.tasks.private_.collections.ItemList bl = new com.aspose.tasks.private_.collections.ItemList<>();

		for (int i = 0; i < nodes.size(); i++)
		{
			DynamicByteBlob block = TypeUtil.as(nodes.get(i), DynamicByteBlob.class);

			if (block != null)
			{
				DynamicByteBlob block2 = block;

				if (block2.getLength() < options.getMiniStreamCutoff())
				{
					bl.addItem(block2);
				}
			}
		}

		DynamicByteBlob merged = mergeBlocks(bl, footer, options);
		int offset = blockMap.allocateChain(merged.getPageCount(options.getSectorSize()));

		layout.getRoot().setStartSector(offset);
		layout.getRoot().setSize(merged.getLength());

		return merged;
	}

	/**
	 * Gives each blob a start. With the default cutoff of 4096, blobs of 4096 bytes or more take
	 * main sectors, 1 to 4095 bytes take mini sectors from footer, and 0 bytes get -2, the value
	 * readFrom treats as no chain. A blob of exactly 4096 bytes goes to main sectors because the
	 * test is >=.
	 */
	private void assignBlockIndexes(com.aspose.tasks.private_.collections.ItemList<NamedTreeNode> bl)
	{
		for (int i = 0; i < bl.size(); i++)
		{
			DynamicByteBlob block = TypeUtil.as(bl.get(i), DynamicByteBlob.class);

			if (block != null)
			{
				DynamicByteBlob block2 = block;
				int length = block2.getLength();
				int index;

				if (length >= options.getMiniStreamCutoff())
				{
					index = blockMap.allocateChain(block2.getPageCount(options.getSectorSize()));
				}
				else if (length > 0)
				{
					index = footer.allocateCount(block2.getPageCount(options.getMiniSectorSize()));
				}
				else
				{
					index = -2;
				}

				block2.setStartSector(index);
			}
		}
	}

	/**
	 * Cuts each blob into mini-sector-sized chunks and keys chunk i by the i-th index of that
	 * blob's chain in table. The sorted map yields chunks by ascending index, so each chunk lands
	 * at its mini sector position in the result. Each chain must be at least as long as its blob's
	 * chunk count.
	 */
	private DynamicByteBlob mergeBlocks(
			com.aspose.tasks.private_.collections.Collection2<DynamicByteBlob> blocks,
			ChainedTable table,
			CompoundFileHeader header)
	{
		DynamicByteBlob result = new DynamicByteBlob();
		com.aspose.tasks.private_.collections.Dictionary hw = new com.aspose.tasks.private_.Collections.Generic.SortedList<>();

		for (int i = 0; i < blocks.size(); i++)
		{
			DynamicByteBlob block = blocks.get(i);
			com.aspose.tasks.private_.collections.ItemList bl = block.splitIntoChunks(header.getMiniSectorSize());
			com.aspose.tasks.private_.collections.Collection2 td2 = table.chainFrom(block.getStartSector());

			for (int i1 = 0; i1 < bl.size(); i1++)
			{
				hw.addItem(td2.get(i1), bl.get(i1));
			}
		}

		Iterator iterator = hw.getValues().iterator();
		try {
			while (iterator.hasNext()) {
				ByteSink chunk = (ByteSink) iterator.next();
				result.append(chunk);
			}
		} finally {
			// The iterator is disposed when it is closable, even if appending throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}

		return result;
	}

	public final StorageEntry getOutput()
	{
		return layout.getRoot();
	}

	/**
	 * Replaces the tables read from the input with empty ones sized to the current sector size, so
	 * every sector is allocated anew on write.
	 */
	private void initStreams()
	{
		blockMap = new LinkedSlotTable(options.getSectorSize());
		indexTable = new FatSectorTable(options.getSectorSize());
		footer = new IndexAllocator();
		blockMap.setSource(indexTable);
		indexTable.setWriter(blockMap);
	}

	/**
	 * The header read from the input is discarded; writeTo always writes with these fixed values,
	 * whatever the input used.
	 */
	private void initDefaults()
	{
		options = new CompoundFileHeader();
		options.setByteOrder(65534);
		options.setMiniStreamCutoff(4096L);
		options.setSectorShift(512);
		options.setMiniSectorShift(64);
	}

	/**
	 * Order matters here: the header and main table come first, the mini stream length is taken
	 * before the directory is read, and the mini chunks must exist before any small blob is filled
	 * from them.
	 */
	private void readFrom(InputStream2 stream)
	{
		reader = new FixedBlockReader(stream);
		options = reader.getHeader();
		blockMap = reader.getTable();
		layout = new CompoundDirectoryBuilder();

		final int length = layout.getLength(reader);

		// -2 means the input has no mini table, so footer and chunks stay unset.
		if (options.getMiniFatSectorStart() != -2L)
		{
			footer = new IndexAllocator();
			footer.fillFromTable(options.getMiniFatSectorStart(), blockMap, reader);
			buildChunks(length);
		}

		layout.write(reader);
		com.aspose.tasks.private_.collections.ItemList items = layout.getNodes();

		for (int i = 0; i < items.size(); i++)
		{
			DynamicByteBlob block = TypeUtil.as((NamedTreeNode) items.get(i), DynamicByteBlob.class);

			if (block != null)
			{
				DynamicByteBlob block2 = block;

				// Same cutoff rule as on write: blobs at or above the cutoff are read from main
				// sectors, smaller ones from the mini chunks.
				if (block2.getLength() >= options.getMiniStreamCutoff())
				{
					block2.setFromValueColumn(block2.getStartSector(), blockMap, reader);
				}
				else
				{
					block2.setFromTokens(block2.getStartSector(), footer, chunks);
				}
			}
		}

		// Nothing later reads reader or chunks, since each blob now holds its own data.
		reader = null;
		chunks = null;
	}

	/**
	 * Reads length bytes through the main table and cuts them into mini-sector-sized segments that
	 * all share the one array. With 200 bytes and 64-byte mini sectors, segments start at 0, 64,
	 * 128 and 192, and the capacity is 200 / 64 + 1 = 4.
	 */
	private void buildChunks(int length)
	{
		DynamicByteBlob block = new DynamicByteBlob(length, blockMap, reader);
		int sectorSize = options.getMiniSectorSize();
		chunks = new com.aspose.tasks.private_.collections.ItemList<>(block.getData().length / sectorSize + 1);

		for (int i1 = 0; i1 < block.getData().length; i1 += sectorSize)
		{
			ByteArraySegment segment = new ByteArraySegment(block.getData(), i1, sectorSize);
			chunks.addItem(segment);
		}
	}

	/**
	 * Sectors are assigned first and bytes are written last. Blob starts, the mini table chain and
	 * the mini stream chain come before the directory, which is serialized only once the root and
	 * every blob carry their new starts. Header counts are set after all allocations, because each
	 * allocation can grow the tables.
	 */
	public final void writeTo(InputStream2 stream)
	{
		initDefaults();
		initStreams();
		com.aspose.tasks.private_.collections.ItemList bl = layout.getNodes();
		assignBlockIndexes(bl);
		writeFooterOffset();
		DynamicByteBlob indexBlock = buildIndexBlock(bl);
		DynamicByteBlob serialized = layout.serialize();
		writeBlockOffset(serialized);
		options.setFatSectorCount(blockMap);
		options.setMiniFatSectorCount(footer);
		options.setDifatSectorStart(indexTable.getFirstSector());
		options.setDifatSectorCount(indexTable);
		options.writeHeader(stream);
		// chunks keyed by sector index, written out in key order
		com.aspose.tasks.private_.collections.Dictionary hw = new com.aspose.tasks.private_.Collections.Generic.SortedList<>();
		// Besides adding chunks, writeChunkData writes indexTable's raw bytes straight to the
		// stream, right after the header and before any chunk.
		writeChunkData(indexTable, stream, hw);
		addIndexEntries(hw);
		addFooterEntries(hw);
		addSubBlockEntries(indexBlock, hw);
		addBlockEntries(serialized, hw);
		// Only blobs at or above the cutoff are added here; smaller ones are already inside the
		// mini stream chunks.
		addAllBlockEntries(bl, hw);

		Iterator iterator = hw.getValues().iterator();
		try {
			while (iterator.hasNext()) {
				ByteSink chunk = (ByteSink) iterator.next();
				chunk.setOutput(stream);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	/**
	 Writes one storage of the compound file out as a compound file of its own, the storage as its root.
	*/
	public final void writeStorageTo(StorageEntry storage, InputStream2 stream)
	{
		StorageEntry root = layout.getRoot();
		// The flags and the old root are restored in finally, so both are back as they were even
		// if writing throws.
		short flags = storage.getFlagsValue();
		layout.setRoot(storage);
		try {
			writeTo(stream);
		} finally {
			storage.setFlagsValue(flags);
			layout.setRoot(root);
		}
	}

	/**
	 * Drops the tree; methods that read layout cannot be used afterwards.
	 */
	public final void close()
	{
		layout = null;
	}

	/**
	 * Pairs each sector-sized chunk of the blob with the matching index of the blob's main chain.
	 */
	private void addBlockEntries(DynamicByteBlob block, com.aspose.tasks.private_.collections.Dictionary hw)
	{
		com.aspose.tasks.private_.collections.ItemList bl = block.splitIntoChunks(options.getSectorSize());
		com.aspose.tasks.private_.collections.Collection2 td1 = blockMap.chainFrom(block.getStartSector());

		for (int i = 0; i < bl.size(); i++)
		{
			hw.addItem(td1.get(i), bl.get(i));
		}
	}

	/**
	 * The only caller passes indexTable as table. Chunk i is keyed by the i-th index from
	 * blockMap.collectAllocated, which must have at least as many entries as there are chunks.
	 */
	private void writeChunkData(FatSectorTable table, InputStream2 stream,
								com.aspose.tasks.private_.collections.Dictionary hw)
	{
		byte[] bs = indexTable.toBytes();
		stream.write(bs, 0, bs.length);
		com.aspose.tasks.private_.collections.Collection2 td1 = table.toByteChunks(options.getSectorSize());

		// With no chunks, only the raw bytes are written.
		if (td1.size() <= 0)
		{
			return;
		}

		ByteArrayData lcz1 = (ByteArrayData)td1.get(0);
		int[] indices = blockMap.collectAllocated();
		hw.addItem((Integer) indices[0], td1.get(0));
		short sectorSize = options.getSectorSize();

		for (int i = 1; i < td1.size(); i++)
		{
			hw.addItem((Integer) indices[i], td1.get(i));
			lcz1 = (ByteArrayData)td1.get(i);
		}

		// lcz1 is the last chunk. It is changed after it went into hw, but hw holds the same
		// object and writes it later, so the change is written. With 512-byte sectors the argument
		// is 508.
		lcz1.writeInt(sectorSize - 4);
	}

	/**
	 * The main table's own bytes go, chunk i to index i, into the sectors listed by
	 * indexTable.getChainIndices.
	 */
	private void addIndexEntries(com.aspose.tasks.private_.collections.Dictionary hw)
	{
		int[] indices = indexTable.getChainIndices();
		com.aspose.tasks.private_.collections.Collection2 td1 = blockMap.toByteChunks(options.getSectorSize());

		for (int i = 0; i < td1.size(); i++)
		{
			hw.addItem((Integer) indices[i], td1.get(i));
		}
	}

	/**
	 * Mini table chunks go to the chain that writeFooterOffset started. The loop runs over that
	 * chain's length, so footer must yield at least that many chunks.
	 */
	private void addFooterEntries(com.aspose.tasks.private_.collections.Dictionary hw)
	{
		com.aspose.tasks.private_.collections.Collection2 td1 = footer.toByteChunks(options.getSectorSize());
		com.aspose.tasks.private_.collections.Collection2 td2 = blockMap.chainFrom(options.getMiniFatSectorStart());

		for (int i = 0; i < td2.size(); i++)
		{
			hw.addItem(td2.get(i), td1.get(i));
		}
	}

	private void addSubBlockEntries(DynamicByteBlob block, com.aspose.tasks.private_.collections.Dictionary hw)
	{
		com.aspose.tasks.private_.collections.ItemList bl = block.splitIntoChunks(options.getSectorSize());
		// The mini stream built by buildIndexBlock goes to the chain whose start was stored on the
		// root.
		com.aspose.tasks.private_.collections.Collection2 td1 = blockMap.chainFrom(layout.getRoot().getStartSector());

		for (int i = 0; i < bl.size(); i++)
		{
			hw.addItem(td1.get(i), bl.get(i));
		}
	}

	private void addAllBlockEntries(
			com.aspose.tasks.private_.collections.Collection2<NamedTreeNode> nodes,
			com.aspose.tasks.private_.collections.Dictionary hw)
	{
		for (int i = 0; i < nodes.size(); i++)
		{
			DynamicByteBlob block = TypeUtil.as(nodes.get(i), DynamicByteBlob.class);

			if ((block != null) && (block.getLength() >= options.getMiniStreamCutoff()))
			{
				com.aspose.tasks.private_.collections.ItemList bl = block.splitIntoChunks(options.getSectorSize());
				com.aspose.tasks.private_.collections.Collection2 td2 = blockMap.chainFrom(block.getStartSector());

				for (int i1 = 0; i1 < bl.size(); i1++)
				{
					hw.addItem(td2.get(i1), bl.get(i1));
				}
			}
		}
	}
}
