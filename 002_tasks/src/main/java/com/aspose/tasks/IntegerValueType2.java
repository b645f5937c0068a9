package com.aspose.tasks;

import com.aspose.tasks.private_.core.CalendarDisplayBase;

final class IntegerValueType2 extends CalendarDisplayBase {
	static {
		register(new CalendarDisplayBase.DisplayRegistration(IntegerValueType2.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
				addConstant(StringDecoder.decode(new byte[] {}), 3L);
				addConstant(StringDecoder.decode(new byte[] {}), 4L);
			}
		});
	}

	private IntegerValueType2() {
	}
}
