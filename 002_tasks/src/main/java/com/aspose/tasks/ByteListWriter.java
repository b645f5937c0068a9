/*
 * Static helpers that write single bytes and 16-bit values into a byte list, padding with zeros
 * where needed.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;

/**
 * Writes bytes into a growing byte list at a given position: a position inside the list
 * overwrites, a position past its end first fills the gap with zero bytes.
 */
final class ByteListWriter
{
	private ByteListWriter()
	{
	}

	static void putByte(ItemList<Byte> list, byte value, int position)
	{
		// For example, writing at 5 in a 3-item list adds zeros at 3 and 4, then appends the value
		// at 5.
		while (list.size() < position)
		{
			list.addItem((byte)0);
		}
		if (position < list.size())
		{
			list.setItem(position, value);
		}
		else
		{
			list.addItem(value);
		}
	}

	// Little-endian, as the chunk headers of the same stream.
	static void putInt16(ItemList<Byte> list, int value, int position)
	{
		// For example, 0x1234 puts 0x34 at position and 0x12 at position + 1.
		putByte(list, (byte)(value & 0xff), position);
		putByte(list, (byte)((value >> 8) & 0xff), position + 1);
	}
}
