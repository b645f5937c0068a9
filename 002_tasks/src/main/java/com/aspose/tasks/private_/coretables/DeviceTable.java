/*
 * Wraps one font table's data as a node. Builder holds the entry and data, and its
 * create(ReadableData) returns the node bound to that entry.
 */
package com.aspose.tasks.private_.coretables;

import com.aspose.tasks.private_.data.ReadableData;
import com.aspose.tasks.private_.data.WritableData;
import com.aspose.tasks.private_.table.Node2;
import com.aspose.tasks.private_.table.SimpleBuilder;
import com.aspose.tasks.private_.table.SizedEntryNode;
import com.aspose.tasks.private_.table.TableEntry;

/**
 * The 'hdmx' font table over its data; its Builder is the one EntryBuilder.forEntry picks for the tag.
 */
public class DeviceTable extends SizedEntryNode {

    protected DeviceTable(TableEntry entry, ReadableData content) {
        super(entry, content);
    }

    public static class Builder extends SimpleBuilder {

        /**
         * This factory returns a new Builder; the node itself comes later from
         * create(ReadableData).
         */
        public static Builder create(TableEntry entry, WritableData content) {
            return new Builder(entry, content);
        }

        protected Builder(TableEntry entry, WritableData source) {
            super(entry, source);
        }

        @Override
        protected Node2 create(ReadableData node) {
            return new DeviceTable(getEntry(), node);
        }
    }
}
