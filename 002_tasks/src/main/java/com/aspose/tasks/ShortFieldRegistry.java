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
					addField(StringDecoder.decode(new byte[]{}), 0L);
					addField(StringDecoder.decode(new byte[]{}), 6L);
					addField(StringDecoder.decode(new byte[]{}), 4L);
					addField(StringDecoder.decode(new byte[]{}), 9L);
					addField(StringDecoder.decode(new byte[]{}), 15L);
					addField(StringDecoder.decode(new byte[]{}), 17L);
					addField(StringDecoder.decode(new byte[]{}), 21L);
					addField(StringDecoder.decode(new byte[]{}), 27L);
				}
		}
		);
	}
}
