package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.io.Owner;

/**
 Reads a compound file: its header, allocation table, sectors and directory.
*/
class StreamReader {
	private ChainAllocator directory;
	private SectorAllocationTable fat;
	private FileHeader header;
	private List<ByteArrayHolder> sectors;
	private final Owner stream;
	public StreamReader(Owner stream) {
		// Main constructor expects the Compound File stream.
		this.stream = stream;
		load();
	}
	public final FileHeader getHeader() {
		return header;
	}
	public final ChainAllocator getDirectory() {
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
		sectors = new List<>();

		while (!eof) {
			byte[] sector = new byte[sectorSize];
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
		directory = new ChainAllocator(header.getSectorSize());
		directory.initialize(fat, this);
	}
}
