/*
 * Holds no values and cannot be instantiated; its only work is to register itself with EnumHelper
 * when the class loads.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 * Lists the sequences of a WBS code mask. The files of this version name only the class, to format a value by its name; the
 * names are not in them, so a value formats as its number.
 */
public final class WBSSequence {
	static {
		// Runs once, at class initialization, and pairs this class with Integer as its value type.
		EnumHelper.register(new EnumHelper.SimpleEnum(WBSSequence.class, Integer.class));
	}

	private WBSSequence() {
	}
}
