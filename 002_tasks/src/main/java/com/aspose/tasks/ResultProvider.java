/*
 * Value-type base whose subclasses each supply one result of type TResult.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueBase;

abstract class ResultProvider<TResult> extends ValueBase
{
	public abstract TResult getResult();
}
