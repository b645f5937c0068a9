/*
 * Typed key store of Byte values keyed through ByteTypeRegistry, preset with -1 under
 * SECOND_INTEGER_VALUE.
 */
package com.aspose.tasks;

class ByteFieldAdapter extends TypedKeyStore<Byte>
{
	public ByteFieldAdapter()
	{
		super(ByteTypeRegistry.class);
		putValue(AttributeKeys.SECOND_INTEGER_VALUE.Clone(), Integer.valueOf(-1));
	}
}
