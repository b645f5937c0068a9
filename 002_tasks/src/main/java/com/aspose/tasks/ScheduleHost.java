/*
 * Interface for a layout node with child text elements, a depth, a row and a column index.
 */
package com.aspose.tasks;

interface ScheduleHost {
    void refreshLayout();

    IndexedCollection<TextElement> getChildren2();

    int getDepth();

    int getRowIndex();

    int getColumnIndex();
}
