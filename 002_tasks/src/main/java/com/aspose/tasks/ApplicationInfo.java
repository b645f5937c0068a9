/*
 * Registers ApplicationInfo with EnumHelper as a simple enum of Integer values when the class
 * loads; no instance can be made.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Lists the applications a project file was written by. The files of this version name only the class, to format a value by its name; the
 * names are not in them, so a value formats as its number.
 */
public final class ApplicationInfo {
	static {
		EnumHelper.register(new EnumHelper.SimpleEnum(ApplicationInfo.class, Integer.class));
	}

	private ApplicationInfo() {
	}
}
