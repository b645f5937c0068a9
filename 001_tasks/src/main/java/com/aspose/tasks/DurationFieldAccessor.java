package com.aspose.tasks;

import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.system.ValueAccumulator;

final class DurationFieldAccessor implements EntityWriter<Resource> {
	private final Key<Double, Byte> minutesKey;

	public DurationFieldAccessor(Key<Double, Byte> minutesKey) {
		this.minutesKey = minutesKey.Clone();
	}

	@Override
	public final boolean isApplicable(CustomFieldInfo customFieldInfo) {
		return customFieldInfo.getFieldType() == 6 || customFieldInfo.getFieldType() == 16;
	}

	@Override
	public final void writeValue(Resource obj, ValueMapSource src, CustomFieldInfo customFieldInfo) {
		double min = obj.get(minutesKey.Clone()).doubleValue();
		src.getValueMap().addItem(customFieldInfo.getOffset(), ValueAccumulator.of(min * 60.0).toDuration());
	}

	@Override
	public final void writeValue(Resource obj, ValueMapSource src, Object value) {
		if (value != null) {
			obj.set(minutesKey.Clone(), TypeUtil.castTo(value, Duration.class).toTimeSpan().getTotalMinutes() / 60.0);
		}
	}
}
