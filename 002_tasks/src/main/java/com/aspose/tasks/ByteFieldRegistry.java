package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CalendarDisplayBase;

final class ByteFieldRegistry extends CalendarDisplayBase
{
	private ByteFieldRegistry()
	{
	}

	static
	{
		CalendarDisplayBase.register(new DisplayRegistration(ByteFieldRegistry.class, Byte.class)
		{
				{
					addField(StringDecoder.decode(new byte[]{}), 0L);
					addField(StringDecoder.decode(new byte[]{}), 1L);
					addField(StringDecoder.decode(new byte[]{}), 2L);
				}
		}
		);
	}
}
