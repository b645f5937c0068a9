package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.StringHelper;

class OutlineCodeFieldCondition implements ICondition {
    private final String fieldId;

    public OutlineCodeFieldCondition(String fieldId) {
        this.fieldId = fieldId;
    }

    public final boolean matches(OutlineCodeDefinition item) {
        return item.getFieldId() != null &&
                StringHelper.equals(item.getFieldId(), this.fieldId, (short) 5);
    }

    @Override
    public boolean check(Object item) {
        return matches((OutlineCodeDefinition) item);
    }
}
