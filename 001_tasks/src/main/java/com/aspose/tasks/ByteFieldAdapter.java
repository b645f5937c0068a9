package com.aspose.tasks;

class ByteFieldAdapter extends TypedKeyStore<Byte>
{
	public ByteFieldAdapter()
	{
		super(ByteTypeRegistry.class);
		putValue(FieldKeys.DEFAULT.getKey(), Integer.valueOf(-1));
	}
}
