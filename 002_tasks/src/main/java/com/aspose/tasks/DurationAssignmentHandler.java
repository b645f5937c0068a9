package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;

final class DurationAssignmentHandler extends DurationConverterBase implements EntityWriter<ResourceAssignment> {
    private final Key<Duration, Byte> durationKey;

    public DurationAssignmentHandler(Key<Duration, Byte> key, int i) {
        super(new Optional(Integer.valueOf(i)));
        this.durationKey = key.Clone();
    }

    @Override
    public final void write(ResourceAssignment resourceAssignment, FieldContainer container, FieldInfo field) {
        Duration duration = resourceAssignment.getTypedAttribute(Duration.class, this.durationKey.Clone());
        container.getExtendedValues().addItem(Integer.valueOf(field.getCategory()), duration.getTimeSpanValue());
        writeDuration(container, duration.Clone());
    }

    @Override
    public final void read(ResourceAssignment resourceAssignment, FieldContainer container, Object obj) {
        Optional readDuration = readDuration(container, obj);
        if (readDuration.hasValue()) {
            if (((Duration) readDuration.getValue()).getTimeUnit() == -1) {
                readDuration = new Optional(Duration.withTimeSpan(((Duration) resourceAssignment.getTypedAttribute(Duration.class, this.durationKey)).Clone(), ((Duration) readDuration.getValue()).getTimeSpanValue()));
            }
            resourceAssignment.setField(Duration.class, this.durationKey.Clone(), ((Duration) readDuration.getValue()).Clone());
        }
    }
}
