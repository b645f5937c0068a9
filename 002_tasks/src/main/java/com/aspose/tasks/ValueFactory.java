/*
 * Abstract factory that turns a value of type T into a CopyableNode through create.
 */
package com.aspose.tasks;

abstract class ValueFactory<T> {
    public abstract CopyableNode create(T value);
}
