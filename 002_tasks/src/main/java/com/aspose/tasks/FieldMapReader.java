/*
 * Reads one row into an IndexedName, taking a row index and a label from two keyed columns. The
 * column index comes from a running sequence of codes rather than from the row. The cursor lives
 * on between calls, so the order of readDescriptor calls decides which code each row gets.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.ItemList;

class FieldMapReader
{
	  private final ItemList<String> names;

	  private static final NameTable keyMap = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	  private int cursor;

	  FieldMapReader(ItemList<String> names)
	  {
		this.names = names;
		cursor = 0;
	  }

	  private final int[] codes = {};
	  /**
	   * Returns the code at the cursor and advances it; once 29 codes have been handed out it
	   * throws instead.
	   */
	  private int nextCode()
	  {
		if (cursor >= 29)
		{
		  throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
		}
		return codes[cursor++];
	  }

	  final IndexedName readDescriptor(FieldValueReader row)
	  {
		IndexedName map = new IndexedName();


		for (int i = 1; i < names.size(); i++)
		{

		  switch (keyMap.indexOf(names.get(i)))
		  {

			case 0:
			  map.setRowIndex(row.getInteger(i));
			  break;

			case 1:
			  map.setLabel(row.getString(i));
			  break;
		  }
		}

		map.setColumnIndex(nextCode());

		return map;
	  }

}
