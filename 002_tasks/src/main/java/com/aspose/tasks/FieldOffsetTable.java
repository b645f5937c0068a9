package com.aspose.tasks;

class FieldOffsetTable extends AbstractFilterEncoder {
    /**
     * Length of single collection row
     */
    @Override
    protected int getBlockLength() {
        return 36;
    }

    /**
     * Length of common collection header
     */
    @Override
    protected int getHeaderLength() {
        return 20;
    }

    /**
     * +16 - count of records in collection
     */
    @Override
    protected int getCountOffset() {
        return 16;
    }

    /**
     * +8 - field type id - comprised of field metadata such as
     * field id and fixed and variable types multiplied by 10.
     */
    @Override
    protected int getFieldOffset() {
        return 8;
    }

    /**
     * +32 - length of data field,
     * byte length or enum id for enumerations
     */
    @Override
    protected int getLengthOffset() {
        return 32;
    }

    /**
     * +34 - length of data value.
     * double size for enumerations, record size for extended attributes.
     */
    @Override
    protected int getValueOffset() {
        return 34;
    }

    /**
     * + 26 - position to contain offsets
     * for all fields in the collection.
     */
    @Override
    protected int getEndOffset() {
        return 26;
    }

    @Override
    protected int getDataOffset() {
        return 14;
    }
}
