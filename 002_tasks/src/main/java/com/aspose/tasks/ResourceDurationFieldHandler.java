/*
 * Moves one numeric resource duration, stored in minutes, to and from serialized fields of type 6
 * or 16.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class ResourceDurationFieldHandler implements EntityFieldWriter<Resource> {
	private final Key<Double, Byte> durationKey;

	public ResourceDurationFieldHandler(Key<Double, Byte> key) {
		this.durationKey = key.Clone();
	}

	@Override
	public final boolean accept(TiffField field) {
		return field.getType() == 6 || field.getType() == 16;
	}

	@Override
	public final void write(Resource e, SerializationState s, TiffField field) {
		// The stored value is minutes, so 90 is turned into 5400 seconds and written out as 90
		// total minutes.
		double source = e.get(this.durationKey.Clone()).doubleValue();
		s.getAttributes().addItem(Integer.valueOf(field.getId()),
				ValueAccumulator.fromSeconds(source * 60.0d).getTotalMinutes());
	}

	/**
	 * Null is ignored. A Duration is converted to minutes, so 2 hours is stored as 120.
	 */
	@Override
	public final void write(Resource e, SerializationState s, Object value) {
		if (value == null)
			return;
		e.set(this.durationKey.Clone(),
				TypeUtil.cast(value, Duration.class).getTimeSpanValue().getTotalSeconds() / 60.0);
	}
}
