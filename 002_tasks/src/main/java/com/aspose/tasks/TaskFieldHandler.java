package com.aspose.tasks;

final class TaskFieldHandler<TProperty> extends ValueConverter<TProperty> implements EntityWriter<Task> {
	private final Class<TProperty> propertyClass;
	private final ValueKeyMapping<TProperty, Byte, ?> accessor;

	public TaskFieldHandler(Class<TProperty> propertyClass, ValueKeyMapping<TProperty, Byte, ?> accessor) {
		this.propertyClass = propertyClass;
		this.accessor = accessor;
	}

	@Override
	public final boolean accept(FieldInfo info) {
		return info.getTypeCode() != 2 && info.getTypeCode() != 6;
	}

	@Override
	public final void readValue(Task task, FieldContainer container, FieldInfo info) {
		setConvertedValue(this.propertyClass, container, info, task.getValueInternal(this.accessor));
	}

	@Override
	public final void writeValue(Task task, FieldContainer container, Object value) {
		task.setConverted(this.accessor, convertForType(this.propertyClass, value));
	}
}
