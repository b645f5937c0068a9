package com.aspose.tasks.private_.runtime;

/**
 * Base of the value types: Clone() gives an independent copy, CloneTo(target) copies the fields into target.
 */
public abstract class StructBase implements Cloneable {
    public abstract Object Clone();

    public abstract void CloneTo(Object target);
}
