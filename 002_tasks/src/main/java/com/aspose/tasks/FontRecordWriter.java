package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Collections.Generic.IGenericDictionary;
import com.aspose.tasks.private_.Collections.Generic.KeyValuePair;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.drawing.Font;
import com.aspose.tasks.private_.ir.BitOps;

import java.util.Iterator;

class FontRecordWriter
{
	private static final int FONTS_ENTRIES_OFFSET = 2;

	private final byte[] data;
	private final IGenericDictionary<Integer, Font> entries;

	public FontRecordWriter(byte[] bytes, IGenericDictionary<Integer, Font> dictionaryOfEntries)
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

		if (data == null || data.length < 274)
		{
			return;
		}


		IGenericDictionary<KeyValuePair<String, Integer>, Boolean> existingFonts = new Dictionary<>();
		int offset = 0;
		int fontsAmount = BinaryConverter.readUInt16(data, offset) & 0xFFFF;
		offset = FONTS_ENTRIES_OFFSET;
		int entryIndex = 0;
		for (entryIndex = 0; entryIndex < fontsAmount; entryIndex++)
		{
			final int height = BinaryConverter.readUInt16(data, offset + 2) & 0xFFFF;
			final String name = BinaryConverter.decodeStringFrom(data, offset + 4);
			if (!StringHelper.isNullOrEmpty(name))
			{
				existingFonts.addItem(new KeyValuePair<>(name, height), true);
			}
			if (StringHelper.isNullOrEmpty(name) && entryIndex >= 4)
			{
				break;
			}
			offset = offset + 68;
		}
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
				if (offset >= data.length)
				{
					return;
				}                                  // If we need more slots than there is space in the list, quit appending.
				Font entryInfo = (Font)entry.getValue();
				if (existingFonts.containsKey(new KeyValuePair<>(entryInfo.getName(), com.aspose.tasks.private_.ir.BitOps.castToInt(entryInfo.getSize(), PTS_MULTIPLIER))))
				{
					continue;
				}
				BinaryConverter.writeUInt16(com.aspose.tasks.private_.ir.BitOps.castToInt(entryInfo.getSize(), PTS_MULTIPLIER), data, offset + 2);
				BinaryConverter.writeIntOrDefault(BinaryConverter.encodeAnsiString(entryInfo.getName()), data, offset + 4);
				offset = offset + 68;
			}
		}
		finally
		{
			if (BitOps.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}
	}
}
