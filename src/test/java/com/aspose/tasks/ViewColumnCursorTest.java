/*
 * Pages four columns, one of them frozen: next() hands out columns until the caller resets for a
 * new page, and null means every column has been placed.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.aspose.tasks.private_.collections.ItemList;
import org.junit.jupiter.api.Test;

/** Sheet columns paged across: the frozen columns start every page, the column that did not fit starts the next one. */
class ViewColumnCursorTest {

    @Test
    void frozenColumnsRepeatAndTheRejectedColumnOpensTheNextPage() {
        ItemList<ViewColumn> columns = new ItemList<ViewColumn>();
        for (int i = 0; i < 4; i++) {
            columns.addItem(new AssignmentViewColumn("c" + i, 10, 0));
        }
        ViewColumnCursor cursor = new ViewColumnCursor(1, columns);
        assertSame(columns.get(0), cursor.next());
        assertSame(columns.get(1), cursor.next());
        assertSame(columns.get(2), cursor.next());
        // c2 was the last column handed out and did not fit, so the new page restarts with the
        // frozen c0.
        cursor.reset();
        assertSame(columns.get(0), cursor.next());
        // Resetting when only the frozen column was handed out leaves c2 pending, so this page
        // runs c0, c2, c3.
        cursor.reset();
        assertSame(columns.get(0), cursor.next());
        assertSame(columns.get(2), cursor.next());
        assertSame(columns.get(3), cursor.next());
        assertNull(cursor.next());
    }
}
