/*
 * Holds a fixed table of five decoded names, built once when the class loads and looked up by
 * index.
 */
package com.aspose.tasks;

class StringTable
{
	private final static String[] names =
	{
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{})
	};

	static String getName(int index)
	{
		// The index must be 0 to 4; any other value throws ArrayIndexOutOfBoundsException.
		return names[index];
	}
}
