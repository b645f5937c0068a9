/*
 * Looks up a field name in a fixed table of names and format masks, and formats a date with the
 * mask it finds. The table is filled once, in the static initializer, before any call to
 * translateName.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.collections.Dictionary;

class FieldNameTable
{
	private static final Dictionary<String, String> fieldNames = new Dictionary<String, String>();

	static
	{
		fieldNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		fieldNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		fieldNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		fieldNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		fieldNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		fieldNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		fieldNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Normalizes the name before the lookup; when it is found, the date is formatted with format
	 * code 21 and the stored mask, otherwise null is returned.
	 */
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
