/*
 * Moves an assignment's optional CalendarUid between a ResourceAssignment and a field value map,
 * for custom fields whose type code is 25. On write-out, null is stored at the field's offset when
 * the value is absent or equals CalendarUid.EMPTY; otherwise a copy is stored. On read-back, a
 * CalendarUid is stored as a copy and a String is passed to the CalendarUid constructor; any other
 * value leaves the assignment unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class ResourceAssignmentValueHandler implements EntityWriter<ResourceAssignment> {
    @Override
    public final boolean matchesKind(CustomFieldInfo fi) {
        return fi.getFieldType() == 25;
    }

    @Override
    public final void writeCustomField(ResourceAssignment src, FieldDescriptorSource rr, CustomFieldInfo fi) {
        Optional<CalendarUid> exp = src.getGuidHolder();
        if (!exp.hasValue() || CalendarUid.areEqual(exp.getValue(), CalendarUid.EMPTY)) {
            rr.getValueMap().addItem(fi.getOffset(), null);
        } else {
            rr.getValueMap().addItem(fi.getOffset(), exp.getValue().copy());
        }
    }

    @Override
    public final void writeValue(ResourceAssignment dst, FieldDescriptorSource rr, Object val) {
        if (TypeUtil.isInstance(val, CalendarUid.class)) {
            dst.setGuidHolder(new Optional<CalendarUid>(((CalendarUid) val).copy()));
        }

        String str = TypeUtil.as(val, String.class);
        if (str != null) {
            dst.setGuidHolder(new Optional<CalendarUid>(new CalendarUid(str)));
        }
    }
}
