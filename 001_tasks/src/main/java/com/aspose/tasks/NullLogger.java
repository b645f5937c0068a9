package com.aspose.tasks;

import com.aspose.tasks.private_.core.EnumLookup;
import com.aspose.tasks.private_.core.StringUtil;

final class NullLogger implements MessageLogger
{
	private final String name;

	public NullLogger(final int level) {
		this.name = StringUtil.concat(new String[] { StringHelper.decode(new byte[] { 32 }), EnumLookup.getName(LogLevel.class, level), StringHelper.decode(new byte[] {}) });
	}

	@Override
    public final void log(final int level, final String message, final Object arg) {
    }

	@Override
    public final void log(final int level, final String message, final Object arg0, final Object arg1) {
    }

	@Override
    public final void log(final int level, final String message, final Object... args) {
    }

	@Override
    public final void log(final int level, final String message) {
    }
}
