/*
 * Moves the string task field chosen by the key given at construction to and from a CalendarUid
 * attribute for fields of type 25, and formats the GUID as text when reading it back.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class TextFieldAccessor implements EntityFieldWriter<Task> {
    private final Key<String, Byte> textKey;

    public TextFieldAccessor(Key<String, Byte> key) {
        textKey = key.Clone();
    }

    @Override
    public final boolean accept(TiffField field) {
        return field.getType() == 25;
    }

    @Override
    public final void write(Task task, SerializationState state, TiffField field) {
        String str = task.get(textKey.Clone());

        // A string that GuidUtil reports as the nil GUID produces no attribute.
        if (!GuidUtil.isNilGuid(str)) {
            state.getAttributes().addItem(Integer.valueOf(field.getId()), new CalendarUid(str));
        }
    }

    @Override
    public final void write(Task task, SerializationState state, Object value) {
        if (TypeUtil.isInstance(value, CalendarUid.class)) {
            task.set(textKey.Clone(), GuidUtil.formatGuid(TypeUtil.cast(value, CalendarUid.class).copy()));
        }

        // A String value is stored unchanged, while values that are neither String nor CalendarUid
        // leave the field as it was.
        String str = TypeUtil.as(value, String.class);

        if (str != null) {
            task.set(textKey.Clone(), str);
        }
    }
}
