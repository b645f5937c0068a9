/*
 * Static equality helpers plus a runtime type lookup. areEqual tests identity first, so equals is
 * never called with a null side. It then relies on the left argument's equals, so swapping the
 * arguments matters when equals is not symmetric. getType dereferences its argument and throws
 * NullPointerException on null.
 */
package com.aspose.tasks.private_.budget;

import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * Equality of objects as the language of the program writes it, and the type of an object.
 */
public final class ObjectEquality {
	private ObjectEquality() {
	}

	/**
	 * Tells whether both are the same instance, or both null.
	 */
	public static boolean referenceEquals(Object left, Object right) {
		return left == right;
	}

	/**
	 * Tells whether both are equal: the same instance, both null, or equal by the equals of the left one.
	 */
	public static boolean areEqual(Object left, Object right) {
		if (left == right) {
			return true;
		}
		if (left == null || right == null) {
			return false;
		}
		return left.equals(right);
	}

	/**
	 * Gives the runtime type of an object.
	 */
	public static Type getType(Object value) {
		return TypeUtil.typeOf(value.getClass());
	}
}
