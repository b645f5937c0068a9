/*
 * Reads 36-byte font entries for the FilterCriteriaReader base. Field ids at byte 8 pass through
 * the legacy field-id mapping. Child and sibling links at bytes 32 and 34 are keys into the
 * items-by-offset map, and values start at 14.
 */
package com.aspose.tasks;

class FontEntryBlock extends FilterCriteriaReader
{
	FontEntryBlock()
	{
	}

	@Override
	protected int getItemSize()
	{
		return 36;
	}

	@Override
	protected int getFieldId(byte[] entry)
	{
		return FieldNameFormatter.mapLegacyFieldId(BinaryConverter.readInt32FromBytes(entry, 8));
	}

	@Override
	protected byte[] getChild(byte[] entry)
	{
		// The mask keeps the offset unsigned, so a stored 0xFFFF becomes 65535 rather than -1. An
		// offset absent from the map yields null.
		int index = BinaryConverter.readInt16FromBytes(entry, 32) & 0xFFFF;
		return getItemsByOffset().containsKey(index) ? getItemsByOffset().get_Item(index) : null;
	}

	@Override
	protected byte[] getSibling(byte[] entry)
	{
		int index = BinaryConverter.readInt16FromBytes(entry, 34) & 0xFFFF;
		return getItemsByOffset().containsKey(index) ? getItemsByOffset().get_Item(index) : null;
	}

	@Override
	protected int getValueOffset(byte[] entry)
	{
		return BinaryConverter.readInt16FromBytes(entry, 26) & 0xFFFF;
	}

	@Override
	protected int getValueStart()
	{
		return 14;
	}
}
