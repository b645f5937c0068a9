/*
 * Node over readable content, with optional alternate data and a depth that subclasses set. The
 * third constructor wraps the slice(offset, size) view of a container.
 */
package com.aspose.tasks.private_.table;

import com.aspose.tasks.private_.data.ReadableData;

public abstract class IndexedNode extends Node2 {

    private ReadableData alternate;
    private int depth = 0;

    protected IndexedNode(ReadableData content) {
        this(content, null);
    }

    protected IndexedNode(ReadableData content, ReadableData alternate) {
        super(content);
        this.alternate = alternate;
    }

    /**
     * The alternate data stays null here.
     */
    protected IndexedNode(ReadableData container, int offset, int size) {
        this((ReadableData)container.slice(offset, size));
    }

    protected void setDepth(int newValue) {
        depth = newValue;
    }

    public static abstract class IndexedBuilder extends Builder {

        /**
         * Starts from data that is already built, not from a writable source.
         */
        protected IndexedBuilder(ReadableData content) {
            super(content);
        }
    }
}
