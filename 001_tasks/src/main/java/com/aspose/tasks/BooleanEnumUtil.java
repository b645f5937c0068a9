/*
 * Registers a two-entry enum mapping for this class with EnumHelper when the class loads, with
 * values 0 and 1. The class cannot be instantiated.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class BooleanEnumUtil extends EnumHelper
{
	static
	{
		EnumHelper.register(
				new SimpleEnum(BooleanEnumUtil.class, Integer.class)
				{{
					add(StringDecoder.decode(new byte[]{}), 0l);
					add(StringDecoder.decode(new byte[]{}), 1l);
				}});
	}

	private BooleanEnumUtil()
	{
	}
}
