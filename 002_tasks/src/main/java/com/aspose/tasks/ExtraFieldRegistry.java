/*
 * Registers with EnumHelper a SimpleEnum for this class whose Integer values are 0 through 4, each
 * named through StringDecoder. The private constructor prevents instances.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class ExtraFieldRegistry extends EnumHelper
{
	static
	{
		EnumHelper.register(new SimpleEnum(ExtraFieldRegistry.class, Integer.class)
		{
			{
				add(StringDecoder.decode(new byte[] { }), 0);
				add(StringDecoder.decode(new byte[] { }), 1);
				add(StringDecoder.decode(new byte[] { }), 2);
				add(StringDecoder.decode(new byte[] { }), 3);
				add(StringDecoder.decode(new byte[] { }), 4);
			}
		});
	}

	private ExtraFieldRegistry()
	{
	}
}
