/*
 * Sets a task's duration first with unit code 0x0F and then with 2, calling
 * setEstimatedFromDuration after each. It checks that IS_ESTIMATED and the task's duration format
 * both follow the unit of the duration just set. The format starts at 2, so the first case has to
 * move it to 0x0F.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.tasks.private_.runtime.ValueAccumulator;
import org.junit.jupiter.api.Test;

/** The estimated flag follows the task's duration and moves its duration format to the matching code. */
class EstimatedDurationHelperTest {
    /**
     * Builds a duration from an hour count, with a null project and the given unit code.
     */
    private static Duration hours(double value, int unit) {
        return new Duration(null, ValueAccumulator.fromHours(value), (byte) unit);
    }

    @Test
    void flagAndFormatFollowTheDuration() {
        Task task = new Task();
        task.setDurationFormat((byte) 2);

        task.set(Tsk.DURATION, hours(16, 0x0F));
        EstimatedDurationHelper.setEstimatedFromDuration(task);
        assertTrue(task.get(Tsk.IS_ESTIMATED).getValue());
        assertEquals(0x0F, task.getDurationFormat());

        task.set(Tsk.DURATION, hours(16, 2));
        EstimatedDurationHelper.setEstimatedFromDuration(task);
        // Back on unit 2 the flag clears, and the format read through the DURATION_FORMAT key
        // returns to 2.
        assertFalse(task.get(Tsk.IS_ESTIMATED).getValue());
        assertEquals(2, task.get(Tsk.DURATION_FORMAT).byteValue());
    }
}
