/*
 * Counts extended attributes: accumulate returns the running Integer plus one on every call,
 * including when the attribute is null.
 */
package com.aspose.tasks;

final class IntegerAggregator extends TaskFieldAggregator<Integer> {
    public IntegerAggregator(ExtendedAttributeDefinition extendedAttributeDefinition) {
        super(Integer.class, extendedAttributeDefinition);
    }

    @Override
    protected Integer accumulate(ExtendedAttribute extendedAttribute, Integer acc) {
        if (extendedAttribute != null) {
            extendedAttribute.getFormattedText();
        }

        return Integer.valueOf(acc.intValue() + 1);
    }
}
