/*
 * Reads and writes one duration attribute of a resource assignment, chosen by the key given to the
 * constructor. writeCustomField stores the duration's time span as ticks at the field's offset in
 * the provider's value map. writeValue converts an incoming object through the base converter and
 * stores the result under the same key.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;

final class ResourceDurationHandler extends DurationConverterBase implements EntityWriter<ResourceAssignment> {
    private final Key<Duration, Byte> durationKey;

    public ResourceDurationHandler(Key<Duration, Byte> key, int type) {
        // The type is wrapped as an Optional and handed to the base converter.
        super(new Optional<>(type));
        this.durationKey = key.Clone();
    }

    @Override
    public final void writeCustomField(ResourceAssignment resourceAssignment, FieldDescriptorSource provider, CustomFieldInfo field) {
        Duration value = resourceAssignment.getTypedAttribute(com.aspose.tasks.Duration.class, durationKey.Clone());
        provider.getValueMap().addItem(field.getOffset(), value.getTimeSpanValue().getTicks());
    }

    @Override
    public final void writeValue(ResourceAssignment resourceAssignment, FieldDescriptorSource provider, Object value) {
        Optional<Duration> durationOpt = convertDuration(provider, value);
        // Nothing is written when conversion yields no duration, so the stored value stays as it
        // was.
        if (!durationOpt.hasValue()) {
            return;
        }
        Duration duration = durationOpt.getValue();
        // A time unit of -1 means the unit is taken from the currently stored duration
        if (duration.getTimeUnit() == (byte) -1) {
            Duration durationKeyValue = resourceAssignment.getTypedAttribute(com.aspose.tasks.Duration.class, durationKey);
            // The new time span is kept, but the rest comes from the stored duration, including
            // its unit.
            duration = Duration.withTimeSpan(durationKeyValue.Clone(), duration.getTimeSpanValue());
        }

        resourceAssignment.setField(Duration.class, durationKey.Clone(), duration.Clone());
    }
}
