/*
 * Converts the task duration chosen by the key given at construction to and from an integer count
 * of tenths of a minute, and uses the parent project to rebuild the duration on import.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.Duration2;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class DurationFieldAccessor implements EntityFieldWriter<Task> {
    private final Key<Duration, Byte> durationKey;

    public DurationFieldAccessor(Key<Duration, Byte> key) {
        durationKey = key.Clone();
    }

    @Override
    public final boolean accept(TiffField field) {
        return field.getType() == 17;
    }

    @Override
    public final void exportValue(Task task, SerializationState state, TiffField field) {
        // For a 90-minute duration, d is 90.0 and the stored integer is 900.
        double d = task.get(durationKey.Clone()).Clone().getTimeSpan().getTotalMinutes();
        // stored in tenths
        int i = TypeUtil.toInt(Double.valueOf(d * 10.0D), 14);
        state.getValues().addItem(Integer.valueOf(field.getId()), Integer.valueOf(i));
    }

    @Override
    public final void importValue(Task task, SerializationState state, Object value) {
        // durationFromUnits is called on the parent project, so import is rejected for a task that
        // has no parent project.
        if (task.getParentProject() == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }

        int i = NumericParser.toInt(value);
        // Reverses the export: 900 becomes 90.0 minutes, whose ticks the project turns back into a
        // duration.
        task.set(durationKey.Clone(), task.getParentProject().durationFromUnits(Duration2.fromMinutes(i / 10.0D).getTicks(), 0).Clone());
    }
}
