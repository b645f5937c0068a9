/*
 * Builds a ColumnSpec from one row by looking up each header token, from position 1 on, in a fixed
 * table of six keys, and reading the row's field at the same position as an integer or a string.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;

final class TypedRowReader implements Converter2
{
	TypedRowReader(final String[] row)
	{
		tokens = row;
	}

	private final String[] tokens;

	public final ColumnSpec readValues(final FieldValueReader row)
	{
		final ColumnSpec version = new ColumnSpec();

		final int length = tokens.length;

		for (int i = 1; i < length; i++)
		{
			// Token 0 is never examined. A lookup result outside 0 to 5 is ignored, and when a key
			// repeats, the later column wins.
			switch (keyTable.indexOf(tokens[i]))
			{
				case 0:
					version.setIndex(row.getInteger(i));
					break;

				case 1:
					version.setWidth(row.getInteger(i));
					break;

				case 2:
					version.setLength(row.getInteger(i));
					break;

				case 3:
					version.setLabel(row.getString(i));
					break;

				case 4:
					version.setOffset(row.getInteger(i));
					break;

				case 5:
					version.setFormat(row.getString(i));
					break;
			}
		}

		return version;
	}

	private static final NameTable keyTable = new NameTable(StringDecoder.decode(new byte[]{}),
															StringDecoder.decode(new byte[]{}),
															StringDecoder.decode(new byte[]{}),
															StringDecoder.decode(new byte[]{}),
															StringDecoder.decode(new byte[]{}),
															StringDecoder.decode(new byte[]{}));

	@Override
	public Object convert(final FieldValueReader row)
	{
		return readValues(row);
	}
}
