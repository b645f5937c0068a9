package com.aspose.tasks;

class ByteColumnType extends KeyedValueStore<Byte>
{
	ByteColumnType()
	{
		super(BytePropertyRegistry.class);
	}
}
