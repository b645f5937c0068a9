/*
 * Fallback builder that wraps a table's data, unparsed, in a plain EntryNode, through the static
 * factory.
 */
package com.aspose.tasks.private_.table;

import com.aspose.tasks.private_.data.ReadableData;
import com.aspose.tasks.private_.data.WritableData;

public class DefaultBuilder extends CachedBuilder {

    public static DefaultBuilder of(TableEntry entry, WritableData content) {
        return new DefaultBuilder(entry, content);
    }

    private DefaultBuilder(TableEntry entry, WritableData source) {
        super(entry, source);
    }

    @Override
    protected Node2 create(ReadableData node) {
        // The argument is ignored: current() is wrapped together with the builder's entry.
        return new EntryNode(getEntry(), current());
    }
}
