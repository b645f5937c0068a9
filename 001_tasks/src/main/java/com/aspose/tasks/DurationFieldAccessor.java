/*
 * Moves one numeric resource value, read and written under a key set at construction, to and from
 * custom fields of types 6 or 16.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

final class DurationFieldAccessor implements EntityWriter<Resource> {
	private final Key<Double, Byte> minutesKey;

	public DurationFieldAccessor(Key<Double, Byte> minutesKey) {
		this.minutesKey = minutesKey.Clone();
	}

	@Override
	public final boolean matchesKind(CustomFieldInfo customFieldInfo) {
		return customFieldInfo.getFieldType() == 6 || customFieldInfo.getFieldType() == 16;
	}

	@Override
	public final void writeCustomField(Resource obj, FieldDescriptorSource src, CustomFieldInfo customFieldInfo) {
		// The stored number is multiplied by 60 before it becomes minutes, so a stored 2.5 is
		// written as 150 minutes.
		double min = obj.get(minutesKey.Clone()).doubleValue();
		src.getValueMap().addItem(customFieldInfo.getOffset(), ValueAccumulator.fromMinutes(min * 60.0).copy());
	}

	@Override
	public final void writeValue(Resource obj, FieldDescriptorSource src, Object value) {
		// A null value leaves the key unchanged; otherwise a duration of 90 total minutes is
		// stored as 1.5.
		if (value != null) {
			obj.set(minutesKey.Clone(), TypeUtil.cast(value, Duration.class).getTimeSpanValue().getTotalMinutes() / 60.0);
		}
	}
}
