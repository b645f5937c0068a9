/*
 * Fixed layout for filter criteria records: 80-byte items starting at index 20, with the field id,
 * child, sibling, operator and offset read at fixed positions in each item.
 */
package com.aspose.tasks;

class RecordLayout extends FilterCriteriaParser
{
	@Override
	protected int getItemSize()
	{
		return 80;
	}

	@Override
	protected int getFirstIndex()
	{
		return 20;
	}

	@Override
	protected int getDataOffset()
	{
		return 16;
	}

	@Override
	protected int getFieldId(ByteSlice data)
	{
		return FieldNameFormatter.mapLegacyFieldId(ByteWriter.readInt32At(data.copy(), 40));
	}

	@Override
	protected ByteSlice getFirstChild(ByteSlice data)
	{
		// Unsigned 16-bit index into the item map, ranging from 0 to 65535; an index with no item
		// yields a copy of the empty slice.
		int i = ByteWriter.readUInt16At(data.copy(), 74) & 0xFFFF;
		return DictionaryHelper.getOrDefault(getItemMap(), i, ByteSlice.EMPTY.copy());
	}

	@Override
	protected ByteSlice getNextSibling(ByteSlice data)
	{
		int i = ByteWriter.readUInt16At(data.copy(), 76) & 0xFFFF;
		return DictionaryHelper.getOrDefault(getItemMap(), i, ByteSlice.EMPTY.copy());
	}

	@Override
	protected int getOperator(ByteSlice data)
	{
		return ByteWriter.readUInt16At(data.copy(), 76) & 0xFFFF;
	}

	@Override
	protected int getOffset(ByteSlice data)
	{
		return ByteWriter.readUInt16At(data.copy(), 68) & 0xFFFF;
	}

	@Override
	protected int getDataBase()
	{
		return 32;
	}
}
