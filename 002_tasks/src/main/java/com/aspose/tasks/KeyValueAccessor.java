/*
 * A key-value store; tryGet reports presence and passes the value back through the array argument.
 */
package com.aspose.tasks;

interface KeyValueAccessor<TKey, TValue> {
    void put(TKey key, TValue value);

    boolean tryGet(TKey key, TValue[] values);
}
