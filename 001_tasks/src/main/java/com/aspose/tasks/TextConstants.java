package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.types.TypeUtil;

import java.util.Iterator;

class TextConstants
{
	public static final String openingText = ByteArrays.decode(new byte[] { });

	public static final String closingText = ByteArrays.decode(new byte[] { });

	public static final String enclosedText = StringUtil.concat(new String[] { openingText, ByteArrays.decode(new byte[] { }), closingText });

	public static final String extendedText = StringUtil.concat(new String[] { enclosedText, ByteArrays.decode(new byte[] { }) });

	public static final String templateStart = ByteArrays.decode(new byte[] { });
	public static final String templateEnd = ByteArrays.decode(new byte[] { });
	public static final String defaultTemplate = StringUtil.concat(new String[] { templateStart, ByteArrays.decode(new byte[] { }), templateEnd });

	public static final String firstExtraText = ByteArrays.decode(new byte[] { });

	public static final String secondExtraText = ByteArrays.decode(new byte[] { });

	public static final String thirdExtraText = ByteArrays.decode(new byte[] { });

	private static final ItemList<String> variantNames = new ItemList<String>() {};

	static final ItemList<String> allTemplates = buildTemplates();

	private static ItemList<String> buildTemplates() {
		ItemList<String> names = new ItemList<String>();
		names.addItem(defaultTemplate);

		Iterator iterator = variantNames.iterator();
		try
		{
			while (iterator.hasNext())
			{
				String name = (String) iterator.next();
				names.addItem(StringUtil.concat(new String[] { templateStart, ByteArrays.decode(new byte[] { }), name, 
					ByteArrays.decode(new byte[] { }), templateEnd }));
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return names;
	}
}
