/*
 * Declares two int constants, Uniform as 0 and Normal as 1, in a class that cannot be
 * instantiated, and registers both with EnumHelper as an Integer-backed SimpleEnum when the class
 * is initialized.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

public final class ProbabilityDistributionType extends EnumHelper
{
	private ProbabilityDistributionType()
	{
	}

	public static final int Uniform = 0;

	public static final int Normal = 1;
	static
	{
		register(new EnumHelper.SimpleEnum(ProbabilityDistributionType.class, Integer.class)
{
	{
	add(StringDecoder.decode(new byte[] {}), 0L);
	add(StringDecoder.decode(new byte[] {}), 1L);
	}
});
	}
}
