/*
 * Keeps a growable table of int sector numbers. The first 109 entries fit a 436-byte header block,
 * and the rest are written as chained blocks. appendSector fills the table, and on overflow it
 * takes new sector numbers from the LinkedSlotTable given to setWriter, which must be set before
 * then. readHeader and readChain load the same layout back, and positionAtEnd measures the filled
 * part.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.IOException;
import com.aspose.tasks.private_.arrays.IntArrayConverter;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.collections.ItemList;

final class FatSectorTable extends ChainedTable
{
	/**
	 * Stays -2 until the first block past the header is allocated.
	 */
	private int firstSector = -2;
	private int position2;
	private LinkedSlotTable sectorAllocator;

	public FatSectorTable(int blockSize)
	{
		this(0, blockSize);
	}

	public FatSectorTable(int count, int blockSize)
	{
		setPosition(109);
		setTable(count > 0 ? new int[109 + blockSize / 4 * count] : new int[109]);
		ByteArrayUtils.fillInts(getTable(), -1);
		position2 = 0;
	}

	/**
	 * When the 109 header entries are full, the table grows and the new block's number becomes
	 * firstSector. In later blocks the last slot holds the next block's number, hence the length -
	 * 2 test.
	 */
	public final void appendSector(int ord)
	{
		boolean sp1 = position2 > getTable().length - 1 &&
				getTable().length == 109,
			sp2 = position2 > getTable().length - 2 &&
				getTable().length != 109;

		if(sp1 || sp2)
		{
			if(getTable().length == 109)
			{
				grow();
				firstSector = sectorAllocator.allocateSlot();
			}
			else
			{
				grow();
				getTable()[position2] = sectorAllocator.allocateSlot();
				position2++;
			}
		}

		getTable()[position2] = ord;
		position2++;
	}

	/**
	 * For entries 5, 7, -1 the count ends at 3; with no negative entry it ends at the table
	 * length.
	 */
	private void positionAtEnd()
	{
		setUsedCount(0);
		// advance past all entries up to and including the first negative one
		while(getTable().length > getUsedCount() && getTable()[usedCount++] >= 0)
		{
		}
	}

	public final byte[] toBytes()
	{
		// 436 bytes hold 109 four-byte entries; slots past the capacity stay as -1 bytes.
		byte[] buf = new byte[436];
		ByteArrayUtils.fill(buf, (byte) -1);

		for(int i = 0; i < getCapacity() && i < 109; ++i)
			ByteWriter.writeInt32(getTable()[i], buf, 4 * i);

		return buf;
	}

	public final int getFirstSector()
	{
		return firstSector;
	}

	@Override
	public ItemList<ByteArrayData> toByteChunks(int blockSize)
	{
		final int capacity = getCapacity(), headerCapacity = 109;

		ItemList<ByteArrayData> chunks = new ItemList<>();

		if(capacity <= headerCapacity)
			return new ItemList<>();

		int i = headerCapacity;
		while(i < capacity)
		{
			byte[] chunk = new byte[blockSize];
			ByteArrayUtils.fill(chunk, (byte) -1);

			// A chunk takes a full block unless fewer entries remain: with capacity 200 and block
			// size 512, the first chunk gets (200 - 109) * 4 = 364 bytes, and the rest stays -1.
			int offset = 0, len = i * 4 + blockSize < capacity * 4
				? blockSize
				: (capacity - i) * 4;

			while(offset < len)
			{
				ByteWriter.writeInt32(getTable()[i++], chunk, offset);

				offset += 4;
			}

			chunks.addItem(new ByteArrayData(chunk));
		}

		return chunks;
	}

	public final int[] getChainIndices()
	{
		ItemList<Integer> chainIndices = new ItemList<>();

		for(int i = 0; i < getTable().length; i++)
		{
			int j = i - 109 + 1;

			// Entries 236, 364 and every 128th after them are left out of the returned list.
			if(j <= 0 || j % 128 != 0)
				chainIndices.addItem(getTable()[i]);
		}

		return IntArrayConverter.toPrimitive(chainIndices.toArray(new Integer[0]));
	}

	protected int getCapacity()
	{
		positionAtEnd();
		return getUsedCount();
	}

	private int readNextIndex(ByteArrayData byteArrayData)
	{
		return byteArrayData.byteAt(byteArrayData.getSize() - 4);
	}

	public final void readHeader(InputStream2 byteSource)
	{
		byte[] buf = new byte[4];

		for(int i = 0; i < 109; i++)
		{
			if(byteSource.read(buf, 0, buf.length) == -1)
				throw new IOException(StringDecoder.decode(new byte[]{}));

			getTable()[i] = BinaryConverter.readInt32FromBytes(buf, 0);
		}

		setUsedCount(109);
	}

	public final void readChain(FixedBlockReader reader, int start)
	{
		ByteArrayData block;
		// Follows block numbers from start until one is not positive, then resets the position to
		// 109 and recounts used entries.
		for(int index = start; index > 0; index = readNextIndex(block))
		{
			block = reader.getBlock(index);
			readBlocks(block, block.getSize());
		}

		setPosition(109);
		positionAtEnd();
	}

	@Override
	public int blockCount(int blockSize)
	{
		// Rounds up the blocks needed for entries past the header: 365 entries with block size 512
		// need (256 * 4) / 512 = 2.
		return TypeUtil.toInt(Double.valueOf(MathHelper.ceiling((double) ((getTable().length -
			109) * 4) / blockSize)), 14);
	}

	public final void setWriter(LinkedSlotTable writer)
	{
		sectorAllocator = writer;
	}
}
