/*
 * Registers Byte as an enum-like type with EnumHelper in a static initializer, adding three named
 * values, 0, 1 and 2; the private constructor prevents instances.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class ByteFieldRegistry extends EnumHelper
{
	private ByteFieldRegistry()
	{
	}

	static
	{
		EnumHelper.register(new SimpleEnum(ByteFieldRegistry.class, Byte.class)
		{
				{
					add(StringDecoder.decode(new byte[]{}), 0L);
					add(StringDecoder.decode(new byte[]{}), 1L);
					add(StringDecoder.decode(new byte[]{}), 2L);
				}
		}
		);
	}
}
