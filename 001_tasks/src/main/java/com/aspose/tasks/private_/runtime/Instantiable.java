/*
 * Abstract contract for copyable value types. Subclasses supply Clone for a fresh copy and CloneTo
 * to overwrite an existing target; both are typed as Object, so any subclass can implement them.
 */
package com.aspose.tasks.private_.runtime;

/**
 * Base of the value types that have a public no-argument constructor: an array of such a type is
 * created with every slot holding a new instance (see ArrayHelper.newArray). Clone() gives an independent copy,
 * CloneTo(target) copies the fields into target.
 */
public abstract class Instantiable {
    public abstract Object Clone();

    public abstract void CloneTo(Object target);
}
