/*
 * Returns 0 and 1 unchanged and throws ArgumentOutOfRangeException for every other value.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;

class ZeroOneConverter
{
	static int toZeroOrOne(int i)
	{
		switch(i)
		{
			case 0: return 0; case 1: return 1;
		}
		throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), Integer.valueOf
		(i), null);
	}
}
