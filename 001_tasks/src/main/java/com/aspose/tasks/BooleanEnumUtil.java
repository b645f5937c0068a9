package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.EnumUtil;

final class BooleanEnumUtil extends EnumUtil
{
	static
	{
		EnumUtil.register(
				new EnumEntry(BooleanEnumUtil.class, Integer.class)
				{{
					add(EncodedStrings.decode(new byte[]{}), 0l);
					add(EncodedStrings.decode(new byte[]{}), 1l);
				}});
	}

	private BooleanEnumUtil()
	{
	}
}
