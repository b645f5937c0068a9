package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CalendarDisplayBase;

final class ExtraFieldRegistry extends CalendarDisplayBase
{
	static
	{
		CalendarDisplayBase.register(new DisplayRegistration(ExtraFieldRegistry.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] { }), 0);
				addConstant(StringDecoder.decode(new byte[] { }), 1);
				addConstant(StringDecoder.decode(new byte[] { }), 2);
				addConstant(StringDecoder.decode(new byte[] { }), 3);
				addConstant(StringDecoder.decode(new byte[] { }), 4);
			}
		});
	}

	private ExtraFieldRegistry()
	{
	}
}
