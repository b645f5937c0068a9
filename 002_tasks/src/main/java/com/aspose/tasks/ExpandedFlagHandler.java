package com.aspose.tasks;

import com.aspose.tasks.private_.util.TypeUtil;

final class ExpandedFlagHandler implements EntityWriter<Task> {
    @Override
    public final boolean canHandle(ProjectFieldSpec f) {
        return f.getTypeCode() == 4 && StringDecoder.decode(new byte[]{}).equals(f.getName());
    }

    // The field holds the collapsed state, the inverse of IS_EXPANDED.
    @Override
    public final void writeValue(Task task, FieldContainer elem, ProjectFieldSpec field) {
        NullableBool expanded = task.get(Tsk.IS_EXPANDED.Clone()).Clone();
        elem.getExtendedValues().addItem(field.getCategory(), expanded.isDefined() && !expanded.getValue());
    }

    @Override
    public final void readValue(Task task, FieldContainer elem, Object value) {
        if (TypeUtil.is(value, Boolean.class)) {
            task.setInternal(Tsk.IS_EXPANDED.Clone(), !TypeUtil.unbox(value, Boolean.TYPE));
        }

    }
}
