package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.runtime.ByteStringLookup;

class ValueRecordReader
{
	  private final List<String> names;

	  private static final ByteStringLookup keyMap = new ByteStringLookup(ResourceDecoder.decode(new byte[]{}), ResourceDecoder.decode(new byte[]{}), ResourceDecoder.decode(new byte[]{}));

	  ValueRecordReader(List<String> names)
	  {
		this.names = names;
	  }

	  final IntTriple readValues(RowRecord row)
	  {
		IntTriple values = new IntTriple();

		for (int i = 1; i < names.size(); i++)
		{

		  switch (keyMap.indexOf(names.getItem(i)))
		  {

			case 0:
			  values.setThirdValue(row.getInt(i));
			  break;

			case 1:
			  values.setSecondValue(row.getInt(i));
			  break;

			case 2:
			  values.setFirstValue(row.getInt(i));
			  break;
		  }
		}

		return values;
	  }
}
