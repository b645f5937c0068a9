/*
 * Hands out a stage's numbered input items in the order they were queued, and once the queue is
 * empty returns the pair of key -1 and a null item instead of null.
 */
package com.aspose.tasks.private_.pipeline;

import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.Map;

/**
 * The input of a pipeline stage: numbered items taken one at a time, in order. The stages run one
 * after another, so an empty tray is the end of the input: take then gives key -1 and no item.
 */
public class InputTray<T> {
    private final ArrayDeque<Map.Entry<Integer, T>> items = new ArrayDeque<Map.Entry<Integer, T>>();

    public Map.Entry<Integer, T> take() {
        Map.Entry<Integer, T> item = items.poll();
        return item != null ? item : new AbstractMap.SimpleImmutableEntry<Integer, T>(Integer.valueOf(-1), null);
    }
}
