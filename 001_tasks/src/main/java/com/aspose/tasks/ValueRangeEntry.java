/*
 * Loads the table from a copy of the slice under the dictionary's first present id.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


class ValueRangeEntry extends ResourceFieldTable
{
	public ValueRangeEntry(final GenericDictionary<Integer, ByteSlice> genericDictionary)
	{
		super(genericDictionary);
		this.load(genericDictionary.get_Item(this.findFirstPresentId()).copy());
	}
}
