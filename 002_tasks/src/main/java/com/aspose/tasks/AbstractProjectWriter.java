/*
 * Writes project properties into a byte blob. writeTo rejects null arguments, loads the blob's
 * current bytes into a block table, lets a subclass fill that table, then stores the table's bytes
 * back into the blob.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;

abstract class AbstractProjectWriter {
    final void writeTo(Project project, DynamicByteBlob output) {
        if (project == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (output == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else {
            BlockTable table = new BlockTable(output.getData());
            writeProperties(project, table);
            output.setData(table.toBytes());
        }
    }

    /**
     * Subclasses get only the table, not the blob; writeTo turns the table into bytes after this
     * returns.
     */
    protected abstract void writeProperties(Project project, BlockTable table);
}
