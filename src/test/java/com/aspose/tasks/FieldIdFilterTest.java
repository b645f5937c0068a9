/*
 * Drives FieldIdFilter through the FieldHandler interface, using ids taken from the task keys. A
 * true result means the filter handled the field itself, and false leaves it to the task. Notes
 * and total slack are handled, and manual start is not.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import org.junit.jupiter.api.Test;

/** The "no calculation" handler: which task fields it takes over, by the ids the task keys carry. */
class FieldIdFilterTest {
    @Test
    void takesNotesByTheirKeyAndLeavesOtherFieldsToTheTask() {
        Task task = new Task();
        task.set(Tsk.NOTES_TEXT, "Check the site");
        task.set(Tsk.NOTES_RTF, "{\\rtf1 Check the site}");
        FieldHandler handler = new FieldIdFilter();

        // Setting the plain-text notes id to null clears both the text notes and the RTF notes.
        assertTrue(handler.setTaskFieldValue(task, Tsk.NOTES_TEXT.getId(), null));
        assertNull(task.get(Tsk.NOTES_TEXT));
        assertNull(task.get(Tsk.NOTES_RTF));

        assertFalse(handler.setTaskFieldValue(task, Tsk.MANUAL_START.getId(), new Date(0)));
    }

    @Test
    void keepsSlackGivenInTenthsInTheTimeSpanSlot() {
        Task task = new Task();
        FieldHandler handler = new FieldIdFilter();

        // Slack given as 4800 tenths of a minute is stored in the time-span slot as 480 minutes,
        // and getTaskField turns it back into 4800.
        assertTrue(handler.setTaskFieldValue(task, Tsk.TOTAL_SLACK.getId(), 4800));
        assertEquals(480.0, task.get(Tsk.TOTAL_SLACK_TIME_SPAN).getTotalMinutes());

        // The one-element array serves as the out parameter that getTaskField fills.
        Object[] out = {null};
        assertTrue(handler.getTaskField(task, Tsk.TOTAL_SLACK.getId(), out));
        assertEquals(4800, out[0]);
    }
}
