/*
 * Holds a value computed once, on first access, from a supplier. Double-checked locking on a
 * private lock and a volatile field let concurrent callers see the finished value.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;

final class LazyHolder<T> {
    public LazyHolder(ResultSupplier<T> supplier) {
        if (supplier == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        valueFactory = supplier;
    }

    final void ensureInitialized() {
        if (value == null) {
            synchronized (lock) {
                if (value == null) {
                    value = valueFactory.compute();
                    // The factory is dropped after use so that it, and anything it captures, can
                    // be collected.
                    valueFactory = null;
                }
            }
        }
    }

    public final T getValue() {
        ensureInitialized();
        return value;
    }

    private ResultSupplier<T> valueFactory;
    private volatile T value;
    private final Object lock = new Object();
}
