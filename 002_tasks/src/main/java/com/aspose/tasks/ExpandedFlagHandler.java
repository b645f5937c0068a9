package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

final class ExpandedFlagHandler implements EntityWriter<Task> {
    @Override
    public final boolean canHandle(FieldInfo f) {
        return f.getTypeCode() == 4 && StringDecoder.decode(new byte[]{}).equals(f.getName());
    }

    // The field holds the collapsed state, the inverse of IS_EXPANDED.
    @Override
    public final void writeValue(Task task, FieldContainer elem, FieldInfo field) {
        NullableBool expanded = task.get(Tsk.IS_EXPANDED.Clone()).Clone();
        elem.getExtendedValues().addItem(field.getCategory(), expanded.isDefined() && !expanded.getValue());
    }

    @Override
    public final void readValue(Task task, FieldContainer elem, Object value) {
        if (TypeUtil.isInstance(value, Boolean.class)) {
            task.setFlagAttribute(Tsk.IS_EXPANDED.Clone(), !TypeUtil.cast(value, Boolean.TYPE));
        }

    }
}
