/*
 * Keeps an array of int entries in which each entry holds the index of the next one, so entries
 * link into chains that end at a negative marker. appendBytes fills the array from raw byte chunks
 * at the slot given by count, four bytes per entry. getItems packs the array back into fixed-size
 * byte items, and getItemCount predicts how many items that makes. grow lengthens the array, and
 * getChain walks one chain.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.arrays.IntArrayConverter;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

abstract class ClusterTable implements ItemIndex
{
	protected ClusterTable()
	{
		this.setData(new int[0]);
	}

	protected final void grow()
	{
		// A null array gets 128 zeroed slots. An existing array is copied into one 128 slots
		// longer whose new slots are -1, so 3 entries grow to 131 with entries 3 to 130 set to -1.
		if (this.getData() == null)
		{
			this.setData(new int[128]);
		}
		else
		{
			int[] newItems = new int[this.getData().length + 128];
			java.util.Arrays.fill(newItems, -1);
			ArrayHelper.copy(ArrayHelper.wrap(this.getData()), 0, ArrayHelper.wrap(newItems), 0, this.getData().length);
			this.setData(newItems);
		}
	}

	private int count;

	protected final int getCount()
	{
		return this.count;
	}

	protected final void setCount(int value)
	{
		this.count = value;
	}

	// Packs the entries little-endian into items of the given size, padding with 0xFF.
	@Override
	public ItemList<ByteArrayHolder> getItems(int itemSize)
	{
		ItemList<ByteArrayHolder> itemStream = new ItemList<ByteArrayHolder>();
		for (int chunk = 0; chunk < this.size();)
		{
			byte[] currentItem = new byte[itemSize];
			java.util.Arrays.fill(currentItem, (byte)-1);
			// Each item takes itemSize bytes while more than that remains, otherwise only the
			// bytes left, and the rest stays 0xFF. With 5 entries and itemSize 8 this gives
			// entries 0-1, then 2-3, then entry 4 plus four 0xFF bytes.
			for (int i = 0, limit = ((chunk * 4) + itemSize < this.size() * 4) ? itemSize : (this.size() - chunk) * 4; i < limit; ++chunk)
			{
				currentItem[i] = (byte)(this.getData()[chunk] & 255);
				currentItem[i + 1] = (byte)(this.getData()[chunk] >> 8 & 255);
				currentItem[i + 2] = (byte)(this.getData()[chunk] >> 16 & 255);
				currentItem[i + 3] = (byte)(this.getData()[chunk] >> 24 & 255);
				i += 4;
			}
			itemStream.addItem(new ByteArrayHolder(currentItem));
		}
		return itemStream;
	}

	private int[] data;

	protected final int[] getData()
	{
		return this.data;
	}

	protected final void setData(int[] value)
	{
		this.data = value;
	}

	// Follows the chain from the given entry until an end marker, an invalid index or a repeated entry.
	public final int[] getChain(int startId)
	{
		if (this.getData().length == 0)
		{
			return new int[0];
		}

		int startIdx = startId;
		int lastIdx = -2;

		// keys records every visited index, so a loop in the links ends the walk instead of
		// repeating forever; with data {1, 2, -1}, getChain(0) returns {0, 1, 2}.
		Dictionary<Integer, Boolean> keys = new Dictionary<Integer, Boolean>();
		ItemList<Integer> chain = new ItemList<Integer>();
		boolean exit;
		int idx = startIdx;
		for (exit = false; !exit;)
		{
			keys.addItem(idx, true);
			chain.addItem(idx);
			idx = this.getData()[idx];
			if (idx == -1 ||
				idx == -4 ||
				idx == -3)
			{
				exit = true;
			}
			else if (idx == lastIdx || this.getData().length <= idx || keys.containsKey(idx))
			{
				exit = true;
			}
		}
		return IntArrayConverter.toPrimitive(chain.toArray(new Integer[0]));
	}

	protected int size()
	{
		return this.getData().length;
	}

	protected int position;

	protected final void setPosition(int value)
	{
		this.position = value;
	}

	protected final int getPosition()
	{
		return this.position;
	}

	protected final void appendBytes(ByteArrayHolder streamChunk, int itemSize)
	{
		byte[] bytes = new byte[4];

		for (int i = 0; i < itemSize; i += 4)
		{
			ArrayHelper.copy(ArrayHelper.wrap(streamChunk.getData()), i, ArrayHelper.wrap(bytes), 0, 4);
			// Writes itemSize / 4 entries starting at count, so the array must already have room
			// for them.
			this.getData()[this.getCount()] = BinaryConverter.readInt32FromBytes(bytes, 0);
			this.setCount(this.getCount() + 1);
		}
	}

	@Override
	public int getItemCount(int itemSize)
	{
		// Rounds up so that a partly filled last item still counts: 5 entries with itemSize 8 give
		// ceil(20 / 8) = 3, matching getItems.
		double d = MathHelper.ceiling(this.getData().length * (double)(4) / itemSize);
		return TypeUtil.toInt(Double.valueOf(d), 14);
	}
}
