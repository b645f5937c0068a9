/*
 * Keeps a table of sector ids whose first 109 entries form the header part and whose remaining
 * entries are laid out in blocks that link to one another. Writing goes through addSector, which
 * grows the table and takes extra link sectors from the ClusterAllocator given to setSectorSource.
 * toHeaderBytes and getItems then serialize the header part and the overflow blocks. Reading goes
 * through readHeader and readFromChain, after which size and getFatSectors report the entries.
 * Unused entries hold -1.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.arrays.IntArrayConverter;
import com.aspose.tasks.private_.io.IOException2;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.HashSet;
import java.util.Set;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class SectorAllocationTable extends ClusterTable
{
	/**
	 * Stays -2 until the 109 header entries are first full and addSector allocates a link sector.
	 */
	private int nextDifatSector = -2;
	/**
	 * Write cursor for addSector, separate from the base class position used by size and
	 * skipUsedSectors.
	 */
	private int position2;
	private ClusterAllocator sectorSource;

	public SectorAllocationTable(int sectorSize)
	{
		this(0, sectorSize);
	}

	public SectorAllocationTable(int blocksCount, int blockSize)
	{
		this.setCount(109);

		// Example: blockSize 512 and blocksCount 2 give 109 + 128 * 2 = 365 entries, all set to -1
		// below.
		this.setData(blocksCount > 0 ? new int[109 + blockSize / 4 * blocksCount] : new int[109]);

		java.util.Arrays.fill(getData(), -1);

		position2 = 0;
	}

	public final void addSector(int sector)
	{
		// Growth is triggered in two cases: a header-only table of 109 entries is full (position2
		// reaches 109), or a grown table has only its last slot left, which is kept for the link
		// to the next sector.
		boolean endDifSector = position2 > getData().length - 1 && getData().length == 109;
		boolean lastFatSector = position2 > getData().length - 2 && getData().length != 109;
		if (endDifSector || lastFatSector)
		{
			if (getData().length == 109)
			{
				this.grow();

				// The first link sector's id is kept in nextDifatSector rather than in the table,
				// since the 109 header entries have no slot reserved for it.
				nextDifatSector = this.sectorSource.allocateSingle();
			}
			else
			{
				this.grow();

				// The newly allocated link sector fills the reserved last slot before the entries
				// added by grow are used.
				getData()[position2] = this.sectorSource.allocateSingle();
				position2++;
			}
		}

		getData()[position2] = sector;
		position2++;
	}

	/**
	 * Scans from index 0 and stops after reading the first negative entry, leaving position just
	 * past it, or at the array length when no entry is negative.
	 */
	private void skipUsedSectors()
	{
		this.setPosition(0);
		while (getData().length > this.getPosition())
			if (getData()[position++] < 0)
				break;
	}

	public final byte[] toHeaderBytes()
	{
		byte[] buffer = new byte[436];
		java.util.Arrays.fill(buffer, (byte)-1);
		// Only the first 109 entries fit. Each is written low byte first into 4 bytes, and slots
		// past size stay 0xFF bytes, which read back as -1.
		for (int index = 0; index < this.size() && index < 109; index++)
		{
			buffer[4 * index] = (byte)(getData()[index] & 0xFF);
			buffer[4 * index + 1] = (byte)(getData()[index] >> 8 & 0xFF);
			buffer[4 * index + 2] = (byte)(getData()[index] >> 16 & 0xFF);
			buffer[4 * index + 3] = (byte)(getData()[index] >> 24 & 0xFF);
		}

		return buffer;
	}

	public final int getNextDifatSector()
	{
		return this.nextDifatSector;
	}

	public ItemList<ByteArrayHolder> getItems(int blockSize)
	{
		int len = this.size();
		ItemList<ByteArrayHolder> items = new ItemList<ByteArrayHolder>();
		if (len > 109)
		{
			int index = 109; 
			while (index < len)
			{
				byte[] buffer = new byte[blockSize];
				java.util.Arrays.fill(buffer, (byte)-1);

				int blockOffset = 0;
				// A full block is taken while it fits, and the last block takes only the remaining
				// entries, with the rest of it staying 0xFF. Example: blockSize 512 and len 300
				// give one block of 128 entries (109 to 236) and one of 63.
				int size = index * 4 + blockSize < len * 4 ? blockSize : (len - index) * 4;
				while (blockOffset < size)
				{
					buffer[blockOffset] = (byte)(this.getData()[index] & 0xFF);
					buffer[blockOffset + 1] = (byte)(this.getData()[index] >> 8 & 0xFF);
					buffer[blockOffset + 2] = (byte)(this.getData()[index] >> 16 & 0xFF);
					buffer[blockOffset + 3] = (byte)(this.getData()[index] >> 24 & 0xFF);

					blockOffset += 4;
					index++;
				}

				items.addItem(new ByteArrayHolder(buffer));
			}

			return items;
		}

		return new ItemList<ByteArrayHolder>();
	}

	public final int[] getFatSectors()
	{
		ItemList<Integer> sectors = new ItemList<Integer>();
		for (int i = 0; i < getData().length; i++)
		{
			// Leaves out each entry whose position past the header is a multiple of 128, the link
			// slot of each 128-entry block. For example, i = 236 gives index 128 and is skipped.
			int index = i - 109 + 1;
			if (index <= 0 || index % 128 != 0)
				sectors.addItem(getData()[i]);
		}

		return IntArrayConverter.toPrimitive(sectors.toArray(new Integer[0]));
	}

	@Override protected int size()
	{
		this.skipUsedSectors();
		return this.getPosition();
	}

	private int readNextSectorId(ByteArrayHolder sector)
	{
		byte[] nextSectorBytes = new byte[4];
		ArrayHelper.blockCopy(ArrayHelper.wrap(sector.getData()), sector.getData().length - 4, ArrayHelper.wrap(nextSectorBytes), 0, 4);

		return BinaryConverter.readInt32FromBytes(nextSectorBytes, 0);
	}

	public final void readHeader(InputStream2 stream)
	{
		byte[] dataBuffer = new byte[4];
		for (int index = 0; index < 109; index++)
		{
			if (stream.read(dataBuffer, 0, dataBuffer.length) == -1)
				throw new IOException2(StringDecoder.decode(new byte[] {}));

			getData()[index] = BinaryConverter.readInt32FromBytes(dataBuffer, 0);
		}

		this.setPosition(109);
	}

	public final void readFromChain(StreamReader reader, int sector)
	{
		int location = sector;
		Set<Integer> visited = new HashSet<Integer>();
		// Follows the chain while ids are positive, reading the next id from each sector's last 4
		// bytes. A repeated sector id means a loop and raises an IOException2 instead of reading
		// forever.
		while (location > 0)
		{
			if (!visited.add(location))
				throw new IOException2(StringDecoder.decode(new byte[] {}));

			ByteArrayHolder sectorBytes = reader.getSector(location);
			this.appendBytes(sectorBytes, sectorBytes.getData().length);
			location = this.readNextSectorId(sectorBytes);
		}
		this.setCount(109);
		this.skipUsedSectors();
	}

	@Override public int getItemCount(int blockSize)
	{
		// Example: 365 entries and blockSize 512 give ceil(256 * 4 / 512) = 2 blocks.
		return TypeUtil.toInt(Double.valueOf(MathHelper.ceiling((double)((getData().length - 109) * 4) / blockSize)), 14);
	}

	public final void setSectorSource(ClusterAllocator value)
	{
		this.sectorSource = value;
	}
}
