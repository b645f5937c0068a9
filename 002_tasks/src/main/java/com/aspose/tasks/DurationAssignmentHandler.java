/*
 * Reads and writes a resource assignment's duration attribute, held under the key given at
 * construction, to and from a field container. writeCustomField records the duration's time span
 * at the field's offset in the container's value map and then hands the duration to writeDuration.
 * writeValue runs the incoming object through convertDuration and stores the result back on the
 * assignment.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;

final class DurationAssignmentHandler extends DurationConverterBase implements EntityWriter<ResourceAssignment> {
    private final Key<Duration, Byte> durationKey;

    public DurationAssignmentHandler(Key<Duration, Byte> key, int i) {
        super(new Optional(Integer.valueOf(i)));
        this.durationKey = key.Clone();
    }

    @Override
    public final void writeCustomField(ResourceAssignment resourceAssignment, FieldDescriptorSource container, CustomFieldInfo field) {
        Duration duration = resourceAssignment.getTypedAttribute(Duration.class, this.durationKey.Clone());
        container.getValueMap().addItem(Integer.valueOf(field.getOffset()), duration.getTimeSpanValue());
        writeDuration(container, duration.Clone());
    }

    @Override
    public final void writeValue(ResourceAssignment resourceAssignment, FieldDescriptorSource container, Object obj) {
        Optional readDuration = convertDuration(container, obj);
        // An empty Optional from convertDuration leaves the assignment's duration unchanged.
        if (readDuration.hasValue()) {
            // When the converted time unit is -1, only its span is kept, applied to the
            // assignment's current duration through withTimeSpan.
            if (((Duration) readDuration.getValue()).getTimeUnit() == -1) {
                readDuration = new Optional(Duration.withTimeSpan(((Duration) resourceAssignment.getTypedAttribute(Duration.class, this.durationKey)).Clone(), ((Duration) readDuration.getValue()).getTimeSpanValue()));
            }
            resourceAssignment.setField(Duration.class, this.durationKey.Clone(), ((Duration) readDuration.getValue()).Clone());
        }
    }
}
