/*
 * Holds no values of its own. The static block registers the class with EnumHelper as a simple
 * enum backed by Integer, and the private constructor prevents instances.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Lists the units a rate is shown in. The files of this version name only the class, to format a value by its name; the
 * names are not in them, so a value formats as its number.
 */
public final class RateFormatType {
	static {
		EnumHelper.register(new EnumHelper.SimpleEnum(RateFormatType.class, Integer.class));
	}

	private RateFormatType() {
	}
}
