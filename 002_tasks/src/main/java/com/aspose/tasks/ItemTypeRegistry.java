/*
 * Registers three named integer values (0, 1 and 2) with EnumHelper when the class loads; the
 * private constructor means it is never instantiated.
 */
package com.aspose.tasks;

final class ItemTypeRegistry extends com.aspose.tasks.private_.Exceptions.EnumHelper {
	private ItemTypeRegistry() {
	}

	static {
		com.aspose.tasks.private_.Exceptions.EnumHelper
				.register(new com.aspose.tasks.private_.Exceptions.EnumHelper.SimpleEnum(ItemTypeRegistry.class, Integer.class) {
					{
						add(StringDecoder.decode(new byte[] {}), 0L);
						add(StringDecoder.decode(new byte[] {}), 1L);
						add(StringDecoder.decode(new byte[] {}), 2L);
					}
				});
	}
}
