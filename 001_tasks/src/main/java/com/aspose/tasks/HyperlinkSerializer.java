/*
 * Converts the three hyperlink strings of a HyperlinkHolder to and from one binary block.
 * serializeHyperlink encodes each non-empty string and writes a start header and the hyperlink
 * text. It then writes a 12-byte record header before the address, another before the sub-address,
 * and a closing record. parseHyperlink walks the same layout, reading each string, moving past it
 * and the next 12-byte header, and stores all three values on the holder.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.IndexOutOfRangeException;
import com.aspose.tasks.private_.runtime.StringUtil;

class HyperlinkSerializer
{

	private static byte[] toBytes(String str)
	{
		// Null and empty strings both become an empty array, so they add nothing to the sizes
		// below.
		return !StringUtil.isNullOrEmpty(str) ? ByteWriter.encodeString(str) : ArrayUtils.emptyBytes();
	}
	
	static byte[] serializeHyperlink(HyperlinkHolder customText)
	{
		byte[] hyperlink = toBytes(customText.getHyperlink());
		byte[] hyperlinkAddress = toBytes(customText.getHyperlinkAddress());
		byte[] hyperlinkSubAddress = toBytes(customText.getHyperlinkSubAddress());

		int hyperlinkSize = hyperlink.length;
		int hyperlinkAddrSize = hyperlinkAddress.length;
		int hyperlinkSubAddrSize = hyperlinkSubAddress.length;
		int totalSize = hyperlinkSize + hyperlinkAddrSize + hyperlinkSubAddrSize;

		// When all three strings are empty, no block is written at all.
		if (totalSize == 0)
		{
			return ArrayUtils.emptyBytes();
		}

		final int defaultOffset = 0x40;

		// The 0x40 extra bytes cover the 0x18 start header plus three 0xc record headers, which is
		// 0x3c, leaving 4 spare bytes for the minimum 2-byte sub-address slot.
		byte[] buffer = new byte[totalSize + defaultOffset];

		// The first int is the whole buffer length, that is, the three string sizes plus 0x40.
		ByteWriter.writeInt(buffer.length, buffer, 0);
		ByteWriter.writeBytes(new byte[] {}, buffer, 0x4);
		ByteWriter.writeInt(4, buffer, 0x8);

		// the hyperlink text starts right after the 24-byte header
		int totalOffset = 0x18;

		// The hyperlink size goes at 0xc and its 0xc header size at 0x14, inside the start header.
		ByteWriter.writeInt(hyperlinkSize, buffer, 0xc);
		ByteWriter.writeInt(0xc, buffer, 0x14);
		ByteWriter.writeBytes(hyperlink, buffer, totalOffset);
		totalOffset += hyperlinkSize;

		ByteWriter.writeInt(hyperlinkAddrSize, buffer, totalOffset);
		ByteWriter.writeInt(1, buffer, totalOffset + 0x4);
		ByteWriter.writeInt(0xc, buffer, totalOffset + 0x8);
		totalOffset += 0xc;
		ByteWriter.writeBytes(hyperlinkAddress, buffer, totalOffset);
		totalOffset += hyperlinkAddrSize;

		// The sub-address slot is never shorter than 2 bytes; an empty sub-address still moves the
		// offset by 2 before the closing record.
		int addrFooterSize = hyperlinkSubAddrSize < 2 ? 2 : hyperlinkSubAddrSize;
		ByteWriter.writeInt(addrFooterSize, buffer, totalOffset);
		ByteWriter.writeInt(2, buffer, totalOffset + 0x4);
		ByteWriter.writeInt(0xc, buffer, totalOffset + 0x8);
		totalOffset += 0xc;
		ByteWriter.writeBytes(hyperlinkSubAddress, buffer, totalOffset);
		totalOffset += addrFooterSize;

		// The closing record uses the same 12-byte layout, with a size of 2 and index 3.
		ByteWriter.writeInt(2, buffer, totalOffset);
		ByteWriter.writeInt(3, buffer, totalOffset + 0x4);
		ByteWriter.writeInt(0xc, buffer, totalOffset + 0x8);

		return buffer;
	}

	static void parseHyperlink(HyperlinkHolder customText, ByteSlice data)
	{
		// Empty data returns before any setter runs, so the holder keeps its values.
		if (!data.isNotEmpty())
		{
			return;
		}

		String hlink = null;
		String hlinkAddr = null;
		String hlinkSubAddr = null;

		int offset = 0xC;
		offset += 0xc;
		try
		{
			String str = ByteWriter.readString(data.getBytes(), offset, data.getLength());
			hlink = str;
			// The offset advances by (length + 1) * 2 bytes; for example, a 5-char hyperlink moves
			// it by 12, and the next 0xc then skips the following record header.
			offset += (hlink.length() + 1) * 2;
		}
		catch (IndexOutOfRangeException ex)
		{
			// a missing field stays null
		}

		offset += 0xc;
		try
		{
			hlinkAddr = ByteWriter.readString(data.getBytes(), offset, data.getLength());
			// A null address becomes empty so that its length can still advance the offset.
			if (hlinkAddr == null)
			{
				hlinkAddr = StringUtil.EMPTY;
			}
			offset += (hlinkAddr.length() + 1) * 2;
		}
		catch (IndexOutOfRangeException ex)
		{
			// a missing field stays null
		}

		offset += 0xc;
		try
		{
			hlinkSubAddr = ByteWriter.readString(data.getBytes(), offset, data.getLength());
		}
		catch (IndexOutOfRangeException ex)
		{
			// a missing field stays null
		}

		// All three setters run even when a read failed, so a field that could not be read
		// overwrites the holder's value with null.
		customText.setHyperlink(hlink);
		customText.setHyperlinkAddress(hlinkAddr);
		customText.setHyperlinkSubAddress(hlinkSubAddr);
	}

}
