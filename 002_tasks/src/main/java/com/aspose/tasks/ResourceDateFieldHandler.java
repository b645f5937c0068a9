/*
 * Copies one date attribute of a resource, chosen by the key given at construction, to and from
 * serialized fields of type 2.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Date;

final class ResourceDateFieldHandler implements EntityFieldWriter<Resource> {
	private final Key<Date, Byte> dateKey;

	public ResourceDateFieldHandler(Key<Date, Byte> key) {
		this.dateKey = key.Clone();
	}

	@Override
	public final boolean accept(TiffField field) {
		return field.getType() == 2;
	}

	/**
	 * Copies the date into the serialization attributes under the field's id.
	 */
	@Override
	public final void write(Resource e, SerializationState s, TiffField field) {
		DateTimeValue dateV = e.getDateValue(this.dateKey.Clone()).copy();
		s.getAttributes().addItem(Integer.valueOf(field.getId()), dateV);
	}

	/**
	 * A null value leaves the date unchanged; any other value is cast to DateTimeValue and copied
	 * in.
	 */
	@Override
	public final void write(Resource e, SerializationState s, Object value) {
		if (value == null)
			return;
		e.setDateAttribute(this.dateKey.Clone(), TypeUtil.cast(value, DateTimeValue.class).copy());
	}
}
