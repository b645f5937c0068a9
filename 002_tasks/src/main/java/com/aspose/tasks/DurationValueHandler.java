package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.runtime.Operators;

import java.util.Date;

final class DurationValueHandler implements EntityFieldWriter<Project> {
    private final Key<Date, Integer> key;

    public DurationValueHandler(Key<Date, Integer> key) {
        this.key = key.Clone();
    }

    @Override
    public final boolean accept(TiffField field) {
        return field.getType() == 19;
    }

    @Override
    public final void write(Project entity, SerializationState cc, TiffField field) {
        DateTicks nullableDate = entity.getBaselineDate(key.getId()).getValue();
        // The time of day is stored in tenths of a minute (6 seconds = 60000000 ticks).
        short duration = (short)(new DateTicks(1, 1, 1, nullableDate.getHour(), nullableDate.getMinute(), nullableDate.getSecond()).getTicks() / 60000000);
        cc.getAttributes().addItem(field.getId(), duration);
    }

    @Override
    public final void write(Project cls, SerializationState entity, Object value) {
        if (Operators.isOfType(value, Short.class)) {
            int duration = (short)value / 10;
            DateTicks date = new DateTicks(1, 1, 1, duration / 60, duration % 60, 0);
            cls.setDateAt(key.Clone(), date.toDate());
        }
    }
}
