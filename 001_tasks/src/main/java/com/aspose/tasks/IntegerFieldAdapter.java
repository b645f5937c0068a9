/*
 * Typed key store of Integer values whose keys come from IntegerFieldType2, with no preset
 * entries.
 */
package com.aspose.tasks;

class IntegerFieldAdapter extends TypedKeyStore<Integer>
{
	IntegerFieldAdapter()
	{
		super(IntegerFieldType2.class);
	}
}
