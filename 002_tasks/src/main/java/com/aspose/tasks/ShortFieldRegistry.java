/*
 * Registers Short as an enum-like type with EnumHelper in a static initializer, adding eight named
 * values: 0, 6, 4, 9, 15, 17, 21 and 27. The private constructor prevents instances.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class ShortFieldRegistry extends EnumHelper
{
	private ShortFieldRegistry()
	{
	}

	static
	{
		EnumHelper.register(new SimpleEnum(ShortFieldRegistry.class, Short.class)
		{
				{
					add(StringDecoder.decode(new byte[]{}), 0L);
					add(StringDecoder.decode(new byte[]{}), 6L);
					add(StringDecoder.decode(new byte[]{}), 4L);
					add(StringDecoder.decode(new byte[]{}), 9L);
					add(StringDecoder.decode(new byte[]{}), 15L);
					add(StringDecoder.decode(new byte[]{}), 17L);
					add(StringDecoder.decode(new byte[]{}), 21L);
					add(StringDecoder.decode(new byte[]{}), 27L);
				}
		}
		);
	}
}
