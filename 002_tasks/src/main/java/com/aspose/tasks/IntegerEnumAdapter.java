package com.aspose.tasks;

class IntegerEnumAdapter extends KeyedValueStore<Integer> {
	IntegerEnumAdapter() {
		super(IntegerEnum.class);
	}
}
