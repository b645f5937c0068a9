/*
 * Bridges a task's expanded state and a serialized collapsed flag, inverting the boolean in both
 * directions; it accepts only fields of type 4 whose name equals a decoded constant.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

final class CollapsedFlagAccessor implements EntityFieldWriter<Task> {

    @Override
    public final boolean accept(TiffField field) {
        return (field.getType() == 4)
                   && StringDecoder.decode(new byte[] {}).equals(field.getName());
    }

    @Override
    public final void write(Task task, SerializationState state, TiffField field) {
        NullableBool expanded = task.get(Tsk.IS_EXPANDED.Clone()).Clone();
        // Writes true only when the expanded state is defined and false, so an undefined state is
        // written as not collapsed.
        state.getAttributes().addItem(Integer.valueOf(field.getId()), Boolean.valueOf(expanded.isDefined() && !expanded.getValue()));
    }

    @Override
    public final void write(Task task, SerializationState state, Object value) {
        // Values that are not Boolean are ignored; a true (collapsed) value stores IS_EXPANDED as
        // false.
        if (TypeUtil.isInstance(value, Boolean.class)) {
            task
                .setFlagAttribute(Tsk.IS_EXPANDED.Clone(),
                    !TypeUtil.cast(value, boolean.class).booleanValue());
        }
    }
}
