/*
 * Generic counterpart of Instantiable: subclasses implement Clone and CloneTo typed by T.
 */
package com.aspose.tasks.private_.runtime;

/**
 * Base of the value types: Clone() gives an independent copy, CloneTo(target) copies the fields into target.
 */
public abstract class StructBase<T> implements Cloneable {
    public abstract T Clone();

    public abstract void CloneTo(T target);
}
