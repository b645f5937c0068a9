/*
 * Reads and writes one project date, chosen by the key given at construction, for custom fields of
 * type 2. writeCustomField stores the date under the field's offset in the value map, and
 * writeValue sets it from an Optional-wrapped date.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;

import java.util.Date;

final class ProjectDateAccessor implements EntityWriter<Project> {
  private final Key<Date, Byte> key;

  public ProjectDateAccessor(Key<Date, Byte> key) {
    this.key = key.Clone();
  }

  @Override
  public final boolean matchesKind(CustomFieldInfo cfi) {
    return cfi.getFieldType() == 2;
  }

  @Override
  public final void writeCustomField(Project obj, FieldDescriptorSource cfi, CustomFieldInfo ei) {
    cfi.getValueMap()
        .addItem(Integer.valueOf(ei.getOffset()), obj.getDateValue(key).copy());
  }

  @Override
  public final void writeValue(Project obj, FieldDescriptorSource cfi, Object value) {
    // A null value leaves the date unchanged; a non-null value must be an Optional holding a
    // DateTimeValue.
    if (value != null) {
      obj.setDateAttribute(key.Clone(),
          ((DateTimeValue) Optional.unwrap(TypeUtil.cast(value, Optional.class))).copy());
    }
  }
}
