/*
 * An abstract one-argument action with no result, built on ValueBase; subclasses supply invoke.
 */
package com.aspose.tasks.private_.budget;

import com.aspose.tasks.private_.runtime.ValueBase;

/**
 * A delegate that takes one value and returns nothing.
 */
public abstract class Callback<T> extends ValueBase {
    public abstract void invoke(T value);
}
