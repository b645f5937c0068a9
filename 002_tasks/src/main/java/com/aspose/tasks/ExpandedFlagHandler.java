/*
 * Maps a task's expanded flag to a boolean custom field. matchesKind picks the field by type 4 and
 * a decoded name. writeCustomField stores the inverted flag at the field's offset, and writeValue
 * inverts a read boolean back into IS_EXPANDED.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

final class ExpandedFlagHandler implements EntityWriter<Task> {
    @Override
    public final boolean matchesKind(CustomFieldInfo f) {
        return f.getFieldType() == 4 && StringDecoder.decode(new byte[]{}).equals(f.getName());
    }

    // The field holds the collapsed state, the inverse of IS_EXPANDED.
    @Override
    public final void writeCustomField(Task task, FieldDescriptorSource elem, CustomFieldInfo field) {
        NullableBool expanded = task.get(Tsk.IS_EXPANDED.Clone()).Clone();
        // An undefined flag is written as false, the same value an expanded task gets.
        elem.getValueMap().addItem(field.getOffset(), expanded.isDefined() && !expanded.getValue());
    }

    @Override
    public final void writeValue(Task task, FieldDescriptorSource elem, Object value) {
        if (TypeUtil.isInstance(value, Boolean.class)) {
            // A value that is not a Boolean is ignored, so the task keeps its current flag.
            task.setFlagAttribute(Tsk.IS_EXPANDED.Clone(), !TypeUtil.cast(value, Boolean.TYPE));
        }

    }
}
