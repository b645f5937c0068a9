/*
 * Builds a FieldRecord from one row by matching each column name after the first against a
 * seven-key table and calling the matching setter. Fields with no column keep their defaults: null
 * strings, zero ints and no owner id. A repeated key lets the later column overwrite the earlier
 * value.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.ItemList;

class TaskFieldReader2
{
	  private final ItemList<String> names;

	  private static final NameTable keyMap = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	  TaskFieldReader2(ItemList<String> columnNames)
	  {
		names = columnNames;
	  }

	  final FieldRecord readRecord(FieldValueReader row)
	  {
		FieldRecord field = new FieldRecord();

		for (int i = 1; i < names.size(); i++)
		{
		  switch (keyMap.indexOf(names.get(i)))
		  {
			case 0:
			  field.setCode(row.getInteger(i));
			  break;

			case 1:
			  field.setFlags(row.getInteger(i));
			  break;

			case 2:
			  field.setDepth(row.getInteger(i));
			  break;

			case 3:
			  field.setTitle(row.getString(i));
			  break;

			case 4:
			  field.setWidth(row.getInteger(i));
			  break;

			case 5:
			  field.setLabel(row.getString(i));
			  break;

			case 6:

              // The owner id is set only when the column parses as an int; otherwise it stays null
              // and hasOwnerId returns false.
              int[] i_val = new int[] { 0 };

              boolean hasVal = row.parseIntValue(i, i_val);

              int val = i_val[0];

			  if (hasVal)
			  {
				field.setOwnerId(val);
			  }
			  break;
		  }
		}

		return field;
	  }

}
