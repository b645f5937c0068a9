package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.system.CalendarUid;

final class ResourceGuidFieldMapper implements EntityWriter<Resource> {
    public ResourceGuidFieldMapper(Key<String, Byte> type0key) {
        key = type0key.Clone();
    }

    private final Key<String, Byte> key;

    @Override
    public final boolean matchesKind(FieldDescriptor2 field) {
        return field.getFieldType() == 25;
    }

    @Override
    public final void readField(Resource o, FieldDescriptorSource Dst, FieldDescriptor2 field) {
        String source = o.get(key.Clone());
        if (GuidUtil.isValidGuid(source)) {
            Dst.getValueMap().addItem(field.getOffset(), null);
        } else {
            Dst.getValueMap().addItem(field.getOffset(), new CalendarUid(source));
        }
    }

    @Override
    public final void writeField(Resource o, FieldDescriptorSource Src, Object value) {
        if (TypeUtil.isBoxed(value, CalendarUid.class)) {
            o.set(key.Clone(), GuidUtil.toText(TypeUtil.unbox(value, CalendarUid.class).getValue()));
        }
        String stringValue = TypeUtil.asType(value, String.class);
        if (stringValue != null)
            o.set(key.Clone(), stringValue);
    }
}
