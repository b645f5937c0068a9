/*
 * Moves a task value held under one integer key between the task and its serialized attribute
 * form, for fields of type 6 or 16 only. The field-based write exports the stored integer divided
 * by ten as a minutes figure. The value-based write imports a Duration's time span multiplied by
 * ten. Import requires the task to belong to a project.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class CostFieldConverter implements EntityFieldWriter<Task> {
    private final Key<Integer, Byte> costKey;

    public CostFieldConverter(Key<Integer, Byte> key) {
        costKey = key.Clone();
    }

    @Override
    public final boolean accept(TiffField field) {
        return field.getType() == 6 ||
                field.getType() == 16;
    }

    // The stored value is kept in tenths.
    @Override
    public final void write(Task entity, SerializationState state, TiffField field) {
        // Example: a stored 75 becomes 7.5, goes through ValueAccumulator.fromMinutes and back to
        // total minutes, and is added under the field id.
        int intValue = entity.get(costKey.Clone());
        state.getAttributes().addItem(field.getId(),
                ValueAccumulator.fromMinutes(intValue / 10.0).getTotalMinutes());
    }

    @Override
    public final void write(Task entity, SerializationState state, Object value) {
        Project projectOfTask = entity.getParentProject();
        // A task with no parent project is rejected with an InvalidOperationException before
        // anything is written.
        if (projectOfTask == null) {
            throw new InvalidOperationException(StringDecoder.decode(
                    new byte[] {
                            (byte) 205,
                            (byte) 184,
                            (byte) 181,
                            (byte) 148,
                            (byte) 54,
                            (byte) 77,
                            (byte) 122,
                            (byte) 4,
                            (byte) 221,
                            (byte) 136,
                            (byte) 239,
                            (byte) 49,
                            (byte) 116,
                            (byte) 107,
                            (byte) 149,
                            (byte) 162,
                            (byte) 175,
                            (byte) 68,
                            (byte) 43,
                            (byte) 225,
                            (byte) 209,
                            (byte) 182,
                            (byte) 179,
                            (byte) 147,
                            (byte) 124,
                            (byte) 61,
                            (byte) 121,
                            (byte) 19,
                            (byte) 152,
                            (byte) 143,
                            (byte) 245,
                            (byte) 8,
                            (byte) 114,
                            (byte) 109,
                            (byte) 158,
                            (byte) 171,
                            (byte) 165,
                            (byte) 74,
                            (byte) 110,
                            (byte) 246,
                            (byte) 151
                    }
            ));
        }
        // The value must be a Duration for the cast to succeed. Example: a time span of 7.5
        // becomes 75.0, and TypeUtil.toInt converts it to the integer stored under the key.
        entity.set(costKey.Clone(), Integer.valueOf(
                TypeUtil.toInt(
                        Double.valueOf(TypeUtil.cast(value, Duration.class).getTimeSpan() * 10),
                        14
                ))
        );
    }
}
