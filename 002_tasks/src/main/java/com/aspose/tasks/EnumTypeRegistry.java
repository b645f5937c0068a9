package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CalendarDisplayBase;

final class EnumTypeRegistry extends CalendarDisplayBase
{
	static
	{
		CalendarDisplayBase.register(new CalendarDisplayBase.DisplayRegistration(EnumTypeRegistry.class, Integer.class)
		{
			{
				addValue(StringDecoder.decode(new byte[]{}), 0L);
				addValue(StringDecoder.decode(new byte[]{}), 1L);
				addValue(StringDecoder.decode(new byte[]{}), 2L);
				addValue(StringDecoder.decode(new byte[]{}), 3L);
				addValue(StringDecoder.decode(new byte[]{}), 4L);
			}
		});
	}
	
	private EnumTypeRegistry()
	{
	}
}
