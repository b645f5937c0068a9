/*
 * Base type for converting one element of T into V.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.runtime.ValueBase;


public abstract class Converter<T, V> extends ValueBase {
    public abstract V convert(T element);
}
