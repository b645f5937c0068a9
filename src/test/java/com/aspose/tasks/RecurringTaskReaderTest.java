/*
 * Checks that RecurringTaskReader reads the yearly ordinal-day flag from byte 44 of a 72-byte
 * recurrence block, 1 as true and 0 as false.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RecurringTaskReaderTest {
    /**
     * The task is marked recurring and summary before reading, and every other recurrence byte is
     * zero.
     */
    private static boolean yearlyOrdinal(int flag) {
        byte[] data = new byte[72];
        data[44] = (byte) flag;
        Task task = new Task();
        task.setField(NullableBool.class, Tsk.IS_RECURRING, new NullableBool(true));
        task.setField(Boolean.class, Tsk.IS_SUMMARY, true);
        new RecurringTaskReader().readRecurrence(task, new ByteSlice(data));
        return task.getRecurringInfo().getYearlyUseOrdinalDay();
    }

    @Test
    void yearlyOrdinalDayFlagReadsAsWritten() {
        assertTrue(yearlyOrdinal(1));
        assertFalse(yearlyOrdinal(0));
    }
}
