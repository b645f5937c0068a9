/*
 * Builds a StyleIdentity from a value list. Each field name in values picks which setter receives
 * the value at the same position.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;

final class FieldValueExtractor implements ItemConverter
{
	private final String[] values;

	FieldValueExtractor(String[] values)
	{
		this.values = values;
	}

	private static final NameTable fieldCodes = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	public final StyleIdentity collectValues(ValueList valueList)
	{
		StyleIdentity result = new StyleIdentity();

		// Position 0 of values is skipped, and names not found in the table set nothing.
		for (int i = 1; i < this.values.length; i++)
		{
			switch (fieldCodes.indexOf(this.values[i]))
			{
				case 0:
					result.setIndex(valueList.getCountValue(i));
					break;
				case 1:
					result.setLabel(valueList.getStringValue(i));
					break;
				case 2:
					result.setLevel(valueList.getCountValue(i));
					break;
			}
		}

		return result;
	}

	@Override
	public Object convert(ValueList value)
	{
		return collectValues(value);
	}
}
