/*
 * Copies one Duration task field to and from serialized attributes, for fields of type 6 only.
 * Export writes the duration's total minutes. Import keeps the incoming span but takes its time
 * unit from an optional override property, or else from the duration already stored.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

final class DurationFieldConverter implements EntityFieldWriter<Task> {
    /**
     * Property id used to read the unit from the serialization state; it stays null when the
     * one-argument constructor is used.
     */
    private Integer overrideUnit = null;
    private final Key<Duration, Byte> durationKey;

    public DurationFieldConverter(Key<Duration, Byte> key) {
        durationKey = key.Clone();
    }

    public DurationFieldConverter(Key<Duration, Byte> key, int unit) {
        durationKey = key.Clone();
        overrideUnit = unit;
    }

    @Override
    public final boolean accept(TiffField field) {
        return field.getType() == 6;
    }

    @Override
    public final void write(Task entity, SerializationState state, TiffField field) {
        Duration duration = entity.get(durationKey.Clone()).Clone();
        state.getAttributes().addItem(
                field.getId(),
                duration.getTimeSpanValue().getTotalMinutes()
        );
    }

    @Override
    public final void write(Task entity, SerializationState state, Object value) {
        // Values that are not Duration instances are ignored silently.
        if (!TypeUtil.isInstance(value, Duration.class)) {
            return;
        }

        int unit = -1;
        if (overrideUnit != null) {
            Short s = PropertyMaps.getShortOrNull(state, overrideUnit);
            if (s != null) {
                // An unmapped short gives -1, which falls through to the stored duration's unit.
                unit = DictionaryFactory.toReverseIndexOrDefault(s.shortValue(), -1);
            }
        }
        if (unit == -1) {
            unit = entity.get(durationKey.Clone()).Clone().getTimeUnit();
        }
        entity.set(
                durationKey.Clone(),
                Duration.withTimeUnit(
                        TypeUtil.cast(value, Duration.class).Clone(),
                        (byte) unit
                ).Clone()
        );
    }
}
