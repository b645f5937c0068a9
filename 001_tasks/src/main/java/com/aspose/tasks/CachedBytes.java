/*
 * Holds a growable byte buffer whose used length is kept in the node's uid, or content produced on
 * demand by a serializer and cached until reset. Bytes come in by appending sinks, or by following
 * a block chain from a table and copying each block in chain order. Bytes go out by splitting the
 * content into fixed-size blocks. Setting data or a provider clears both the cached bytes and the
 * provider.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class CachedBytes extends NamedNode
{
	private byte[] cachedBytes;
	private byte[] data;
	private BlobSerializer provider;
	public CachedBytes()
	{
		this(10);
	}
	public CachedBytes(int index, FatTable2 fatTable, MppStreamReader currentReader)
	{
		fillFrom(index, fatTable, currentReader);
		setType((short) 2);
	}
	public CachedBytes(byte[] data)
	{
		this.data = data;
		// The whole array counts as used, so a later append writes right after its last byte.
		setUid(data.length);
		setType((short) 2);
	}
	public CachedBytes(int size)
	{
		this.data = new byte[size];
		setType((short) 2);
	}
	public final void append(ByteSink sink)
	{
		int size = sink.getSize();
		// Capacity is checked first so the sink writes at offset uid without running past data;
		// uid then advances by the sink's size.
		ensureCapacity(getUid() + size);
		sink.write(data, 0, getUid(), size);
		setUid(getUid() + size);
	}

	private void ensureCapacity(int size)
	{
		int dataLength = data.length;
		if (size <= dataLength)
		{
			return;
		}
		// Grows by half plus one, or straight to the needed size if larger: 10 bytes needing 12
		// gives 10*3/2+1 = 16, while needing 40 gives 40. Only the old array's bytes are copied.
		int newLength = dataLength * 3 / 2 + 1;
		if (newLength < size)
		{
			newLength = size;
		}
		byte[] newData = new byte[newLength];
		ArrayHelper.copy(data, newData, data.length);
		data = newData;
	}
	/** 
	 Processes the data obtaining it using the provider.
	 
	 @return data array.
	*/
	private byte[] resolveBytes()
	{
		// The serializer runs at most once until reset or setProvider clears the cache.
		if (cachedBytes != null)
		{
			return cachedBytes;
		}
		if (provider == null)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		cachedBytes = provider.serialize(this);
		return cachedBytes;
	}
	public final byte[] getData()
	{
		return data;
	}

	public final void setData(byte[] value)
	{
		reset();
		setUid(value.length);
		this.data = value;
	}
	public final byte[] getContent()
	{
		// With a provider, content and length both come from the serialized bytes rather than from
		// data and uid.
		byte[] contentBuffer = provider != null ? resolveBytes() : data;
		return contentBuffer;
	}

	public final int getLength()
	{
		int blockSize = provider == null ? getUid() : resolveBytes().length;
		return blockSize;
	}

	public final ItemList<ByteSink> split(int maxBlockSize)
	{
		byte[] content = getContent();
		int size = getLength();
		// Only a capacity hint, one more than the number of full blocks.
		int blockCount = size / maxBlockSize + 1;
		ItemList<ByteSink> result = new ItemList<ByteSink>(blockCount);

		if (size == 0)
		{
			return result;
		}

		int start = 0;
		do
		{
			int count;
			// With size 1000 and block 512, the first block is a segment sharing content at
			// 0..511. The second copies the last 488 bytes and pads 24 bytes with -1. A size of
			// exactly 1024 yields two segments and no padded block.
			boolean hasEmptyArea = start + maxBlockSize > size;
			// the last block is padded with 0xFF (-1)
			count = hasEmptyArea ? size - start : maxBlockSize;
			ByteSink o;
			if (hasEmptyArea)
			{
				byte[] newData = new byte[maxBlockSize];
				ArrayHelper.copy(content, start, newData, 0, count);
				ByteArrayUtils.fillFrom(newData, count, (byte)-1);
				o = new ByteArrayData(newData);
			}
			else
			{
				o = new ByteArraySegment(content, start, count);
			}
			result.addItem(o);
			start += maxBlockSize;
		} while (start < size);
		return result;
	}
	public final void fillFrom(int index, FatTable2 fatTable, MppStreamReader currentReader)
	{
		Collection2<Integer> chain = fatTable.getChain(index);
		int blockSize = currentReader.getBlock(0).getSize();

		// A positive uid is the expected length; when it differs from data.length, the buffer is
		// reallocated to the whole chain's size.
		int length = getUid() > 0 ? getUid() : chain.size() * blockSize;

		if (data == null || length != data.length)
		{
			data = new byte[chain.size() * blockSize];
		}

		for (int i = 0; i < chain.size(); i++)
		{
			int blockIndex = chain.get(i);
			// A chain entry beyond the reader's blocks ends the copy and leaves the rest of data
			// unwritten.
			if (blockIndex >= currentReader.getBlockCount())
			{
				break;
			}
			// Chain position i lands at offset i*blockSize, and the copy is trimmed to the bytes
			// left in data.
			currentReader.getBlock(blockIndex).write(data, 0, i * blockSize, MathHelper.min(blockSize, data.length - i * blockSize));
		}
	}
	public final void fillFrom(int index, FatTable2 fatTable, Collection2<ByteSink> blocks)
	{
		// A negative start index leaves data unchanged.
		if (index < 0)
		{
			return;
		}
		Collection2<Integer> blockChain = fatTable.getChain(index);
		// The first block's size is used for every block in the chain.
		int blockSize = blocks.get(0).getSize();

		int length = getUid() > 0 ? getUid() : blockChain.size() * blockSize;

		if (data == null || length != data.length)
		{
			data = new byte[blockChain.size() * blockSize];
		}

		for (int i = 0; i < blockChain.size(); i++)
		{
			blocks.get(blockChain.get(i)).write(data, 0, i * blockSize, MathHelper.min(blockSize, data.length - i * blockSize));
		}
	}

	private void reset()
	{
		cachedBytes = null;
		provider = null;
	}
	public final int getChunkCount(int maxBlockSize)
	{
		// Rounds up, so length 1000 with block 512 gives 1.95, then 2, and length 0 gives 0.
		double dCount = (double)getLength() / maxBlockSize;
		dCount = MathHelper.ceiling(dCount);
		return TypeUtil.toInt(Double.valueOf(dCount), 14);
	}
	public final void setProvider(BlobSerializer value)
	{
		reset();
		provider = value;
	}
}
