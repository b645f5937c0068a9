package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class TaskPostReader extends ResourceAssignmentWriter {


    TaskPostReader(Project pp, AttributeCollection attrs) {
        super(pp, attrs);
    }

    @Override
    protected void initRefs() {
        setEntityType(34);
        // This works out to a fixed size of 142.
        setFixedSize(183-41);
        setVarKey(53);
        setFieldKey(48);
        setFieldIdMap(new FieldIdMap());

        // Extra data is applied only when the settings give an enabled
        // ExtendedAssignmentDataWriter.
        ExtendedAssignmentDataWriter facade = TypeUtil.as(getOwner().getSettings(), ExtendedAssignmentDataWriter.class);
        if (facade != null && facade.isEnabled()) {
            facade.apply(getItems(), null);
        }
    }
}
