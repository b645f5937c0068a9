/*
 * Releases an arbitrary object according to its type. DisposableObject is checked first, then
 * InputStream2, then AutoCloseable, so an object of two kinds is disposed, not closed. Null and
 * other objects are left alone.
 */
package com.aspose.tasks.private_.util;

import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.system.DisposableObject;

/**
 * Releases what an object holds when it holds anything to release: a disposable object or a stream
 * is disposed, a closeable one closed; any other object holds nothing of its own.
 */
public final class Disposables {
    private Disposables() {
    }

    public static void dispose(Object value) {
        if (value instanceof DisposableObject) {
            ((DisposableObject) value).dispose();
        } else if (value instanceof InputStream2) {
            ((InputStream2) value).dispose();
        } else if (value instanceof AutoCloseable) {
            try {
                ((AutoCloseable) value).close();
            } catch (Exception e) {
                // Any exception from close, checked or not, comes out as the cause of this one.
                throw new IllegalStateException(e);
            }
        }
    }
}
