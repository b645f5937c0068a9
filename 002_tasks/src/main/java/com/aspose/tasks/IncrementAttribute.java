/*
 * Counts entries: every accumulated attribute, null or not, adds one to the running integer.
 */
package com.aspose.tasks;

final class IncrementAttribute extends AttributeAggregator<Integer> {
    public IncrementAttribute(ExtendedAttributeDefinition definition) {
        super(Integer.class, definition);
    }

    @Override
    protected Integer accumulate(ExtendedAttribute attr, Integer currentValue) {
        return currentValue + 1;
    }
}
