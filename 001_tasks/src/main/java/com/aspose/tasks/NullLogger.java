/*
 * A MessageLogger whose four log overloads all have empty bodies, so any call, whatever its level,
 * message or arguments, produces no output. The constructor only stores a name built by joining
 * the LogLevel name of the given level with two decoded strings.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;

final class NullLogger implements MessageLogger
{
	private final String name;

	public NullLogger(final int level) {
		this.name = StringUtil.concat(new String[] { StringDecoder.decode(new byte[] { 32 }), EnumHelper.getName(LogLevel.class, level), StringDecoder.decode(new byte[] {}) });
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
