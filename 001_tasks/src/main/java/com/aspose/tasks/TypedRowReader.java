package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;

final class TypedRowReader implements ItemConverter
{
	TypedRowReader(final String[] row)
	{
		tokens = row;
	}

	private final String[] tokens;

	public final FieldInfo readValues(final ValueList row)
	{
		final FieldInfo version = new FieldInfo();

		final int length = tokens.length;

		for (int i = 1; i < length; i++)
		{
			switch (keyTable.indexOf(tokens[i]))
			{
				case 0:
					version.setDataType(row.getCountValue(i));
					break;

				case 1:
					version.setWidth(row.getCountValue(i));
					break;

				case 2:
					version.setOrder(row.getCountValue(i));
					break;

				case 3:
					version.setName(row.getStringValue(i));
					break;

				case 4:
					version.setOffset(row.getCountValue(i));
					break;

				case 5:
					version.setFormula(row.getStringValue(i));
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
	public Object convert(final ValueList row)
	{
		return readValues(row);
	}
}
