/*
 * Turns one record of named columns into a TaskFieldInfo. Each entry of names is looked up in a
 * fixed keyword table, and its index picks which setter receives the reader's value at the same
 * column. Two helpers map further keywords to small integer codes for the kind and the index.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;

final class FieldTypeParser implements Converter2
{
	private final String[] names;
	
	/**
	 * Keyword positions carry meaning: 0–3 select fields, 4–7 give kind codes and 8–13 give index
	 * codes. Reordering the entries changes all three switches.
	 */
	private static final NameTable keywordTable = new NameTable(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

	
	FieldTypeParser(String[] names)
	{
		this.names = names;
	}
	
	private static int toFlagCode(String s)
	{
		switch (keywordTable.indexOf(s))
		{
			case 8:
				return 8;
			case 9:
				return 1;
			case 10:
				return 7;
			case 11:
				return 4;
			case 12:
			case 13:
				return 6;
			default:
				return 0;
		}
	}
	private static int toLevelCode(String s)
	{
		switch (keywordTable.indexOf(s))
		{
			case 4:
			case 5:
				return 1;
			case 6:
				return 4;
			case 7:
				return 2;
			default:
				return 0;
		}
	}
	
	public final TaskFieldInfo parseFields(FieldValueReader reader)
	{
		TaskFieldInfo info = new TaskFieldInfo();
		// The loop starts at 1, so names[0] is never matched. Unrecognised names are skipped, and
		// the setter they would feed is not called.
		for (int i = 1; i < names.length; i++)
		{
			switch (keywordTable.indexOf(names[i]))
			{
			case 0:
				info.setLevel(reader.getInteger(i));
				break;
			case 1:
				info.setKind(toLevelCode(reader.getString(i)));
				break;
			case 2:
				info.setName(reader.getString(i));
				break;
			case 3:
				info.setIndex(toFlagCode(reader.getString(i)));
				break;
			}
		}
		return info;
	}
	
	
	/**
	 * Converter2 entry point that delegates to parseFields, so both paths give the same result.
	 */
	@Override
	public Object convert(FieldValueReader container)
	{
		return parseFields(container);
	}
}
