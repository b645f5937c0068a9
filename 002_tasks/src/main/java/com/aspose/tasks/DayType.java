/*
 * Registers the eight integer day-type values, 0 to 7, each under a name from the decoder.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Day types of a calendar: 0 stands for an exception day, 1 to 7 for the week days from Sunday to Saturday.
 */
public final class DayType extends EnumHelper
{
	/**
	 * Private, so the type is used only through its registered values.
	 */
	private DayType()
	{
	}

	static
	{
		EnumHelper.register(new EnumHelper.SimpleEnum(DayType.class, Integer.class)
		{
			{
				add(StringDecoder.decode(new byte[]{}), 0L);
				add(StringDecoder.decode(new byte[]{}), 1L);
				add(StringDecoder.decode(new byte[]{}), 2L);
				add(StringDecoder.decode(new byte[]{}), 3L);
				add(StringDecoder.decode(new byte[]{}), 4L);
				add(StringDecoder.decode(new byte[]{}), 5L);
				add(StringDecoder.decode(new byte[]{}), 6L);
				add(StringDecoder.decode(new byte[]{}), 7L);
			}
		});
	}
}
