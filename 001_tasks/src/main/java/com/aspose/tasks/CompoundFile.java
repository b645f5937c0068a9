/*
 * Loads a compound document into an in-memory tree of directory entries and writes it back out in
 * sector form. Loading reads the header and sector tables through a stream reader and cuts the
 * mini stream into mini-sector chunks. It then fills each stream entry either from regular sectors
 * or from those chunks, depending on the size cutoff. Saving rebuilds the header and tables from
 * scratch and allocates sector chains for large streams, the mini table, the mini stream and the
 * directory. It then writes every sector in ascending index order through a sorted map.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

/**
 * Reads and writes a compound document.
 * Compound file objects are similar to files in a file system.
 */
final class CompoundFile
{
	/**
	 * Directory tree that survives loading and is serialized again on save; its root entry carries
	 * the mini stream's start and length.
	 */
	private TreeSerializer bookRecords;
	private CompoundDocumentHeader header;
	private FatTable dataChain;
	/**
	 * Set only while loading and cleared at the end, so the input is not held after the
	 * constructor returns.
	 */
	private MppStreamReader bookReader;
	/**
	 * Regular sector allocator: on load it is the reader's directory, on save a fresh one built by
	 * initTables.
	 */
	private ClusterAllocator chainTable;
	private IndexChain shortTable;
	/**
	 * Mini-sector chunks of the mini stream, needed only while loading and then dropped.
	 */
	private Collection2<ByteSink> pageChunks;

	/**
	 * Creates compound document from file stream.
	 * 
	 *  @param stream Input stream.
	 */
	public CompoundFile(InputStream2 stream)
	{
		load(stream);
	}

	private void initTables()
	{
		chainTable = new ClusterAllocator(header.getSectorShift());
		dataChain = new FatTable(header.getSectorShift());
		shortTable = new IndexChain();
        // Both tables take the header's sector size, so initHeader must run first; the cross-link
        // lets the FAT table track the sectors the allocator hands out.
        chainTable.setTracker(dataChain);
        dataChain.setSource(chainTable);
	}

	private void initHeader()
	{
		// Fresh header values for saving: a 4096-byte mini stream cutoff, 512-byte sectors and
		// 64-byte mini sectors, all used directly as byte counts elsewhere in this class.
		header = new CompoundDocumentHeader();
		header.setByteOrder(65534);
		header.setMiniStreamCutoff(4096L);
		header.setSectorShift(512);
		header.setMiniSectorShift(64);
	}

	private void load(InputStream2 stream)
	{
		bookReader = new MppStreamReader(stream);
		header = bookReader.getHeader();

		chainTable = bookReader.getDirectory();
		bookRecords = new TreeSerializer();

		// Start of the chain holding the mini stream, passed to loadChains so the mini stream is
		// split up before the records are filled.
		int startIndex = bookRecords.getIndex(bookReader);

		// -2 marks an empty chain: there is no mini FAT to read
		if (header.getFirstMiniFatSector() != -2)
		{
			shortTable = new IndexChain();
			shortTable.populate(header.getFirstMiniFatSector(), chainTable, bookReader);
			loadChains(startIndex);
		}

		bookRecords.load(bookReader);
		ItemList<NamedNode> recordList = bookRecords.getNodes();
		for (int recordIndex = 0; recordIndex < recordList.size(); recordIndex++)
		{
			CachedBytes record = TypeUtil.as(recordList.get(recordIndex), CachedBytes.class);
			if (record == null) continue;
			// At or above the cutoff a stream is read from regular sectors, below it from mini
			// chunks via the mini table; with a 4096 cutoff a 4096-byte stream uses regular
			// sectors and a 4095-byte one mini sectors.
			if (record.getLength() >= header.getMiniStreamCutoff())
			{
				record.fillFrom(record.getDepth(), chainTable, bookReader);
			}
			else
			{
				record.fillFrom(record.getDepth(), shortTable, pageChunks);
			}
		}
		// Reader and chunk list are needed only during loading, so dropping them releases the
		// input data.
		bookReader = null;
		pageChunks = null;
	}

	private void loadChains(int startIndex)
	{
		CachedBytes short0 = new CachedBytes(startIndex, chainTable, bookReader);
		int shiftValue = header.getMiniSectorShift();
		// Capacity is one more than the number of full chunks: for 200 bytes and 64-byte chunks it
		// is 4, with chunks starting at 0, 64, 128 and 192.
		pageChunks = new ItemList<ByteSink>(short0.getData().length / shiftValue + 1);
		for (int chunkStart = 0; chunkStart < short0.getData().length; chunkStart += shiftValue)
		{
			ByteArraySegment chunk = new ByteArraySegment(short0.getData(), chunkStart, shiftValue);
			pageChunks.addItem(chunk);
		}
	}

	/**
	 * Writes compound document to stream.
	 * 
	 *  @param stream Output stream.
	 */
	public final void save(InputStream2 stream)
	{
		// Order matters: the header must exist before the tables read its sector size, and record
		// chains must be assigned before the mini table size is known. The root's start and length
		// must also be set before the directory is serialized.
		initHeader();
		initTables();
		ItemList<NamedNode> recordList = bookRecords.getNodes();
		relinkRecords(recordList);
		writeHeaderSector();
		CachedBytes shortChain = mergeEntries(recordList);
		CachedBytes chain = bookRecords.serialize();
		// The directory chain is allocated last, so every allocation is done before the header
		// counts below are read from the tables.
		updateLink(chain);

		header.setDirectorySectorCount(chainTable);
		header.setMiniFatSectorCount(shortTable);
		header.setFirstDifatSector(dataChain.getDifatStart());
		header.setDifatSectorCount(dataChain);

		header.writeHeader(stream);

		// Sectors are keyed by index, so writing the values in key order lays them out in file
		// order whatever order they were added in.
		SortedList<Integer, ByteSink> chunkMap = new SortedList<Integer, ByteSink>();
		addStreamEntries(dataChain, stream, chunkMap);
		addTableEntries(chunkMap);
		addFatEntries(chunkMap);
		addHeaderEntries(shortChain, chunkMap);
		addChainEntries(chain, chunkMap);
		addRecordEntries(recordList, chunkMap);

		// The finally block disposes the iterator when it supports disposal, even if a write
		// fails.
		Iterator iterator = chunkMap.getValues().iterator();
		try
		{
			while (iterator.hasNext())
			{
				((ByteSink) iterator.next()).setOutput(stream);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
	}

	private void addChainEntries(CachedBytes chain, SortedList<Integer, ByteSink> chunkMap)
	{
		// Directory bytes go to the chain that updateLink allocated and stored as the directory's
		// depth.
		ItemList<ByteSink> page = chain.split(header.getSectorShift());
		Collection2<Integer> sectors = chainTable.getChain(chain.getDepth());
		for (int idx = 0; idx < page.size(); ++idx)
		{
			chunkMap.addItem(sectors.get(idx), page.get(idx));
		}
	}

	private void addStreamEntries(FatTable chainData, InputStream2 stream,
		SortedList<Integer, ByteSink> chunkMap)
	{
		// The FAT table's byte form goes straight after the header. Its sector blocks are then
		// placed at the indices reported by findChainStarts; with no blocks the method returns
		// without marking anything.
		byte[] chainDataBytes = dataChain.toBytes();
		stream.write(chainDataBytes, 0, chainDataBytes.length);

		Collection2<? extends ByteSink> page = chainData.toByteBlocks(header.getSectorShift());

		if (page.size() <= 0)
		{
			return;
		}

		// Tracks the last block so its tail can be marked; each block must be a ByteArrayData for
		// these casts.
		ByteArrayData endChunk = (ByteArrayData)page.get(0);

		int[] sectors = chainTable.findChainStarts();

		chunkMap.addItem(sectors[0], page.get(0));
		short shiftValue = header.getSectorShift();
		for (int idx = 1; idx < page.size(); idx++)
		{
			chunkMap.addItem(sectors[idx], page.get(idx));
			endChunk = (ByteArrayData)page.get(idx);
		}

		// the last four bytes of the final sector hold the end-of-chain marker 0xFFFFFFFE
		endChunk.setByte(shiftValue - 4, (byte) 0xfe);
		endChunk.setByte(shiftValue - 3, (byte) 0xff);
		endChunk.setByte(shiftValue - 2, (byte) 0xff);
		endChunk.setByte(shiftValue - 1, (byte) 0xff);
	}

	private void addTableEntries(SortedList<Integer, ByteSink> chunkMap)
	{
		// Allocator block i is placed at the sector given by entry i of the FAT table's index
		// list.
		int[] difatIndices = dataChain.toIntArray();

		Collection2<? extends ByteSink> page = chainTable.toByteBlocks(header.getSectorShift());
		for (int idx = 0; idx < page.size(); ++idx)
		{
			chunkMap.addItem(difatIndices[idx], page.get(idx));
		}
	}

	private void addFatEntries(SortedList<Integer, ByteSink> chunkMap)
	{
		// Mini table blocks go to the chain starting at the first mini table sector set by
		// writeHeaderSector; the loop runs over the chain length, so the block list must be at
		// least that long.
		Collection2<? extends ByteSink> items = shortTable.toByteBlocks(header.getSectorShift());

		Collection2<Integer> fatTail = chainTable.getChain(header.getFirstMiniFatSector());
		for (int idx = 0; idx < fatTail.size(); ++idx)
		{
			chunkMap.addItem(fatTail.get(idx), items.get(idx));
		}
	}

	private void addHeaderEntries(CachedBytes shortChain, SortedList<Integer, ByteSink> chunkMap)
	{
		// Mini stream chunks go to the root entry's chain, allocated in mergeEntries.
		ItemList<ByteSink> shortChainChunks = shortChain.split(header.getSectorShift());
		Collection2<Integer> chainChunkIndices = chainTable.getChain(bookRecords.getRoot().getDepth());
		for (int idx = 0; idx < shortChainChunks.size(); idx++)
		{
			chunkMap.addItem(chainChunkIndices.get(idx), shortChainChunks.get(idx));
		}
	}

	private void addRecordEntries(Collection2<NamedNode> recordList, SortedList<Integer, ByteSink> chunkMap)
	{
		for (int idx = 0; idx < recordList.size(); idx++)
		{
			CachedBytes record = TypeUtil.as(recordList.get(idx), CachedBytes.class);
			// Small streams are skipped because their bytes already sit inside the mini stream
			// placed by addHeaderEntries; entries that are not CachedBytes carry no data.
			if (record == null || record.getLength() < header.getMiniStreamCutoff())
			{
				continue;
			}
			ItemList<ByteSink> chunks = record.split(header.getSectorShift());
			Collection2<Integer> sectors = chainTable.getChain(record.getDepth());
			for (int recordNumber = 0; recordNumber < chunks.size(); ++recordNumber)
			{
				chunkMap.addItem(sectors.get(recordNumber), chunks.get(recordNumber));
			}
		}
	}

	private void relinkRecords(ItemList<NamedNode> recordList)
	{
		// Gives each stream a fresh start: a regular sector chain at or above the cutoff, mini
		// sectors for smaller non-empty streams, and -2 (empty chain) for zero length.
		for (int recordIndex = 0; recordIndex < recordList.size(); recordIndex++)
		{
			int startSector;
			CachedBytes cb = TypeUtil.as(recordList.get(recordIndex), CachedBytes.class);
			if (cb == null) continue;
			int size = cb.getLength();
			if (size >= header.getMiniStreamCutoff())
			{
				int sectorCount = cb.getChunkCount(header.getSectorShift());
				startSector = chainTable.allocateChain(sectorCount);
			}
			else if (size > 0)
			{
				int sectorCount = cb.getChunkCount(header.getMiniSectorShift());
				startSector = shortTable.advance(sectorCount);
			}
			else
			{
				startSector = -2;
			}
			// The start is stored as the record's depth, which later steps read back to find its
			// chain.
			cb.setDepth(startSector);
		}
	}

	private void writeHeaderSector()
	{
		// Runs after relinkRecords, so the mini table already holds every mini sector handed out.
		int sectorCount = shortTable.getBlockCount(header.getSectorShift());
		int startIndex = chainTable.allocateChain(sectorCount);
		// The mask widens the int to an unsigned long, so a start of -2 would become 4294967294.
		header.setFirstMiniFatSector(startIndex & 0xffffffffL);
	}

	private CachedBytes mergeEntries(Collection2<NamedNode> recordList)
	{
		// Streams below the cutoff are packed, in list order, into one mini stream. Regular
		// sectors are then allocated for it, and its start and length are stored on the root
		// entry.
		ItemList<CachedBytes> cachedList = new ItemList<CachedBytes>();
		for (int recordIndex = 0; recordIndex < recordList.size(); recordIndex++)
		{
			CachedBytes record = TypeUtil.as(recordList.get(recordIndex), CachedBytes.class);
			if (record != null && record.getLength() < header.getMiniStreamCutoff())
			{
				cachedList.addItem(record);
			}
		}
		CachedBytes shortChain = gatherChains(cachedList, shortTable, header);
		int chunkCount = shortChain.getChunkCount(header.getSectorShift());
		int startIndex = chainTable.allocateChain(chunkCount);
		bookRecords.getRoot().setDepth(startIndex);
		bookRecords.getRoot().setUidValue(shortChain.getLength());
		return shortChain;
	}

	private void updateLink(CachedBytes chain)
	{
		int chunkCount = chain.getChunkCount(header.getSectorShift());
		int startSector = chainTable.allocateChain(chunkCount);
		header.setFirstDirectorySector(startSector & 0xffffffffL);

		chain.setDepth(startSector);
	}

	/**
	 * Chunks are keyed by their mini sector index, so the result follows mini sector order: record
	 * A in mini sectors 0 and 1 and record B in sector 2 yield A0, A1, B0.
	 */
	private CachedBytes gatherChains(Collection2<CachedBytes> chainList, FatTable2 fatTable, CompoundDocumentHeader header)
	{
		CachedBytes result = new CachedBytes();
		SortedList<Integer, ByteSink> chainMap = new SortedList<Integer, ByteSink>();
		for (int chainIndex = 0; chainIndex < chainList.size(); ++chainIndex)
		{
			CachedBytes chain = chainList.get(chainIndex);
			ItemList<ByteSink> chunks = chain.split(header.getMiniSectorShift());
			Collection2<Integer> chainIndices = fatTable.getChain(chain.getDepth());
			for (int chunkIndex = 0; chunkIndex < chunks.size(); ++chunkIndex)
			{
				chainMap.addItem(chainIndices.get(chunkIndex), chunks.get(chunkIndex));
			}
		}
		Iterator iterator = chainMap.getValues().iterator();
		try
		{
			while (iterator.hasNext())
			{
				result.append((ByteSink) iterator.next());
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return result;
	}

	/**
	 * Returns the root directory entry, which after save holds the mini stream's start and length.
	 */
	public final DirectoryEntry getDocumentProperties()
	{
		return bookRecords.getRoot();
	}
}
