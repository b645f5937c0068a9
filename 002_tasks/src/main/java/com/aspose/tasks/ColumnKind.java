package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class ColumnKind
extends EnumHelper
{
	static
	{
		register(new EnumMetadata(ColumnKind.class, Integer.class)
		{
		{
		addValue(StringDecoder.decode(new byte[] {}), 0L);
		addValue(StringDecoder.decode(new byte[] {}), 1L);
		addValue(StringDecoder.decode(new byte[] {}), 2L);
		}
		});
	}

	private ColumnKind()
	{
	}
}
