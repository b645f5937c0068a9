/*
 * Registers with the shared EnumHelper, when the class is first initialised, a mapping from five
 * names to the Integer values 0 through 4; the private constructor leaves that static registration
 * as the class's only effect.
 */
package com.aspose.tasks;

final class IntegerFieldTypeRegistry extends com.aspose.tasks.private_.Exceptions.EnumHelper
{
	// mapping text identifiers into their numeric values
	static {
		// The registration is keyed by this class, with Integer as the value type, so lookups
		// through EnumHelper resolve against this class.
		com.aspose.tasks.private_.Exceptions.EnumHelper.register(new com.aspose.tasks.private_.Exceptions.EnumHelper.SimpleEnum(
				IntegerFieldTypeRegistry.class, 
				java.lang.Integer.class) {
			{
				add(StringDecoder.decode(new byte[]{}), 0L);
				add(StringDecoder.decode(new byte[]{}), 1L);
				add(StringDecoder.decode(new byte[]{}), 2L);
				add(StringDecoder.decode(new byte[]{}), 3L);
				add(StringDecoder.decode(new byte[]{}), 4L);
			}
		});
	}
	
	private IntegerFieldTypeRegistry()
	{
	}
}
