/*
 * Fills free slots of a font table with fonts from the dictionary, writing into the supplied
 * buffer in place. The table uses the same layout FontEntryReader parses: a 16-bit count, then
 * 68-byte records from offset 2. A first pass collects the name and height pairs already present
 * and stops at the first free slot. A second pass writes the dictionary fonts that are absent into
 * consecutive slots from that point.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

class FontRecordWriter
{
	private static final int FONTS_ENTRIES_OFFSET = 2;

	private final byte[] data;
	private final GenericDictionary<Integer, Font> entries;

	public FontRecordWriter(byte[] bytes, GenericDictionary<Integer, Font> dictionaryOfEntries)
	{
		entries = dictionaryOfEntries;
		data = bytes;
	}

	private static final int PTS_MULTIPLIER = 13;

	/**
	 * Appends the fonts from the entries dictionary that are not yet listed to the font record bytes.
	 */
	public final void write()
	{

		if (entries == null || entries.size() == 0)
		{
			return;
		}

		// The table needs at least four records: 274 = 2 + 4 × 68.
		if (data == null || data.length < 274)
		{
			return;
		}


		GenericDictionary<KeyValuePair<String, Integer>, Boolean> existingFonts = new Dictionary<>();
		int offset = 0;
		int fontsAmount = BinaryConverter.readInt16FromBytes(data, offset) & 0xFFFF;
		offset = FONTS_ENTRIES_OFFSET;
		int entryIndex = 0;
		for (entryIndex = 0; entryIndex < fontsAmount; entryIndex++)
		{
			final int height = BinaryConverter.readInt16FromBytes(data, offset + 2) & 0xFFFF;
			final String name = ByteWriter.bytesToStringAt(data, offset + 4);
			if (!StringUtil.isNullOrEmpty(name))
			{
				existingFonts.addItem(new KeyValuePair<>(name, height), true);
			}
			// An empty name among the first four records is passed over; from the fifth record on,
			// it marks the first free slot, and offset stays pointing at it.
			if (StringUtil.isNullOrEmpty(name) && entryIndex >= 4)
			{
				break;
			}
			offset = offset + 68;
		}
		// Fewer than four records scanned, for example when the count is 3, means no writing.
		if (entryIndex < 4 || entryIndex > fontsAmount)
		{
			return;
		}

		Iterator iterator = entries.iterator(); // Start filling the list of fonts from the slot after the last read entry
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair entry = (KeyValuePair)iterator.next();
				// Appending ends once offset reaches the buffer end, even if fonts remain.
				if (offset >= data.length)
				{
					return;
				}                                  // If we need more slots than there is space in the list, quit appending.
				Font entryInfo = (Font)entry.getValue();
				// The lookup converts the size through TypeUtil.toInt with PTS_MULTIPLIER, the
				// same conversion written below, so it matches stored heights.
				if (existingFonts.containsKey(new KeyValuePair<>(entryInfo.getName(), TypeUtil.toInt(entryInfo.getSize(), PTS_MULTIPLIER))))
				{
					continue;
				}
				BinaryConverter.writeInt16(TypeUtil.toInt(entryInfo.getSize(), PTS_MULTIPLIER), data, offset + 2);
				BinaryConverter.copyBytes(BinaryConverter.encodeDefaultString(entryInfo.getName()), data, offset + 4);
				offset = offset + 68;
			}
		}
		finally
		{
			// The iterator is disposed even when the loop returns early.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator)iterator).dispose();
			}
		}
	}
}
