/*
 * Aggregate that counts attributes: combine adds one to the running value on each call, whether or
 * not an attribute is given.
 */
package com.aspose.tasks;

final class IntegerIncrementer extends ExtendedAttributeAggregate<Integer> {

    public IntegerIncrementer(ExtendedAttributeDefinition definition) {
        super(Integer.class, definition);
    }

    @Override
    protected Integer combine(ExtendedAttribute attribute, Integer value) {
        if (attribute != null) {
            attribute.getFormattedText();
        }
        return (value + 1);
    }
}
