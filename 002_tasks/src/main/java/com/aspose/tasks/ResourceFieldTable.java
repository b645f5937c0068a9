/*
 * Builds the base table from the reader, then loads the byte array stored under findGlyph's key.
 */
package com.aspose.tasks;

class ResourceFieldTable extends AbstractResourceFieldTable
{
	public ResourceFieldTable(StreamItemReader _reader)
	{
		super(_reader);

		byte[] offsetProp = (byte[])getTable().getValues()
				.get_Item(Integer.valueOf(findGlyph()));
		load(offsetProp);
	}
}
