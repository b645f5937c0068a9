/*
 * A mutable box whose public value field lets a callee hand a replacement value back to its
 * caller.
 */
package com.aspose.tasks.private_.runtime;

/**
 * A value passed by reference: the callee reads and replaces value.
 */
public class Ref<T> {
    public T value;

    public Ref(T value) {
        this.value = value;
    }
}
