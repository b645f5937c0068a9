package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.EnumUtil;

final class IntegerEnumType extends EnumUtil
{
	private IntegerEnumType()
	{
	}

	static
	{
		EnumUtil.register(new EnumUtil.EnumDefinition(IntegerEnumType.class, Integer.class)
		{
			{
				addValue(StringHelper.decode(new byte[]{}), 0L);
				addValue(StringHelper.decode(new byte[]{}), 1L);
				addValue(StringHelper.decode(new byte[]{}), 2L);
				addValue(StringHelper.decode(new byte[]{}), 3L);
				addValue(StringHelper.decode(new byte[]{}), 4L);
				addValue(StringHelper.decode(new byte[]{}), 5L);
				addValue(StringHelper.decode(new byte[]{}), 6L);
				addValue(StringHelper.decode(new byte[]{}), 7L);
				addValue(StringHelper.decode(new byte[]{}), 8L);
				addValue(StringHelper.decode(new byte[]{}), 9L);
				addValue(StringHelper.decode(new byte[]{}), 10L);
				addValue(StringHelper.decode(new byte[]{}), 11L);
				addValue(StringHelper.decode(new byte[]{}), 12L);
				addValue(StringHelper.decode(new byte[]{}), 13L);
				addValue(StringHelper.decode(new byte[]{}), 14L);
				addValue(StringHelper.decode(new byte[]{}), 15L);
				addValue(StringHelper.decode(new byte[]{}), 16L);
				addValue(StringHelper.decode(new byte[]{}), 17L);
				addValue(StringHelper.decode(new byte[]{}), 18L);
				addValue(StringHelper.decode(new byte[]{}), 19L);
				addValue(StringHelper.decode(new byte[]{}), 20L);
				addValue(StringHelper.decode(new byte[]{}), 21L);
				addValue(StringHelper.decode(new byte[]{}), 22L);
				addValue(StringHelper.decode(new byte[]{}), 23L);
				addValue(StringHelper.decode(new byte[]{}), 24L);
				addValue(StringHelper.decode(new byte[]{}), 25L);
				addValue(StringHelper.decode(new byte[]{}), 26L);
				addValue(StringHelper.decode(new byte[]{}), 27L);
				addValue(StringHelper.decode(new byte[]{}), 28L);
				addValue(StringHelper.decode(new byte[]{}), 29L);
				addValue(StringHelper.decode(new byte[]{}), 30L);
				addValue(StringHelper.decode(new byte[]{}), 31L);
				addValue(StringHelper.decode(new byte[]{}), 32L);
				addValue(StringHelper.decode(new byte[]{}), 33L);
				addValue(StringHelper.decode(new byte[]{}), 34L);
				addValue(StringHelper.decode(new byte[]{}), 35L);
				addValue(StringHelper.decode(new byte[]{}), 36L);
				addValue(StringHelper.decode(new byte[]{}), 37L);
				addValue(StringHelper.decode(new byte[]{}), 38L);
				addValue(StringHelper.decode(new byte[]{}), 39L);
				addValue(StringHelper.decode(new byte[]{}), 40L);
				addValue(StringHelper.decode(new byte[]{}), 41L);
				addValue(StringHelper.decode(new byte[]{}), 42L);
				addValue(StringHelper.decode(new byte[]{}), 43L);
				addValue(StringHelper.decode(new byte[]{}), 44L);
				addValue(StringHelper.decode(new byte[]{}), 45L);
				addValue(StringHelper.decode(new byte[]{}), 46L);
				addValue(StringHelper.decode(new byte[]{}), 47L);
			}
		});
	}
}
