package com.aspose.tasks;

import com.aspose.tasks.private_.codec.EnumBase;

public final class ProbabilityDistributionType extends EnumBase
{
	private ProbabilityDistributionType()
	{
	}

	public static final int Uniform = 0;

	public static final int Normal = 1;
	static
	{
		register(new EnumBase.PlainInfo(ProbabilityDistributionType.class, Integer.class)
{
	{
	addValue(StringDecoder.decode(new byte[] {}), 0L);
	addValue(StringDecoder.decode(new byte[] {}), 1L);
	}
});
	}
}
