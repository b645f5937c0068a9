/*
 * Registers TaskStartDateType with EnumHelper, when the class loads, as a simple enum over Integer
 * values; the private constructor prevents instances.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Lists the start dates new tasks take. The files of this version name only the class, to format a value by its name; the
 * names are not in them, so a value formats as its number.
 */
public final class TaskStartDateType {
	static {
		EnumHelper.register(new EnumHelper.SimpleEnum(TaskStartDateType.class, Integer.class));
	}

	private TaskStartDateType() {
	}
}
