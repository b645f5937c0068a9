package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.runtime.StringUtil;

class FieldNameTable
{
	private static final ItemMap<String, String> fieldNames = new ItemMap<String, String>();

	static
	{
		fieldNames.addItem(StringHelper.decode(new byte[]{}), StringHelper.decode(new byte[]{}));
		fieldNames.addItem(StringHelper.decode(new byte[]{}), StringHelper.decode(new byte[]{}));
		fieldNames.addItem(StringHelper.decode(new byte[]{}), StringHelper.decode(new byte[]{}));
		fieldNames.addItem(StringHelper.decode(new byte[]{}), StringHelper.decode(new byte[]{}));
		fieldNames.addItem(StringHelper.decode(new byte[]{}), StringHelper.decode(new byte[]{}));
		fieldNames.addItem(StringHelper.decode(new byte[]{}), StringHelper.decode(new byte[]{}));
		fieldNames.addItem(StringHelper.decode(new byte[]{}), StringHelper.decode(new byte[]{}));
	}

	static String translateName(com.aspose.tasks.private_.runtime.DateTimeValue dt, String s)
	{
		String[] maskOut = {null};
		boolean found = fieldNames.tryGetValue(StringUtil.normalize(s), maskOut);
		String mask = maskOut[0];
		if (found)
			return DateFormatter.formatWithDefaults(dt.getDate(), 21, mask);
		return null;
	}

}
