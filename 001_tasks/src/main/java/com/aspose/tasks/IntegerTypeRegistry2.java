package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class IntegerTypeRegistry2 extends EnumHelper
{
	static
	{
		register(new SimpleEnum(IntegerTypeRegistry2.class, Integer.class){{
			
			addEntry(StringDecoder.decode(new byte[]{}), 0L);
			addEntry(StringDecoder.decode(new byte[]{}), 1L);
			addEntry(StringDecoder.decode(new byte[]{}), 2L);
			addEntry(StringDecoder.decode(new byte[]{}), 3L);
			addEntry(StringDecoder.decode(new byte[]{}), 4L);
			addEntry(StringDecoder.decode(new byte[]{}), 5L);
			addEntry(StringDecoder.decode(new byte[]{}), 6L);
			addEntry(StringDecoder.decode(new byte[]{}), 7L);
			addEntry(StringDecoder.decode(new byte[]{}), 8L);
			addEntry(StringDecoder.decode(new byte[]{}), 9L);
			addEntry(StringDecoder.decode(new byte[]{}), 10L);
		}});
	}
	
	private IntegerTypeRegistry2()
	{
	}
}
