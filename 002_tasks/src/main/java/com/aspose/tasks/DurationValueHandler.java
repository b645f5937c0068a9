/*
 * Converts between a project's date attribute under key and a short count of six-second units. One
 * write adds the time-of-day count for a type-19 field to the state's attributes; the other turns
 * a short back into a time on day 1 of year 1.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Date;

final class DurationValueHandler implements EntityFieldWriter<Project> {
    private final Key<Date, Byte> key;

    public DurationValueHandler(Key<Date, Byte> key) {
        this.key = key.Clone();
    }

    @Override
    public final boolean accept(TiffField field) {
        return field.getType() == 19;
    }

    @Override
    public final void write(Project entity, SerializationState cc, TiffField field) {
        DateTimeValue nullableDate = entity.getDateValue(key.Clone()).copy();
        // The time of day is stored in tenths of a minute (6 seconds = 60000000 ticks).
        short duration = (short)(new DateTimeValue(1, 1, 1, nullableDate.getHour(), nullableDate.getMinute(), nullableDate.getSecond()).getTicks() / 60000000);
        cc.getAttributes().addItem(field.getId(), duration);
    }

    @Override
    public final void write(Project cls, SerializationState entity, Object value) {
        // Values that are not a Short leave the project's attribute untouched.
        if (TypeUtil.isInstance(value, Short.class)) {
            // Dividing by 10 gives whole minutes and drops the seconds, so 905 becomes 90, which
            // gives hour 1 and minute 30.
            int duration = (short)value / 10;
            DateTimeValue date = new DateTimeValue(1, 1, 1, duration / 60, duration % 60, 0);
            cls.setDateAttribute(key.Clone(), date.copy());
        }
    }
}
