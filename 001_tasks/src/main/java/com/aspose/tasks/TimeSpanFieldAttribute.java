/*
 * Moves a time-span task value, stored under one key, between a Task and a field source.
 * writeCustomField puts the span's ticks into the source's value map at the field's offset.
 * writeValue converts an incoming value to a Duration and stores its time span. It does nothing
 * when the conversion yields no value, so the task keeps its previous span.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

/**
 * Reads and writes a task field that holds a time span.
 */
final class TimeSpanFieldAttribute extends DurationConverterBase implements EntityWriter<Task>
{
    public TimeSpanFieldAttribute(final Key<ValueAccumulator, Byte> key)
    {
        super(new Optional<java.lang.Integer>());
        this.key = key.Clone();
    }

    private final Key<ValueAccumulator, Byte> key;

    @Override
    public final void writeCustomField(final Task entity, final FieldDescriptorSource source, final CustomFieldInfo field)
    {
        ValueAccumulator span = entity.get(key.Clone()).copy();
        source.getValueMap().addItem(((java.lang.Integer)field.getOffset()), span.getTicks());
    }

    @Override
    public final void writeValue(final Task entity, final FieldDescriptorSource source, final Object value)
    {
        Optional<Duration> duration = convertDuration(source, value);
        if (!duration.hasValue())
        {
            return;
        }
        entity.set(key.Clone(), duration.getValue().getTimeSpanValue().copy());
    }
}
