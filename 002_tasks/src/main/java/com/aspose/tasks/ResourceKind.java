package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class ResourceKind
extends EnumHelper
{
	static
	{
		register(new EnumMetadata(ResourceKind.class, Integer.class)
		{
		{
		addValue(StringDecoder.decode(new byte[] {}), 0L);
		addValue(StringDecoder.decode(new byte[] {}), 1L);
		addValue(StringDecoder.decode(new byte[] {}), 2L);
		}
		});
	}

	private ResourceKind()
	{
	}
}
