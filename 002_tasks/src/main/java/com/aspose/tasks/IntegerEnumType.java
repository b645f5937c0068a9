package com.aspose.tasks;

import com.aspose.tasks.private_.system.CalendarDisplayBase;

/**
 * Registers symbolic names for integer values.
 */
final class IntegerEnumType extends CalendarDisplayBase {
	private IntegerEnumType() {
	}

	static {
		register(new DisplayRegistration(IntegerEnumType.class, Integer.class) {
			{
				add(StringDecoder.decode(new byte[] {}), 0L);
				add(StringDecoder.decode(new byte[] {}), 1L);
				add(StringDecoder.decode(new byte[] {}), 2L);
				add(StringDecoder.decode(new byte[] {}), 3L);
				add(StringDecoder.decode(new byte[] {}), 4L);
			}
		});
	}
}
