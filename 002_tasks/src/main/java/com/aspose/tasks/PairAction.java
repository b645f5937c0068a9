/*
 * Callback taking two values of independent types and returning nothing.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.runtime.ValueBase;


abstract class PairAction<T, V> extends ValueBase {
	public abstract void accept(T item1, V item2);
}
