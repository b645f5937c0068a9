/*
 * Builds a collapsed summary task with one attached child, puts both in a flat list and checks
 * that ChildTaskRemover removes the child from that list in place, leaving only the summary.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.tasks.private_.collections.ItemList;
import java.util.Date;
import org.junit.jupiter.api.Test;

/** Drops the tasks under collapsed summary tasks from an export's task list. */
class ChildTaskRemoverTest {
    @Test
    void removesTheChildOfACollapsedSummaryTask() {
        Task summary = new Task();
        summary.set(Tsk.ID, 1);
        summary.set(Tsk.START, new Date(0));
        summary.set(Tsk.IS_SUMMARY, true);
        summary.set(Tsk.IS_EXPANDED, new NullableBool(false));
        Task child = new Task();
        child.set(Tsk.ID, 2);
        // The child is linked under the summary and also listed separately, which is the
        // duplication the remover must drop.
        summary.getChildren().attachTask(child);
        ItemList<Task> tasks = new ItemList<Task>();
        tasks.addItem(summary);
        tasks.addItem(child);

        new ChildTaskRemover().removeNestedTasks(tasks);

        assertEquals(1, tasks.size());
        assertEquals(summary, tasks.get(0));
    }
}
