/*
 * Translates codes between their file form and their internal form using two switch tables, which
 * invert each other for the five listed pairs.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class CodeMapper2
{
	private static final int[] knownCodes = new int[] {};

	static boolean isKnown(int code)
	{
		return ArrayHelper.indexOf(ArrayHelper.wrap(knownCodes), Integer.valueOf(code)) >= 0;
	}

	static int mapFromFile(int code)
	{
		switch (code)
		{
			case 5:
				return 4;
			case 14:
				return 1;
			case 15:
				return 2;
			case 7:
				return 3;
			case 1:
				return 0;
			default:
				return 0;
		}
	}

	static int mapToFile(int code)
	{
		switch (code)
		{
			case 4:
				return 5;
			case 1:
				return 14;
			case 2:
				return 15;
			case 3:
				return 7;
			case 0:
				return 1;
			// Codes outside the table fall back, so mapFromFile(9) gives 0 and mapToFile(0) then
			// gives 1, not 9.
			default:
				return 1;
		}
	}
}
