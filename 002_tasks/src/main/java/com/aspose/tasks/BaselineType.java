/*
 * Registers the class with EnumHelper as a simple enum over Integer values; the private
 * constructor keeps it from being instantiated.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Lists the baselines of a project. The files of this version name only the class, to format a value by its name; the
 * names are not in them, so a value formats as its number.
 */
public final class BaselineType {
	static {
		EnumHelper.register(new EnumHelper.SimpleEnum(BaselineType.class, Integer.class));
	}

	private BaselineType() {
	}
}
