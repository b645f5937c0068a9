/*
 * Fills an IndexedName from a list of argument names. Each name is looked up in a fixed
 * three-entry name table, and its position there picks whether the reader's value at the same
 * index becomes the row index, the label or the column index.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;

final class ArgumentCollector implements Converter2
{
	private final String[] args;
	private static final NameTable keyTable;

	ArgumentCollector(String[] zArgList)
	{
		args = zArgList;
	}

	static
	{
		keyTable = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
	}

	public final IndexedName collect(FieldValueReader reader)
	{
		IndexedName header = new IndexedName();

		// Index 0 is skipped. Names missing from the table match no case and are ignored, and a
		// repeated name overwrites the earlier value.
		for (int i = 1; i < args.length; ++i)
		{
			switch (keyTable.indexOf(args[i]))
			{
				case 0:
					header.setRowIndex(reader.getInteger(i));
					break;
				case 1:
					header.setLabel(reader.getString(i));
					break;
				case 2:
					header.setColumnIndex(reader.getInteger(i));
					break;
			}
		}

		return header;
	}

	@Override
	public Object convert(FieldValueReader reader)
	{
		return collect(reader);
	}
}
