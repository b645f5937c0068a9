/*
 * Registers this integer-valued enum type with EnumHelper when the class loads; it adds no named
 * values and cannot be instantiated.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Lists the file formats a project is read from. The files of this version name only the class, to format a value by its name; the
 * names are not in them, so a value formats as its number.
 */
public final class FileFormat {
	static {
		EnumHelper.register(new EnumHelper.SimpleEnum(FileFormat.class, Integer.class));
	}

	private FileFormat() {
	}
}
