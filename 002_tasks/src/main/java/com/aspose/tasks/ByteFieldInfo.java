package com.aspose.tasks;

class ByteFieldInfo extends TypedKeyStore<Byte>
{
	public ByteFieldInfo()
	{
		super(FieldKey.class);
		set(PropertyKeys3.ONE_KEY.Clone(), (byte) -1);
	}
}
