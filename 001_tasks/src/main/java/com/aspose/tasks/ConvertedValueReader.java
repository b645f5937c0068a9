/*
 * Builds a ResourceTemplate from one row of values. For each column after the first, the column's
 * format code is looked up in a fixed five-entry NameTable, and the index found picks the field to
 * set: uid, name, initials, rate format or notes. An index outside 0 to 4 matches no case and
 * leaves the template untouched for that column.
 */
package com.aspose.tasks;

final class ConvertedValueReader implements ItemConverter
{
	private final String[] formatCodes;
	
	private final static com.aspose.tasks.private_.util.NameTable codeTable = new com.aspose.tasks.private_.util.NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	
	ConvertedValueReader(String[] formatCodes)
	{
		this.formatCodes = formatCodes;
	}
	
	public final ResourceTemplate convertRow(ValueList row)
	{
		ResourceTemplate foundTemplate = new ResourceTemplate();
		
		// Starts at column 1, so the code at index 0 never maps a field; a row needs as many
		// values as formatCodes has entries.
		for (int column = 1; column < formatCodes.length; ++column)
		{
			switch (codeTable.indexOf(formatCodes[column]))
			{
				case 0:
				    foundTemplate.setUid(row.getCountValue(column));
					break;
				case 1:
				    foundTemplate.setName(row.getStringValue(column));
					break;
				case 2:
				    foundTemplate.setInitials(row.getStringValue(column));
					break;
				case 3:
				    // The rate format is parsed from the cell text into a duration format rather
				    // than kept as a string.
				    foundTemplate.setRateFormat(ProjectHelper.parseDurationFormat(row.getStringValue(column)));
					break;
				case 4:
				    foundTemplate.setNotes(row.getStringValue(column));
					break;
			}
		}
		
		return foundTemplate;
	}

	@Override
	public Object convert(ValueList row)
	{
		return convertRow(row);
	}
}
