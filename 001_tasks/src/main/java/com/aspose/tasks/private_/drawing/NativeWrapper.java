/*
 * Keeps one wrapped java.awt object of any type, which a subclass may swap through
 * setNativeObject, and a dirty flag that this class never sets or clears, leaving that to
 * subclasses.
 */
package com.aspose.tasks.private_.drawing;

/**
 * Base of a drawing object that holds a java.awt object doing its work; dirty tells that the
 * object changed since the values taken from it were last read.
 */
public abstract class NativeWrapper {
    private Object nativeObject;
    protected boolean dirty;

    protected NativeWrapper(Object nativeObject) {
        this.nativeObject = nativeObject;
    }

    public Object getNativeObject() {
        return nativeObject;
    }

    protected void setNativeObject(Object nativeObject) {
        this.nativeObject = nativeObject;
    }
}
