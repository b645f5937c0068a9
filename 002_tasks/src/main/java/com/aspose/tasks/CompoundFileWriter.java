/*
 * Loads a sectored container from a stream into an in-memory entry table, then writes it back out
 * with newly allocated sector chains. The constructor reads the header and sector map and cuts the
 * mini stream into fixed-size fragments. It then loads each byte-list entry either from full
 * sectors or from those fragments, depending on the header's size cutoff. save rebuilds the header
 * and allocators and gives each byte-list entry a chain. It then gathers the sector-sized blocks
 * into one list keyed by sector index and writes the header, the page-table bytes and those blocks
 * in key order.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Collections.Generic.SortedList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class CompoundFileWriter
{
	private TaskTreeSerializer table;
	private FileHeader header;

	/**
	 * Linked with sectorMap in initSectorMaps; it supplies the page-table header bytes and the
	 * sector positions for sectorMap's own blocks.
	 */
	private SectorAllocationTable pageTable;
	private StreamReader reader;

	private ClusterAllocator sectorMap;
	/**
	 * Allocates small-entry chains in mini-sector units; it is filled from the input when reading
	 * and recreated empty by save.
	 */
	private SlotAllocator offsetTable;

	/**
	 * Mini-sector slices of the mini stream, held in mini-sector order; set only while the
	 * constructor loads entries.
	 */
	private Collection2<ByteArrayHolder> fragments;

	public CompoundFileWriter(InputStream2 stream)
	{
		readFile(stream);
	}

	/**
	 * Allocates a sectorMap chain for the serialized table and records its start in the header and
	 * as the list's depth, which addChainItems later passes to getChain.
	 */
	private void updateChainStart(GrowableByteList rootList)
	{
		int sectorStart = sectorMap.allocateChain(rootList.getItemCount(header.getSectorSize()));
		header.setFatSectorCount(Integer.toUnsignedLong(sectorStart));
		rootList.setDepth(sectorStart);
	}

	/**
	 * Reserves full sectors for offsetTable itself; it must run after updateChainOffsets so that
	 * all small chains are already counted.
	 */
	private void updateMiniStart()
	{
		int miniStart = sectorMap.allocateChain(offsetTable.getItemCount(header.getSectorSize()));
		header.setFirstDirectorySector(Integer.toUnsignedLong(miniStart));
	}

	/**
	 * Builds the mini stream from byte-list entries below the cutoff, reserves full sectors for it
	 * and stores its start and length on the root entry, where addRootBlocks reads them back.
	 */
	private GrowableByteList collectSmallChain(Collection2<AttributeBase> items)
	{
		ItemList<GrowableByteList> smallChains = new ItemList<GrowableByteList>();
		for (int i = 0; i < items.size(); i++)
		{
			GrowableByteList itemList = TypeUtil.as(items.get(i), GrowableByteList.class);
			if (itemList != null)
			{
				if (itemList.getExtent() < header.getMiniStreamCutoff())
				{
					smallChains.addItem(itemList);
				}
			}
		}
		GrowableByteList resultChain = concatenateChains(smallChains, offsetTable, header);
		int ministreamStart = sectorMap.allocateChain(resultChain.getItemCount(header.getSectorSize()));
		table.getRoot().setDepth(ministreamStart);
		table.getRoot().setExtent(resultChain.getExtent());
		return resultChain;
	}

	/**
	 * Gives each byte-list entry a chain, in sectorMap sectors at or above the cutoff and in
	 * offsetTable mini sectors below it, and stores the chain start as the entry's depth.
	 */
	private void updateChainOffsets()
	{
		ItemList<AttributeBase> allItems = table.getEntries();
		for (int i = 0; i < allItems.size(); i++)
		{
			GrowableByteList l = TypeUtil.as(allItems.get(i), GrowableByteList.class);
			if (l != null)
			{
				if (l.getExtent() >= header.getMiniStreamCutoff())
				{
					l.setDepth(sectorMap.allocateChain(l.getItemCount(header.getSectorSize())));
				}
				else
				{
					l.setDepth(offsetTable.allocateChain(l.getItemCount(header.getMiniSectorSize())));
				}
			}
		}
	}

	/**
	 * Keys each small entry's mini-sector blocks by the mini-sector index that offsetTable records
	 * for it, so blocks come out in mini-sector order. For example, blocks of A at 0 and 2 and of
	 * B at 1 join as A, B, A. The parameters shadow the fields of the same names.
	 */
	private GrowableByteList concatenateChains(Collection2<GrowableByteList> smallChains, ClusterTable offsetTable, FileHeader header)
	{
		GrowableByteList result = new GrowableByteList();
		SortedList<Integer, ByteArrayHolder> smallBlocks = new SortedList<Integer, ByteArrayHolder>();

		//Get the list of small streams, get their blocks and put them to
		//right positions (according to their real physical locations) into smallBlocks list.
		for (int i = 0; i < smallChains.size(); i++)
		{
			GrowableByteList chain = smallChains.get(i);
			ItemList<ByteArrayHolder> blocks = chain.getItems(header.getMiniSectorSize());
			int[] startSectors = offsetTable.getChain(chain.getDepth());
			for (int j = 0; j < blocks.size(); j++)
			{
				smallBlocks.addItem(startSectors[j], blocks.get(j));
			}
		}
		//Join the structured small blocks to one mixed byte list.
		Iterator iterator = smallBlocks.getValues().iterator(); 
        try {
            while (iterator.hasNext()) {
                ByteArrayHolder block = (ByteArrayHolder) iterator.next();
                result.writeBytes(block.getData());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
    			{
    				((ClosableIterator) iterator).dispose();
    			}
        }
		return result;
	}

	public final AttributeCollection getRootProperties()
	{
		return table.getRoot();
	}

	private void initSectorMaps()
	{
		sectorMap = new ClusterAllocator(header.getSectorSize());
		pageTable = new SectorAllocationTable(header.getSectorSize());
		offsetTable = new SlotAllocator();
		sectorMap.setTracker(pageTable);
		pageTable.setSectorSource(sectorMap);
	}

	/**
	 * Fixed layout: 512-byte sectors, 64-byte mini sectors, and a 4096-byte cutoff that decides
	 * which allocator an entry uses.
	 */
	private void initHeader()
	{
		header = new FileHeader();
		header.setByteOrder(0xFFFE);
		header.setMiniStreamCutoff(4096L);
		header.setSectorSize(0x200);
		header.setMiniSectorSize(0x40);
	}

	/**
	 * The fragments must exist before the entry loop, because entries below the cutoff are loaded
	 * from them.
	 */
	private void readFile(InputStream2 stream)
	{
		reader = new StreamReader(stream);
		header = reader.getHeader();

		sectorMap = reader.getDirectory();

		table = new TaskTreeSerializer();
		int miniStreamSize = table.countEntries(reader);
		// offsetTable and the fragments are created only when this header field is not -2.
		if (header.getFirstDirectorySector() != -2)
		{
			//If MiniFat exists, then we have a ministream.
			offsetTable = new SlotAllocator();
			offsetTable.copyRow(header.getFirstDirectorySector(), sectorMap, reader);
			readMiniStream(miniStreamSize);
		}

		table.save(reader);

		ItemList<AttributeBase> allItems = table.getEntries();
		for (int i = 0; i < allItems.size(); i++)
		{
			GrowableByteList l = TypeUtil.as(allItems.get(i), GrowableByteList.class);
			if (l != null)
			{
				// At or above the cutoff, an entry's depth is a start in sectorMap; below it, the
				// depth indexes offsetTable and the fragments.
				if (l.getExtent() >= header.getMiniStreamCutoff())
				{
					l.loadFromRows(l.getDepth(), sectorMap, reader);
				}
				else
				{
					l.loadFromList(l.getDepth(), offsetTable, fragments);
				}
			}
		}

		// The reader and the fragments are used only while loading, so the references are dropped
		// here.
		reader = null;
		fragments = null;
	}

	/**
	 * Cuts the mini stream into mini-sector-sized pieces in order; with 64-byte pieces, byte 130
	 * falls in fragment 2, at offset 2.
	 */
	private void readMiniStream(int miniStreamSize)
	{
		GrowableByteList miniStream = new GrowableByteList(miniStreamSize, sectorMap, reader);
		fragments = new ItemList<ByteArrayHolder>();

		int minSectorSize = header.getMiniSectorSize();
		for (int i = 0; i < miniStream.getData().length; i += minSectorSize)
		{
			byte[] miniSector = new byte[minSectorSize];
			ArrayHelper.copy(ArrayHelper.wrap(miniStream.getData()), i, ArrayHelper.wrap(miniSector), 0, minSectorSize);
			ByteArrayHolder item = new ByteArrayHolder(miniSector);
			fragments.addItem(item);
		}
	}

	/**
	 * The order matters: the header's sizes feed the allocators, and every chain must be allocated
	 * before the header reads counts from sectorMap, offsetTable and pageTable. The header and
	 * page-table bytes go straight to the stream ahead of the sorted blocks. Each call resets the
	 * header and allocators that the constructor read.
	 */
	public final void save(InputStream2 stream)
	{
		initHeader();
		initSectorMaps();

		//At first, prepare all possible data to be written.
		updateChainOffsets();
		updateMiniStart();

		ItemList<AttributeBase> items = table.getEntries();
		GrowableByteList resultMiniStream = collectSmallChain(items);

		// The table is serialized only after collectSmallChain has set the root's start and
		// length, so the root already holds those values.
		GrowableByteList rootList = table.serialize();
		updateChainStart(rootList);

		header.readMajorVersion(sectorMap);
		header.readTransactionSignature(offsetTable);
		header.setNumMiniFatSectors(pageTable.getNextDifatSector());
		header.readFirstMiniFatSector(pageTable);

		//Write the header to the output stream.
		header.writeTo(stream);

		// Keyed by sector index, so blocks are written in ascending sector order whatever order
		// the add methods run in.
		SortedList<Integer, ByteArrayHolder> blocks = new SortedList<Integer, ByteArrayHolder>();

		writeMiniStreamBlocks(pageTable, stream, blocks);

		//Add FAT blocks to their positions.
		addFatBlocks(blocks);

		addMiniFatBlocks(blocks);

		//Add the ministream blocks along the root entry's chain.
		addRootBlocks(resultMiniStream, blocks);

		addChainItems(rootList, blocks);

		addSmallItemBlocks(items, blocks);

		//Finally write all blocks in right order to an output stream.
		Iterator iterator = blocks.getValues().iterator(); 
        try {
            while (iterator.hasNext()) {
                ByteArrayHolder block = (ByteArrayHolder) iterator.next();
                stream.write(block.getData(), 0, block.getData().length);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
        }
	}

	/**
	 * Pairs the i-th sector-sized piece of the list with the i-th sector of its chain; the chain
	 * must be at least as long as the number of pieces.
	 */
	private void addChainItems(GrowableByteList list, SortedList<Integer, ByteArrayHolder> blocks)
	{
		ItemList<ByteArrayHolder> items = list.getItems((int)header.getSectorSize());
		Collection2<Integer> startSectors = sectorMap.getChain(list.getDepth());
		for (int i = 0; i < items.size(); i++)
		{
			blocks.addItem(startSectors.get(i), items.get(i));
		}
	}

	/**
	 * Writes the page-table header bytes directly, then files the chain's sector-sized pieces
	 * under the sector starts from findChainStarts, matched by position.
	 */
	private void writeMiniStreamBlocks(ItemIndex chain, InputStream2 stream, SortedList<Integer, ByteArrayHolder> blocks)
	{
		//First write the header bytes of the page table.
		byte[] data = pageTable.toHeaderBytes();
		stream.write(data, 0, data.length);

		Collection2<ByteArrayHolder> items = chain.getItems(header.getSectorSize());
		int[] startSectors = sectorMap.findChainStarts();
		ByteArrayHolder item = null;
		if (items.size() > 0)
		{
			item = items.get(0);

			blocks.addItem(startSectors[0], items.get(0));
		}
		//Place the remaining sectors at their real positions.
		int sectorSize = header.getSectorSize();
		for (int i = 1; i < items.size(); i++)
		{
			blocks.addItem(startSectors[i], items.get(i));
			item = items.get(i);
		}
		//Terminate the miniFat chain by replacing 'fat table' sector index
		//with the value of END_OF_CHAIN.
		if (item != null)
		{
			// With 512-byte sectors these are bytes 508 to 511 of the last piece, lowest byte
			// first.
			item.getData()[sectorSize - 4] = (byte)0xFE;
			item.getData()[sectorSize - 3] = (byte)0xFF;
			item.getData()[sectorSize - 2] = (byte)0xFF;
			item.getData()[sectorSize - 1] = (byte)0xFF;
		}
	}

	/**
	 * Turns sectorMap into sector-sized blocks and places the i-th block at the i-th sector listed
	 * by pageTable.
	 */
	private void addFatBlocks(SortedList<Integer, ByteArrayHolder> blocks)
	{
		int[] targetSectors = pageTable.getFatSectors();
		Collection2<ByteArrayData> items = sectorMap.toByteBlocks(header.getSectorSize());
		for (int i = 0; i < items.size(); i++)
		{
			byte[] fatSector = new byte[items.get(i).getSize()];
			items.get(i).write(fatSector, 0, 0, fatSector.length);
			blocks.addItem(targetSectors[i], new ByteArrayHolder(fatSector));
		}
	}

	/**
	 * Iterates over the chain named by the header's first-directory field, so offsetTable must
	 * yield at least one block for each sector in that chain.
	 */
	private void addMiniFatBlocks(SortedList<Integer, ByteArrayHolder> blocks)
	{
		Collection2<ByteArrayHolder> items = offsetTable.getItems(header.getSectorSize());
		Collection2<Integer> startSectors = sectorMap.getChain(header.getFirstDirectorySector());
		for (int i = 0; i < startSectors.size(); i++)
		{
			blocks.addItem(startSectors.get(i), items.get(i));
		}
	}

	/**
	 * Places the mini stream built by collectSmallChain along the chain that starts at the root's
	 * depth.
	 */
	private void addRootBlocks(GrowableByteList miniStream, SortedList<Integer, ByteArrayHolder> blocks)
	{
		ItemList<ByteArrayHolder> items = miniStream.getItems((int)header.getSectorSize());
		Collection2<Integer> startSectors = sectorMap.getChain(table.getRoot().getDepth());
		for (int i = 0; i < items.size(); i++)
		{
			blocks.addItem(startSectors.get(i), items.get(i));
		}
	}

	/**
	 * Only entries at or above the cutoff get their own sectors here; smaller entries reach the
	 * output inside the mini stream.
	 */
	private void addSmallItemBlocks(Collection2<AttributeBase> items, SortedList<Integer, ByteArrayHolder> blocks)
	{
		for (int i = 0; i < items.size(); i++)
		{
			GrowableByteList l = TypeUtil.as(items.get(i), GrowableByteList.class);
			if (l != null)
			{
				if (l.getExtent() >= header.getMiniStreamCutoff())
				{
					ItemList<ByteArrayHolder> blockItems = l.getItems((int)header.getSectorSize());
					Collection2<Integer> startSectors = sectorMap.getChain(l.getDepth());
					for (int j = 0; j < blockItems.size(); j++)
					{
						blocks.addItem(startSectors.get(j), blockItems.get(j));
					}
				}
			}
		}
	}
}
