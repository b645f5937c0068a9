/*
 * Supplies FilterCriteriaWriter with the byte layout of one criteria table: 80-byte entries after
 * a 20-byte header, with the field, type, count, test, string and value positions given as fixed
 * offsets.
 */
package com.aspose.tasks;

class FilterCriteriaLayout extends FilterCriteriaWriter {

    @Override
    protected int entrySize() {
        return 80;
    }

    @Override
    protected int headerSize() {
        return 20;
    }

    @Override
    protected int fieldOffset() {
        return 16;
    }

    @Override
    protected int typeOffset() {
        return 40;
    }

    @Override
    protected int countOffset() {
        return 74;
    }

    @Override
    protected int testOffset() {
        return 76;
    }

    @Override
    protected int stringOffsetIndex() {
        return 68;
    }

    @Override
    protected int valueOffsetIndex() {
        return 32;
    }
}
