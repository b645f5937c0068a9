/*
 * Predicate accepting outline code definitions whose field id equals the stored id by
 * StringUtil.areEqual; a null field id never matches, and arguments to check that are not
 * definitions throw ClassCastException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class OutlineCodeFieldCondition implements ICondition {
    private final String fieldId;

    public OutlineCodeFieldCondition(String fieldId) {
        this.fieldId = fieldId;
    }

    public final boolean matches(OutlineCodeDefinition item) {
        return item.getFieldId() != null &&
                StringUtil.areEqual(item.getFieldId(), this.fieldId, (short) 5);
    }

    @Override
    public boolean check(Object item) {
        return matches((OutlineCodeDefinition) item);
    }
}
