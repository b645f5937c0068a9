/*
 * Reads and writes one task field, chosen by the key passed to the constructor, as a custom field
 * value. writeCustomField stores the task's value in the destination map under the field's offset.
 * writeValue takes a Duration and stores its time span on the task.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class TaskDurationFieldHandler implements EntityWriter<Task> {
	private final Key<ValueAccumulator, Byte> fieldKey;

	public TaskDurationFieldHandler(Key<ValueAccumulator, Byte> fieldKey0) {
		fieldKey = fieldKey0.Clone();
	}

	@Override
	public final boolean matchesKind(CustomFieldInfo fieldMap) {
		// Only field types 6 and 16 are handled.
		return fieldMap.getFieldType() == 6 || fieldMap.getFieldType() == 16;
	}

	@Override
	public final void writeCustomField(Task instance, FieldDescriptorSource dest, CustomFieldInfo fieldMap) {
		ValueAccumulator valueAccumulator = instance.get(fieldKey.Clone()).copy();
		dest.getValueMap().addItem(Integer.valueOf(fieldMap.getOffset()), valueAccumulator.copy());
	}

	@Override
	public final void writeValue(Task instance, FieldDescriptorSource source, Object value) {
		if (instance.getParentProject() == null)
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		instance.putValue(fieldKey.Clone(), TypeUtil.cast(value, Duration.class).getTimeSpanValue().copy());
	}
}
