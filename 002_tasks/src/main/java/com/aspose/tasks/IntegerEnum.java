/*
 * A static initializer runs once, when the class loads, and registers a SimpleEnum tied to this
 * class and to Integer. It holds eleven entries, numbered 0 to 10 in order, each with a decoded
 * name.
 */
package com.aspose.tasks;

// Registers the names of the integer values 0 to 10.
final class IntegerEnum extends com.aspose.tasks.private_.Exceptions.EnumHelper
{
	/**
	 * The private constructor prevents instances, so the class is used only through what its
	 * static block registers.
	 */
	private IntegerEnum()
	{
	}

	static
	{
		register(new SimpleEnum(IntegerEnum.class, Integer.class)
		{
			{
				add(StringDecoder.decode(new byte[] {}), 0L);
				add(StringDecoder.decode(new byte[] {}), 1L);
				add(StringDecoder.decode(new byte[] {}), 2L);
				add(StringDecoder.decode(new byte[] {}), 3L);
				add(StringDecoder.decode(new byte[] {}), 4L);
				add(StringDecoder.decode(new byte[] {}), 5L);
				add(StringDecoder.decode(new byte[] {}), 6L);
				add(StringDecoder.decode(new byte[] {}), 7L);
				add(StringDecoder.decode(new byte[] {}), 8L);
				add(StringDecoder.decode(new byte[] {}), 9L);
				add(StringDecoder.decode(new byte[] {}), 10L);
			}
		});
	}
}
