/*
 * Registers, once when the class loads, a SimpleEnum that maps five names to the values 0 to 4.
 * The private constructor keeps the class from being instantiated.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Registers symbolic names for integer values.
 */
final class IntegerEnumType extends EnumHelper {
	private IntegerEnumType() {
	}

	static {
		register(new SimpleEnum(IntegerEnumType.class, Integer.class) {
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
