package com.aspose.tasks;

class ByteFieldInfo extends KeyedValueStore<Byte>
{
	public ByteFieldInfo()
	{
		super(FieldKey.class);
		set(PropertyKeys3.ONE_KEY.Clone(), (byte) -1);
	}
}
