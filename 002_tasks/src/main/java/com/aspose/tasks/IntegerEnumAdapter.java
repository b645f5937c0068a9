/*
 * Binds the Integer-keyed TypedKeyStore to the IntegerEnum class.
 */
package com.aspose.tasks;

class IntegerEnumAdapter extends TypedKeyStore<Integer> {
	IntegerEnumAdapter() {
		super(IntegerEnum.class);
	}
}
