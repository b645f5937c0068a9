/*
 * Moves one task duration, chosen by a single key, between the task and a field descriptor source.
 * writeCustomField copies the stored duration out as a tick count. writeValue converts an incoming
 * value and stores the result back on the task. The optional unit count given at construction is
 * passed to the DurationConverterBase superclass.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;

final class DurationFieldAttribute extends DurationConverterBase implements EntityWriter<Task>
{
    /**
     * With no unit count, the base class receives an empty Optional.
     */
    public DurationFieldAttribute(final Key<Duration, Byte> key)
    {
        super(new Optional<java.lang.Integer>());
        this.key = key.Clone();
    }

    public DurationFieldAttribute(final Key<Duration, Byte> key, final int knownUnits)
    {
        super(new Optional<java.lang.Integer>((knownUnits)));
        this.key = key.Clone();
    }

    private final Key<Duration, Byte> key;

    /**
     * Stores the duration's tick count, not the Duration object, in the source's value map under
     * the field's offset.
     */
    @Override
    public final void writeCustomField(final Task entity, final FieldDescriptorSource source, final CustomFieldInfo field)
    {
        Duration duration = entity.get(key.Clone()).Clone();
        source.getValueMap().addItem(((java.lang.Integer)field.getOffset()), duration.getTimeSpanValue().getTicks());
    }

    @Override
    public final void writeValue(final Task entity, final FieldDescriptorSource source, final Object value)
    {
        Optional<Duration> duration = convertDuration(source, value);

        // When conversion yields no value, the task keeps its current duration untouched.
        if (!duration.hasValue())
        {
            return;
        }

        // a value without a time unit takes the unit of the current value
        if (duration.getValue().getTimeUnit() == -1)
        {
            duration = new Optional<Duration>(Duration.withTimeSpan(entity.get(key.Clone()).Clone(), duration.getValue().getTimeSpanValue()).Clone());
        }

        entity.set(key.Clone(), duration.getValue().Clone());
    }
}
