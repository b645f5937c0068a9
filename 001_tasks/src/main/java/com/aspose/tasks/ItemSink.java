/*
 * Generic consumer contract: accept takes one item of type T, and finish takes nothing.
 */
package com.aspose.tasks;

interface ItemSink<T> {
    void accept(T data);

    void finish();
}
