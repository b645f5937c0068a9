/*
 * Aggregates an integer extended attribute. A row with children whose text parses as an integer
 * adds that integer; any other case adds one.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;

final class ChildAwareIncrement extends AttributeAggregator<Integer> {
    public ChildAwareIncrement(ExtendedAttributeDefinition definition) {
        super(Integer.class, definition);
    }

    @Override
    protected Integer accumulate(ExtendedAttribute attr, Integer currentValue) {
        int[] parsed = new int[] { 0 };
        // parsed[0] stays 0 when parsing is skipped or fails. With text that parses to 4, a row
        // with children adds 4, while a leaf row or a null attribute adds 1.
        boolean hasValue = ((attr != null) && attr.getRow().hasChildren() && IntParser
                .tryParse(attr.getFormattedText(), parsed));
        int delta = parsed[0];
        if (hasValue) {
            return currentValue + delta;
        }

        return currentValue + 1;
    }
}
