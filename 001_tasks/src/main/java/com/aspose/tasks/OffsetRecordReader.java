/*
 * Reads fixed 36-byte records. The field id is the int32 at byte 8, remapped through
 * mapLegacyFieldId, and the offset, child and sibling links are unsigned 16-bit values at bytes
 * 26, 32 and 34.
 */
package com.aspose.tasks;

final class OffsetRecordReader extends RecordLayout {
	@Override
	protected int getItemSize() {
		return 36;
	}

	@Override
	protected int getFieldId(ByteSlice data) {
		return FieldNameFormatter.mapLegacyFieldId(ByteWriter.readInt32At(data.copy(), 8));
	}

	@Override
	protected ByteSlice getFirstChild(ByteSlice data) {
		int offset = ByteWriter.readUInt16At(data.copy(), 32) & 65535;

		// A link value with no entry in the item map yields an empty slice instead of null.
		return DictionaryHelper.getOrDefault(getItemMap(), offset, ByteSlice.EMPTY.copy());
	}

	@Override
	protected ByteSlice getNextSibling(ByteSlice data) {
		int offset = ByteWriter.readUInt16At(data.copy(), 34) & 65535;

		return DictionaryHelper.getOrDefault(getItemMap(), offset, ByteSlice.EMPTY.copy());
	}

	@Override
	protected int getOperator(ByteSlice data) {
		return ByteWriter.readUInt16At(data.copy(), 34) & 65535;
	}

	@Override
	protected int getOffset(ByteSlice data) {
		return ByteWriter.readUInt16At(data.copy(), 26) & 65535;
	}

	@Override
	protected int getDataBase() {
		return 14;
	}
}
