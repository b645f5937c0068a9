package com.aspose.tasks;

final class FixedRecordLayout extends CompoundFileHeaderReader {
	@Override
	protected int getOffsetA() {
		return 36;
	}

	@Override
	protected int getFieldId(ByteSegment item) {
		return CodeTable2.normalizeFieldId(BinaryConverter.readInt32Reader(item.copy(), 8));
	}

	@Override
	protected ByteSegment getLeftOperand(ByteSegment item){
		int code = BinaryConverter.readUInt16(item.copy(), 32) & 0xffff;
		return DictionaryHelper.getOrDefault(this.getLookup(), code, ByteSegment.EMPTY.copy());
	}

	@Override
	protected ByteSegment getRightOperand(ByteSegment item){
		int code = BinaryConverter.readUInt16(item.copy(), 34) & 0xffff;
		return DictionaryHelper.getOrDefault(this.getLookup(), code, ByteSegment.EMPTY.copy());
	}
	
	@Override
	protected int getOperandId(ByteSegment item){
		return BinaryConverter.readUInt16(item.copy(), 34) & 0xffff;
	}
	
	@Override
	protected int getOperandType(ByteSegment item){
		return BinaryConverter.readUInt16(item.copy(), 26) & 0xffff;
	}
	
	@Override
	protected int getSize(){
		return 14;
	}
}
