package com.aspose.tasks;

final class ItemTypeRegistry extends com.aspose.tasks.private_.budget.CalendarDisplayBase {
	private ItemTypeRegistry() {
	}

	static {
		com.aspose.tasks.private_.budget.CalendarDisplayBase
				.register(new com.aspose.tasks.private_.budget.CalendarDisplayBase.DisplayRegistration(ItemTypeRegistry.class, Integer.class) {
					{
						addValue(StringDecoder.decode(new byte[] {}), 0L);
						addValue(StringDecoder.decode(new byte[] {}), 1L);
						addValue(StringDecoder.decode(new byte[] {}), 2L);
					}
				});
	}
}
