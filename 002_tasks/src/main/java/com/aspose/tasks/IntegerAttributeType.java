package com.aspose.tasks;

class IntegerAttributeType extends TypedKeyStore<Integer>
{
	/** Инициализирует новый экземпляр класса <see cref="IntegerAttributeType"/>. */
	IntegerAttributeType()
	{
		super(ItemTypeRegistry.class);
	}
}
