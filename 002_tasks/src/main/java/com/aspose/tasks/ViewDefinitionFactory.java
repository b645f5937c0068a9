/*
 * Supplies FilterReader with a CompoundFileHeaderReader as criteria parser and filter id 6.
 */
package com.aspose.tasks;

class ViewDefinitionFactory extends FilterReader {

    @Override
    protected FilterCriteriaBuilder getCriteriaParser() {
        return new CompoundFileHeaderReader();
    }

    @Override
    protected int getFilterId() {
        return 6;
    }
}
