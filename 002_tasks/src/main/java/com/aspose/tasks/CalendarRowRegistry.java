/*
 * Registers a named integer value set with the values 0 to 4 for calendar rows, once, when the
 * class is first initialized.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class CalendarRowRegistry extends EnumHelper {

	static {
		register(new EnumHelper.SimpleEnum(CalendarRowRegistry.class,
				Integer.class) {
			{
				add(StringDecoder.decode(new byte[] {}), 0L);
				add(StringDecoder.decode(new byte[] {}), 1L);
				add(StringDecoder.decode(new byte[] {}), 2L);
				add(StringDecoder.decode(new byte[] {}), 3L);
				add(StringDecoder.decode(new byte[] {}), 4L);
			}
		});
	}

	/**
	 * Never instantiated; only the static registration block matters.
	 */
	private CalendarRowRegistry() {
	}

}
