package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.collections.Collection2;

abstract class FatTable2
{
	private int fat[];
	private int position;
	protected int offset;

	/**
	 * Initializes a new instance of the FatTable2 class.
	 */
	protected FatTable2()
	{
		this.setFat(ArrayUtils.emptyInts());
	}

	/**
	 * Grows this instance.
	 */
	protected final void grow()
	{
		if (getFat() == null)
		{
			this.setFat(new int[128]);
		}
		else
		{
			int newFat[] = new int[getFat().length + 128];
			ByteArrayUtils.fillInts(newFat, -1);
			ArrayHelper.copy(ArrayHelper.wrap(getFat()), 0, ArrayHelper.wrap(newFat), 0, getFat().length);
			this.setFat(newFat);
		}
	}

	/**
	 * Gets the position.
	 * 
	 * @return The position.
	 */
	protected final int getPosition()
	{
		return position;
	}

	/**
	 * Sets the position.
	 * 
	 * @param value
	 *            The position..
	 */
	protected final void setPosition(int value)
	{
		position = value;
	}

	/**
	 * To byte blocks.
	 * 
	 * @param blockSize
	 *            Size of the block.
	 * @return Item list.
	 */
	public ItemList<ByteArrayData> toByteBlocks(int blockSize)
	{
		ItemList<ByteArrayData> blocks = new ItemList<ByteArrayData>();
		for (int i = 0; i < this.getSize();)
		{
			byte[] bytes = new byte[blockSize];
			ByteArrayUtils.fill(bytes, (byte)(-1));
			int count = ((i * 4) + blockSize) < (this.getSize() * 4) ? blockSize : ((this.getSize() - i) * 4);
			for (int j = 0; j < count; j += 4)
			{
				bytes[j] = (byte)(getFat()[i] & 0xFF);
				bytes[j + 1] = (byte)((getFat()[i] >> 8) & 0xFF);
				bytes[j + 2] = (byte)((getFat()[i] >> 16) & 0xFF);
				bytes[j + 3] = (byte)((getFat()[i] >> 24) & 0xFF);
				i++;
			}
			blocks.addItem(new ByteArrayData(bytes));
		}
		return blocks;
	}

	/**
	 * Gets the table.
	 * 
	 * @return The table.
	 */
	protected final int[] getFat()
	{
		return fat;
	}

	/**
	 * Sets the table.
	 * 
	 * @param value
	 *            The table..
	 */
	protected final void setFat(int[] value)
	{
		fat = value;
	}

	/**
	 * Gets the chain.
	 * 
	 * @param offset
	 *            The offset.
	 * @return The indexes of the chain.
	 */
	public final Collection2<Integer> getChain(int offset)
	{
		if (getFat().length == 0)
		{
			return new ItemList<Integer>();
		}
		if (offset < 0)
		{
			return ArrayHelper.asList(ArrayHelper.wrap(ArrayUtils.emptyInts()));
		}
		Dictionary<Integer, Boolean> records = new Dictionary<Integer, Boolean>();
		ItemList<Integer> indexes = new ItemList<Integer>();
		int index = offset;
		boolean isEnd = false;
		while (!isEnd)
		{
			records.addItem(index, true);
			indexes.addItem(index);
			int id = this.getFat()[index];
			// special marker values end the chain
			if (id == -1 || id == -4 || id == -3)
			{
				isEnd = true;
			}
			else if (id == -2 || this.getFat().length < id  || records.containsKey(id))
			{
				isEnd = true;
			}
			index = id;
		}
		return indexes;
	}

	/**
	 * Gets the size.
	 * 
	 * @return The size.
	 */
	protected int getSize()
	{
		return this.getFat().length;
	}

	/**
	 * Sets the offset.
	 * 
	 * @param value
	 *            The offset..
	 */
	protected final void setOffset(int value)
	{
		this.offset = value;
	}

	/**
	 * Gets the offset.
	 * 
	 * @return The offset.
	 */
	protected final int getOffset()
	{
		return this.offset;
	}

	/**
	 * Loads the table.
	 * 
	 * @param fat
	 *            The fat.
	 * @param size
	 *            The size.
	 */
	protected final void loadTable(ByteArrayData fat, int size)
	{
		byte[] buffer = new byte[4];

		for (int i = 0; i < size;)
		{
			fat.write(buffer, i, 0, 4);
			i += 4;
			getFat()[this.getPosition()] = ByteWriter.readInt32FromBytes(buffer, 0);
			this.setPosition(this.getPosition() + 1);
		}
	}

	/**
	 * Gets the number of blocks.
	 * 
	 * @param blockSize
	 *            Size of the block.
	 * @return Block count.
	 */
	public int getBlockCount(int blockSize)
	{
		return TypeUtil.toInt(Double.valueOf(MathHelper.ceiling(getFat().length * 4.0 / blockSize)), 14);
	}
}
