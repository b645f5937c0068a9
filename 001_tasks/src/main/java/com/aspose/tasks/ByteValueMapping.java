package com.aspose.tasks;

final class ByteValueMapping extends com.aspose.tasks.private_.system.EnumUtil
{
	private ByteValueMapping()
	{
	}

	static
	{
		com.aspose.tasks.private_.system.EnumUtil.register(new EnumRegistration(ByteValueMapping.class, Byte.class)
		{
			{
				add(ByteArrays.decode(new byte[]{}), 0L);
				add(ByteArrays.decode(new byte[]{}), 1L);
				add(ByteArrays.decode(new byte[]{}), 2L);
			}
		});
	}
}
