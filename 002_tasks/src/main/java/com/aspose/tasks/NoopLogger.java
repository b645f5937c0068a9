/*
 * Implements Logger with every log overload doing nothing, whatever level, template or arguments
 * are passed, so callers may log without producing output. The constructor only composes the
 * message field from the IntegerTypeInfo name of lineNumber.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


final class NoopLogger implements Logger {
    private final String message;

    public NoopLogger(final int lineNumber) {
        this.message = StringUtil.concat(new String[] { StringDecoder.decode(new byte[] {-30}), com.aspose.tasks.private_.Exceptions.EnumHelper.getName(IntegerTypeInfo.class, lineNumber), StringDecoder.decode(new byte[] {-28, -7}) });
    }

    @Override
    public final void log(final int logLevel, final String messageTemplate) {

    }

    @Override
    public final void log(final int logLevel, final String messageTemplate, final Object arg) {

    }

    @Override
    public final void log(final int logLevel, final String messageTemplate, final Object arg1, final Object arg2) {

    }

    @Override
    public final void log(final int logLevel, final String messageTemplate, final Object... args) {

    }
}
