/*
 * Supplies fixed byte offsets for the inherited header reader: the field id as an Int32 at offset
 * 8, the operand type at 26, and two 16-bit operand codes at 32 and 34 that are looked up in the
 * cache.
 */
package com.aspose.tasks;

final class FixedRecordLayout extends CompoundFileHeaderReader {
	@Override
	protected int getOffsetA() {
		return 36;
	}

	@Override
	protected int getFieldId(ByteSlice item) {
		return FieldNameFormatter.mapLegacyFieldId(BinaryConverter.readInt32Reader(item.copy(), 8));
	}

	@Override
	protected ByteSlice getLeftOperand(ByteSlice item){
		int code = BinaryConverter.readUInt16(item.copy(), 32) & 0xffff;
		// The mask keeps the code within 0 to 65535, and a code missing from the cache yields a
		// copy of ByteSlice.EMPTY.
		return DictionaryHelper.getOrDefault(this.getCache(), code, ByteSlice.EMPTY.copy());
	}

	@Override
	protected ByteSlice getRightOperand(ByteSlice item){
		int code = BinaryConverter.readUInt16(item.copy(), 34) & 0xffff;
		return DictionaryHelper.getOrDefault(this.getCache(), code, ByteSlice.EMPTY.copy());
	}
	
	@Override
	protected int getOperandId(ByteSlice item){
		// Uses the same offset as the right operand, so this returns that operand's cache key.
		return BinaryConverter.readUInt16(item.copy(), 34) & 0xffff;
	}
	
	@Override
	protected int getOperandType(ByteSlice item){
		return BinaryConverter.readUInt16(item.copy(), 26) & 0xffff;
	}
	
	@Override
	protected int getSize(){
		return 14;
	}
}
