/*
 * Holds no values and cannot be instantiated; its only work is to register itself with EnumHelper
 * when the class loads.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Lists the work contours of an assignment. The files of this version name only the class, to format a value by its name; the
 * names are not in them, so a value formats as its number.
 */
public final class WorkContourType {
	static {
		// Runs once, at class initialization, and pairs this class with Integer as its value type.
		EnumHelper.register(new EnumHelper.SimpleEnum(WorkContourType.class, Integer.class));
	}

	private WorkContourType() {
	}
}
