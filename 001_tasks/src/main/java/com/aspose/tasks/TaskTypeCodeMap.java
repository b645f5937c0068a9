package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.EnumUtil;

final class TaskTypeCodeMap extends com.aspose.tasks.private_.runtime.EnumUtil
{
	static
	{
		EnumUtil.register(new NamedValues(TaskTypeCodeMap.class, Integer.class)
		{{
			addValue(ByteArrays.decode(new byte[]{}), 0L);
			addValue(ByteArrays.decode(new byte[]{}), 1L);
			addValue(ByteArrays.decode(new byte[]{}), 2L);
			addValue(ByteArrays.decode(new byte[]{}), 3L);
			addValue(ByteArrays.decode(new byte[]{}), 4L);
		}});
	}

	private TaskTypeCodeMap()
	{
	}
}
