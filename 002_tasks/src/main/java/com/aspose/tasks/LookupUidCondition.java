package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.HashResult;

class LookupUidCondition implements ICondition {
    private HashResult lookupUid;

    public LookupUidCondition(final String s) {
        this.lookupUid = new HashResult();
        if (s != null) {
            this.lookupUid = new HashResult(s);
        }
    }

    public final boolean matches(final ExtendedAttributeDefinition extendedAttributeDefinition) {
        return extendedAttributeDefinition.getLookupUid() != null && HashResult.areEqual(this.lookupUid,
                new HashResult(extendedAttributeDefinition.getLookupUid()));
    }

    @Override
    public boolean check(Object o) {
        return matches((ExtendedAttributeDefinition) o);
    }
}
