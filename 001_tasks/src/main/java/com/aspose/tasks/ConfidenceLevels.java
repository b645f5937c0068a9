/*
 * Accepts only the levels 75, 85, 90, 95 and 99, returning them unchanged, and throws
 * ArgumentOutOfRangeException carrying the rejected value for any other input.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;

class ConfidenceLevels
{
	static int validateConfidenceLevel(int level)
	{
		switch (level)
		{
		case 75:
		case 85:
		case 90:
		case 95:
		case 99:
			return level;
		default:
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), Integer.valueOf(level), null);
		}
	}


}
