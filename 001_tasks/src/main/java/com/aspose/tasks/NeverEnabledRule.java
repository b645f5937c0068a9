package com.aspose.tasks;

final class NeverEnabledRule extends FieldValueAccessor {
	@Override
	boolean isEnabled() {
		return false;
	}
}
