/*
 * Key store of byte values tied to ByteValueRegistry, seeded with ONE_KEY mapped to -1.
 */
package com.aspose.tasks;

class ByteFieldInfo extends TypedKeyStore<Byte>
{
	public ByteFieldInfo()
	{
		super(ByteValueRegistry.class);
		set(FieldIds.ONE_KEY.Clone(), -1);
	}
}
