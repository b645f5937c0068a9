/*
 * Serializes a string resource attribute holding a GUID as a CalendarUid for fields of type 25,
 * and reads it back from either a CalendarUid or a plain string.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class ResourceTextFieldHandler implements EntityFieldWriter<Resource> {
	private final Key<String, Byte> textKey;

	public ResourceTextFieldHandler(Key<String, Byte> key) {
		this.textKey = key.Clone();
	}

	@Override
	public final boolean accept(TiffField field) {
		return field.getType() == 25;
	}

	@Override
	public final void write(Resource e, SerializationState s, TiffField field) {
		String text = e.get(this.textKey.Clone());
		// A nil GUID is written as a null attribute rather than as a CalendarUid.
		if (GuidUtil.isNilGuid(text)) {
			s.getAttributes().addItem(Integer.valueOf(field.getId()), null);
		} else {
			s.getAttributes().addItem(Integer.valueOf(field.getId()), new CalendarUid(text));
		}
	}

	@Override
	public final void write(Resource e, SerializationState s, Object value) {
		// Because String is final, a value matches at most one of the two checks. Any value that
		// is neither a CalendarUid nor a String leaves the attribute unchanged.
		if (TypeUtil.isInstance(value, CalendarUid.class))
			e.set(this.textKey.Clone(), GuidUtil.formatGuid(TypeUtil.cast(value, CalendarUid.class).copy()));
		String text = TypeUtil.as(value, String.class);
		if (text != null)
			e.set(this.textKey.Clone(), text);
	}
}
