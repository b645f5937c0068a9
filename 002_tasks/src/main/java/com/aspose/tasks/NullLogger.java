package com.aspose.tasks;

import com.aspose.tasks.private_.system.EnumConverter;
import com.aspose.tasks.private_.system.StringUtils;

final class NullLogger implements MessageLogger
{
	private final String message;

	public NullLogger(int level)
	{
		message = StringUtils
			.concat(new String[]{ elv.a(new byte[]{50}),
				EnumConverter.getName(LogLevel.class, level), elv.a(new byte[]{}) });
	}

	@Override
	public final void log(int level, String message, Object args1)
	{
	}

	@Override
	public final void log(int level, String message, Object data1, Object data2)
	{
	}

	@Override
	public final void log(int level, String message, Object... args)
	{
	}

	@Override
	public final void log(int level, String message)
	{
	}
}
