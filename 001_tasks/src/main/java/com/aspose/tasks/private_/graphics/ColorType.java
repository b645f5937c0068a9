/*
 * Has no instances and no members of its own; its only effect is the registration with EnumHelper
 * below.
 */
package com.aspose.tasks.private_.graphics;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Lists the color types of a decoded image (the color-space codes of PixelFormat). The files of this
 * version name only the class, to format a value by its name; the names are not in them, so a value
 * formats as its number.
 */
public final class ColorType {
	static {
		// The registration runs once, when the class is first loaded, and treats the type as a
		// simple enum over Integer values.
		EnumHelper.register(new EnumHelper.SimpleEnum(ColorType.class, Integer.class));
	}

	private ColorType() {
	}
}
