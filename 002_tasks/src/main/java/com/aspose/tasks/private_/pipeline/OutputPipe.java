/*
 * Collects a stage's results sorted by PipeKey, so items produced out of order come out by input
 * number, and records whether a stage has failed.
 */
package com.aspose.tasks.private_.pipeline;

import java.util.Map;
import java.util.TreeMap;

/**
 * The output of a pipeline stage: the items put in it, kept in the order of their keys, until the
 * stage completes it. An error set by a stage faults the pipe for every stage.
 */
public class OutputPipe<T> {
    private final TreeMap<PipeKey, T> items = new TreeMap<PipeKey, T>();
    private Exception error;
    private boolean closed;

    public void put(PipeKey key, T item) {
        // After complete, put drops items silently; an item whose key is already present replaces
        // the earlier one.
        if (!closed) {
            items.put(key, item);
        }
    }

    public boolean isFaulted() {
        return error != null;
    }

    public void setError(Exception value) {
        error = value;
    }

    public boolean isClosed() {
        return closed;
    }

    /** No more items go in. */
    public void complete() {
        closed = true;
    }
}
