/*
 * Parses a binary filter definition into a tree of FilterCriteria. parseFilter reads the item-area
 * length, and loadItems slices the area into fixed-size items keyed by index. parseCriteria then
 * walks from a root item. It skips grouping nodes, turns comparison nodes into leaf criteria
 * through addCriteria, and turns logical nodes into operator criteria through addOperatorCriteria.
 * Those operator criteria nest their first child's chain and continue along siblings. Subclasses
 * supply the layout: item size, first index, offsets, and how a node yields its child, sibling,
 * field id and operator. Parse state lives in fields that every parseFilter call resets, so one
 * instance cannot parse two filters at the same time.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

abstract class FilterCriteriaParser {
    /**
     * Items keyed by their index relative to offset; rebuilt on every parseFilter call.
     */
    private Dictionary<Integer, ByteSlice> rowsByIndex;
    /**
     * Unsigned 16-bit length of the item area; it bounds loadItems, and readValue adds it to reach
     * the text that follows the items.
     */
    private int limit;
    /**
     * Start of the filter within data, taken from the caller's position on each parse.
     */
    private int offset;
    /**
     * Furthest end reached by an item or an array value; parseFilter returns it through
     * position[0].
     */
    private int matchCount;

    /**
     * Adds one logical criterion, parses the node's first child into that criterion's children,
     * then continues with the node's next sibling in the same list; children therefore nest, and
     * siblings become peers.
     */
    private void addOperatorCriteria(ByteSlice data, ByteSlice node, int operation, ItemList<FilterCriteria> criteriaList) {
        FilterCriteria criteria = new FilterCriteria();
        criteria.setOperation(operation);
        criteriaList.addItem(criteria);
        this.parseCriteria(data.copy(), this.getFirstChild(node.copy()).copy(), criteria.getChildren());
        this.parseCriteria(data.copy(), this.getNextSibling(node.copy()).copy(), criteriaList);
    }

    private void addCriteria(ByteSlice data, ByteSlice node, ItemList<FilterCriteria> criteriaList) {
        FilterCriteria criteria = new FilterCriteria();
        ByteSlice fieldNode = this.getFirstChild(node.copy()).copy();
        // The operators read from the field node and the first value node are passed to
        // readOperand as its operandOffset argument.
        int firstOperator = this.getOperator(fieldNode.copy());
        ByteSlice firstValueNode = this.getNextSibling(fieldNode.copy()).copy();
        int secondOperator = this.getOperator(firstValueNode.copy());
        ByteSlice secondValueNode = this.getNextSibling(firstValueNode.copy()).copy();
        // The test code is the node's first 16-bit value minus 999; for example, 1011 gives test
        // 12, which readOperand reads as a list of values.
        criteria.setTest((ByteWriter.readUInt16At(node.copy(), 0) & 0xffff) - 999);
        int fieldId = this.getFieldId(fieldNode.copy());
        criteria.setField(fieldId);
        Object firstValue = this.readOperand(data.copy(), firstValueNode.copy(), firstOperator, criteria.getField(), criteria.getTest());
        Object secondValue = this.readOperand(data.copy(), secondValueNode.copy(), secondOperator, criteria.getField(), criteria.getTest());
        criteria.getValues()[0] = firstValue;
        criteria.getValues()[1] = secondValue;
        // Tag 7 marks an operand that names another field instead of a literal; readOperand
        // returns that field's id for it.
        if (firstValueNode.isNotEmpty() && firstValueNode.byteAt(0) == 7) {
            criteria.setFirstValueIsField(true);
        }

        if (secondValueNode.isNotEmpty() && secondValueNode.byteAt(0) == 7) {
            criteria.setValueIsField(1, true);
        }

        // A first operand that is an Object[] with no second operand becomes the criterion's value
        // list.
        Object[] valueList = TypeUtil.as(firstValue, Object[].class);
        if (valueList != null && secondValue == null) {
            criteria.setValueList(valueList);
        }

        criteriaList.addItem(criteria);
        // After the leaf, parsing continues with the next sibling at the same level.
        this.parseCriteria(data.copy(), this.getNextSibling(node.copy()).copy(), criteriaList);
    }

    protected abstract int getItemSize();

    protected abstract int getFirstIndex();

    protected abstract int getDataOffset();

    protected abstract int getFieldId(ByteSlice node);

    protected abstract ByteSlice getFirstChild(ByteSlice node);

    protected abstract ByteSlice getNextSibling(ByteSlice node);

    protected abstract int getOperator(ByteSlice node);

    protected final Dictionary<Integer, ByteSlice> getItemMap() {
        return this.rowsByIndex;
    }

    private void setItemMap(Dictionary<Integer, ByteSlice> itemMap) {
        this.rowsByIndex = itemMap;
    }

    protected abstract int getOffset(ByteSlice node);

    protected abstract int getDataBase();

    // Skips grouping nodes until a comparison or a logical operator node is reached.
    private void parseCriteria(ByteSlice data, ByteSlice node, ItemList<FilterCriteria> criteriaList) {
        byte tag;
        while (true) {
            if (!node.isNotEmpty()) {
                return;
            }

            tag = node.byteAt(0);
            // Tag 237, or a leading 16-bit value of at least 999, marks a comparison node, which
            // ends this walk.
            if ((tag & 0xff) == 237 || (ByteWriter.readUInt16At(node.copy(), 0) & 0xffff) >= 999) {
                this.addCriteria(data.copy(), node.copy(), criteriaList);
                return;
            }

            if ((tag & 0xff) == 11) {
                // copyTo overwrites node in place, so the walk descends and steps along without
                // recursion.
                this.getFirstChild(node.copy()).copyTo(node);
                continue;
            }

            // Tag 6 moves on to the next sibling; any other tag stops the loop and is treated as a
            // logical operator.
            if ((tag & 0xff) != 6) {
                break;
            }

            this.getNextSibling(node.copy()).copyTo(node);
        }

        // Tags 25 and 27 produce operation 1; every other operator tag produces 2.
        if ((tag & 0xff) != 25 && (tag & 0xff) != 27) {
            this.addOperatorCriteria(data.copy(), node.copy(), 2, criteriaList);
        } else {
            this.addOperatorCriteria(data.copy(), node.copy(), 1, criteriaList);
        }
    }

    /**
     * The field id picks a value type. Type 1 is text read to the end of data from offset + limit
     * + the node's offset, and it is null when that position is at or past the end; for example,
     * offset 10, limit 200 and node offset 4 read from 214 only when the length exceeds 214. Other
     * types are read from the node at getDataBase().
     */
    final Object readValue(ByteSlice data, ByteSlice node, int fieldId) {
        int valueType = FieldNameFormatter.mapLegacyFieldIdViaTable(fieldId);
        Object value;
        if (valueType == 1) {
            int position = this.getOffset(node.copy()) + this.offset + this.limit;
            value = data.getLength() > position ? ByteWriter.readStringToEnd(data.copy(), position) : null;
        } else {
            value = readTypedValue(valueType, node.copy(), this.getDataBase());
        }

        return value;
    }

    /**
     * Parses with no cap on the number of items, starting at startIndex, or at getFirstIndex()
     * when startIndex is -1.
     */
    public final FilterCriteria findCriteria(ByteSlice data, int startOffset, int startIndex) {
        int[] position = new int[] { startOffset };
        FilterCriteria criteria = this.parseFilter(data.copy(), position, startIndex, Integer.MAX_VALUE);
        int endOffset = position[0];
        return criteria;
    }

    /**
     * On entry, position[0] gives the filter start; on exit it receives matchCount, but only when
     * items were found. With no items the method returns null and leaves position unchanged.
     * maxItems caps how many items loadItems takes.
     */
    public final FilterCriteria parseFilter(ByteSlice data, int[] position, int startIndex, int maxItems) {
        this.offset = position[0];
        this.matchCount = 0;
        this.setItemMap(new Dictionary<Integer, ByteSlice>(8));
        this.limit = ByteWriter.readUInt16At(data.copy(), this.getDataOffset() + this.offset) & 0xffff;
        this.loadItems(data.copy(), maxItems);
        if (this.getItemMap().size() == 0) {
            return null;
        } else {
            ItemList criteriaList = new ItemList();
            ByteSlice root = startIndex == -1 ? (ByteSlice)this.getItemMap().get_Item(Integer.valueOf(this.getFirstIndex())) : (ByteSlice)this.getItemMap().get_Item(Integer.valueOf(startIndex));
            this.parseCriteria(data.copy(), root.copy(), criteriaList);
            position[0] = this.matchCount;
            // Only the first top-level criterion is returned.
            return criteriaList.size() > 0 ? (FilterCriteria)criteriaList.get(0) : null;
        }
    }

    /**
     * Reads one value of the given type at position; types without a case yield null. Types 8, 12,
     * 14 and 19 box the raw readUInt16At result, while 9, 10 and 13 mask it to 0..65535. Type 15
     * keeps only the low byte as a signed byte, so 0x01FF becomes -1.
     */
    private static Object readTypedValue(int valueType, ByteSlice data, int position) {
        Object value = null;
        switch (valueType) {
            case 2:
                value = ByteWriter.readDateIfPresent(data.copy(), position);
                return value;
            case 3:
                value = ByteWriter.readDecimalFromDouble(data.copy(), position);
                return value;
            case 4:
                value = (ByteWriter.readUInt16At(data.copy(), position) & 0xffff) == 1;
                return value;
            case 5:
            case 7:
                value = ByteWriter.readRawDouble(data.copy(), position);
                return value;
            case 6:
                value = ByteWriter.readSpan(data.copy(), position);
                return value;
            case 8:
            case 12:
                value = ByteWriter.readUInt16At(data.copy(), position);
                return value;
            case 9:
                value = ByteWriter.readUInt16At(data.copy(), position) & 0xffff;
                return value;
            case 10:
                value = ByteWriter.readUInt16At(data.copy(), position) & 0xffff;
                return value;
            case 13:
                value = ByteWriter.readUInt16At(data.copy(), position) & 0xffff;
                return value;
            case 14:
            case 19:
                value = ByteWriter.readUInt16At(data.copy(), position);
                return value;
            case 15:
                value = (byte)ByteWriter.readUInt16At(data.copy(), position);
                return value;
            case 16:
                value = ByteWriter.readSpanFromDouble(data.copy(), position);
                return value;
            case 17:
            case 22:
                value = ByteWriter.readInt32At(data.copy(), position);
                return value;
            default:
                return value;
        }
    }

    /**
     * Reads a 2-byte variant tag, then its payload, and advances position[0] past both. Type 5 is
     * an 8-byte double. Type 8 skips 8 bytes, then reads a string of 2-byte characters plus a
     * terminator; for example, "abc" advances 8 + (3 + 1) * 2 = 16 bytes after the tag. Any other
     * tag is read according to valueType and advances 8.
     */
    private static Object readVariantValue(int valueType, ByteSlice data, int[] position) {
        int variantType = ByteWriter.readUInt16At(data.copy(), position[0]);
        position[0] += 2;
        Object value;
        switch (variantType) {
            case 5:
                value = ByteWriter.readRawDouble(data.copy(), position[0]);
                position[0] += 8;
                return value;
            case 8:
                {
                    position[0] += 8;
                    String text = ByteWriter.readStringToEnd(data.copy(), position[0]);
                    value = text;
                    position[0] += (text.length() + 1) * 2;
                    return value;
                }
            default:
                value = readTypedValue(valueType, data.copy(), position[0]);
                position[0] += 8;
                return value;
        }
    }

    /**
     * An empty node gives null. Tag 7 yields a field id; tag 1 with test 12 yields an array read
     * at offset + operandOffset + item size; tag 1 otherwise yields a single value; any other tag
     * gives null.
     */
    private Object readOperand(ByteSlice data, ByteSlice node, int operandOffset, int fieldId, int test) {
        if (!node.isNotEmpty()) {
            return null;
        } else {
            byte tag = node.byteAt(0);
            Object value;
            if ((tag & 255) == 7) {
                value = this.getFieldId(node.copy());
            } else if ((tag & 255) == 1 && test == 12) {
                int position = this.offset + operandOffset + this.getItemSize();
                value = this.readArray(fieldId, data.copy(), position);
            } else if ((tag & 255) == 1) {
                value = this.readValue(data.copy(), node.copy(), fieldId);
            } else {
                value = null;
            }

            return value;
        }
    }

    /**
     * Slices consecutive items from getFirstIndex() in steps of getItemSize(). It continues while
     * an item fits within limit, lies before the end of data, and the map holds fewer than
     * maxItems. The loop's update step runs after index has advanced, so matchCount ends just past
     * the last item. For example, first index 0, size 20 and limit 60 give items at 0, 20 and 40
     * and a matchCount of 60.
     */
    private void loadItems(ByteSlice data, int maxItems) {
        int index = this.getFirstIndex();
        int itemSize = this.getItemSize();

        for(; index + itemSize <= this.limit && index + this.offset + itemSize < data.getLength() && this.getItemMap().size() < maxItems; this.matchCount = MathHelper.max(this.matchCount, index)) {
            ByteSlice item = data.slice(index + this.offset, itemSize).copy();
            this.getItemMap().addItem(Integer.valueOf(index), item.copy());
            index += itemSize;
        }

    }

    /**
     * A non-zero 32-bit prefix means there is no array and gives null. Otherwise an unsigned
     * 16-bit count follows, and that many variants are read from position + 6, with matchCount
     * raised to the end of each one.
     */
    private Object readArray(int fieldId, ByteSlice data, int position) {
        if (ByteWriter.readInt32At(data.copy(), position) != 0) {
            return null;
        } else {
            int count = ByteWriter.readUInt16At(data.copy(), position + 4);
            position += 6;
            Object[] values = new Object[count & 0xffff];
            int valueType = FieldNameFormatter.mapLegacyFieldIdViaTable(fieldId);

            for(int index = 0; index < (count & 0xffff); ++index) {
                int[] cursor = new int[] { position };
                values[index] = readVariantValue(valueType, data.copy(), cursor);
                position = cursor[0];
                this.matchCount = MathHelper.max(this.matchCount, position);
            }

            return values;
        }
    }
}
