/*
 * Abstract strategy whose implementations write a value of type V into a target of type T.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.runtime.ValueBase;


abstract class ParameterizedSetter<T, V> extends ValueBase {
	public abstract void assign(T target, V value);
}
