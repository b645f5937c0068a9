package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Describes possible minute label display options.
 */
public final class MinuteLabelDisplay extends EnumHelper
{
	/**
	 * Display the minute label as M.
	 */
	public static final int M = 0;
	/**
	 * Display the minute label as Min.
	 */
	public static final int Min = 1;
	/**
	 * Display the minute label as Minute.
	 */
	public static final int Minute = 2;

	static
	{
		register(new EnumHelper.SimpleEnum(MinuteLabelDisplay.class, Integer.class)
		{
			{
				add(StringDecoder.decode(new byte[] {}), M);
				add(StringDecoder.decode(new byte[] {}), Min);
				add(StringDecoder.decode(new byte[] {}), Minute);
			}
		});
	}

	private MinuteLabelDisplay()
	{
	}
}
