/*
 * Registers eleven named Integer-typed entries with the values 0 through 10 against this class in
 * a static initializer, which runs once when the class loads; each name comes from
 * StringDecoder.decode, and the private constructor keeps the class from being instantiated.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class IntegerTypeRegistry2 extends EnumHelper
{
	static
	{
		register(new SimpleEnum(IntegerTypeRegistry2.class, Integer.class){{
			
			add(StringDecoder.decode(new byte[]{}), 0L);
			add(StringDecoder.decode(new byte[]{}), 1L);
			add(StringDecoder.decode(new byte[]{}), 2L);
			add(StringDecoder.decode(new byte[]{}), 3L);
			add(StringDecoder.decode(new byte[]{}), 4L);
			add(StringDecoder.decode(new byte[]{}), 5L);
			add(StringDecoder.decode(new byte[]{}), 6L);
			add(StringDecoder.decode(new byte[]{}), 7L);
			add(StringDecoder.decode(new byte[]{}), 8L);
			add(StringDecoder.decode(new byte[]{}), 9L);
			add(StringDecoder.decode(new byte[]{}), 10L);
		}});
	}
	
	private IntegerTypeRegistry2()
	{
	}
}
