/*
 * Registers the class with EnumHelper as an Integer-valued enum once, when the class loads; the
 * private constructor blocks instances.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Lists the levels of a log message. The files of this version name only the class, to format a level by its name;
 * the names are not in them, so a value formats as its number.
 */
final class LogLevel {
	static {
		EnumHelper.register(new EnumHelper.SimpleEnum(LogLevel.class, Integer.class));
	}

	private LogLevel() {
	}
}
