/*
 * Moves a resource assignment's optional GUID to and from custom field values of type 25.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.Optional;

final class ResourceAssignmentAccessor2 implements EntityWriter<ResourceAssignment> {
  @Override
  public final boolean matchesKind(CustomFieldInfo cfi) {
    return cfi.getFieldType() == 25;
  }

  @Override
  public final void writeCustomField(
      ResourceAssignment obj, FieldDescriptorSource cfi, CustomFieldInfo ei) {
    final Optional<CalendarUid> o = obj.getGuidHolder();
    // An absent or EMPTY GUID is recorded as null, so the offset always gets an entry.
    if (o.hasValue() && !CalendarUid.areEqual(o.getValue(), CalendarUid.EMPTY)) {
      cfi.getValueMap()
          .addItem(Integer.valueOf(ei.getOffset()), o.getValue().copy());
    } else {
      cfi.getValueMap().addItem(Integer.valueOf(ei.getOffset()), null);
    }
  }

  @Override
  public final void writeValue(
      ResourceAssignment obj, FieldDescriptorSource cfi, Object value) {
    {
      // A CalendarUid value is copied in, and a String is parsed through the CalendarUid
      // constructor. A value of any other type leaves the assignment unchanged.
      if (TypeUtil.isInstance(value, CalendarUid.class)) {
        obj.setGuidHolder(new Optional<CalendarUid>(((CalendarUid) value).copy()));
      }
    }
    {
      String s = TypeUtil.as(value, String.class);
      if (s != null) obj.setGuidHolder(new Optional<CalendarUid>(new CalendarUid(s)));
    }
  }
}
