/*
 * Holds a growable int table in which each entry names the next position of a chain, and negative
 * values end chains. readBlocks loads entries four bytes at a time at an advancing position.
 * chainFrom walks the chains, toByteChunks writes the table out in fixed-size byte chunks, and
 * blockCount gives the number of sectors the table fills.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

abstract class ChainedTable
{
	protected ChainedTable()
	{
		setTable(ArrayUtils.emptyInts());
	}

	/**
	 * Adds 128 entries. The new slots are set to -1 before the old entries are copied in, so
	 * unused slots read as chain ends. A null table instead gets 128 zeroed entries.
	 */
	protected final void grow()
	{
		if (getTable() == null)
		{
			setTable(new int[128]);
		}
		else
		{
			final int[] temp = new int[getTable().length + 128];
			ByteArrayUtils.fillInts(temp, -1);
			ArrayHelper.copy(ArrayHelper.wrap(getTable()), 0, ArrayHelper.wrap(temp), 0, getTable().
				length);
			setTable(temp);
		}
	}

	protected final int getPosition()
	{
		return position;
	}

	protected final void setPosition(int value)
	{
		position = value;
	}

	/**
	 * Converts the 32-bit signed integer array into the 8-bit unsigned integer
	 * array with each chunk having defined length.
	 */
	public ItemList < ByteArrayData > toByteChunks(final int chunkLength)
	{
		final ItemList<ByteArrayData> result = new ItemList < ByteArrayData >();
		int position = 0;
		while (position < getCapacity())
		{
			final byte[] data = new byte[chunkLength];
			ByteArrayUtils.fill(data, (byte) -1);

			// A full chunk is used while it fits, and the last chunk takes only the remaining
			// entries times four. For example, 10 entries with 16-byte chunks give 16, 16 and 8
			// bytes, with the unused tail left as 0xFF.
			final int remainder = position * 4 + chunkLength < getCapacity() * 4 ? chunkLength :
				(getCapacity() - position) * 4;
			for (int i = 0; i < remainder; i += 4)
			{
				ByteWriter.writeInt32(getTable()[position++], data, i);
			}
			result.addItem(new ByteArrayData(data));
		}
		return result;
	}

	private int[] table;

	protected final int[] getTable()
	{
		return table;
	}

	protected final void setTable(final int[] value)
	{
		table = value;
	}

	private int position;

	/**
	 * Returns the chain of table entries starting at the given position.
	 */
	public final Collection2 < Integer > chainFrom(final int fp)
	{
		// An empty table, or a negative start, yields an empty list.
		if (getTable().length == 0)
		{
			return new ItemList();
		}
		if (fp < 0)
		{
			return ArrayHelper.asList(ArrayHelper.wrap(ArrayUtils.emptyBytes()));
		}

		// Visited positions are recorded so that a chain looping back on itself stops instead of
		// running forever.
		final Dictionary<Integer, Boolean> checkContains = new
			Dictionary<Integer, Boolean>();

		final ItemList<Integer> result = new ItemList();

		int curp = fp;
		boolean isEda = false;

		while (!isEda)
		{
			checkContains.addItem(curp, true);
			result.addItem(curp);

			final int nextPosition = getTable()[curp];

			// Values -1, -3 and -4 end the chain. So do -2, a position past the table end, or a
			// position already visited. The stopping value is not added, so table {1, 2, -1}
			// walked from 0 gives 0, 1, 2.
			if (nextPosition == -1 || nextPosition == -4 || nextPosition == -3)
			{
				isEda = true;
			}
			else if (nextPosition == -2 || getTable().length <= nextPosition ||
				checkContains.containsKey(nextPosition))
			{
				isEda = true;
			}

			curp = nextPosition;
		}

		return result;
	}

	/**
	 * Returns capacity of this table.
	 */
	protected int getCapacity()
	{
		return getTable().length;
	}

	protected int usedCount;

	protected final void setUsedCount(final int value)
	{
		usedCount = value;
	}

	protected final int getUsedCount()
	{
		return usedCount;
	}

	/**
	 * Takes blockSize bytes as consecutive 32-bit values and stores them from the current position
	 * onward, advancing by one per value. The table must already be large enough to hold them.
	 */
	protected final void readBlocks(final ByteArrayData data, final int blockSize)
	{
		final byte[] bSector = new byte[4];
		for (int i = 0; i < blockSize; i += 4)
		{
			data.write(bSector, i, 0, 4);
			getTable()[getPosition()] = ByteWriter.readInt32FromBytes(bSector, 0);
			setPosition(getPosition() + 1);
		}
	}

	public int blockCount(final int sectorSize)
	{
		// Rounds up. A 130-entry table is 520 bytes, so with 512-byte sectors it needs 2.
		return TypeUtil.toInt(Double.valueOf(MathHelper.ceiling(getTable().length * 4.0 / sectorSize)),
			14);
	}
}
