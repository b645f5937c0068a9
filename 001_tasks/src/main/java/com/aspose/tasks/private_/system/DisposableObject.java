/*
 * dispose calls releaseManagedResources at most once per object, because the disposed flag is
 * checked before the release and set after it.
 */
package com.aspose.tasks.private_.system;

/**
 * An object that holds resources until it is disposed: dispose releases them once, through
 * releaseManagedResources, which subclasses extend.
 */
public abstract class DisposableObject {
    private boolean disposed;

    public boolean isDisposed() {
        return disposed;
    }

    public void dispose() {
        if (!disposed) {
            // If the release throws, disposed stays false, so a later dispose tries again.
            releaseManagedResources();
            disposed = true;
        }
    }

    protected void releaseManagedResources() {
        // the base holds nothing of its own
    }
}
