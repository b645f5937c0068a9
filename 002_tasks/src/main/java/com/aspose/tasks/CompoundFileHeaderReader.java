/*
 * Supplies the fixed numbers and byte offsets that FilterCriteriaBuilder uses to read one kind of
 * entry. The field id is a 32-bit value at offset 40 mapped through mapLegacyFieldId. Both
 * operands are found by 16-bit indexes at offsets 74 and 76 in the base class's cache. The operand
 * type is read at offset 68. Each read goes through entry.copy().
 */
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
    protected int getFieldId(ByteSlice entry) {
        return FieldNameFormatter.mapLegacyFieldId(BinaryConverter.readInt32Reader(entry.copy(), 40));
    }

    @Override
    protected ByteSlice getLeftOperand(ByteSlice entry) {
        // The mask turns the 16-bit value into an unsigned int, so index 0xFFFF becomes 65535 and
        // not -1.
        int index = BinaryConverter.readUInt16(entry.copy(), 74) & 0xFFFF;
        // An index absent from the cache yields an empty slice rather than null.
        return DictionaryHelper.getOrDefault(this.getCache(), Integer.valueOf(index), ByteSlice.EMPTY.copy());
    }

    @Override
    protected ByteSlice getRightOperand(ByteSlice entry) {
        int index = BinaryConverter.readUInt16(entry.copy(), 76) & 0xFFFF;
        return DictionaryHelper.getOrDefault(this.getCache(), Integer.valueOf(index), ByteSlice.EMPTY.copy());
    }

    @Override
    protected int getOperandId(ByteSlice entry) {
        // Reads the same offset as getRightOperand, so the operand id equals the right operand's
        // cache index.
        return BinaryConverter.readUInt16(entry.copy(), 76) & 0xFFFF;
    }

    @Override
    protected int getOperandType(ByteSlice entry) {
        return BinaryConverter.readUInt16(entry.copy(), 68) & 0xFFFF;
    }

    @Override
    protected int getSize() {
        return 32;
    }
}
