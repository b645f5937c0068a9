package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class CalendarRowRegistry extends EnumHelper {

	static {
		register(new EnumHelper.ValueSet(CalendarRowRegistry.class,
				Integer.class) {
			{
				addValue(StringDecoder.decode(new byte[] {}), 0L);
				addValue(StringDecoder.decode(new byte[] {}), 1L);
				addValue(StringDecoder.decode(new byte[] {}), 2L);
				addValue(StringDecoder.decode(new byte[] {}), 3L);
				addValue(StringDecoder.decode(new byte[] {}), 4L);
			}
		});
	}

	private CalendarRowRegistry() {
	}

}
