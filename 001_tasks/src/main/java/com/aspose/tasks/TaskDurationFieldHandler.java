package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class TaskDurationFieldHandler implements EntityWriter<Task> {
	private final Key<TimeDelta, Byte> fieldKey;

	public TaskDurationFieldHandler(Key<TimeDelta, Byte> fieldKey0) {
		fieldKey = fieldKey0.Clone();
	}

	@Override
	public final boolean matchesKind(CustomFieldInfo fieldMap) {
		return fieldMap.getFieldType() == 6 || fieldMap.getFieldType() == 16;
	}

	@Override
	public final void readDuration(Task instance, FieldDescriptorSource2 dest, CustomFieldInfo fieldMap) {
		ValueAccumulator valueAccumulator = instance.get(fieldKey.Clone()).cloneSpan();
		dest.getValueMap().addItem(Integer.valueOf(fieldMap.getOffset()), valueAccumulator.copy());
	}

	@Override
	public final void writeDuration(Task instance, FieldDescriptorSource2 source, Object value) {
		if (instance.getParentProject() == null)
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		instance.putValue(fieldKey.Clone(), TypeUtil.cast(value, Duration.class).getTimeSpan().cloneSpan());
	}
}
