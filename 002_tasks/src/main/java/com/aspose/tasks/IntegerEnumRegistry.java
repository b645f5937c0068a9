/*
 * Registers with EnumHelper a name-to-value table for the Integer type when this class is first
 * initialized. The table has 48 entries, added in order with the values 0 to 47. The class holds
 * no state of its own and exists only for this static registration.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class IntegerEnumRegistry extends EnumHelper {
	/**
	 * The private constructor blocks instances; only the static initializer does any work.
	 */
	private IntegerEnumRegistry() {
	}

	static {

		// An anonymous SimpleEnum subclass fills itself in its instance initializer, keyed on this
		// class and Integer.class. Registration runs once, when the JVM initializes
		// IntegerEnumRegistry, so lookups through EnumHelper see these entries only after that has
		// happened.
		EnumHelper.register(new SimpleEnum(
				IntegerEnumRegistry.class, Integer.class) {
			{
				// Each entry pairs a decoded name with a long value. The values run consecutively
				// from 0, so an entry's value equals its position in this list: the first line
				// registers 0, the tenth registers 9.
				add(StringDecoder.decode(new byte[] {}), 0L);
				add(StringDecoder.decode(new byte[] {}), 1L);
				add(StringDecoder.decode(new byte[] {}), 2L);
				add(StringDecoder.decode(new byte[] {}), 3L);
				add(StringDecoder.decode(new byte[] {}), 4L);
				add(StringDecoder.decode(new byte[] {}), 5L);
				add(StringDecoder.decode(new byte[] {}), 6L);
				add(StringDecoder.decode(new byte[] {}), 7L);
				add(StringDecoder.decode(new byte[] {}), 8L);
				add(StringDecoder.decode(new byte[] {}), 9L);
				add(StringDecoder.decode(new byte[] {}), 10L);
				add(StringDecoder.decode(new byte[] {}), 11L);
				add(StringDecoder.decode(new byte[] {}), 12L);
				add(StringDecoder.decode(new byte[] {}), 13L);
				add(StringDecoder.decode(new byte[] {}), 14L);
				add(StringDecoder.decode(new byte[] {}), 15L);
				add(StringDecoder.decode(new byte[] {}), 16L);
				add(StringDecoder.decode(new byte[] {}), 17L);
				add(StringDecoder.decode(new byte[] {}), 18L);
				add(StringDecoder.decode(new byte[] {}), 19L);
				add(StringDecoder.decode(new byte[] {}), 20L);
				add(StringDecoder.decode(new byte[] {}), 21L);
				add(StringDecoder.decode(new byte[] {}), 22L);
				add(StringDecoder.decode(new byte[] {}), 23L);
				add(StringDecoder.decode(new byte[] {}), 24L);
				add(StringDecoder.decode(new byte[] {}), 25L);
				add(StringDecoder.decode(new byte[] {}), 26L);
				add(StringDecoder.decode(new byte[] {}), 27L);
				add(StringDecoder.decode(new byte[] {}), 28L);
				add(StringDecoder.decode(new byte[] {}), 29L);
				add(StringDecoder.decode(new byte[] {}), 30L);
				add(StringDecoder.decode(new byte[] {}), 31L);
				add(StringDecoder.decode(new byte[] {}), 32L);
				add(StringDecoder.decode(new byte[] {}), 33L);
				add(StringDecoder.decode(new byte[] {}), 34L);
				add(StringDecoder.decode(new byte[] {}), 35L);
				add(StringDecoder.decode(new byte[] {}), 36L);
				add(StringDecoder.decode(new byte[] {}), 37L);
				add(StringDecoder.decode(new byte[] {}), 38L);
				add(StringDecoder.decode(new byte[] {}), 39L);
				add(StringDecoder.decode(new byte[] {}), 40L);
				add(StringDecoder.decode(new byte[] {}), 41L);
				add(StringDecoder.decode(new byte[] {}), 42L);
				add(StringDecoder.decode(new byte[] {}), 43L);
				add(StringDecoder.decode(new byte[] {}), 44L);
				add(StringDecoder.decode(new byte[] {}), 45L);
				add(StringDecoder.decode(new byte[] {}), 46L);
				// The final entry carries 47, making 48 entries in all; a new entry added after it
				// would continue with 48.
				add(StringDecoder.decode(new byte[] {}), 47L);
			}
		});
	}
}
