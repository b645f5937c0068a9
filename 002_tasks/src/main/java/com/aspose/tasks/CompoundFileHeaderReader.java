package com.aspose.tasks;

class CompoundFileHeaderReader extends FilterCriteriaBuilder {
    @Override
    protected int getOffsetA() {
        return 80;
    }

    @Override
    protected int getOffsetB() {
        return 20;
    }

    @Override
    protected int getOffsetC() {
        return 16;
    }

    @Override
    protected int getFieldId(ByteSegment entry) {
        return NormalizedFieldIds.normalizeFieldId(BinaryConverter.readInt32Reader(entry.copy(), 40));
    }

    @Override
    protected ByteSegment getLeftOperand(ByteSegment entry) {
        int index = BinaryConverter.readUInt16(entry.copy(), 74) & 0xFFFF;
        return DictionaryHelper.getOrDefault(this.getCache(), Integer.valueOf(index), ByteSegment.EMPTY.copy());
    }

    @Override
    protected ByteSegment getRightOperand(ByteSegment entry) {
        int index = BinaryConverter.readUInt16(entry.copy(), 76) & 0xFFFF;
        return DictionaryHelper.getOrDefault(this.getCache(), Integer.valueOf(index), ByteSegment.EMPTY.copy());
    }

    @Override
    protected int getOperandId(ByteSegment entry) {
        return BinaryConverter.readUInt16(entry.copy(), 76) & 0xFFFF;
    }

    @Override
    protected int getOperandType(ByteSegment entry) {
        return BinaryConverter.readUInt16(entry.copy(), 68) & 0xFFFF;
    }

    @Override
    protected int getSize() {
        return 32;
    }
}
