/*
 * Parses a font table into the dictionary: an unsigned 16-bit count, then 68-byte records from
 * offset 2, each holding two skipped bytes, an unsigned height and a 64-byte name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.drawing.FontFamily;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class FontEntryReader
{
	private final byte[] data;
	private final GenericDictionary<Integer, Font> entries;

	public FontEntryReader(byte[] bytes, GenericDictionary<Integer, Font> dictionaryOfEntries)
	{
		entries = dictionaryOfEntries;
		data = bytes;
	}

	private static final int FONTS_ENTRIES_OFFSET = 2;

	public final void read()
	{
		// A null buffer leaves the dictionary unchanged.
		if (data == null)
		{
			return;
		}

		int offset = 0;
		int fontsAmount = BinaryConverter.readInt16FromBytes(data, offset) & 0xFFFF;

		offset = FONTS_ENTRIES_OFFSET;

		for (int i = 0; i < fontsAmount; i++)
		{
			offset = offset + 2;
			final int height = BinaryConverter.readInt16FromBytes(data, offset) & 0xFFFF;
			offset = offset + 2;
			final String name = ByteWriter.bytesToStringAt(data, offset);
			// The offset moves past the name before the check, so skipped records keep the next
			// record aligned.
			offset = offset + 64;
			if (StringUtil.isNullOrEmpty(name) || height <= 0)
			{
				continue;
			}
			final FontFamily fd = FontResolver.forName(name);
			final Font fi = new Font(fd, height);
			// The key is the slot index, so skipped slots leave gaps in the keys.
			entries.addItem(i, fi);
		}

	}
}
