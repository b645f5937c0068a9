/*
 * Maps integer character-set ids to code page numbers through a fixed static table and turns those
 * numbers into Encoding objects. Both lookups leave the encoding null when the id is missing or
 * Encoding.getEncoding throws ArgumentException, and getCodePage then falls back to 1252.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class CodePageTable
{
	private static final Dictionary<Integer, Integer> codePages;

	static
	{
		codePages = new Dictionary<Integer, Integer>();
		// Several ids share a code page, for example 0, 1 and 2 all give 1252, which is why
		// getCodePages removes duplicates.
		codePages.addItem(0, 1252);
		codePages.addItem(1, 1252);
		codePages.addItem(2, 1252);
		codePages.addItem(77, 10000);
		codePages.addItem(128, 932);
		codePages.addItem(129, 949);
		codePages.addItem(134, 936);
		codePages.addItem(136, 950);
		codePages.addItem(161, 1253);
		codePages.addItem(162, 1254);
		codePages.addItem(163, 1258);
		codePages.addItem(177, 1255);
		codePages.addItem(178, 1256);
		codePages.addItem(186, 1257);
		codePages.addItem(204, 1251);
		codePages.addItem(222, 874);
		codePages.addItem(238, 1250);
	}

	/**
	 * The arrays act as out-parameters: codePage[0] gets the table value and encoding[0] the
	 * Encoding. The result reports only whether the id is in the table, so it can be true while
	 * encoding[0] stays null.
	 */
	public static boolean tryGetCodePage(int charId, Integer[] codePage, Encoding[] encoding)
	{
		encoding[0] = null;
		final boolean result = codePages.tryGetValue(charId, codePage);
		if (result)
		{
			try
			{
				encoding[0] = Encoding.getEncoding(codePage[0]);
			}
			catch (ArgumentException e)
			{
				encoding[0] = null;
			}
		}
		return result;
	}

	public static Encoding getCodePage(int charId)
	{
		Encoding[] ref = new Encoding[] { null };
		setCodePageOrNull(charId, ref);
		final Encoding result = ref[0];
		// Unknown ids and rejected code pages both end up as 1252 here.
		return (result != null) ? result : Encoding.getEncoding(1252);
	}

	private static void setCodePageOrNull(int charId, Encoding[] encoding)
	{
		encoding[0] = null;

		Integer[] codePageOutObj = new Integer[] { 0 };
		// The flag is true on a miss, which triggers the early return below.
		boolean tryGetValue = !codePages.tryGetValue(charId, codePageOutObj);
		int codePage = codePageOutObj[0];
		if (tryGetValue)
			return;

		try
		{
			encoding[0] = Encoding.getEncoding(codePage);
		}
		catch (ArgumentException e)
		{
			encoding[0] = null;
		}
	}

	public static AssignmentList<Integer> getCodePages()
	{
		ItemList<Integer> uniqueValues = new ItemList<Integer>();

		// The three 1252 entries produce a single item.
		for (int i : codePages.getValues())
		{
			if (!uniqueValues.containsItem(i))
				uniqueValues.addItem(i);
		}

		return uniqueValues;
	}
}
