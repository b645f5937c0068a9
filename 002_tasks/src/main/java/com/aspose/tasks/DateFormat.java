/*
 * Registers this integer-valued enum type with EnumHelper when the class loads; it adds no named
 * values and cannot be instantiated.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Lists the formats dates are shown in. The files of this version name only the class, to format a value by its name; the
 * names are not in them, so a value formats as its number.
 */
public final class DateFormat {
	static {
		EnumHelper.register(new EnumHelper.SimpleEnum(DateFormat.class, Integer.class));
	}

	private DateFormat() {
	}
}
