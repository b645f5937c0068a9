package com.aspose.tasks;

/**
 * Loads filters under key 1 using the 80-byte CompoundFileHeaderReader layout.
 */
class FilterCriteriaLoader extends FilterReader {
    @Override
    protected FilterCriteriaBuilder getCriteriaParser() {
        return new CompoundFileHeaderReader();
    }

    @Override
    protected int getFilterId() {
        return 1;
    }
}
