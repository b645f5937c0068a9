package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.runtime.ByteStringLookup;

class FieldMapReader
{
	  private final List<String> names;

	  private static final ByteStringLookup keyMap = new ByteStringLookup(ResourceDecoder.decode(new byte[]{}), ResourceDecoder.decode(new byte[]{}));

	  private int cursor;

	  FieldMapReader(List<String> names)
	  {
		this.names = names;
		cursor = 0;
	  }

	  private final int[] codes = {};
	  private int nextCode()
	  {
		if (cursor >= 29)
		{
		  throw new UnsupportedOperationException(ResourceDecoder.decode(new byte[]{}));
		}
		return codes[cursor++];
	  }

	  final IndexedName readDescriptor(RowRecord row)
	  {
		IndexedName map = new IndexedName();


		for (int i = 1; i < names.size(); i++)
		{

		  switch (keyMap.indexOf(names.getItem(i)))
		  {

			case 0:
			  map.setIndex(row.getInt(i));
			  break;

			case 1:
			  map.setName(row.getString(i));
			  break;
		  }
		}

		map.setSize(nextCode());

		return map;
	  }

}
