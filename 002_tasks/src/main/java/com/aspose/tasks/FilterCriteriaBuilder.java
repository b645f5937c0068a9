/*
 * Parses a binary filter expression in a table into a tree of FilterCriteria. buildCriteriaAt
 * records the block start and record count, then slices fixed-size records into a cache keyed by
 * relative offset. addCriteria then walks from a start record: test records become leaf criteria,
 * and operator records become parents that hold their left operand as children. Subclasses supply
 * the record layout and operand navigation. The value readers depend on startOffset, recordCount
 * and maxOffset, which a build sets first.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

abstract class FilterCriteriaBuilder {
    /**
     * Absolute start of the current block; it is added to every relative offset.
     */
    private int startOffset;
    /**
     * Unsigned 16-bit record count from the block header. It bounds the cache and also marks,
     * relative to startOffset, where string data begins.
     */
    private int recordCount;
    /**
     * Furthest relative offset consumed by the cached records or by any array; buildCriteriaAt
     * returns it through ref.
     */
    private int maxOffset;
    private Dictionary<Integer, ByteSlice> cache;

    private void addOperationCriteria(ByteSlice memory, ByteSlice operation, int operationType,
            ItemList<FilterCriteria> result) {
        FilterCriteria criteria = new FilterCriteria();
        criteria.setOperation(operationType);
        result.addItem(criteria);
        addCriteria(memory.copy(), getLeftOperand(operation.copy()).copy(), criteria.getChildren());
        addCriteria(memory.copy(), getRightOperand(operation.copy()).copy(), result);
    }

    private void addTestCriteria(ByteSlice memory, ByteSlice operation, ItemList<FilterCriteria> result) {
        FilterCriteria criteria = new FilterCriteria();
        ByteSlice leftOperand = getLeftOperand(operation.copy()).copy();
        int op1 = getOperandId(leftOperand.copy());
        // Operands form a chain: the left operand holds the field, its right operand the first
        // value segment, and that segment's right operand the second.
        ByteSlice op1Segment = getRightOperand(leftOperand.copy()).copy();
        int op2 = getOperandId(op1Segment.copy());
        ByteSlice op2Segment = getRightOperand(op1Segment.copy()).copy();
        // The record's leading 16 bits minus 999 give the test code; for example, 1002 becomes 3.
        criteria.setTest((BinaryConverter.readUInt16(operation.copy(), 0) & 0xffff) - 999);
        criteria.setField(getFieldId(leftOperand.copy()));
        Object value1 = resolveOperandValue(memory.copy(), op1Segment.copy(), op1, criteria.getField(),
                criteria.getTest());
        Object value2 = resolveOperandValue(memory.copy(), op2Segment.copy(), op2, criteria.getField(),
                criteria.getTest());
        criteria.getValues()[0] = value1;
        criteria.getValues()[1] = value2;
        // A segment tagged 7 carries a field reference, so its value is a field id rather than a
        // literal.
        if (op1Segment.isNotEmpty() && op1Segment.byteAt(0) == 7) {
            criteria.setFirstValueIsField(true);
        }

        if (op2Segment.isNotEmpty() && op2Segment.byteAt(0) == 7) {
            criteria.setValueIsField(1, true);
        }

        Object[] array;
        Object obj1 = TypeUtil.as(value1, Object[].class);
        // A single array value with no second value becomes the list of allowed values.
        if ((array = ((obj1 instanceof Object[])) ? (Object[]) obj1 : null) != null && value2 == null) {
            criteria.setValueList(array);
        }

        result.addItem(criteria);
        addCriteria(memory.copy(), getRightOperand(operation.copy()).copy(), result);
    }

    protected abstract int getFieldId(ByteSlice operand);

    protected abstract int getOperandId(ByteSlice operand);

    protected abstract int getOperandType(ByteSlice operand);

    protected abstract int getOffsetA();

    protected abstract int getOffsetB();

    protected abstract int getOffsetC();

    protected abstract int getSize();

    protected abstract ByteSlice getLeftOperand(ByteSlice operand);

    protected abstract ByteSlice getRightOperand(ByteSlice operand);

    protected final Dictionary<Integer, ByteSlice> getCache() {
        return cache;
    }

    private void setCache(Dictionary<Integer, ByteSlice> value) {
        cache = value;
    }

    private void addCriteria(ByteSlice memory, ByteSlice operation, ItemList<FilterCriteria> result) {
        int operationType;
        while (true) {
            if (operation.isNotEmpty()) {
                operationType = operation.byteAt(0);
                // Tag byte 237, or a leading unsigned 16-bit value of 999 or more, marks a test,
                // which ends this branch.
                if ((operationType & 0xff) == 237 || (BinaryConverter.readUInt16(operation.copy(), 0) & 0xffff) >= 999) {
                    addTestCriteria(memory.copy(), operation.copy(), result);
                    return;
                }

                // Tags 11 and 6 are pass-through nodes. The slice is overwritten in place with the
                // left or right operand and checked again; an empty slice ends the walk without
                // adding anything.
                if ((operationType & 0xff) == 11) {
                    getLeftOperand(operation.copy()).copyTo(operation);
                } else if ((operationType & 0xff) == 6) {
                    getRightOperand(operation.copy()).copyTo(operation);
                } else {
                    break;
                }
            } else {
                return;
            }
        }

        // Any other tag is an operator: 25 and 27 map to operation 1, and every other tag maps to
        // operation 2.
        operationType = (operationType & 0xff);
        if (operationType != 25 && operationType != 27) {
            addOperationCriteria(memory.copy(), operation.copy(), 2, result);
        } else {
            addOperationCriteria(memory.copy(), operation.copy(), 1, result);
        }
    }

    final Object resolveOperand(ByteSlice table, ByteSlice operand, int type) {
        // Strings (mapped type 1) sit past the records, at the operand's offset plus startOffset
        // plus recordCount, and yield null when that position lies beyond the table.
        int typeId = FieldNameFormatter.mapLegacyFieldIdViaTable(type);
        Object obj;
        if (typeId == 1) {
            int stringAddress = getOperandType(operand.copy()) + startOffset + recordCount;
            obj = table.getLength() > stringAddress ? BinaryConverter.readStringToEnd(table.copy(), stringAddress) : null;
        } else {
            obj = readOperand(typeId, operand.copy(), getSize());
        }

        return obj;
    }

    public final FilterCriteria buildCriteria(ByteSlice table, int address, int maxCount) {
        // The third argument is forwarded as the start key, where -1 picks getOffsetB(); the cache
        // size is left uncapped.
        int[] ref = {address};
        FilterCriteria result = buildCriteriaAt(table.copy(), ref, maxCount, Integer.MAX_VALUE);
        address = ref[0];
        return result;
    }

    public final FilterCriteria buildCriteriaAt(ByteSlice table, int[] ref, int operation, int maxCount) {
        startOffset = ref[0];
        setCache(new Dictionary<Integer, ByteSlice>(8));
        recordCount = BinaryConverter.readUInt16(table.copy(), getOffsetC() + startOffset) & 0xffff;
        fillCache(table.copy(), maxCount);
        if (getCache().size() == 0) {
            return null;
        }

        ItemList<FilterCriteria> result = new ItemList<FilterCriteria>();
        ByteSlice memory = table.copy();
        int key = operation == -1 ? getOffsetB() : operation;
        // The start key must be a cached relative offset, that is, getOffsetB() plus a multiple of
        // getOffsetA().
        addCriteria(memory.copy(), getCache().get_Item(key).copy(), result);
        ref[0] = maxOffset;
        return result.size() > 0 ? result.get(0) : null;
    }

    private static Object readOperand(int type, ByteSlice memory, int itemAddress) {
        Object obj = null;
        // Types 9, 10 and 13 give the unsigned value, while 8, 12, 14 and 19 keep readUInt16's
        // result unmasked. Type 4 is true only for exactly 1, type 15 keeps the low byte, and
        // unlisted types return null.
        switch (type) {
            case 9:
            case 10:
            case 13:
                obj = BinaryConverter.readUInt16(memory.copy(), itemAddress) & 0xffff;
                break;
            case 4:
                obj = (BinaryConverter.readUInt16(memory.copy(), itemAddress) & 0xffff) == 1;
                break;
            case 8:
            case 12:
            case 14:
            case 19:
                obj = BinaryConverter.readUInt16(memory.copy(), itemAddress);
                break;
            case 3:
                obj = BinaryConverter.readNumberValueChecked(memory.copy(), itemAddress);
                break;
            case 6:
                obj = BinaryConverter.readDuration(memory.copy(), itemAddress);
                break;
            case 16:
                obj = BinaryConverter.readDurationTenths(memory.copy(), itemAddress);
                
                break;
            case 2:
                obj = BinaryConverter.readDateRecordReader(memory.copy(), itemAddress);
                break;
            case 15:
                obj = (byte) BinaryConverter.readUInt16(memory.copy(), itemAddress);
                break;
            case 17:
            case 22:
                obj = BinaryConverter.readInt32Reader(memory.copy(), itemAddress);
                break;
            case 5:
            case 7:
                obj = BinaryConverter.readRawDouble(memory.copy(), itemAddress);
                break;
        }

        return obj;
    }

    private static Object readTypedValue(int operation, ByteSlice memory, int[] ref) {
        // Each entry starts with a 2-byte type tag. Tag 5 is a double, and every non-string takes
        // an 8-byte slot after the tag.
        int type = BinaryConverter.readUInt16(memory.copy(), ref[0]);
        ref[0] += 2;
        Object result;
        switch (type) {
            case 5:
                result = BinaryConverter.readRawDouble(memory.copy(), ref[0]);
                ref[0] += 8;
                break;
            case 8:
                // A string skips 8 bytes and then advances two bytes per char plus a two-byte
                // terminator; for example, "abc" moves ref on by 16 in all after the tag.
                String obj = BinaryConverter.readStringToEnd(memory.copy(), ref[0] += 8);
                result = obj;
                ref[0] += (obj.length() + 1) * 2;
                break;
            default:
                result = readOperand(operation, memory.copy(), ref[0]);
                ref[0] += 8;
                break;
        }

        return result;
    }

    private Object resolveOperandValue(ByteSlice memory, ByteSlice operand, int offset, int oldType,
            int operation) {
        Object value;
        if (!operand.isNotEmpty()) {
            value = null;
        } else {
            int operationType = operand.byteAt(0);
            int address;
            if ((operationType & 0xff) == 7) {
                value = getFieldId(operand.copy());
            } else if ((operationType & 0xff) == 1 && operation == 12) {
                address = startOffset + offset + getOffsetA();
                value = readArray(oldType, memory.copy(), address);
            } else if ((operationType & 0xff) == 1) {
                value = resolveOperand(memory.copy(), operand.copy(), oldType);
            } else {
                value = null;
            }
        }

        return value;
    }

    private void fillCache(ByteSlice table, int maxCount) {
        int idx = getOffsetB();
        int itemSize = getOffsetA();

        // Records of getOffsetA() bytes are taken from getOffsetB() while they end within
        // recordCount and the table and the limit holds. For example, B=4, A=10 and count 34 give
        // keys 4, 14 and 24 and a maxOffset of 34.
        while (idx + itemSize <= recordCount && idx + startOffset + itemSize < table.getLength()
                && getCache().size() < maxCount) {
            ByteSlice itemMemory = table.slice(idx + startOffset, itemSize).copy();
            getCache().addItem(idx, itemMemory.copy());
            idx += itemSize;
            maxOffset = MathHelper.max(maxOffset, idx);
        }
    }

    private Object readArray(int type, ByteSlice memory, int address) {
        Object result = null;
        // A nonzero leading 32-bit value yields null. Otherwise a 16-bit count follows, and
        // entries start six bytes in.
        if (BinaryConverter.readInt32Reader(memory.copy(), address) != 0) {
            return result;
        }

        int count = BinaryConverter.readUInt16(memory.copy(), address + 4);
        address += 6;
        Object[] arr = new Object[count & 0xffff];
        int operationType = FieldNameFormatter.mapLegacyFieldIdViaTable(type);

        for (int i = 0; i < (count & 0xffff); i++) {
            int[] ref = {address};
            arr[i] = readTypedValue(operationType, memory.copy(), ref);
            address = ref[0];
            maxOffset = MathHelper.max(maxOffset, address);
        }

        result = arr;
        return result;
    }
}
