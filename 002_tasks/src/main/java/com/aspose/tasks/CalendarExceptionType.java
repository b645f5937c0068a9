/*
 * Registers this integer-valued enum type with EnumHelper when the class loads; it adds no named
 * values and cannot be instantiated.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Lists the kinds of recurrence of a calendar exception. The files of this version name only the class, to format a value by its
 * name; the names are not in them, so a value formats as its number.
 */
public final class CalendarExceptionType {
	static {
		EnumHelper.register(new EnumHelper.SimpleEnum(CalendarExceptionType.class, Integer.class));
	}

	/**
	 * Private, so the type is used only through its registration.
	 */
	private CalendarExceptionType() {
	}
}
