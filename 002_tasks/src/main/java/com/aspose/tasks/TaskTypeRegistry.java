package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class TaskTypeRegistry extends EnumHelper {

	static {
		register(new EnumHelper.ValueSet(TaskTypeRegistry.class,
				Integer.class) {
			{
				addValue(StringDecoder.decode(new byte[] {}), 0L);
				addValue(StringDecoder.decode(new byte[] {}), 1L);
				addValue(StringDecoder.decode(new byte[] {}), 2L);
				addValue(StringDecoder.decode(new byte[] {}), 3L);
				addValue(StringDecoder.decode(new byte[] {}), 4L);
				addValue(StringDecoder.decode(new byte[] {}), 5L);
				addValue(StringDecoder.decode(new byte[] {}), 6L);
			}
		});
	}

	private TaskTypeRegistry() {
	}

}
