package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.HashResult;

class GuidMatchCondition implements ICondition {
    private HashResult guid = new HashResult();

    public GuidMatchCondition(String value) {
        this.guid = new HashResult(value);

    }

    public final boolean matches(CustomFieldDefinition customField) {
        return (new HashResult(customField.getGuid())).equals(guid.Clone());
    }

    @Override
    public boolean check(Object o) {
        return matches((CustomFieldDefinition) o);
    }
}
