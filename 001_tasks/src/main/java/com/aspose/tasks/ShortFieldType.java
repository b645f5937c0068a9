/*
 * Registers named values of a Short-based enumeration with the enum helper when the class loads.
 * The private constructor keeps outside code from creating instances.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class ShortFieldType extends EnumHelper {
	static {
		EnumHelper.register(new EnumHelper.SimpleEnum(ShortFieldType.class, Short.class) {
			{
				// The registered numbers are not consecutive, so lookups must use the values
				// exactly as given.
				add(StringDecoder.decode(new byte[] {}), 0L);
				add(StringDecoder.decode(new byte[] {}), 6L);
				add(StringDecoder.decode(new byte[] {}), 4L);
				add(StringDecoder.decode(new byte[] {}), 9L);
				add(StringDecoder.decode(new byte[] {}), 15L);
				add(StringDecoder.decode(new byte[] {}), 17L);
				add(StringDecoder.decode(new byte[] {}), 21L);
				add(StringDecoder.decode(new byte[] {}), 27L);
			}
		});
	}

	private ShortFieldType() {
	}
}
