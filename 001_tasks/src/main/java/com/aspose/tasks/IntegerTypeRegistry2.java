package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.EnumUtil;

final class IntegerTypeRegistry2 extends EnumUtil
{
	static
	{
		register(new TypeRegistration(IntegerTypeRegistry2.class, Integer.class){{
			
			addEntry(ByteArrays.decode(new byte[]{}), 0L);
			addEntry(ByteArrays.decode(new byte[]{}), 1L);
			addEntry(ByteArrays.decode(new byte[]{}), 2L);
			addEntry(ByteArrays.decode(new byte[]{}), 3L);
			addEntry(ByteArrays.decode(new byte[]{}), 4L);
			addEntry(ByteArrays.decode(new byte[]{}), 5L);
			addEntry(ByteArrays.decode(new byte[]{}), 6L);
			addEntry(ByteArrays.decode(new byte[]{}), 7L);
			addEntry(ByteArrays.decode(new byte[]{}), 8L);
			addEntry(ByteArrays.decode(new byte[]{}), 9L);
			addEntry(ByteArrays.decode(new byte[]{}), 10L);
		}});
	}
	
	private IntegerTypeRegistry2()
	{
	}
}
