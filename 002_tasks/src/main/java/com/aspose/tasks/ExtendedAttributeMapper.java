package com.aspose.tasks;

import com.aspose.tasks.private_.budget.IntegerBoxing;
import com.aspose.tasks.private_.budget.StringUtils;

class ExtendedAttributeMapper extends AttributeWriterBase {
    public ExtendedAttributeMapper(Project p) {
        super(p);
    }

    @Override
    protected final ExtendedAttributeWriter4 createWriter(Project p) {
        return new SettingsPage(p);
    }

    @Override
    protected final int getFieldId(ExtendedAttribute extAttr) {
        int fieldId = -1;
        if (!StringUtils.isNullOrEmpty(extAttr.getAttributeDefinition().getSecondaryPid())) {
            fieldId = IntegerBoxing.parseInt(extAttr.getAttributeDefinition().getSecondaryPid());
        }
        return fieldId;
    }
}
