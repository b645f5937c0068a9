/*
 * Registers the class with EnumHelper as an Integer-valued enum in a static initializer, so it
 * runs once when the class is first initialized; the private constructor blocks instances.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Lists the days a monthly or yearly calendar exception falls on. The files of this version name only the class, to format a value by its
 * name; the names are not in them, so a value formats as its number.
 */
public final class MonthItemType {
	static {
		EnumHelper.register(new EnumHelper.SimpleEnum(MonthItemType.class, Integer.class));
	}

	private MonthItemType() {
	}
}
