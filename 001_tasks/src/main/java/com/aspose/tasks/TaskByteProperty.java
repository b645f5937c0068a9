/*
 * Writes a task field held as a Byte through the given accessor, converting values to and from
 * propertyClass. It accepts custom field kinds whose type is anything but 2 or 6. Custom-field
 * output reads the task's current value and passes it to writeConvertedValue. Incoming values are
 * coerced to propertyClass before they are stored on the task.
 */
package com.aspose.tasks;

final class TaskByteProperty<TProperty> extends FieldValueWriter<TProperty> implements EntityWriter<Task> {
    private final Class<TProperty> propertyClass;
    private final ValueKeyMapping<TProperty, Byte, ?> accessor;

    public TaskByteProperty(Class<TProperty> propertyClass,
                            ValueKeyMapping<TProperty, Byte, ?> accessor) {
        this.propertyClass = propertyClass;
        this.accessor = accessor;
    }

    @Override
    public final boolean matchesKind(CustomFieldInfo kind) {
        return kind.getFieldType() != 2 && kind.getFieldType() != 6;
    }

    @Override
    public final void writeCustomField(Task instance, FieldDescriptorSource source,
                                CustomFieldInfo kind) {
        this.writeConvertedValue(propertyClass, source, kind,
                instance.getValueInternal(this.accessor));
    }

    @Override
    public final void writeValue(Task instance, FieldDescriptorSource source,
                                 Object value) {
        instance.setValueInternal(this.accessor, coerceToType(propertyClass,
                value));
    }
}
