/*
 * Builds the link writer with a fixed grid of 10 columns and 20 rows, with column offset 9 and row
 * offset 48.
 */
package com.aspose.tasks;

class DefaultTaskLayout extends TaskLinkWriter2 {
    public DefaultTaskLayout(Project p, StorageEntry cache) {
        super(p, cache);
        setColumnCount(0x0000000a);
        setRowCount(0x00000014);
        setColumnOffset(0x00000009);
        setRowOffset(0x00000030);
    }
}
