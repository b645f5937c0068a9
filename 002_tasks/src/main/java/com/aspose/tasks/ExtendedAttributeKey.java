/*
 * Integer-keyed field container whose fields are bound to CompactIntEnum.
 */
package com.aspose.tasks;

class ExtendedAttributeKey extends FieldContainer<Integer, ExtendedAttributeKey>
{
	ExtendedAttributeKey()
	{
		super(CompactIntEnum.class, ExtendedAttributeKey.class);
	}
}
