/*
 * Condition that accepts an outline code definition whose field id is non-null and equal to the
 * stored name under StringUtil.areEqual mode 5. check casts its argument, so any other item type
 * throws ClassCastException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

class OutlineCodeFieldCondition implements ICondition {
    private final String fieldName;

    public OutlineCodeFieldCondition(String fieldName) {
        this.fieldName = fieldName;
    }

    public final boolean matchesField(OutlineCodeDefinition od) {
        return od.getFieldId() != null && StringUtil.areEqual(od.getFieldId(),
                fieldName, (short) 5);
    }

    @Override
    public boolean check(Object item) {
        return this.matchesField((OutlineCodeDefinition) item);
    }
}
