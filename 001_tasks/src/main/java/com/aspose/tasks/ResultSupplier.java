/*
 * Abstract value-type base whose subclasses produce one result of type TResult from compute.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueBase;

abstract class ResultSupplier<TResult> extends ValueBase {
    public abstract TResult compute();
}
