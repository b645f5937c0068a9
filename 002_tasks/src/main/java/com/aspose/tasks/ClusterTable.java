package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.ArrayUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.Operators;
import com.aspose.tasks.private_.util.IntArrays;

abstract class ClusterTable implements ItemIndex
{
	protected ClusterTable()
	{
		this.setData(new int[0]);
	}

	protected final void grow()
	{
		if (this.getData() == null)
		{
			this.setData(new int[128]);
		}
		else
		{
			int[] newItems = new int[this.getData().length + 128];
			ByteConverter.fillInts(newItems, -1);
			ArrayUtil.copy(ArrayUtil.wrap(this.getData()), 0, ArrayUtil.wrap(newItems), 0, this.getData().length);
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
	public List<ByteArrayHolder> getItems(int itemSize)
	{
		List<ByteArrayHolder> itemStream = new List<ByteArrayHolder>();
		for (int chunk = 0; chunk < this.size();)
		{
			byte[] currentItem = new byte[itemSize];
			ByteConverter.fillBytes(currentItem, (byte)-1);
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

		Dictionary<Integer, Boolean> keys = new Dictionary<Integer, Boolean>();
		List<Integer> chain = new List<Integer>();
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
		return IntArrays.unbox(chain.toArray(new Integer[0]));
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
			ArrayUtil.copy(ArrayUtil.wrap(streamChunk.getData()), i, ArrayUtil.wrap(bytes), 0, 4);
			this.getData()[this.getCount()] = ByteConverter.readInt(bytes);
			this.setCount(this.getCount() + 1);
		}
	}

	@Override
	public int getItemCount(int itemSize)
	{
		double d = MathHelper.ceiling(this.getData().length * (double)(4) / itemSize);
		return Operators.castToInt32(Double.valueOf(d), 14);
	}
}
