/*
 * Registers a named integer value set holding the values 0 through 6 for task types when the class
 * is initialized.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class TaskTypeRegistry extends EnumHelper {

	static {
		register(new EnumHelper.SimpleEnum(TaskTypeRegistry.class,
				Integer.class) {
			{
				add(StringDecoder.decode(new byte[] {}), 0L);
				add(StringDecoder.decode(new byte[] {}), 1L);
				add(StringDecoder.decode(new byte[] {}), 2L);
				add(StringDecoder.decode(new byte[] {}), 3L);
				add(StringDecoder.decode(new byte[] {}), 4L);
				add(StringDecoder.decode(new byte[] {}), 5L);
				add(StringDecoder.decode(new byte[] {}), 6L);
			}
		});
	}

	/**
	 * Private so the class serves only as the registration key.
	 */
	private TaskTypeRegistry() {
	}

}
