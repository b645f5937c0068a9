package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

public final class Timescale
	extends EnumHelper
{
	/** The unit timescale is defined in the view. */
	public static final int DefinedInView = 0;
	/** The unit timescale will be defined in days. */
	public static final int Days = 1;
	/** The unit timescale will be defined in thirds of months. */
	public static final int ThirdsOfMonths = 10;
	/** The unit timescale will be defined in months. */
	public static final int Months = 30;
	
	// Registers the constant names with their values.
	static
	{
		EnumHelper.register(new EnumHelper.SimpleEnum(Timescale.class, Integer.class)
		{
			{
				add(StringDecoder.decode(new byte[]{}), (long)DefinedInView);
				add(StringDecoder.decode(new byte[]{}), (long)Days);
				add(StringDecoder.decode(new byte[]{}), (long)ThirdsOfMonths);
				add(StringDecoder.decode(new byte[]{}), (long)Months);
			}
		});
	}
	
	private Timescale()
	{
	}
}
