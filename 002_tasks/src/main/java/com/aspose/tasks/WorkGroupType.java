/*
 * Holds no values and cannot be instantiated; its only work is to register itself with EnumHelper
 * when the class loads.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Lists the workgroups of a resource. The files of this version name only the class, to format a value by its name; the
 * names are not in them, so a value formats as its number.
 */
public final class WorkGroupType {
	static {
		// Runs once, at class initialization, and pairs this class with Integer as its value type.
		EnumHelper.register(new EnumHelper.SimpleEnum(WorkGroupType.class, Integer.class));
	}

	private WorkGroupType() {
	}
}
