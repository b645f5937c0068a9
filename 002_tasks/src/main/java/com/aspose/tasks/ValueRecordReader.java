/*
 * Reads three integer columns, matched by name and skipping column 0, into an IntTriple; any
 * missing column leaves that slot at its default.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.ItemList;

class ValueRecordReader
{
	  private final ItemList<String> names;

	  private static final NameTable keyMap = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	  ValueRecordReader(ItemList<String> names)
	  {
		this.names = names;
	  }

	  final IntTriple readValues(FieldValueReader row)
	  {
		IntTriple values = new IntTriple();

		for (int i = 1; i < names.size(); i++)
		{

		  switch (keyMap.indexOf(names.get(i)))
		  {

			// Key order runs opposite to the triple: key 0 fills third and key 2 fills first.
			case 0:
			  values.setThird(row.getInteger(i));
			  break;

			case 1:
			  values.setSecond(row.getInteger(i));
			  break;

			case 2:
			  values.setFirst(row.getInteger(i));
			  break;
		  }
		}

		return values;
	  }
}
