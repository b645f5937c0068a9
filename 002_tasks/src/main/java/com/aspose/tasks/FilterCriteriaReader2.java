/*
 * Rebuilds a filter's criteria tree from a binary block. readCriteria stores the block's start and
 * its item-area length, then loadItems cuts that area into fixed-size nodes keyed by their offset
 * from the block start. parseCriteria walks from a chosen node, using the child and sibling links
 * that subclasses supply. Range nodes become leaf criteria holding a field and two operands, while
 * other nodes become operator criteria whose children are parsed recursively. The three fields are
 * overwritten by each readCriteria call and are read throughout the walk.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

abstract class FilterCriteriaReader2 {
    /**
     * Maps each node's offset, relative to baseOffset, to a copy of its bytes. It is rebuilt on
     * every read.
     */
    private Dictionary<Integer, byte[]> itemsByOffset;
    private int baseOffset;
    /**
     * Unsigned 16-bit value read at the count offset. It bounds where nodes may lie, and
     * baseOffset plus this value is where string value offsets start counting.
     */
    private int dataEnd;

    /**
     * Adds an operator criterion with the given operation and parses the node's child chain into
     * its children. The node's sibling chain is then parsed into the same list, so siblings become
     * peers at this level.
     */
    private void addOperatorCriteria(byte[] rawData, byte[] node, int right,
                                     ItemList<FilterCriteria> criteria) {
        FilterCriteria current = new FilterCriteria();

        current.setOperation(right);
        criteria.addItem(current);

        byte[] childNode = getChild(node);

        parseCriteria(rawData, childNode, current.getChildren());
        byte[] siblingNode = getSibling(node);

        parseCriteria(rawData, siblingNode, criteria);
    }

    /**
     * Builds a leaf criterion. The field is the node's first child, and the two operands are the
     * next two siblings along that chain. A missing operand node yields a null value.
     */
    private void addRangeCriteria(byte[] rawData, byte[] node,
                                  ItemList<FilterCriteria> criteria) {
        FilterCriteria current = new FilterCriteria();

        byte[] fieldNode = getChild(node);
        byte[] firstValueNode = getSibling(fieldNode);
        byte[] secondValueNode = getSibling(firstValueNode);

        // The node's unsigned 16-bit header minus 999 gives the test, so a header of 1003 gives
        // test 4.
        current
                .setTest((BinaryConverter.readInt16FromBytes(node, 0) & 0xffff) - 999);
        current.setField(getFieldId(fieldNode));
        current.getValues()[0] = readOperand(rawData, firstValueNode,
                current.getField());
        current.getValues()[1] = readOperand(rawData, secondValueNode,
                current.getField());

        criteria.addItem(current);

        byte[] siblingNode = getSibling(node);

        parseCriteria(rawData, siblingNode, criteria);
    }

    protected abstract int getItemSize();

    /**
     * Decodes a literal by the mapped field type. Most types read inline bytes at getValueStart(),
     * while type 1 reads a string from the string area. Type 0 and unlisted types give null.
     */
    private Object readValue(byte[] rawData, byte[] node, int fieldType) {
        Object value = null;
        switch (FieldNameFormatter.mapLegacyFieldIdViaTable(fieldType)) {
            case 0:
                break;
            case 1: {
                // With a value offset of 4, baseOffset 100 and dataEnd 200, the string starts at
                // 304. An offset past the array end gives null.
                int offset = getValueOffset(node) + baseOffset + dataEnd;
                value = rawData.length > offset ? ByteWriter.bytesToStringAt(rawData, offset) : null;
                break;
            }
            case 2:
                value = BinaryConverter.readDateFromBytes(node,
                        getValueStart()).copy();
                break;
            case 3:
                value = BinaryConverter.readNumberValueChecked(new ByteSlice(node),
                        getValueStart());
                break;
            case 4: {
                // True only when the 16-bit value is exactly 1.
                value = (BinaryConverter.readInt16FromBytes(node, getValueStart()) & 0xffff) == 1;
                break;
            }
            case 5:
                value = BinaryConverter.readDoubleFromBytes(node, getValueStart());
                break;
            case 6:
                value = BinaryConverter.readDuration(new ByteSlice(node),
                        getValueStart());
                break;
            case 7:
                value = BinaryConverter.readDoubleFromBytes(node, getValueStart());
                break;
            case 9:
                value = BinaryConverter.readInt16FromBytes(node,
                        getValueStart()) & 0xffff;
                break;
            case 12:
            case 8: {
                // Cases without the 0xffff mask keep the signed 16-bit reading, so all bits set
                // give -1 rather than 65535.
                value = BinaryConverter.readInt16FromBytes(node,
                        getValueStart());
                break;
            }
            case 10: {
                value = BinaryConverter.readInt16FromBytes(node,
                        getValueStart()) & 0xffff;
                break;
            }
            case 13: {
                value = BinaryConverter
                        .readInt16FromBytes(node, getValueStart())
                        & 0xffff;
                break;
            }
            case 14:
            case 19: {
                value = BinaryConverter.readInt16FromBytes(node,
                        getValueStart());
                break;
            }
            case 15: {
                value = BinaryConverter.readInt16FromBytes(node,
                        getValueStart()) & 0xffff;
                break;
            }
            case 16: {
                value = BinaryConverter.readDurationTenths(new ByteSlice(node),
                        getValueStart());
                break;
            }
            case 17:
            case 22: {
                value = BinaryConverter.readInt32FromBytes(node,
                        getValueStart());
                break;
            }
            default:
                value = null;
                break;
        }

        return value;
    }

    protected abstract int getFirstOffset();

    protected abstract int getCountOffset();

    protected abstract int getFieldId(byte[] node);

    protected abstract byte[] getChild(byte[] node);

    protected abstract byte[] getSibling(byte[] node);

    protected final Dictionary<Integer, byte[]> getItemsByOffset() {
        return this.itemsByOffset;
    }

    private void setItemsByOffset(
            Dictionary<Integer, byte[]> value) {
        this.itemsByOffset = value;
    }

    protected abstract int getValueOffset(byte[] node);

    /**
     * An operand node whose first byte is 7 refers to another field and yields that field's id. A
     * first byte of 1 means a literal decoded by the criterion's field type. Any other code yields
     * null.
     */
    private Object readOperand(byte[] rawData, byte[] current, int fieldType) {
        if (current == null) {
            return null;
        }

        Object operand = null;
        byte type = current[0];

        if ((type & 0xff) == 7) {
            operand = getFieldId(current);
        } else if ((type & 0xff) == 1) {
            operand = this.readValue(rawData, current, fieldType);
        }

        return operand;
    }

    /**
     * Position inside a node where inline literal values begin.
     */
    protected abstract int getValueStart();

    /**
     * Nodes of type 11 descend to their child and nodes of type 6 move to their sibling, without
     * adding any criteria. Any other node is handed to an add method, which continues the walk
     * recursively, and the loop then ends. A null link ends the walk silently.
     */
    private void parseCriteria(byte[] rawData, byte[] node,
                               ItemList<FilterCriteria> criteria) {
        while (true) {
            if (node == null) {
                break;
            }

            byte type = node[0];

            // test nodes carry their comparison code offset by 999
            if ((type & 0xff) == 237 || (BinaryConverter.readInt16FromBytes(node, 0) & 0xffff) >= 999) {
                // This check runs before the type dispatch, so a node that meets it is always read
                // as a range node.
                this.addRangeCriteria(rawData, node, criteria);
                break;
            }

            if ((type & 0xff) == 11) {
                node = getChild(node);
            } else if ((type & 0xff) == 6) {
                node = getSibling(node);
            } else if ((type & 0xff) == 25) {
                this.addOperatorCriteria(rawData, node, 1,
                        criteria);
                break;
            } else if ((type & 0xff) == 27) {
                this.addOperatorCriteria(rawData, node, 1,
                        criteria);
                break;
            } else {
                // Every type not listed above is treated as operation 2, while types 25 and 27
                // both use operation 1.
                this.addOperatorCriteria(rawData, node, 2,
                        criteria);
                break;
            }
        }
    }

    /**
     * A filterId of -1 starts the walk at the first node; any other value is used as a node's
     * relative offset. Returns null when no nodes fit in the block.
     */
    public final FilterCriteria readCriteria(byte[] rawData, int offset,
                                             int filterId) {
        this.baseOffset = offset;
        this.setItemsByOffset(new Dictionary<Integer, byte[]>(8));

        this.dataEnd = BinaryConverter.readInt16FromBytes(rawData,
                (getCountOffset() + baseOffset))
                & 0xffff;

        this.loadItems(rawData);

        if (this.getItemsByOffset().size() == 0) {
            return null;
        }

        ItemList<FilterCriteria> criteria = new ItemList<FilterCriteria>();
        byte[] node = filterId == -1 ? (byte[]) this.getItemsByOffset().get_Item(
                Integer.valueOf(getFirstOffset())) : (byte[]) this
                .getItemsByOffset().get_Item(
                        Integer.valueOf(filterId));

        this.parseCriteria(rawData, node, criteria);

        // Only the first top-level criterion is returned, and the rest of the tree hangs beneath
        // it.
        return criteria.size() > 0 ? criteria.get(0) : null;
    }

    /**
     * Copies consecutive nodes starting at getFirstOffset(). With a first offset of 8, a size of
     * 12 and dataEnd 44, nodes load at 8, 20 and 32, and loading stops because 44+12 exceeds 44.
     * Loading also stops before reading past rawData.
     */
    private void loadItems(byte[] rawData) {
        int offset = getFirstOffset();
        int size = getItemSize();

        while ((offset + size) <= dataEnd
                && (offset + baseOffset + size) < rawData.length) {
            byte[] node = new byte[size];

            ArrayHelper.copy(ArrayHelper.wrap(rawData), offset + baseOffset,
                    ArrayHelper.wrap(node), 0, size);

            getItemsByOffset().addItem(offset, node);
            offset += size;
        }
    }
}
