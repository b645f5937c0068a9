package com.aspose.tasks;

/**
 * Allows pre-buffering a collection
 */

interface BufferedCollector<T> {
    void flush();

    void add(T obj);
}
