/*
 * Registers SchemaCode with EnumHelper as an enum-like type with Integer values when the class
 * loads; its constructor is private, so it is never instantiated.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * The kind of a schema. The files of this version name only the class; the names and values are
 * not in them.
 */
public final class SchemaCode {
	static {
		EnumHelper.register(new EnumHelper.SimpleEnum(SchemaCode.class, Integer.class));
	}

	private SchemaCode() {
	}
}
