/*
 * Parses and rebuilds a block table. The constructor reads a header and a run of typed byte blocks
 * keyed by an int. setBlock adds, replaces or removes blocks, and toBytes writes the same layout
 * back. The 8 bytes skipped on reading are where toBytes writes its two length fields, and
 * fileVersion and flags pass through unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.io.MemoryStream;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class BlockTable
{
	private int fileVersion;

	private int flags;

	private int sourceLength;

	private final GenericDictionary<Integer, TaggedBytes> blocks = new Dictionary<>();

	public BlockTable(byte[] bytes)
	{
		// A null array leaves an empty table with version and flags zero.
		if (bytes == null) return;
		sourceLength = bytes.length;
		MemoryStream stream = new MemoryStream(bytes);
		try
		{
			readBlocks(stream);
		}
		finally
		{
			if (stream != null) stream.dispose();
		}
	}

	private void readBlocks(InputStream2 stream)
	{
		if (stream == null) return;
		ByteWriter.advance(stream, 8);
		fileVersion = ByteWriter.readInt32(stream);
		int count = ByteWriter.readUInt16(stream) & 65535;
		flags = ByteWriter.readUInt16(stream) & 65535;
		for (int i = 0; i < count; i++)
		{
			int len = ByteWriter.readInt32(stream);
			int keyValue = ByteWriter.readInt32(stream);
			int blockType = ByteWriter.readInt32(stream);
			// An out-of-range length stops reading; blocks already read are kept.
			if (len < 0 || len > sourceLength)
			{
				return;
			}
			byte[] buf = ByteWriter.readBytes(stream, len);
			// Blocks are padded to an even length, so one byte follows an odd one.
			if (len % 2 != 0) ByteWriter.advanceOne(stream);
			blocks.addItem(keyValue, new TaggedBytes(blockType, buf));
		}
	}

	/**
	 * Null blockData removes the key. A negative blockType uses the one-argument TaggedBytes
	 * constructor for an existing key and kind 0 for a new one.
	 */
	public final void setBlock(int blockValue, int blockType, byte[] blockData)
	{
		if (blockData == null)
		{
			if (blocks.containsKey(blockValue))
			{
				blocks.removeItemByKey(blockValue);
			}
		}
		else if (blocks.containsKey(blockValue))
		{
			TaggedBytes block = blockType > -1 ? new TaggedBytes(blockType, blockData) 
				: new TaggedBytes(blockData);
			blocks.removeItemByKey(blockValue);
			blocks.addItem(blockValue, block);
		}
		else
		{
			int type = blockType > -1 ? blockType : 0;
			blocks.addItem(blockValue, new TaggedBytes(type, blockData));
		}
	}

	public final byte[] toBytes()
	{
		// 12 covers the second length field, version, count and flags; each block adds 12 header
		// bytes, its length and a pad byte if odd. One 5-byte block gives 12 + 17 + 1 = 30.
		int len = 12;
		Iterator iterator = blocks.getValues().iterator();
		try
		{
			while (iterator.hasNext())
			{
				TaggedBytes block = (TaggedBytes)iterator.next();
				len += block.getLength() + 12;
				if (block.getLength() % 2 != 0) len ++;
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
		// Adds the first length field, so 30 becomes 34, and the padding below then gives 256.
		int total = len + 4;
		// the buffer is padded to a multiple of 256 bytes
		if (total % 256 != 0) total += 256 - total % 256;
		int pos = 0;
		byte[] result = new byte[total];
		ByteWriter.writeInt32(len, result, pos);
		pos += 4;
		ByteWriter.writeInt32(len, result, pos);
		pos += 4;
		ByteWriter.writeInt32(fileVersion, result, pos);
		pos += 4;
		ByteWriter.writeInt16(blocks.size(), result, pos);
		pos += 2;
		ByteWriter.writeInt16(flags, result, pos);
		pos += 2;
		Iterator iterator1 = blocks.getKeys().iterator();
		try
		{
			while (iterator1.hasNext())
			{
				int blockValue = TypeUtil.cast(iterator1.next(), int.class).intValue();
				TaggedBytes block = (TaggedBytes)blocks.get_Item(blockValue);
				int blockLen = block.getLength();
				// Zero-length blocks are in the header count but get no entry.
				if (blockLen > 0)
				{
					ByteWriter.writeInt32(blockLen, result, pos);
					pos += 4;
					ByteWriter.writeInt32(blockValue, result, pos);
					pos += 4;
					ByteWriter.writeInt32(block.getKind(), result, pos);
					pos += 4;
					ByteWriter.copyBytes(block.getBytes(), result, pos);
					pos += blockLen;
					if (blockLen % 2 != 0) pos ++;
				}
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator1, ClosableIterator.class))
			{
				((ClosableIterator)iterator1).dispose();
			}
		}
		return result;
	}
}
