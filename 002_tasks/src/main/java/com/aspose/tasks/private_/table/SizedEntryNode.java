/*
 * EntryNode and EntryBuilder pair that adds only constructors, so subclasses inherit the entry
 * handling and supply the abstract builder methods.
 */
package com.aspose.tasks.private_.table;

import com.aspose.tasks.private_.data.ReadableData;
import com.aspose.tasks.private_.data.WritableData;

public abstract class SizedEntryNode extends EntryNode {

    protected SizedEntryNode(TableEntry entry, ReadableData content) {
        super(entry, content);
    }

    public static abstract class SizedEntryBuilder extends EntryBuilder {

        protected SizedEntryBuilder(TableEntry entry, WritableData source) {
            super(entry, source);
        }

    }
}
