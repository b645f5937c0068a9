/*
 * Splits text into a list at the semicolons the CsvScanner reports as unquoted. Quoted characters,
 * semicolons included, are appended to the current item unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.Ref;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

class SemicolonListParser
{
    static ItemList<String> parseList(String string)
	{
		final ItemList<String> r = new ItemList<String>();
		final Ref<String> current = new Ref<String>(StringUtil.EMPTY);

		CsvScanner p = new CsvScanner(new CsvScanner.CharAcceptor()
		{
			@Override public boolean accept(char c, boolean quoted)
			{
				if (!quoted)
				{
					switch (c)
					{
						case ';':
							r.addItem(current.value);
							current.value = StringUtil.EMPTY;
							break;
						default:
							current.value = StringUtil.concat(current.value, String.valueOf(c));
							break;
					}
				}
				else
				{
					current.value = StringUtil.concat(current.value, String.valueOf(c));
				}

				return true;
			}
		});

		p.scanText(string);

		// Adding the last item after scanning gives one more entry than the unquoted semicolons
		// reported; for example, "a;b;" gives "a", "b" and an empty string.
		r.addItem(current.value);

		return r;
	}
}
