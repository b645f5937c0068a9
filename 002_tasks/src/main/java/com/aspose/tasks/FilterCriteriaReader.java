/*
 * Describes the 80-byte criteria entry layout for FilterCriteriaReader2. Items start at byte 20,
 * and their count is at byte 16. Each entry links to a child entry and a sibling entry by 16-bit
 * offsets into the base class's offset map, which forms a tree.
 */
package com.aspose.tasks;

class FilterCriteriaReader extends FilterCriteriaReader2 {

    @Override
    protected int getItemSize() {
        return 80;
    }

    @Override
    protected int getFirstOffset() {
        return 20;
    }

    @Override
    protected int getCountOffset() {
        return 16;
    }

    @Override
    protected int getFieldId(byte[] entry) {
        // The field id is the 32-bit value at byte 40, normalized through FieldNameFormatter.
        return FieldNameFormatter.mapLegacyFieldId(BinaryConverter.readInt32FromBytes(entry, 40));
    }

    @Override
    protected byte[] getChild(byte[] entry) {
        // The offsets are read as unsigned 16-bit values. An offset with no entry in
        // getItemsByOffset gives null rather than an error.
        int start = (int) BinaryConverter.readInt16FromBytes(entry, 74) & 0xffff;
        return getItemsByOffset().containsKey(start) ? getItemsByOffset().get_Item(start) : null;
    }

    @Override
    protected byte[] getSibling(byte[] entry) {
        int slibing = (int) BinaryConverter.readInt16FromBytes(entry, 76) & 0xffff;
        return getItemsByOffset().containsKey(slibing) ? getItemsByOffset().get_Item(slibing) : null;
    }

    @Override
    protected int getValueOffset(byte[] entry) {
        return (int) BinaryConverter.readInt16FromBytes(entry, 68) & 0xffff;
    }

    @Override
    protected int getValueStart() {
        return 32;
    }
}
