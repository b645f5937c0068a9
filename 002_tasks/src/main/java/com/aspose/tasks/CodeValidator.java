/*
 * Tells whether an integer is in a fixed table of known codes, using a linear search.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.ArrayHelper;

class CodeValidator
{
	private static final int[] knownCodes = new int[] {};

	static boolean isKnownCode(int code)
	{
		// Boxes the code to an Integer so that indexOf compares it by equals.
		return ArrayHelper.indexOf(ArrayHelper.wrap(knownCodes), Integer.valueOf(code)) >= 0;
	}
}
