/*
 * A field handler whose isEnabled always reports false.
 */
package com.aspose.tasks;

final class NeverEnabledRule extends FieldHandler {
	@Override
	boolean isEnabled() {
		return false;
	}
}
