/*
 * Builds its whole view of a compound file at construction, and load runs its steps in an order
 * that matters because they share one stream position. The header is read first and fixes the
 * sector size. The allocation table then reads its own part of the stream, and only after that is
 * the rest split into sector-sized blocks. The table and the directory receive this reader
 * afterwards, so the sector list is already filled when they get it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.collections.ItemList;

/**
 Reads a compound file: its header, allocation table, sectors and directory.
*/
class StreamReader {
	private ClusterAllocator directory;
	private SectorAllocationTable fat;
	private FileHeader header;
	private ItemList<ByteArrayHolder> sectors;
	private final InputStream2 stream;
	public StreamReader(InputStream2 stream) {
		// Main constructor expects the Compound File stream.
		this.stream = stream;
		load();
	}
	public final FileHeader getHeader() {
		return header;
	}
	public final ClusterAllocator getDirectory() {
		return directory;
	}
	public final ByteArrayHolder getSector(int idx) {
		return sectors.get(idx);
	}
	private void load() {
		readHeader();
		readFat();
		readSectors();
		readDifat();
		readDirectory();
	}
	private void readSectors() {
		int sectorSize = header.getSectorSize();
		boolean eof = false;
		sectors = new ItemList<>();

		while (!eof) {
			byte[] sector = new byte[sectorSize];
			// Only a read of zero bytes ends the loop, so a short final read still adds a sector
			// whose unread tail stays zero.
			if ((stream.read(sector, 0, sector.length) == 0)) {
				eof = true;
			}
			if (!eof) {
				sectors.addItem(new ByteArrayHolder(sector));
			}
		}
	}
	private void readDifat() {
		int c = (int) header.getNumMiniFatSectors();
		if (c != (int) 0xfffffffe) {
			fat.readFromChain(this, c);
		}
	}
	private void readFat() {
		fat = new SectorAllocationTable((int) header.getFirstMiniFatSector(), header.getSectorSize());
		fat.readHeader(stream);
	}

	private void readHeader() {
		header = new FileHeader(stream);
	}

	private void readDirectory() {
		directory = new ClusterAllocator(header.getSectorSize());
		directory.load(fat, this);
	}
}
