package com.aspose.tasks;

import com.aspose.tasks.private_.codec.EnumBase;

/**
 * Describes possible minute label display options.
 */
public final class MinuteLabelDisplay extends EnumBase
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
		register(new EnumBase.PlainInfo(MinuteLabelDisplay.class, Integer.class)
		{
			{
				addValue(ResourceStrings.decode(new byte[] {}), M);
				addValue(ResourceStrings.decode(new byte[] {}), Min);
				addValue(ResourceStrings.decode(new byte[] {}), Minute);
			}
		});
	}

	private MinuteLabelDisplay()
	{
	}
}
