/*
 * Condition that accepts a field definition only when hasOnlyDefaultMask is false for it.
 */
package com.aspose.tasks;

class NegatedCondition implements ICondition {
    public final boolean accepts(FieldDefinition2 entry) {
        return !entry.hasOnlyDefaultMask();
    }

    @Override
    public boolean check(Object obj) {
        return this.accepts((FieldDefinition2)obj);
    }
}
