/*
 * Sums an integer over extended attributes: each attribute adds one, unless its row has children
 * and its formatted text parses as an integer, which then adds that number.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;

final class ChildCountAggregate extends ExtendedAttributeAggregate<Integer> {

    public ChildCountAggregate(ExtendedAttributeDefinition attributeDefinition) {
        super(Integer.class, attributeDefinition);
    }

    @Override
    protected Integer combine(ExtendedAttribute eap, Integer valueForExistingItem) {
        int[] h = new int[]{0};

        // With a running value of 3, a parent row showing "4" gives 7; a null attribute, a
        // childless row or unparsable text gives 4.
        if (eap != null && eap.getRow().hasChildren()
                && IntParser.tryParse(eap.getFormattedText(), h)) {
            return valueForExistingItem + h[0];
        } else {
            return valueForExistingItem + 1;
        }
    }
}
