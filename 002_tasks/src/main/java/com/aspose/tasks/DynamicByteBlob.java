/*
 * Holds a growable byte buffer whose count of bytes in use is kept in the node's UID, or, once a
 * Serializer is attached, yields that serializer's output and caches it. Content arrives by direct
 * assignment, by appending, or by gathering fixed-size blocks along a chain taken from a
 * ChainedTable. It leaves as the whole byte array, a length, a page count, or a list of
 * block-sized chunks. Attaching a source or replacing the data clears the cached serialization.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

final class DynamicByteBlob extends NamedTreeNode
{
	/**
	 * Backing buffer; its length is the capacity, while getUid() gives how many leading bytes are
	 * in use.
	 */
	private byte[] data;
	private Serializer source;
	/**
	 * Cached result of source.serialize; null until first requested and cleared by reset.
	 */
	private byte[] serialized;

	public DynamicByteBlob(String name, byte[] buffer)
	{
		this.data = buffer;
		setName(name);
		setUid(buffer.length);
		setFlags((short)0x0002);
	}

	public DynamicByteBlob()
	{
		// Starts with 10 bytes of capacity; the used count is not set here.
		this(10);
	}

	public DynamicByteBlob(byte[] data)
	{
		this.data = data;
		setUid(data.length);
		setFlags((short)0x0002);
	}

	public DynamicByteBlob(int capacity)
	{
		data = new byte[capacity];
		setFlags((short)0x0002);
	}

	public DynamicByteBlob(int offset, ChainedTable chain, FixedBlockReader reader)
	{
		// data is still null at this point, so setFromValueColumn allocates a fresh buffer of
		// chain length times block size.
		setFromValueColumn(offset, chain, reader);
		setFlags((short)0x0002);
	}

	public final void append(ByteSink writer)
	{
		int begin = writer.getSize();
		ensureCapacity(begin + getUid());
		writer.write(data, 0, getUid(), begin);
		setUid(getUid() + begin);
	}

	private void ensureCapacity(int minCapacity)
	{
		int oldCapacity = data.length;

		if (minCapacity <= oldCapacity)
		{
			return;
		}

		// Grows by half plus one, e.g. capacity 10 needing 12 becomes 16; if that is still short,
		// as when 10 needs 40, the requested size is used.
		int newCapacity = (oldCapacity * 3) / 2 + 1;

		if (newCapacity < minCapacity)
		{
			newCapacity = minCapacity;
		}

		byte[] newBuffer = new byte[newCapacity];
		// The whole old buffer is copied, including bytes past the used count.
		ArrayHelper.copy(data, newBuffer, data.length);
		data = newBuffer;
	}

	private byte[] materialize()
	{
		if (serialized != null)
		{
			return serialized;
		}

		if (source == null)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		// Serializes once and keeps the array, so later calls return the same result until reset
		// runs.
		return serialized = source.serialize(this);
	}

	public final byte[] getData()
	{
		return data;
	}

	public final void writeBytes(byte[] buffer)
	{
		int l = buffer.length;
		// Appends at offset getUid(), growing first so the copy fits, then advances the used count
		// by the copied length.
		ensureCapacity(getUid() + l);
		ArrayHelper.copy(buffer, 0, data, getUid(), l);
		setUid(getUid() + l);
	}

	public final void setData(byte[] value)
	{
		// Drops any source and cached output so that getBytes and getLength read the new array.
		reset();
		setUid(value.length);

		data = value;
	}

	public final byte[] getBytes()
	{
		return (source != null) ? materialize() : data;
	}

	public final int getLength()
	{
		return (source == null) ? getUid() : materialize().length;
	}

	public final ItemList<ByteSink> splitIntoChunks(int blockSize)
	{
		byte[] buffer = getBytes();
		int totalLength = getLength();

		// Capacity hint of one more than the count of full blocks, e.g. 10 bytes in blocks of 4
		// gives 3.
		ItemList<ByteSink> result = new ItemList(totalLength / blockSize + 1);

		if (totalLength == 0)
		{
			return result;
		}

		int currentOffset = 0;

		do
		{
			// Only a block that would run past the end counts as last: for 10 bytes in blocks of 4
			// the chunks start at 0, 4 and 8, and only the one at 8 is copied into its own 4-byte
			// array holding 2 data bytes; for exactly 8 bytes both chunks are views and none is
			// copied.
			boolean isLast = currentOffset + blockSize > totalLength;
			int chunkLength = isLast ? (totalLength - currentOffset) : blockSize;

			ByteSink chunk;

			if (isLast)
			{
				byte[] lastChunk = new byte[blockSize];
				ArrayHelper.copy(buffer, currentOffset, lastChunk, 0, chunkLength);

				// Positions from chunkLength onward in the copy are passed to fillFrom with the
				// value -1.
				ByteArrayUtils.fillFrom(lastChunk, chunkLength, (byte) -1);
				chunk = new ByteArrayData(lastChunk);
			}
			else
			{
				// Full blocks refer to the buffer by offset and length instead of copying it.
				chunk = new ByteArraySegment(buffer, currentOffset, chunkLength);
			}

			result.addItem(chunk);

			currentOffset = currentOffset + blockSize;
		}
		while (currentOffset < totalLength);
		return result;
	}

	public final void setFromValueColumn(int uid, ChainedTable table, FixedBlockReader reader)
	{
		Collection2<Integer> blocks = table.chainFrom(uid);
		int blockSize = reader.getBlock(0).getSize();

		// A positive UID is taken as the expected size; when it differs from the current buffer
		// length, or there is no buffer, the buffer is reallocated at whole-block size.
		int bufferLength = (getUid() > 0) ? getUid() : (blocks.size() * blockSize);

		if (data == null || bufferLength != data.length)
		{
			data = new byte[blocks.size() * blockSize];
		}

		for (int i = 0; i < blocks.size(); i++)
		{
			int index = blocks.get(i);

			if (index >= reader.getBlockCount())
			{
				// A chain entry at or beyond the reader's block count ends the copy, leaving the
				// rest of the buffer as it was.
				break;
			}

			ByteSink sourceBlock = reader.getBlock(index);
			// Trims each copy to the bytes left in data.
			int copyAmount = MathHelper.min(blockSize, data.length - i * blockSize);
			sourceBlock.write(data, 0, i * blockSize, copyAmount);
		}
	}

	public final void setFromTokens(int uid, ChainedTable table, Collection2<ByteSink> src)
	{
		if (uid < 0)
		{
			// A negative UID leaves the buffer untouched.
			return;
		}

		Collection2<Integer> blocks = table.chainFrom(uid);
		int blockSize = src.get(0).getSize();

		int bufferLength = (getUid() > 0) ? getUid() : (blocks.size() * blockSize);

		if (data == null || bufferLength != data.length)
		{
			data = new byte[blocks.size() * blockSize];
		}

		for (int i = 0; i < blocks.size(); i++)
		{
			ByteSink sourceBlock = src.get(blocks.get(i));
			int copyAmount = MathHelper.min(blockSize, data.length - i * blockSize);
			sourceBlock.write(data, 0, i * blockSize, copyAmount);
		}
	}

	public final int getPageCount(int pageSize)
	{
		// Rounds up, e.g. 10 bytes with pages of 4 gives 3; length 0 gives 0.
		return TypeUtil.toInt(Double.valueOf(MathHelper.ceiling((double) getLength() / pageSize)), 14);
	}

	private void reset()
	{
		serialized = null;
		source = null;
	}

	public final void setSource(Serializer src)
	{
		// Clearing the cache first makes the next read serialize with the new source.
		reset();
		source = src;
	}
}
