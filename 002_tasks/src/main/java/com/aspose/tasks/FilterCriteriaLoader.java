package com.aspose.tasks;

/**
 * Loads filters under key 1 using the 80-byte FilterCriteriaReader layout.
 */
class FilterCriteriaLoader extends FilterReader {
    @Override
    protected FilterCriteriaReader2 createCriteriaCodec() {
        return new FilterCriteriaReader();
    }

    @Override
    protected int getFilterKey() {
        return 1;
    }
}
