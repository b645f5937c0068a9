package com.aspose.tasks;

final class OffsetRecordReader extends RecordLayout {
	@Override
	protected int getRecordSize() {
		return 36;
	}

	@Override
	protected int getUniqueId(ByteSlice data) {
		return FieldIdMap.mapLegacyFieldId(ByteWriter.readInt32At(data.copy(), 8));
	}

	@Override
	protected ByteSlice getNameValue(ByteSlice data) {
		int offset = ByteWriter.readUInt16At(data.copy(), 32) & 65535;

		return DictionaryHelper.getOrDefault(getFieldMap(), offset, ByteSlice.EMPTY.copy());
	}

	@Override
	protected ByteSlice getDataValue(ByteSlice data) {
		int offset = ByteWriter.readUInt16At(data.copy(), 34) & 65535;

		return DictionaryHelper.getOrDefault(getFieldMap(), offset, ByteSlice.EMPTY.copy());
	}

	@Override
	protected int getDataOffset(ByteSlice data) {
		return ByteWriter.readUInt16At(data.copy(), 34) & 65535;
	}

	@Override
	protected int getFieldOffset(ByteSlice data) {
		return ByteWriter.readUInt16At(data.copy(), 26) & 65535;
	}

	@Override
	protected int getEntrySize() {
		return 14;
	}
}
