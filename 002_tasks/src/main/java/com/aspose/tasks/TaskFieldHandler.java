/*
 * Links one typed task property, reached through a key accessor, to custom field values.
 * matchesKind rejects field types 2 and 6. writeCustomField reads the task value and writes it,
 * converted, into the container. writeValue coerces an incoming value to the property class and
 * stores it on the task.
 */
package com.aspose.tasks;

final class TaskFieldHandler<TProperty> extends FieldValueWriter<TProperty> implements EntityWriter<Task> {
	private final Class<TProperty> propertyClass;
	private final ValueKeyMapping<TProperty, Byte, ?> accessor;

	public TaskFieldHandler(Class<TProperty> propertyClass, ValueKeyMapping<TProperty, Byte, ?> accessor) {
		this.propertyClass = propertyClass;
		this.accessor = accessor;
	}

	@Override
	public final boolean matchesKind(CustomFieldInfo info) {
		return info.getFieldType() != 2 && info.getFieldType() != 6;
	}

	@Override
	public final void writeCustomField(Task task, FieldDescriptorSource container, CustomFieldInfo info) {
		writeConvertedValue(this.propertyClass, container, info, task.getValueInternal(this.accessor));
	}

	@Override
	public final void writeValue(Task task, FieldDescriptorSource container, Object value) {
		task.setValueInternal(this.accessor, coerceToType(this.propertyClass, value));
	}
}
