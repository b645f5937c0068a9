/*
 * Serializes font entry blocks, using FontEntryBlock as the criteria codec.
 */
package com.aspose.tasks;

class FontEntryBlockList extends BlockWriterSerializer
{
	FontEntryBlockList()
	{
	}

	@Override
	protected FilterCriteriaReader2 createCriteriaCodec()
	{
		return new FontEntryBlock();
	}
}
