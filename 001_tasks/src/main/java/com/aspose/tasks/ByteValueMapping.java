/*
 * Registers an enum mapping for ByteValueMapping over Byte, with three names bound to 0, 1 and 2,
 * once at class initialization; the private constructor prevents instances.
 */
package com.aspose.tasks;

final class ByteValueMapping extends com.aspose.tasks.private_.Exceptions.EnumHelper
{
	private ByteValueMapping()
	{
	}

	static
	{
		com.aspose.tasks.private_.Exceptions.EnumHelper.register(new SimpleEnum(ByteValueMapping.class, Byte.class)
		{
			{
				add(StringDecoder.decode(new byte[]{}), 0L);
				add(StringDecoder.decode(new byte[]{}), 1L);
				add(StringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}
}
