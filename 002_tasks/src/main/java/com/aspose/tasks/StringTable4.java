/*
 * Fixed table of five strings, looked up by position.
 */
package com.aspose.tasks;

class StringTable4
{
	private static final String[] values = {StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})};

	/**
	 * i must be 0 to 4; any other value throws ArrayIndexOutOfBoundsException.
	 */
	static String valueAt(int i)
	{
		return values[i];
	}
}
