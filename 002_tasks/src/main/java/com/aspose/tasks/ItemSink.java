/*
 * A generic receiver that takes items of type T through accept and has a separate finish call.
 */
package com.aspose.tasks;

interface ItemSink<T> {
    void finish();

    void accept(T item);
}
