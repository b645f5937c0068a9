package com.aspose.tasks;

class IntegerFieldType extends KeyedValueStore<Integer>
{
	IntegerFieldType()
	{
		super(IntegerFieldCodes.class);
	}
}
