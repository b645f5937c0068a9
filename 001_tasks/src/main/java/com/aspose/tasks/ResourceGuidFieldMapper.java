/*
 * Maps a resource string field, chosen by the key, to and from a custom field of kind 25 that
 * holds a CalendarUid. writeCustomField stores null at the field's offset for a nil GUID string
 * and otherwise a CalendarUid built from the string. writeValue turns a CalendarUid back into
 * text, stores a plain string unchanged and ignores other values.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;

final class ResourceGuidFieldMapper implements EntityWriter<Resource> {
    public ResourceGuidFieldMapper(Key<String, Byte> type0key) {
        key = type0key.Clone();
    }

    private final Key<String, Byte> key;

    @Override
    public final boolean matchesKind(CustomFieldInfo field) {
        return field.getFieldType() == 25;
    }

    @Override
    public final void writeCustomField(Resource o, FieldDescriptorSource Dst, CustomFieldInfo field) {
        // The key is cloned on every use, so the stored key is never handed out.
        String source = o.get(key.Clone());
        if (GuidUtil.isNilGuid(source)) {
            Dst.getValueMap().addItem(field.getOffset(), null);
        } else {
            Dst.getValueMap().addItem(field.getOffset(), new CalendarUid(source));
        }
    }

    @Override
    public final void writeValue(Resource o, FieldDescriptorSource Src, Object value) {
        // The two checks cannot both apply, because String is final and cannot be a CalendarUid. A
        // value of any other type leaves the resource unchanged.
        if (TypeUtil.isInstance(value, CalendarUid.class)) {
            o.set(key.Clone(), GuidUtil.formatGuid(TypeUtil.cast(value, CalendarUid.class).copy()));
        }
        String stringValue = TypeUtil.as(value, String.class);
        if (stringValue != null)
            o.set(key.Clone(), stringValue);
    }
}
