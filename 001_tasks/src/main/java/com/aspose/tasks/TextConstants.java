/*
 * Builds string constants from decoded pieces at class load and combines some of them into
 * enclosed and template forms. allTemplates starts with the default template and adds one template
 * per entry in variantNames. Each added template wraps the name between templateStart and
 * templateEnd with decoded separators.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class TextConstants
{
	public static final String openingText = StringDecoder.decode(new byte[] { });

	public static final String closingText = StringDecoder.decode(new byte[] { });

	/**
	 * Built from openingText and closingText, so those two must stay declared above it or it would
	 * read them as null.
	 */
	public static final String enclosedText = StringUtil.concat(new String[] { openingText, StringDecoder.decode(new byte[] { }), closingText });

	public static final String extendedText = StringUtil.concat(new String[] { enclosedText, StringDecoder.decode(new byte[] { }) });

	public static final String templateStart = StringDecoder.decode(new byte[] { });
	public static final String templateEnd = StringDecoder.decode(new byte[] { });
	public static final String defaultTemplate = StringUtil.concat(new String[] { templateStart, StringDecoder.decode(new byte[] { }), templateEnd });

	public static final String firstExtraText = StringDecoder.decode(new byte[] { });

	public static final String secondExtraText = StringDecoder.decode(new byte[] { });

	public static final String thirdExtraText = StringDecoder.decode(new byte[] { });

	private static final ItemList<String> variantNames = new ItemList<String>() {};

	/**
	 * This field must be declared after variantNames and the template pieces, because static
	 * fields initialize in textual order and buildTemplates reads all of them.
	 */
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
				names.addItem(StringUtil.concat(new String[] { templateStart, StringDecoder.decode(new byte[] { }), name, 
					StringDecoder.decode(new byte[] { }), templateEnd }));
			}
		}
		finally
		{
			// The iterator is disposed if it is closable, even when a concatenation throws.
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
			{
				((ClosableIterator) iterator).dispose();
			}
		}
		return names;
	}
}
