/*
 * Accepts an extended attribute definition whose field number equals the value given at
 * construction. check casts its argument and delegates to matches.
 */
package com.aspose.tasks;

class FieldTypeCondition implements ICondition {
    private final int expectedType;

    public FieldTypeCondition(final int expectedType) {
        this.expectedType = expectedType;
    }

    public final boolean matches(final ExtendedAttributeDefinition obj) {
        return obj.getFieldNumber() == this.expectedType;
    }

    @Override
    public boolean check(Object o) {
        return matches((ExtendedAttributeDefinition) o);
    }
}
