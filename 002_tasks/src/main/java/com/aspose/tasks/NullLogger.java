/*
 * Logger that discards every message, since all four log overloads return at once. The constructor
 * only builds a text from a decoded prefix and the name of the given LogLevel value.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class NullLogger implements MessageLogger
{
	private final String message;

	public NullLogger(int level)
	{
		message = StringUtil
			.concat(new String[]{ StringDecoder.decode(new byte[]{50}),
				EnumHelper.getName(LogLevel.class, level), StringDecoder.decode(new byte[]{}) });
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
