/*
 * A TypedKeyStore of Byte values built over the BytePropertyRegistry class.
 */
package com.aspose.tasks;

class ByteColumnType extends TypedKeyStore<Byte>
{
	ByteColumnType()
	{
		super(BytePropertyRegistry.class);
	}
}
