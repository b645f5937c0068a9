/*
 * Supplies a new FixedRecordLayout as the criteria parser on each call.
 */
package com.aspose.tasks;

class FormatFactory extends ViewDefinitionFactory {
    @Override
    protected FilterCriteriaBuilder getCriteriaParser() {
        return new FixedRecordLayout();
    }
}
