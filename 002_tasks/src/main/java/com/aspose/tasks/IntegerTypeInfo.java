/*
 * Registers itself with EnumHelper as a simple enumeration over Integer when the class is first
 * initialized. The private constructor keeps it from being instantiated.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * An enumeration the files of this version name only as a class, to format a value by its name; the names are
 * not in them, so a value formats as its number.
 */
final class IntegerTypeInfo {
	static {
		EnumHelper.register(new EnumHelper.SimpleEnum(IntegerTypeInfo.class, Integer.class));
	}

	private IntegerTypeInfo() {
	}
}
