package com.aspose.tasks;

class IntegerAttributeType extends KeyedValueStore<Integer>
{
	/** Инициализирует новый экземпляр класса <see cref="IntegerAttributeType"/>. */
	IntegerAttributeType()
	{
		super(ItemTypeRegistry.class);
	}
}
