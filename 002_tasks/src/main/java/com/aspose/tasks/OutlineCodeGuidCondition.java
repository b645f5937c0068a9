package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.HashResult;

class OutlineCodeGuidCondition implements ICondition {
    private HashResult guid;

    public OutlineCodeGuidCondition(HashResult guid) {
        this.guid = new HashResult();
        guid.copyTo(this.guid);
    }

    public OutlineCodeGuidCondition(String guid) {
        this.guid = new HashResult(guid);
    }

    public final boolean matches(OutlineCodeDefinition item) {
        HashResult itemGuid = new HashResult(item.getGuid());
        return itemGuid.equals(this.guid.copy());
    }

    @Override
    public boolean check(Object item) {
        return matches((OutlineCodeDefinition) item);
    }
}
