/*
 * Typed key store of Integer values keyed by IntegerFieldCodes.
 */
package com.aspose.tasks;

class IntegerFieldType extends TypedKeyStore<Integer>
{
	IntegerFieldType()
	{
		super(IntegerFieldCodes.class);
	}
}
