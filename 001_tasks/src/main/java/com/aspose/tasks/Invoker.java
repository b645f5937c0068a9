/*
 * Base for a one-argument callback that maps a T1 to a TResult.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueBase;

abstract class Invoker<T1, TResult> extends ValueBase
{
	public abstract TResult invoke(T1 p);
}
