package com.aspose.tasks;

final class IntegerIncrementer extends ExtendedAttributeAggregate<Integer> {

    public IntegerIncrementer(ExtendedAttributeDefinition definition) {
        super(Integer.class, definition);
    }

    @Override
    protected Integer incrementValue(ExtendedAttribute attribute, Integer value) {
        if (attribute != null) {
            attribute.getFormattedText();
        }
        return (value + 1);
    }
}
